/*
 * Produces a ShareService by asking ApplicationModule.provideShareService to combine an
 * AnalyticsSink, a ResourceReader and an IntentLauncher, each drawn from its provider on every
 * get(). The constructor only records its inputs, all the work happens in get(), and create()
 * forwards straight to the constructor.
 */
package com.sysator.app.di;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.intents.ShareService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.config.ResourceReader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentLoaderFactory implements Factory<ShareService> {
  private final ApplicationModule module;

  private final Provider<AnalyticsSink> analyticsSinkProvider;

  private final Provider<ResourceReader> resourceReaderProvider;

  private final Provider<IntentLauncher> intentLauncherProvider;

  public ContentLoaderFactory(
      ApplicationModule module,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<ResourceReader> resourceReaderProvider,
      Provider<IntentLauncher> intentLauncherProvider) {
    // These asserts are evaluated only with assertions enabled; without them a null provider is
    // kept and fails with a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
    assert intentLauncherProvider != null;
    this.intentLauncherProvider = intentLauncherProvider;
  }

  @Override
  public ShareService get() {
    // The arguments follow the module method's order of sink, reader, launcher. A null result
    // becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideShareService(
            analyticsSinkProvider.get(), resourceReaderProvider.get(), intentLauncherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareService> create(
      ApplicationModule module,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<ResourceReader> resourceReaderProvider,
      Provider<IntentLauncher> intentLauncherProvider) {
    return new ContentLoaderFactory(module, analyticsSinkProvider, resourceReaderProvider, intentLauncherProvider);
  }
}
