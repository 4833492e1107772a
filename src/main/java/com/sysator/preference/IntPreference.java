/*
 * Keeps one int under the preference key and gives back the constructor's default while the key is
 * absent. The generic readValue and writeValue of ObservablePreference forward to the typed
 * getValue and setValue, so observe() emits what getValue returns. A write equal to the value read
 * just before it is skipped, so no editor is opened for it.
 */
package com.sysator.preference;

import android.content.SharedPreferences;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * {@link Integer} preference.
 * @see Observable
 * @see SharedPreferences
 * @property value value of int preference. Stored into preferences XML.
 */
public final class IntPreference extends ObservablePreference<Integer> {

    private final int defaultValue;

    @Override
    public void writeValue(Integer value) {
        setValue(value);
    }

    @Override
    public Integer readValue() {
        return getValue();
    }

    public IntPreference(@NotNull Observable<String> valueChangedObservable,
              @NotNull SharedPreferences preferences,
              @NotNull String code,
              int defaultValue) {
        super(valueChangedObservable, preferences, code);
        Intrinsics.checkParameterIsNotNull(valueChangedObservable, "valueChangedObservable");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.defaultValue = defaultValue;
    }

    @NotNull
    public Integer getValue() {
        return getPreferences().getInt(getKey(), defaultValue);
    }

    public void setValue(int newValue) {
        // newValue is boxed to Integer and compared by value; with 3 stored, setValue(3) writes
        // nothing and setValue(4) puts 4 and applies it.
        if (!getValue().equals(newValue)) {
            getPreferences().edit().putInt(getKey(), newValue).apply();
        }
    }
}
