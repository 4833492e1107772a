package com.sysator.preference;

import android.content.SharedPreferences;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {@link Float} preference without a default: null while nothing is stored, so "never saved" can
 * be told apart from a stored zero.
 * @see Observable
 * @see SharedPreferences
 */
public final class NullableFloatPreference extends ObservablePreference<Float> {

    @Override
    public void writeValue(Float value) {
        setValue(value);
    }

    @Override
    public Float readValue() {
        return getValue();
    }

    public NullableFloatPreference(@NotNull Observable<String> valueChangedObservable,
                                   @NotNull SharedPreferences preferences,
                                   @NotNull String code) {
        super(valueChangedObservable, preferences, code);
        Intrinsics.checkParameterIsNotNull(valueChangedObservable, "valueChangedObservable");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(code, "code");
    }

    @Nullable
    public Float getValue() {
        if (!getPreferences().contains(getKey())) {
            return null;
        }
        return getPreferences().getFloat(getKey(), 0f);
    }

    /**
     * Null removes the key.
     */
    public void setValue(@Nullable Float newValue) {
        if (newValue == null) {
            clear();
        } else if (!newValue.equals(getValue())) {
            getPreferences().edit().putFloat(getKey(), newValue).apply();
        }
    }

    /**
     * Coordinates arrive as doubles; they are stored with float precision.
     */
    public void set(double value) {
        setValue((float) value);
    }
}
