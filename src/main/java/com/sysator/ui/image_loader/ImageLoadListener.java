package com.sysator.ui.image_loader;

import com.bumptech.glide.f.a.h;
import com.bumptech.glide.f.d_2;
import com.bumptech.glide.load.b.p;

/**
 * Folds both load outcomes into one callback: true on success, false on failure.
 */
public abstract class ImageLoadListener<T> implements d_2<T> {

    @Override
    public boolean a(final p e, final Object model, final h<T> target, final boolean isFirstResource) {
        onLoadFinished(false);
        return false;
    }

    @Override
    public boolean a(final T resource, final Object model, final h<T> target, final com.bumptech.glide.load.a_2 dataSource, final boolean isFirstResource) {
        onLoadFinished(true);
        return false;
    }

    /**
     * Runs once per load outcome reported to this listener.
     */
    public abstract void onLoadFinished(boolean loaded);
}
