/*
 * Keeps an ordered list of strings under one key as the text of a JSON array and parses it back
 * into a fresh ArrayList on every read. The generic readValue and writeValue of
 * ObservablePreference forward to getValue and setValue, so each emission of observe() is a newly
 * parsed list. An absent key or text that cannot be parsed reads as the default list.
 */
package com.sysator.preference;

import android.content.SharedPreferences;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * List of {@link String} preference. Stored into preferences XML as one JSON array, which keeps
 * the order of the items (a string set would not).
 * @see Observable
 * @see SharedPreferences
 */
public final class StringListPreference extends ObservablePreference<List<String>> {

    /**
     * Handed out as this same list object whenever the key is absent or its text does not parse,
     * not as a copy.
     */
    private final List<String> defaultValue;

    @Override
    public void writeValue(List<String> value) {
        setValue(value);
    }

    @Override
    public List<String> readValue() {
        return getValue();
    }

    public StringListPreference(@NotNull Observable<String> valueChangedObservable,
                                @NotNull SharedPreferences preferences,
                                @NotNull String code,
                                @NotNull List<String> defaultValue) {
        super(valueChangedObservable, preferences, code);
        Intrinsics.checkParameterIsNotNull(valueChangedObservable, "valueChangedObservable");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
        this.defaultValue = defaultValue;
    }

    /**
     * A stored text that is not a JSON array reads as the default.
     */
    @NotNull
    public List<String> getValue() {
        // Null as the fallback tells an absent key apart from a stored text, which must still be
        // parsed.
        String stored = getPreferences().getString(getKey(), null);
        if (stored == null) {
            return defaultValue;
        }
        try {
            // Text that is not an array, for example a,b, makes this throw and the catch gives the
            // default.
            JSONArray array = new JSONArray(stored);
            List<String> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // An element that getString cannot give as a string throws JSONException too, so
                // then the whole list reads as the default rather than a partial list.
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public void setValue(@NotNull List<String> newValue) {
        Intrinsics.checkParameterIsNotNull(newValue, "newValue");
        // List.equals compares element by element in order, so with ["a","b"] stored, ["b","a"] is
        // different and gets written.
        if (!getValue().equals(newValue)) {
            // For example ["a","b"] is stored as the text ["a","b"], which getValue parses back in
            // the same order.
            getPreferences().edit().putString(getKey(), new JSONArray(newValue).toString()).apply();
        }
    }
}
