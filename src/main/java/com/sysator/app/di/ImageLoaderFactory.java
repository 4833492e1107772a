/*
 * Returns the ImageLoader from ApplicationModule.provideImageLoader, a method with no arguments,
 * calling it again on each get().
 */
package com.sysator.app.di;

import com.sysator.ui.image_loader.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderFactory implements Factory<ImageLoader> {
  private final ApplicationModule module;

  public ImageLoaderFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    // Null from the module becomes a NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(ApplicationModule module) {
    return new ImageLoaderFactory(module);
  }
}
