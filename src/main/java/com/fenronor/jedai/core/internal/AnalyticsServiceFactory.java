package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsServiceFactory implements Factory {
  private final Provider<ValueFetcher> valueFetcherProvider;

  private final Provider<ResultCallback> resultCallbackProvider;

  private final Provider<PlatformSettings> platformSettingsProvider;

  private final Provider<MainHandlerHolder> mainHandlerHolderProvider;

  private AnalyticsServiceFactory(
      Provider<ValueFetcher> valueFetcherProvider,
      Provider<ResultCallback> resultCallbackProvider,
      Provider<PlatformSettings> platformSettingsProvider,
      Provider<MainHandlerHolder> mainHandlerHolderProvider) {
    this.valueFetcherProvider = valueFetcherProvider;
    this.resultCallbackProvider = resultCallbackProvider;
    this.platformSettingsProvider = platformSettingsProvider;
    this.mainHandlerHolderProvider = mainHandlerHolderProvider;
  }

  @Override
  public final Object get() {
    return new DataCollector(
        valueFetcherProvider.get(),
        resultCallbackProvider.get(),
        platformSettingsProvider.get(),
        mainHandlerHolderProvider.get());
  }

  public static AnalyticsServiceFactory create(
      Provider<ValueFetcher> valueFetcherProvider,
      Provider<ResultCallback> resultCallbackProvider,
      Provider<PlatformSettings> platformSettingsProvider,
      Provider<MainHandlerHolder> mainHandlerHolderProvider) {
    return new AnalyticsServiceFactory(
        valueFetcherProvider,
        resultCallbackProvider,
        platformSettingsProvider,
        mainHandlerHolderProvider);
  }
}
