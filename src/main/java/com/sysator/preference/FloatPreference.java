/*
 * Keeps one float under the preference key and gives back the constructor's default while the key
 * is absent. ObservablePreference's generic readValue and writeValue forward to the typed getValue
 * and setValue here, so observe() emits whatever getValue returns. A write that equals the value
 * read just before it is skipped, so no editor is opened for it.
 */
package com.sysator.preference;

import android.content.SharedPreferences;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * {@link Float} preference.
 * @see Observable
 * @see SharedPreferences
 * @property value value of float preference. Stored into preferences XML.
 */
public final class FloatPreference extends ObservablePreference<Float> {

    /**
     * What reads return while the key is absent; clear() on the base class brings reads back to
     * it.
     */
    private final float defaultValue;

    @Override
    public void writeValue(Float value) {
        setValue(value);
    }

    @Override
    public Float readValue() {
        return getValue();
    }

    public FloatPreference(@NotNull Observable<String> valueChangedObservable,
              @NotNull SharedPreferences preferences,
              @NotNull String code,
              float defaultValue) {
        super(valueChangedObservable, preferences, code);
        Intrinsics.checkParameterIsNotNull(valueChangedObservable, "valueChangedObservable");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.defaultValue = defaultValue;
    }

    @NotNull
    public Float getValue() {
        return getPreferences().getFloat(getKey(), defaultValue);
    }

    public void setValue(float newValue) {
        // newValue is boxed to Float, so Float.equals decides: NaN equals NaN and skips the write,
        // while 0.0f and -0.0f count as different and are written.
        if (!getValue().equals(newValue)) {
            getPreferences().edit().putFloat(getKey(), newValue).apply();
        }
    }
}
