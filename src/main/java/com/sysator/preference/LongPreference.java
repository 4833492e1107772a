/*
 * Keeps one long under the preference key and gives back the constructor's default while the key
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
 * {@link Long} preference.
 * @see Observable
 * @see SharedPreferences
 * @property value value of long preference. Stored into preferences XML.
 */
public final class LongPreference extends ObservablePreference<Long> {

    private final long defaultValue;

    @Override
    public void writeValue(Long value) {
        setValue(value);
    }

    @Override
    public Long readValue() {
        return getValue();
    }

    public LongPreference(@NotNull Observable<String> valueChangedObservable,
              @NotNull SharedPreferences preferences,
              @NotNull String code,
              long defaultValue) {
        super(valueChangedObservable, preferences, code);
        Intrinsics.checkParameterIsNotNull(valueChangedObservable, "valueChangedObservable");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.defaultValue = defaultValue;
    }

    @NotNull
    public Long getValue() {
        return getPreferences().getLong(getKey(), defaultValue);
    }

    public void setValue(long newValue) {
        // The parameter is a long, so it boxes to Long and Long.equals compares the two values;
        // with 5 stored, setValue(5) writes nothing.
        if (!getValue().equals(newValue)) {
            getPreferences().edit().putLong(getKey(), newValue).apply();
        }
    }
}
