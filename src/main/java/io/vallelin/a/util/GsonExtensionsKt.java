/*
 * Converts any object to a Gson JsonObject by serializing it to a JSON string and parsing that
 * string back with the same Gson instance.
 */
package io.vallelin.a.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GsonExtensionsKt {
    @Nullable
    public static final JsonObject toJsonObjectOrNull(@Nullable Object receiver, @NotNull Gson gson) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        // A null receiver returns null without using gson.
        return receiver == null ? (JsonObject)receiver : toJsonObject(receiver, gson);
    }

    @NotNull
    public static final JsonObject toJsonObject(@NotNull Object receiver, @NotNull Gson gson) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        // The round trip yields a JsonObject only when the receiver serializes to a JSON object. A
        // string, number or list gives a different JSON shape, and the call fails.
        Object json = gson.fromJson(gson.toJson(receiver), JsonObject.class);
        Intrinsics.checkExpressionValueIsNotNull(json, "gson.fromJson(gson.toJso…, JsonObject::class.java)");
        return (JsonObject)json;
    }
}
