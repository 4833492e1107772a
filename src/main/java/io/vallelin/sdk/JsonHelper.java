package io.vallelin.sdk;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps the SDK's Gson for the repositories that take it.
 */
public final class JsonHelper {
    @NotNull private final Gson gson;

    public JsonHelper(@NotNull Gson gson) {
        this.gson = gson;
    }

    @NotNull public Gson getGson() {
        return gson;
    }
}
