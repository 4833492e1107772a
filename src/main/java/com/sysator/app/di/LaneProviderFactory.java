/*
 * Makes the LaneProvider by passing a NavigationObserver from the stored provider to
 * ApplicationModule.provideLaneProvider. Every get() repeats both the fetch and the module call,
 * since this class keeps no instance.
 */
package com.sysator.app.di;

import com.sysator.common.services.lane.LaneProvider;
import com.sysator.common.services.routing.NavigationObserver;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaneProviderFactory implements Factory<LaneProvider> {
    private final ApplicationModule module;
    private final Provider<NavigationObserver> navigationObserverProvider;

    public LaneProviderFactory(ApplicationModule paramApplicationModule, Provider<NavigationObserver> paramProvider){

        // These checks run only while assertions are enabled; otherwise a null provider is saved
        // and breaks provide().
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider != null;
        this.navigationObserverProvider = paramProvider;
    }

    @Override
    public LaneProvider get(){

        return provide();
    }

    public LaneProvider provide(){
        // Preconditions.checkNotNull turns a null lane provider into a NullPointerException with
        // the message below.
        return Preconditions.checkNotNull(
                this.module.provideLaneProvider(this.navigationObserverProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LaneProvider> create(ApplicationModule paramApplicationModule, Provider<NavigationObserver> paramProvider){

        return new LaneProviderFactory(paramApplicationModule, paramProvider);
    }
}
