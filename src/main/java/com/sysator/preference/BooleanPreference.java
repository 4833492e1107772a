/*
 * Boolean preference handle: it reads the stored flag from SharedPreferences with a fixed default,
 * writes only when the value changes, and exposes the generic readValue/writeValue pair over the
 * same logic.
 */
package com.sysator.preference;

import android.content.SharedPreferences;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * {@link Boolean} preference.
 * @see Observable
 * @see SharedPreferences
 * @property value value of boolean preference. Stored into preferences XML.
 */
public final class BooleanPreference extends ObservablePreference<Boolean> {

    private final boolean defaultValue;

    @Override
    public void writeValue(Boolean value) {
        // A null value throws NullPointerException when it is unboxed for setValue(boolean).
        setValue(value);
    }

    @Override
    public Boolean readValue() {
        return getValue();
    }

    public BooleanPreference(@NotNull Observable<String> valueChangedObservable,
                             @NotNull SharedPreferences preferences,
                             @NotNull String code,
                             boolean defaultValue) {
        super(valueChangedObservable, preferences, code);
        Intrinsics.checkParameterIsNotNull(valueChangedObservable, "valueChangedObservable");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.defaultValue = defaultValue;
    }

    @NotNull
    public Boolean getValue() {
        return getPreferences().getBoolean(getKey(), defaultValue);
    }

    public void setValue(boolean newValue) {
        // Skips the edit when nothing changes. For example, on a fresh store with default false,
        // setValue(false) writes nothing and the key stays absent. apply() updates memory at once
        // and disk later.
        if (getValue() != newValue) {
            getPreferences().edit().putBoolean(getKey(), newValue).apply();
        }
    }

    public final void toggle() {
        setValue(!getValue());
    }

}
