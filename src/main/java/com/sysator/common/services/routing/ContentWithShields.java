/*
 * Builds a copy of a captured SignpostContents with a new shield list, as the last step of
 * getRouteInfo once every shield's bitmap has been tried. apply casts the incoming item to that
 * list.
 */
package com.sysator.common.services.routing;

import com.sysator.common.services.guidance.state.SignpostContents;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ContentWithShields<T, R> implements Function<T, R> {

    @NotNull
    public final SignpostContents withShields(@NotNull List<SignpostContents.Shield> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return SignpostContents.copy(content, null, null, null, null, it, null, null, 111, null);
    }

    @Override
    public Object apply(Object o) {
        return withShields((List) o);
    }

    ContentWithShields(SignpostContents content) {
        this.content = content;
    }

    /**
     * Set at construction. Each signpost content gets its own instance.
     */
    final SignpostContents content;
}
