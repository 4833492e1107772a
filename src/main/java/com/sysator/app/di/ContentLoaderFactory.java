package com.sysator.app.di;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.intents.ShareService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.config.ResourceReader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ShareService from an AnalyticsSink, a ResourceReader and an IntentLauncher. The field
 * names do not describe these types.
 */
public final class ContentLoaderFactory implements Factory<ShareService> {
  private final ApplicationModule module;

  private final Provider<AnalyticsSink> sourceProvider;

  private final Provider<ResourceReader> cacheProvider;

  private final Provider<IntentLauncher> executorProvider;

  public ContentLoaderFactory(
      ApplicationModule module,
      Provider<AnalyticsSink> sourceProvider,
      Provider<ResourceReader> cacheProvider,
      Provider<IntentLauncher> executorProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }

  @Override
  public ShareService get() {
    // Every get() pulls fresh values from all three providers and calls the module again, and a
    // null result throws.
    return Preconditions.checkNotNull(
        module.provideShareService(
            sourceProvider.get(), cacheProvider.get(), executorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareService> create(
      ApplicationModule module,
      Provider<AnalyticsSink> sourceProvider,
      Provider<ResourceReader> cacheProvider,
      Provider<IntentLauncher> executorProvider) {
    return new ContentLoaderFactory(module, sourceProvider, cacheProvider, executorProvider);
  }
}
