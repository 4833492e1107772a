/*
 * Fills the injected fields of a NavigationFragment2 from four providers given at construction.
 * injectMembers casts its argument and delegates to injectFields. injectFields sets the base
 * fragment's fields first and the route controller last. It calls get on three of the providers
 * and passes the fourth to the base class's injector.
 */
package com.sysator.ui.navigation;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.RouteController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class NavigationFragmentInjector implements dagger.MembersInjector  {
    private final Provider<Scheduler> schedulerProvider;

    private final Provider<AnalyticsSink> settingsProvider;

    private final Provider<rx.Scheduler> eventBusProvider;

    private final Provider<RouteController> navigationServiceProvider;

    @Override
    public void injectMembers(Object instance) {
        // Any instance that is not a NavigationFragment2 throws ClassCastException here.
        injectFields((NavigationFragment2)instance);
    }

    public NavigationFragmentInjector(Provider<Scheduler> schedulerProvider, Provider<AnalyticsSink> settingsProvider, Provider<rx.Scheduler> eventBusProvider, Provider<RouteController> navigationServiceProvider) {
        // These null checks run only when the JVM has assertions enabled.
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert navigationServiceProvider != null;
        this.navigationServiceProvider = navigationServiceProvider;
    }

    /**
     * Static factory that builds the same injector as the constructor, typed to
     * NavigationFragment2.
     */
    public static dagger.MembersInjector<NavigationFragment2> create(Provider<Scheduler> schedulerProvider, Provider<AnalyticsSink> settingsProvider, Provider<rx.Scheduler> eventBusProvider, Provider<RouteController> navigationServiceProvider) {
        return new NavigationFragmentInjector(schedulerProvider, settingsProvider, eventBusProvider, navigationServiceProvider);
    }

    public void injectFields(NavigationFragment2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.mainScheduler = schedulerProvider.get();
        instance.serviceManager = settingsProvider.get();
        // The UI scheduler is set through the base class's injector, which receives the provider
        // itself rather than a value taken from it.
        BaseRxFragment_MembersInjector.injectUiScheduler(instance, eventBusProvider);

        instance.navigationService = navigationServiceProvider.get();
    }

}
