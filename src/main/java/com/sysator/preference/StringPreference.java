/*
 * Keeps one string under the preference key and gives back the constructor's default while the key
 * is absent. The generic readValue and writeValue of ObservablePreference forward to the typed
 * getValue and setValue, so observe() emits what getValue returns. A write equal to the value read
 * just before it is skipped.
 */
package com.sysator.preference;

import android.content.SharedPreferences;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * {@link String} preference.
 * @see Observable
 * @see SharedPreferences
 * @property value value of String preference. Stored into preferences XML.
 */
public final class StringPreference extends ObservablePreference<String> {

    private final String defaultValue;

    @Override
    public void writeValue(String value) {
        setValue(value);
    }

    @Override
    public String readValue() {
        return getValue();
    }

    public StringPreference(@NotNull Observable<String> valueChangedObservable,
              @NotNull SharedPreferences preferences,
              @NotNull String code,
              @NotNull String defaultValue) {
        super(valueChangedObservable, preferences, code);
        Intrinsics.checkParameterIsNotNull(valueChangedObservable, "valueChangedObservable");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.defaultValue = defaultValue;
    }

    @NotNull
    public String getValue() {
        // The default comes back only while the key is absent; a stored empty string is returned
        // as it is.
        return getPreferences().getString(getKey(), defaultValue);
    }

    public void setValue(String newValue) {
        // String.equals compares the text, so with "km" stored, setValue("km") writes nothing and
        // setValue("mi") writes.
        if (!getValue().equals(newValue)) {
            getPreferences().edit().putString(getKey(), newValue).apply();
        }
    }
}
