/*
 * Singleton Kotlin one-argument function that returns a MapStyle's navigationStyle flag. It can be
 * handed to OptionalMapper or to any other code expecting a Function1 selector.
 */
package com.sysator.common.services.map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class NavigationStyleFunction extends Lambda<Boolean> implements Function1<MapStyle, Boolean> {
    public static final NavigationStyleFunction INSTANCE = new NavigationStyleFunction();

    NavigationStyleFunction() {
        super(1);
    }

    @Override
    public Boolean invoke(MapStyle mapStyle) {
        return getNavigationStyle(mapStyle);
    }

    @Nullable
    public final Boolean getNavigationStyle(@NotNull MapStyle mapStyle) {
        Intrinsics.checkParameterIsNotNull(mapStyle, "receiver$0");
        // The result is null when the style leaves the flag unspecified. A null style is rejected
        // by the check above.
        return mapStyle.getNavigationStyle();
    }
}
