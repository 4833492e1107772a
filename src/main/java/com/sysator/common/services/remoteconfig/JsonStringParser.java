/*
 * Mapper that parses one config section string into a JSONObject, returning the fallback given at
 * construction when the string is empty or is not valid JSON.
 */
package com.sysator.common.services.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonStringParser<T, R> implements Function<T, R> {
    final JSONObject fallback;

    @NotNull
    public final JSONObject parseJsonOrFallback(@NotNull String string) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        JSONObject json = this.fallback;
        // The empty check skips parsing for the "" default used for absent keys; on that path and
        // on bad JSON the same fallback instance is returned, not a copy.
        if (string.length() != 0) {
            try {
                json = new JSONObject(string);
            } catch (JSONException e) {
                json = this.fallback;
            }
        }

        return json;
    }

    @Override
    public Object apply(Object value) {
        return this.parseJsonOrFallback((String) value);
    }

    JsonStringParser(JSONObject fallback) {
        this.fallback = fallback;
    }
}
