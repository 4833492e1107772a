/*
 * Creates LocationEventDispatcher instances for Dagger. The static create method stores six
 * providers, and each get() call takes one value from every provider. Those values go to the
 * dispatcher's constructor in field declaration order.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusterManagerFactory implements Factory {
	private final Provider<CollectorHolder> configProvider;

	private final Provider<EventListenerRegistry> schedulerProvider;

	private final Provider<DefaultSettings> clockProvider;

	private final Provider<PoiTracker> repositoryProvider;

	private final Provider<TimestampSource> preferencesProvider;

	private final Provider<ActivityEventBuilder> locationProviderProvider;

	private ClusterManagerFactory(Provider<CollectorHolder> configProvider, Provider<EventListenerRegistry> schedulerProvider, Provider<DefaultSettings> clockProvider, Provider<PoiTracker> repositoryProvider, Provider<TimestampSource> preferencesProvider, Provider<ActivityEventBuilder> locationProviderProvider) {
		this.configProvider = configProvider;
		this.schedulerProvider = schedulerProvider;
		this.clockProvider = clockProvider;
		this.repositoryProvider = repositoryProvider;
		this.preferencesProvider = preferencesProvider;
		this.locationProviderProvider = locationProviderProvider;
	}

	/**
	 * The constructor is private, so this is the only way to build the factory. The argument order
	 * here is the order the fields are later read in get().
	 */
	public static ClusterManagerFactory create(Provider<CollectorHolder> configProvider, Provider<EventListenerRegistry> schedulerProvider, Provider<DefaultSettings> clockProvider, Provider<PoiTracker> repositoryProvider, Provider<TimestampSource> preferencesProvider, Provider<ActivityEventBuilder> locationProviderProvider) {
		return new ClusterManagerFactory(configProvider, schedulerProvider, clockProvider, repositoryProvider, preferencesProvider, locationProviderProvider);
	}

	/**
	 * Returns a new dispatcher on every call, and this factory caches nothing. The values are
	 * passed by position, so the field order must stay in line with the types of
	 * LocationEventDispatcher's constructor parameters.
	 */
	@Override
	public final Object get() {
		return new LocationEventDispatcher(
				configProvider.get(),
				schedulerProvider.get(),
				clockProvider.get(),
				repositoryProvider.get(),
				preferencesProvider.get(),
				locationProviderProvider.get());
	}
}
