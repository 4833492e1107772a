// Stand-in for Google Play services' fused location provider (play-services-location: FusedLocationProviderClient
// needs the Play services app, which this host lacks): a Robolectric shadow that hands the location manager's GPS
// fixes to the PendingIntent a request names, as LocationResult extras, until the request is removed.
package com.sysator.stubs.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
public class ShadowFusedLocationProviderClient {

    /** The requests of the process (clients are made afresh for each call), by their PendingIntent. */
    private static final Map<PendingIntent, LocationListener> requests = new HashMap<>();

    private Context context;

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context.getApplicationContext();
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, final PendingIntent intent) {
        removeLocationUpdates(intent);
        LocationListener listener = location -> {
            try {
                intent.send(context, 0, new Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                        LocationResult.create(Collections.singletonList(location))));
            } catch (PendingIntent.CanceledException e) {
                removeLocationUpdates(intent);
            }
        };
        synchronized (requests) {
            requests.put(intent, listener);
        }
        manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, listener, Looper.getMainLooper());
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(PendingIntent intent) {
        LocationListener listener;
        synchronized (requests) {
            listener = requests.remove(intent);
        }
        if (listener != null) {
            manager().removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Resetter
    public static void reset() {
        synchronized (requests) {
            requests.clear();
        }
    }
}
