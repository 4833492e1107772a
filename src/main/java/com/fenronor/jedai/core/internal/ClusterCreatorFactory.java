/*
 * Builds ValueFetcher objects for Dagger. The static create method captures two providers, and
 * get() combines one value from each into a new ValueFetcher.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusterCreatorFactory implements Factory {
	private final Provider<Resolver> locationSourceProvider;

	private final Provider<LocationReportSerializer> entityRepositoryProvider;

	private ClusterCreatorFactory(Provider<Resolver> locationSourceProvider, Provider<LocationReportSerializer> entityRepositoryProvider) {

		this.locationSourceProvider = locationSourceProvider;
		this.entityRepositoryProvider = entityRepositoryProvider;
	}

	public static ClusterCreatorFactory create(Provider<Resolver> locationSourceProvider, Provider<LocationReportSerializer> entityRepositoryProvider) {
		return new ClusterCreatorFactory(locationSourceProvider, entityRepositoryProvider);
	}

	/**
	 * Each call asks both providers again and builds a new ValueFetcher, because the factory keeps
	 * no instance of its own.
	 */
	@Override
	public final Object get() {
		return new ValueFetcher(
				locationSourceProvider.get(),
				entityRepositoryProvider.get());
	}
}
