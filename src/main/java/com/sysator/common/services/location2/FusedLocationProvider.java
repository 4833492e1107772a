/*
 * Wraps the Google Play Services fused location client as a provider whose availability can
 * change. setMode starts the client when leaving NONE and stops it on NONE. The connection is
 * asynchronous, so onConnected requests one-second high-accuracy updates, and fusedCallback pushes
 * each Location into locationSubject, which getLocations turns into LocationSnapshot values. If
 * Play Services is unavailable or the connection fails, disableGoogleServices resets the mode,
 * emits false on the availability stream, and emits true again two minutes after the first change
 * broadcast for the Play Services package. Most methods that touch mode, fusedClient and
 * subscription are synchronized on the instance.
 */
package com.sysator.common.services.location2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.sysator.app.App2;
import com.sysator.common.services.location.LocationController.Mode;
import com.sysator.common.services.location.LocationSnapshot;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * A LocationAvailabilityProvider implementation
 * backed by the Google's FusedLocationApi.
 */
public class FusedLocationProvider implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationAvailabilityProvider
{

    private static final Logger2 LOG = LoggerFactory.getLogger(FusedLocationProvider.class).setEnabled(true).build();
    /**
     * Evaluated once at class load. It gates both the creation of motoHackListener and every
     * register or unregister call for it, so the listener is null whenever this is false.
     */
    private static final boolean requiresMotoHack = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    private static final String TAG = FusedLocationProvider.class.getSimpleName();

    // platform
    private final Context context;
    private final LocationManager locationManager;

    // fused API machinery
    private final LocationRequest locationRequest;
    /**
     * A PublishSubject replays nothing, so a subscriber sees only fixes delivered after it
     * subscribes.
     */
    private final PublishSubject<Location> locationSubject;
    /** If false, google play services is broken and didn't recover. */
    private final BehaviorSubject<Boolean> availabilitySubject;

    // mode
    private Mode mode = Mode.NONE;
    /**
     * Non-null only between startFusedLocation and stopFusedLocation; stopFusedLocation returns
     * early on null, so calling it twice is a no-op.
     */
    private GoogleApiClient fusedClient       = null;
    /**
     * Holds the pending broadcast watch created by disableGoogleServices; each new call cancels
     * the previous one before replacing it.
     */
    private Subscription subscription = null;

    // On Android 6 and later an additional GPS listener is registered on the LocationManager
    // while the fused client is active.
    private final LocationListener motoHackListener;

    public FusedLocationProvider(LocationManager locationManager, Context context) {
        this.locationSubject = PublishSubject.create();
        // Starts as true, so a subscriber such as a wrapping provider immediately receives
        // "available" until a failure says otherwise.
        this.availabilitySubject = BehaviorSubject.create(true);
        this.locationManager = locationManager;
        this.context = context;
        // build base request
        locationRequest = LocationRequest.create();
        // The same request is used for every active mode: high accuracy, with updates at most once
        // per second.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(1000L);
        // This listener ignores the locations it receives; subscribers get fixes only through
        // fusedCallback.
        if (requiresMotoHack) {
            motoHackListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    LOG.debug(TAG, "motoHackListener, onStatusChanged: " + status);
                }

                @Override
                public void onProviderEnabled(String provider) {
                    LOG.debug(TAG, "motoHackListener, onProviderEnabled: " + provider);
                }

                @Override
                public void onProviderDisabled(String provider) {
                    LOG.debug(TAG, "motoHackListener, onProviderDisabled: " + provider);
                }
            };
        } else {
            motoHackListener = null;
        }
    }

    @Override
    public Observable<LocationSnapshot> getLocations() {
        // Each raw Location becomes a LocationSnapshot, and the stream buffers if a subscriber
        // falls behind.
        return locationSubject
                .onBackpressureBuffer()
                .doOnNext(FusedLocationProvider::normalizeSpeed)
                .map(LocationSnapshot::new);
    }

    // Re-applies the reported speed to the location unchanged.
    private static void normalizeSpeed(Location location) {
        location.setSpeed(location.getSpeed());
    }

    // Location2-level logic
    @Override
    public synchronized void setMode(Mode mode) {
        // Returning early on the same mode keeps repeated calls from restarting the client.
        if (this.mode == mode) {
            return;
        }
        Mode oldMode = this.mode;
        this.mode = mode;
        if (mode == Mode.NONE) {
            stopFusedLocation();
        } else {
            // Only a move between NONE and an active mode touches the client. Going from
            // NAVIGATION to FREEROAD, for example, leaves the running client and its request as
            // they are.
            if (oldMode == Mode.NONE) {
                startFusedLocation(context);
            }
        }
        // see motoHackListener
        if (requiresMotoHack) {
            if (this.mode == Mode.NONE) {
                locationManager.removeUpdates(motoHackListener);
            } else {
                if (oldMode == Mode.NONE) {
                    try {
                        // Asks for GPS updates at most every 1000 ms and 1000 m, delivered on the
                        // main looper. An IllegalArgumentException, thrown when the provider is
                        // absent, is logged so the mode change still completes.
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1000.0f, motoHackListener, Looper.getMainLooper());
                    } catch (IllegalArgumentException e) {
                        LOG.error(TAG, "motoHackListener", e);
                    }
                }
            }
        }
    }

    @Override
    public int getAccuracy() {
        // Reads the device settings, not the client state. NAVIGATION gives 3 with GPS on, else 0.
        // FREEROAD gives 20 when network is on, otherwise 3 with GPS on, else 0. Any other mode
        // gives 0.
        if (this.mode == Mode.NAVIGATION) {
            return isGpsEnabled() ? 3 : 0;
        }
        if (this.mode == Mode.FREEROAD) {
            return isNetworkEnabled() ? 20 : isGpsEnabled() ? 3 : 0;
        }
        return 0;
    }

    // FusedLocationProvider-style logic
    private synchronized void startFusedLocation(Context context) {
        LOG.debug(TAG, "startFusedLocation");
        // Tearing down any existing client first means a restart, such as from
        // onConnectionSuspended, never leaves two clients connected.
        stopFusedLocation();
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            fusedClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                    .build();
            // connect() returns at once; updates are requested later in onConnected or
            // onConnectionFailed.
            fusedClient.connect();
        } else {
            // disable google services feature detection
            disableGoogleServices();
        }
    }

    private synchronized void stopFusedLocation() {
        LOG.debug(TAG, "stopFusedLocation");
        if (fusedClient == null) {
            return;
        }
        // Updates can only be removed while connected, but the client is disconnected and cleared
        // in either case.
        if (fusedClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(fusedClient, fusedCallback);
        }
        fusedClient.disconnect();
        fusedClient = null;
    }

    /**
     * Runs on the main looper passed to requestLocationUpdates in onConnected.
     */
    private final com.google.android.gms.location.LocationListener fusedCallback = new com.google.android.gms.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationSubject.onNext(location);
        }
    };

    private void disableGoogleServices() {
        LOG.debug(TAG, "disableGoogleServices");
        stopFusedLocation();
        // Resetting to NONE makes a later setMode with an active mode count as leaving NONE, so
        // the client is rebuilt. It also makes a follow-up setMode(NONE) hit the early return.
        mode = Mode.NONE;
        if (requiresMotoHack) {
            locationManager.removeUpdates(motoHackListener);
        }
        // Observers of getAvailability receive this on the computation scheduler, not on this
        // thread.
        availabilitySubject.onNext(false);

        // wait for Google Play Services to be changed (e.g. updated) and then report availability again.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_CHANGED);
        // The data scheme "package" is needed for package broadcasts to match. From KitKat on, the
        // filter is also narrowed to the Play Services package; older versions do this check in
        // the lambda below.
        filter.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            filter.addDataSchemeSpecificPart(GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_PACKAGE, 0);
        }

        if (subscription != null) {
            subscription.unsubscribe();
        }

        // take(1) ends the watch after the first matching broadcast, and the result arrives two
        // minutes later. Unsubscribing on a later failure also cancels a delay that is still
        // pending.
        subscription = RxUtils
                .broadcastsOf(context, filter)
                .filter(intent -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        return true;
                    }
                    return intent.getData() != null && GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_PACKAGE.equals(intent.getData().getSchemeSpecificPart());
                })
                .take(1)
                .delay(2L, TimeUnit.MINUTES)
                .subscribe(this::onPackageChanged, FusedLocationProvider::logUpdateError);
    }

    /**
     * Only signals availability; the client restarts only when a subscriber reacts by calling
     * setMode with an active mode.
     */
    private void onPackageChanged(Intent intent) {
        // play services was changed, re-enable it
        availabilitySubject.onNext(true);
    }

    private static void logUpdateError(Throwable error) {
        LOG.debug(TAG, "update subscription error", error);
    }

    @Override
    public synchronized void onConnectionFailed(ConnectionResult result) {
        LOG.debug(TAG, "onConnectionFailed " + result);
        disableGoogleServices();
    }

    @Override
    public synchronized void onConnected(Bundle bundle) {
        LOG.debug(TAG, "onConnected " + bundle);
        // The mode may have gone back to NONE while the connection was pending. In that case the
        // fresh client is torn down instead of requesting updates.
        if (mode != Mode.NONE) {
            LocationServices.FusedLocationApi.requestLocationUpdates(fusedClient, locationRequest, fusedCallback, Looper.getMainLooper());
        } else {
            // stop services
            stopFusedLocation();
        }
    }

    @Override
    public synchronized void onConnectionSuspended(int cause) {
        LOG.error(TAG, "onConnectionSuspended: " + cause);
        // Rebuilds the client from scratch rather than waiting for the suspended one to resume.
        startFusedLocation(context);
    }

    // Provider level API
    @Override
    public Observable<Boolean> getAvailability() {
        // Delivery moves to the computation scheduler, so subscribers never run on the thread that
        // called onNext.
        return availabilitySubject.onBackpressureBuffer().observeOn(Schedulers.computation());
    }

    @Override
    public boolean isGpsEnabled() {
        // A missing provider raises IllegalArgumentException, which is reported as disabled.
        try {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean isNetworkEnabled() {
        try {
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean hasPermission() {
        // Zero is PackageManager.PERMISSION_GRANTED; the application context from App2 is used,
        // not the context field.
        return android.support.v4.content.ContextCompat.checkSelfPermission(App2.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    @Override
    public LocationSnapshot getLastLocation() {
        // Always null, so FallbackLocationProvider.getLastLocation falls through to its fallback
        // provider.
        return null;
    }

    @Override
    public Observable<Void> getEvents() {
        return null;
    }
}
