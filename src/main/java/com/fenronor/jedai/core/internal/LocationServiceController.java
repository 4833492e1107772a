package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Controller responsible for starting and stopping the foreground location service
 * in response to collection start/stop events.
 */
 @Singleton
public final class LocationServiceController implements CollectionLifecycle {

    /**
     * The application context, used for starting the foreground service.
     */
    private final Context context;

    /**
     * Constructs a new {@code LocationServiceController}.
     *
     * @param context The application context.
     */
    @Inject
    public LocationServiceController(Context context) {
        this.context = context;

    }

    /**
     * Starts the location tracking foreground service.
     * The service is only started if a notification is set.
     */
    @Override
    public final void start() {
        if(JedAIApiWrapperThreadSafe.getNotification() != null) {
            JedAIForegroundService.startForegroundCompat(context);
        }
    }

    /**
     * Handles the stop of collection on the foreground service.
     * This is only done if a notification is set.
     */
    @Override
    public final void stop() {
        if(JedAIApiWrapperThreadSafe.getNotification() != null) {
            JedAIForegroundService.startServiceCompat(context);
        }
    }
 }
