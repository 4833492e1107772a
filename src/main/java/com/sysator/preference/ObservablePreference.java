package com.sysator.preference;

import android.content.SharedPreferences;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the typed preferences: one key in a SharedPreferences file, readable, writable and
 * observable. Observing emits the current value at once and again whenever the store reports a
 * change of this key.
 * @property valueChangedObservable keys of the entries that changed in the store.
 */
public abstract class ObservablePreference<T> implements Preference<T, Observable<T>> {

    private final Observable<String> valueChangedObservable;

    private final SharedPreferences preferences;

    private final String key;

    public ObservablePreference(@NotNull Observable<String> valueChangedObservable,
                                @NotNull SharedPreferences preferences,
                                @NotNull String key) {
        Intrinsics.checkParameterIsNotNull(valueChangedObservable, "valueChangedObservable");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.valueChangedObservable = valueChangedObservable;
        this.preferences = preferences;
        this.key = key;
    }

    @NotNull
    public final SharedPreferences getPreferences() {
        return preferences;
    }

    @NotNull
    public final String getKey() {
        return key;
    }

    @Override
    public abstract T readValue();

    public abstract void writeValue(T value);

    public T get() {
        return readValue();
    }

    @Override
    public void set(T value) {
        writeValue(value);
    }

    /**
     * Removes the key, so the next read gives the default again.
     */
    public void clear() {
        preferences.edit().remove(key).apply();
    }

    /**
     * The key itself is emitted first, so every subscriber reads the value current at the time
     * it subscribes.
     */
    @NotNull
    public Observable<T> observe() {
        // a reset tells of the cleared store with an empty key: every preference reads its value again
        return valueChangedObservable.filter(changed -> changed.isEmpty() || key.equals(changed)).startWith(key).map(changed -> readValue());
    }

    @NotNull
    public Flowable<T> observeFlowable() {
        return observe().toFlowable(BackpressureStrategy.LATEST);
    }

    @NotNull
    public rx.Observable<T> observeRxJava1() {
        return RxJavaInterop.toV1Observable(observe(), BackpressureStrategy.LATEST);
    }
}
