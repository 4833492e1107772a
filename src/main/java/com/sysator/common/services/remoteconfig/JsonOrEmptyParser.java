/*
 * Shared stateless mapper that turns stored config text into a JSONObject, giving an empty object
 * when the text is not valid JSON, so subscribers of the stream never receive a parse error.
 */
package com.sysator.common.services.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonOrEmptyParser<T, R> implements Function<T, R> {
    public static final JsonOrEmptyParser INSTANCE;

    @NotNull
    public final JSONObject parseJsonOrEmpty(@NotNull String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        JSONObject json;
        try {
            json = new JSONObject(it);
        } catch (JSONException e) {
            json = new JSONObject();
        }

        return json;
    }

    @Override
    public Object apply(Object value) {
        return this.parseJsonOrEmpty((String) value);
    }

    static {
        JsonOrEmptyParser instance = new JsonOrEmptyParser();
        INSTANCE = instance;
    }
}
