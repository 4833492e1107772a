/*
 * Fills the injected fields of a NavigationCardPresenter from seven providers. The constructor and
 * the create factory only store the providers, and nothing is fetched until injectMembers runs,
 * which hands off to injectFields. That method sets the base fragment's fields first, then the
 * presenter's four service fields. It calls each provider's get once per injected presenter, so
 * whether two presenters share a service depends on how each provider is scoped.
 */
package com.sysator.ui.navigation.presenters;

import io.reactivex.Scheduler;

import javax.inject.Provider;


import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.routing.RouteDataSource;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

public final class CardPresenterInjector implements dagger.MembersInjector<NavigationCardPresenter> {
	private final Provider<Scheduler> ioSchedulerProvider;
	private final Provider<AnalyticsSink> preferencesProvider;
	private final Provider<rx.Scheduler> mainSchedulerProvider;
	private final Provider<NavigationObserver> navigationServiceProvider;
	private final Provider<RouteController> guidanceServiceProvider;
	private final Provider<RouteDataSource> shieldImageLoaderProvider;
	private final Provider<DistanceFormatter> distanceFormatterProvider;

	public CardPresenterInjector(
			Provider<Scheduler> ioSchedulerProvider,
			Provider<AnalyticsSink> preferencesProvider,
			Provider<rx.Scheduler> mainSchedulerProvider, Provider<NavigationObserver> navigationServiceProvider,
			Provider<RouteController> guidanceServiceProvider,
			Provider<RouteDataSource> shieldImageLoaderProvider, Provider<DistanceFormatter> distanceFormatterProvider) {
		// These checks run only when the JVM has assertions enabled; otherwise a null provider is
		// stored and fails later, when injectFields calls it.
		assert ioSchedulerProvider != null;
		this.ioSchedulerProvider = ioSchedulerProvider;
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
		assert mainSchedulerProvider != null;
		this.mainSchedulerProvider = mainSchedulerProvider;
		assert navigationServiceProvider != null;
		this.navigationServiceProvider = navigationServiceProvider;
		assert guidanceServiceProvider != null;
		this.guidanceServiceProvider = guidanceServiceProvider;
		assert shieldImageLoaderProvider != null;
		this.shieldImageLoaderProvider = shieldImageLoaderProvider;
		assert distanceFormatterProvider != null;
		this.distanceFormatterProvider = distanceFormatterProvider;
	}

	public static dagger.MembersInjector<NavigationCardPresenter> create(
			Provider<Scheduler> ioSchedulerProvider,
			Provider<AnalyticsSink> preferencesProvider,
			Provider<rx.Scheduler> mainSchedulerProvider, Provider<NavigationObserver> navigationServiceProvider,
			Provider<RouteController> guidanceServiceProvider,
			Provider<RouteDataSource> shieldImageLoaderProvider, Provider<DistanceFormatter> distanceFormatterProvider) {
		// Each call builds a new injector, and no instance is cached here.
		return new CardPresenterInjector(
				ioSchedulerProvider, preferencesProvider, mainSchedulerProvider,
				navigationServiceProvider, guidanceServiceProvider, shieldImageLoaderProvider,
				distanceFormatterProvider);
	}

	@Override
	public void injectMembers(NavigationCardPresenter instance) {
		injectFields(instance);
	}

	public void injectFields(NavigationCardPresenter navigationCardPresenter) {
		// A null target is rejected before any provider is called.
		if (navigationCardPresenter == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The value from the provider named for the io scheduler goes into the field named
		// mainScheduler, and the analytics sink goes into serviceManager. The mapping is by
		// position only, so reordering the constructor arguments would change what each field
		// receives.
		navigationCardPresenter.mainScheduler = ioSchedulerProvider.get();
		navigationCardPresenter.serviceManager = preferencesProvider.get();
		// Unlike the other fields, the ui scheduler is set by passing the provider itself, not a
		// fetched value, to the base fragment's injector.
		BaseRxFragment_MembersInjector.injectUiScheduler(navigationCardPresenter, mainSchedulerProvider);
		navigationCardPresenter.navigationService = navigationServiceProvider.get();
		navigationCardPresenter.guidanceService = guidanceServiceProvider.get();
		navigationCardPresenter.shieldImageLoader = shieldImageLoaderProvider.get();
		navigationCardPresenter.distanceFormatter = distanceFormatterProvider.get();
	}
}
