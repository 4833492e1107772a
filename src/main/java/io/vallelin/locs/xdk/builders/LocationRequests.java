package io.vallelin.locs.xdk.builders;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.LocationRequest;

import io.vallelin.b.config.AndroidConfig;
import io.vallelin.locs.xdk.work.workers.loc.LocUpdateReceiver;

import org.jetbrains.annotations.NotNull;

/**
 * The fused location request of the SDK and the broadcast it delivers to. Requesting and removing
 * updates must use equal PendingIntents, so both come from here.
 */
public final class LocationRequests {
    public static final String ACTION_LOCATION_UPDATE = "io.vallelin.action.LOCATION_UPDATE";

    private LocationRequests() {
    }

    @NotNull
    public static PendingIntent createLocUpdatePendingIntent(@NotNull Context context) {
        Intent intent = new Intent(context, LocUpdateReceiver.class).setAction(ACTION_LOCATION_UPDATE);
        // Mutable: the location service adds the result to the intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    /**
     * Intervals in milliseconds from the config, with their below-Oreo variants.
     */
    @NotNull
    public static LocationRequest createLocationRequest(@NotNull AndroidConfig config) {
        boolean oreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        return LocationRequest.create()
                .setInterval(oreo ? config.getInterval() : config.getIntervalBelowOreo())
                .setFastestInterval(oreo ? config.getFastestInterval() : config.getFastestIntervalBelowOreo())
                .setPriority(config.getPriority())
                .setSmallestDisplacement(config.getSmallestDisplacement())
                .setMaxWaitTime(config.getMaxWaitTime());
    }
}
