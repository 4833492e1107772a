/*
 * Dagger members injector that fills a NearbyParkingPresenter's injected fields from seven
 * providers: three for inherited fields and four for the presenter's own services. The constructor
 * and create take the providers in the same order and store them. injectMembers delegates to
 * injectPresenter, which rejects null and calls get on each provider at injection time, so each
 * injection receives whatever the providers return then.
 */
package com.sysator.automotive.ui.navigation.presenters;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.location.LocationController;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class NearbyParkingPresenter_MembersInjector implements MembersInjector<NearbyParkingPresenter> {
	/**
	 * The io.reactivex Scheduler here and the rx.Scheduler below are distinct types from two
	 * RxJava packages that share the simple name Scheduler.
	 */
	private final Provider<Scheduler> ioSchedulerProvider;

	private final Provider<AnalyticsSink> cacheProvider;

	private final Provider<rx.Scheduler> mainSchedulerProvider;

	private final Provider<RouteController> locationServiceProvider;

	private final Provider<SearchRepository> parkingSearchServiceProvider;

	private final Provider<LocationController> defaultPlaceSourceProvider;

	private final Provider<ResourceReader> resourceResolverProvider;

	public NearbyParkingPresenter_MembersInjector(
			final Provider<io.reactivex.Scheduler> ioSchedulerProvider,
			final Provider<AnalyticsSink> cacheProvider,
			final Provider<rx.Scheduler> mainSchedulerProvider,
			final Provider<RouteController> locationServiceProvider,
			final Provider<SearchRepository> parkingSearchServiceProvider,
			final Provider<LocationController> defaultPlaceSourceProvider,
			final Provider<ResourceReader> resourceResolverProvider) {
		// These checks run only when assertions are enabled; otherwise a null provider fails
		// later, at injection.
		assert ioSchedulerProvider != null;
		this.ioSchedulerProvider = ioSchedulerProvider;
		assert cacheProvider != null;
		this.cacheProvider = cacheProvider;
		assert mainSchedulerProvider != null;
		this.mainSchedulerProvider = mainSchedulerProvider;
		assert locationServiceProvider != null;
		this.locationServiceProvider = locationServiceProvider;
		assert parkingSearchServiceProvider != null;
		this.parkingSearchServiceProvider = parkingSearchServiceProvider;
		assert defaultPlaceSourceProvider != null;
		this.defaultPlaceSourceProvider = defaultPlaceSourceProvider;
		assert resourceResolverProvider != null;
		this.resourceResolverProvider = resourceResolverProvider;
	}

	public static MembersInjector<NearbyParkingPresenter> create(
			final Provider<io.reactivex.Scheduler> ioSchedulerProvider,
			final Provider<AnalyticsSink> cacheProvider,
			final Provider<rx.Scheduler> mainSchedulerProvider,
			final Provider<RouteController> locationServiceProvider,
			final Provider<SearchRepository> parkingSearchServiceProvider,
			final Provider<LocationController> defaultPlaceSourceProvider,
			final Provider<ResourceReader> resourceResolverProvider) {
		return new NearbyParkingPresenter_MembersInjector(
				ioSchedulerProvider,
				cacheProvider,
				mainSchedulerProvider,
				locationServiceProvider,
				parkingSearchServiceProvider,
				defaultPlaceSourceProvider,
				resourceResolverProvider);
	}

	@Override
	public void injectMembers(final NearbyParkingPresenter instance) {
		injectPresenter(instance);
	}

	/**
	 * Each provider's get runs on every call, so injecting the same instance twice may assign new
	 * objects.
	 */
	public void injectPresenter(final NearbyParkingPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.mainScheduler = ioSchedulerProvider.get();
		instance.serviceManager = cacheProvider.get();
		// The UI scheduler is handed to BaseRxFragment's injector as a provider rather than a
		// value, so that injector decides when get is called.
		BaseRxFragment_MembersInjector.injectUiScheduler(instance, mainSchedulerProvider);
		instance.locationService = locationServiceProvider.get();
		instance.parkingSearchService = parkingSearchServiceProvider.get();
		instance.defaultPlaceSource = defaultPlaceSourceProvider.get();
		instance.resourceResolver = resourceResolverProvider.get();
	}
}
