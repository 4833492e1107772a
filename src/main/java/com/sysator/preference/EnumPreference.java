package com.sysator.preference;

import android.content.SharedPreferences;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * {@link Enum} preference.
 * @see Observable
 * @see SharedPreferences
 * @property value value of enum preference. Stored into preferences XML.
 */
public class EnumPreference<T extends Enum<T>> extends ObservablePreference<T> {

    private final Class<T> enumClass;

    /**
     * Held as the constant's name string, because values are persisted by name and the read path
     * parses a string.
     */
    private final String defaultValue;

    @Override
    public void writeValue(T value) {
        setValue(value);
    }

    @Override
    public T readValue() {
        return getValue();
    }

    public EnumPreference(@NotNull Observable<String> valueChangedObservable,
                          @NotNull SharedPreferences preferences,
                          @NotNull String code,
                          @NotNull T defaultValue,
                          @NotNull Class<T> enumClass) {
        super(valueChangedObservable, preferences, code);
        Intrinsics.checkParameterIsNotNull(valueChangedObservable, "valueChangedObservable");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
        Intrinsics.checkParameterIsNotNull(enumClass, "enumClass");
        this.enumClass = enumClass;
        // name() is used here as when writing, so both agree even when the enum overrides
        // toString.
        this.defaultValue = defaultValue.name();
    }

    @NotNull
    public T getValue() {
        // valueOf throws IllegalArgumentException when the stored string is no longer a constant
        // name, for example after a rename; the default is used in that case.
        T object;
        try {
            object = Enum.valueOf(enumClass, getPreferences().getString(getKey(), defaultValue));
        } catch (IllegalArgumentException e) {
            object = Enum.valueOf(enumClass, defaultValue);
        }
        Intrinsics.checkExpressionValueIsNotNull(object, "java.lang.Enum.valueOf(e\u2026ring(code, defaultValue))");
        return object;
    }

    public void setValue(@NotNull T newValue) {
        Intrinsics.checkParameterIsNotNull(newValue, "newValue");
        // Compares stored text with name(), so writing the default on a fresh store saves
        // nothing, since the default string matches and a write happens only when they differ.
        if (!Intrinsics.areEqual(getPreferences().getString(getKey(), defaultValue), newValue.name())) {
            getPreferences().edit().putString(getKey(), newValue.name()).apply();
        }
    }

}
