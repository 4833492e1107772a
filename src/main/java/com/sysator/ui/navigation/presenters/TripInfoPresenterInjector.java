/*
 * Fills the injected fields of a TripInfoPresenter from seven providers. The constructor and the
 * create factory only store the providers. injectMembers hands off to injectFields, which sets the
 * base fragment's fields first and then navigationService, distanceFormatter, resourceProvider and
 * guidanceService. It calls each provider's get once per injected presenter.
 */
package com.sysator.ui.navigation.presenters;

import io.reactivex.Scheduler;

import javax.inject.Provider;


import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

public final class TripInfoPresenterInjector
		implements dagger.MembersInjector<TripInfoPresenter> {
	private final Provider<Scheduler> ioSchedulerProvider;
	private final Provider<AnalyticsSink> preferencesProvider;
	private final Provider<rx.Scheduler> mainSchedulerProvider;
	private final Provider<NavigationObserver> navigationServiceProvider;
	private final Provider<DistanceFormatter> distanceFormatterProvider;
	private final Provider<ResourceReader> resourceProviderProvider;
	private final Provider<RouteController> guidanceServiceProvider;

	public TripInfoPresenterInjector(
			Provider<Scheduler> ioSchedulerProvider,
			Provider<AnalyticsSink> preferencesProvider,
			Provider<rx.Scheduler> mainSchedulerProvider, Provider<NavigationObserver> navigationServiceProvider,
			Provider<DistanceFormatter> distanceFormatterProvider, Provider<ResourceReader> resourceProviderProvider,
			Provider<RouteController> guidanceServiceProvider) {
		// These checks run only with assertions enabled; without them a null provider shows up
		// only when injectFields calls it.
		assert ioSchedulerProvider != null;
		this.ioSchedulerProvider = ioSchedulerProvider;
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
		assert mainSchedulerProvider != null;
		this.mainSchedulerProvider = mainSchedulerProvider;
		assert navigationServiceProvider != null;
		this.navigationServiceProvider = navigationServiceProvider;
		assert distanceFormatterProvider != null;
		this.distanceFormatterProvider = distanceFormatterProvider;
		assert resourceProviderProvider != null;
		this.resourceProviderProvider = resourceProviderProvider;
		assert guidanceServiceProvider != null;
		this.guidanceServiceProvider = guidanceServiceProvider;
	}

	public static dagger.MembersInjector<TripInfoPresenter> create(
			Provider<Scheduler> ioSchedulerProvider,
			Provider<AnalyticsSink> preferencesProvider,
			Provider<rx.Scheduler> mainSchedulerProvider, Provider<NavigationObserver> navigationServiceProvider,
			Provider<DistanceFormatter> distanceFormatterProvider, Provider<ResourceReader> resourceProviderProvider,
			Provider<RouteController> guidanceServiceProvider) {
		// Each call builds a new injector. The arguments keep the constructor's order, which
		// differs from the card injector's order for the service providers the two share.
		return new TripInfoPresenterInjector(
				ioSchedulerProvider, preferencesProvider, mainSchedulerProvider,
				navigationServiceProvider, distanceFormatterProvider, resourceProviderProvider,
				guidanceServiceProvider);
	}

	@Override
	public void injectMembers(TripInfoPresenter instance) {
		injectFields(instance);
	}

	public void injectFields(TripInfoPresenter tripInfoPresenter) {
		// A null presenter is rejected before any provider is called.
		if (tripInfoPresenter == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The io-scheduler provider's value goes into the field named mainScheduler, and the
		// analytics sink goes into serviceManager. The mapping is by position only.
		tripInfoPresenter.mainScheduler = ioSchedulerProvider.get();
		tripInfoPresenter.serviceManager = preferencesProvider.get();
		// The ui scheduler is set by passing the provider itself to the base fragment's injector.
		BaseRxFragment_MembersInjector.injectUiScheduler(tripInfoPresenter, mainSchedulerProvider);
		tripInfoPresenter.navigationService = navigationServiceProvider.get();
		tripInfoPresenter.distanceFormatter = distanceFormatterProvider.get();
		tripInfoPresenter.resourceProvider = resourceProviderProvider.get();
		tripInfoPresenter.guidanceService = guidanceServiceProvider.get();
	}
}
