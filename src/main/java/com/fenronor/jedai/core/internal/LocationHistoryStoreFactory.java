package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationHistoryStoreFactory implements Factory
{
	private final Provider<StepCounterSensor> configProvider;
	private final Provider<MainSensorDispatcher> loggerProvider;
	private final Provider<LatestValueResolver> executorProvider;

  private LocationHistoryStoreFactory(Provider<StepCounterSensor> configProvider, Provider<MainSensorDispatcher> loggerProvider, Provider<LatestValueResolver> executorProvider) {
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.executorProvider = executorProvider;
  }

  public static LocationHistoryStoreFactory create(Provider<StepCounterSensor> configProvider, Provider<MainSensorDispatcher> loggerProvider, Provider<LatestValueResolver> executorProvider) {
    return new LocationHistoryStoreFactory(configProvider, loggerProvider, executorProvider);
  }

  @Override
  public Object get() {
    return new LocationHistoryStore(this.configProvider.get(), this.loggerProvider.get(), this.executorProvider.get());
  }
}
