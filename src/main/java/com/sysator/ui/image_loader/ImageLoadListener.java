/*
 * Turns Glide's two request callbacks into one onLoadFinished hook, which gets false on failure
 * and true when the resource is ready.
 */
package com.sysator.ui.image_loader;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;

public abstract class ImageLoadListener<T> implements RequestListener<T> {

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target<T> target, final boolean isFirstResource) {
        onLoadFinished(false);
        // Returning false lets Glide carry on with its default handling, such as showing the error
        // drawable or setting the resource on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(final T resource, final Object model, final Target<T> target, final com.bumptech.glide.load.DataSource dataSource, final boolean isFirstResource) {
        onLoadFinished(true);
        return false;
    }

    public abstract void onLoadFinished(boolean loaded);
}
