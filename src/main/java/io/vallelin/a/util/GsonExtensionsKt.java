package io.vallelin.a.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import e.f.b.k;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GsonExtensionsKt {
    @Nullable
    public static final JsonObject toJsonObjectOrNull(@Nullable Object receiver, @NotNull Gson gson) {
        k.b(gson, "gson");
        return receiver == null ? (JsonObject)receiver : toJsonObject(receiver, gson);
    }

    @NotNull
    public static final JsonObject toJsonObject(@NotNull Object receiver, @NotNull Gson gson) {
        k.b(receiver, "receiver$0");
        k.b(gson, "gson");
        Object json = gson.fromJson(gson.toJson(receiver), JsonObject.class);
        k.a(json, "gson.fromJson(gson.toJso…, JsonObject::class.java)");
        return (JsonObject)json;
    }
}
