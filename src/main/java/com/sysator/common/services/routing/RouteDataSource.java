/*
 * Declares asynchronous access to route images and signpost contents, each delivered as a
 * single-value RxJava Single, plus a clear call.
 */
package com.sysator.common.services.routing;

import android.graphics.Bitmap;

import com.sysator.common.services.guidance.state.Maneuver;
import com.sysator.common.services.guidance.state.SignpostContents;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RouteDataSource {
    /**
     * Note the parameter order: width comes first and height last, with the two strings between
     * them.
     */
    @NotNull
    Single<Bitmap> getRouteImage(final int width, @NotNull final String id, @NotNull final String variant, final int height);

    @NotNull
    Single<SignpostContents> getRouteInfo(@NotNull final String id, @NotNull final Maneuver maneuver, @Nullable final String label, final int index);

    void clear();
}
