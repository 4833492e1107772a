/*
 * Sets the injected fields of the nearby presenter from five providers: two schedulers, an
 * analytics sink, the resource reader and the search repository. create or the constructor
 * captures the providers, and injectMembers then calls each provider's get for one instance. That
 * must happen before the presenter's onCreate, which reads config.
 */
package com.sysator.automotive.ui.nearby.search;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class NearbySearchPresenter_MembersInjector implements MembersInjector<AutomotiveNearbyPresenter> {
    private final Provider<Scheduler> scheduler;
    private final Provider<AnalyticsSink> manager;
    private final Provider<rx.Scheduler> subscriptionProvider;
    private final Provider<ResourceReader> settingsProvider;
    private final Provider<SearchRepository> placeServiceProvider;

    public NearbySearchPresenter_MembersInjector(
            Provider<Scheduler> scheduler,
            Provider<AnalyticsSink> manager,
            Provider<rx.Scheduler> subscriptionProvider,
            Provider<ResourceReader> settingsProvider,
            Provider<SearchRepository> placeServiceProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and fails later with a NullPointerException in injectFields.
        assert scheduler != null;
        this.scheduler = scheduler;
        assert manager != null;
        this.manager = manager;
        assert subscriptionProvider != null;
        this.subscriptionProvider = subscriptionProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert placeServiceProvider != null;
        this.placeServiceProvider = placeServiceProvider;
    }

    public static MembersInjector<AutomotiveNearbyPresenter> create(
            Provider<Scheduler> scheduler,
            Provider<AnalyticsSink> manager,
            Provider<rx.Scheduler> subscriptionProvider,
            Provider<ResourceReader> settingsProvider,
            Provider<SearchRepository> placeServiceProvider) {
        return new NearbySearchPresenter_MembersInjector(scheduler, manager, subscriptionProvider, settingsProvider, placeServiceProvider);
    }

    @Override
    public void injectMembers(AutomotiveNearbyPresenter instance) {
        injectFields(instance);
    }

    /**
     * A null instance is rejected before any provider is touched. The RxJava 2 scheduler goes to
     * mainScheduler and the sink goes to serviceManager directly, while the RxJava 1 provider
     * itself, not its value, is handed to the base class injector.
     */
    public void injectFields(AutomotiveNearbyPresenter instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mainScheduler = scheduler.get();
        instance.serviceManager = manager.get();
        BaseRxFragment_MembersInjector.injectUiScheduler(instance, subscriptionProvider);
        instance.config = settingsProvider.get();
        instance.searchService = placeServiceProvider.get();
    }
}
