/*
 * Opens a named private SharedPreferences file and republishes each changed key on an RxJava
 * subject, then gives that file and stream to every preference handle it builds. The factory
 * methods differ only in handle type and default, so all handles made from one store share both
 * storage and notifications.
 */
package com.sysator.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysator.app.App2;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Persistent preferences based on {@link android.content.SharedPreferences}.
 * @property changes observable which produces a change notification every time some preference changes in this store.
 * @property preferences underlying preferences store.
 */
public final class PreferenceStore {


    /**
     * A hot stream: subscribers see only keys changed after they subscribe, and nothing is
     * replayed.
     */
    @NotNull
    private final PublishSubject<String> changes;

    @NotNull
    private final SharedPreferences preferences;
    /**
     * Kept in a field so it stays reachable, because SharedPreferences holds registered listeners
     * only weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * preferencesName becomes the file name; PersistentPreferences passes "persistent".
     */
    public PreferenceStore(@NotNull String preferencesName) {
        super();
        PublishSubject<String> publishSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(publishSubject, "PublishSubject.create<String>()");
        changes = publishSubject;

        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Null keys are dropped because RxJava 2 does not accept null items.
                if (key != null) {
                    changes.onNext(key);
                }
            }
        };

        // The same name within one process yields the same file, so two stores created with one
        // name share data, but each registers its own listener and emits every change.
        SharedPreferences prefs = App2.getInstance().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(prefs, "App.getInstance().getSha\u2026me, Context.MODE_PRIVATE)");
        this.preferences = prefs;
        // Registered last, after changes and preferences are assigned, so the callback never sees
        // an unset field.
        this.preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @NotNull
    public PublishSubject<String> getChanges() {
        return changes;
    }

    @NotNull
    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Takes no default value, unlike the other factories.
     */
    @NotNull
    public NullableFloatPreference optionalString(@NotNull String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return new NullableFloatPreference(changes, preferences, code);
    }

    @NotNull
    public FloatPreference floatPreference(@NotNull String code, float defaultValue) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return new FloatPreference(changes, preferences, code, defaultValue);
    }

    @NotNull
    public BooleanPreference booleanPreference(@NotNull String code, boolean defaultValue) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return new BooleanPreference(changes, preferences, code, defaultValue);
    }

    @NotNull
    public StringPreference stringPreference(@NotNull String code, @NotNull String defaultValue) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(defaultValue, "default");
        return new StringPreference(changes, preferences, code, defaultValue);
    }

    @NotNull
    public IntPreference intPreference(@NotNull String code, int defaultValue) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return new IntPreference(changes, preferences, code, defaultValue);
    }

    @NotNull
    public LongPreference longPreference(@NotNull String code, long defaultValue) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return new LongPreference(changes, preferences, code, defaultValue);
    }

    @NotNull
    public StringListPreference stringListPreference(@NotNull String code, @NotNull List<String> defaultValue) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(defaultValue, "default");
        return new StringListPreference(changes, preferences, code, defaultValue);
    }
}
