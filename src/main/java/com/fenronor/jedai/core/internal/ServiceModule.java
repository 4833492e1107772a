/*
 * Binds two interfaces to implementations, each as @Singleton: StatusReporter is returned as
 * Callbacks, LocationVisitTracker as LocationVisitListener.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

public final class ServiceModule {
    @Singleton
    public final Callbacks provideSensorManager(StatusReporter statusReporter){
        return statusReporter;
    }

    @Singleton
    public final LocationVisitListener provideLocationManager(LocationVisitTracker locationVisitTracker){
        return locationVisitTracker;
    }
}
