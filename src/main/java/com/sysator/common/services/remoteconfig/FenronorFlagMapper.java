package com.sysator.common.services.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Maps the sdks config to its fenronor flag, false when the key is absent or not a boolean.
 */
final class FenronorFlagMapper<T, R> implements Function<T, R> {
    public static final FenronorFlagMapper INSTANCE;

    public final boolean isFenronorEnabled(@NotNull JSONObject it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.optBoolean("fenronor", false);
    }

    @Override
    public Object apply(Object value) {
        return this.isFenronorEnabled((JSONObject) value);
    }

    static {
        FenronorFlagMapper instance = new FenronorFlagMapper();
        INSTANCE = instance;
    }
}
