package io.vallelin.common.utils;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the application context for SDK code that has no context of its own. Workers set it before
 * they run.
 */
public final class ContextProvider {
    public static final ContextProvider INSTANCE = new ContextProvider();

    @Nullable private volatile Context context;

    private ContextProvider() {
    }

    public final void init(@NotNull Context context) {
        this.context = context.getApplicationContext();
    }

    @Nullable public final Context getContext() {
        return context;
    }
}
