/*
 * Gets location enabled for the app and reports the outcome to a boolean callback. Without
 * permission, it first requests permission. If permission is granted but location is still
 * unavailable, it re-enters requestEnabledState. With permission, it connects a Play Services
 * client, checks high-accuracy location settings off the main thread, and then, on the main
 * thread, reports success, launches the resolution that the status offers, or reports false. A
 * null callback is accepted on every path and simply receives nothing.
 */
package com.sysator.common.services.location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import com.sysator.app.App2;
import com.sysator.common.base.Callback;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.playservices.LocationClientFactory;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;

import rx.Observable;
import rx.Subscriber;

public class GpsEnabledChecker implements GpsEnabledListener {
    private final LocationController locationSettings;
    private final IntentLauncher tracker;
    private final Logger2 log;

    public GpsEnabledChecker(LocationController locationSettings, IntentLauncher tracker) {
        this.log = LoggerFactory.forClass(this).create();
        this.locationSettings = locationSettings;
        this.tracker = tracker;
    }

    @Override
    public void requestEnabledState(final Callback<Boolean> gpsStateCallback) {
        // Without permission the settings check is skipped; the permission result decides what
        // happens next.
        if(!this.locationSettings.hasPermission()) {
            this.locationSettings.requestPermission().subscribe((enabled) -> {
                this.notifyEnabled(gpsStateCallback, enabled);
            }, (throwable) -> {
                notifyFailure(gpsStateCallback, throwable);
            });
        } else {
            com.google.android.gms.common.api.Api<? extends com.google.android.gms.common.api.Api.ApiOptions.NotRequiredOptions> locationApi = (com.google.android.gms.common.api.Api<? extends com.google.android.gms.common.api.Api.ApiOptions.NotRequiredOptions>) (com.google.android.gms.common.api.Api) LocationServices.API;
            // The settings check blocks in await, so it runs on the I/O scheduler. The chain then
            // switches back to the main thread before the resolution step and the callback.
            LocationClientFactory.connect(App2.getContext(), locationApi).observeOn(rx.schedulers.Schedulers.io()).map(GpsEnabledChecker::buildLocationSettingsRequest).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).flatMap(this::resolveResolution).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onError(Throwable e) {
                    // Any error in connecting, checking or resolving is logged and reported as
                    // false.
                    GpsEnabledChecker.this.log.error(e, "showPopupToTurnGpsOn");
                    this.notifyResult(false);
                }

                @Override
                public void onNext(Boolean enabled) {
                    this.notifyResult(enabled.booleanValue());
                }

                @Override
                public void onCompleted() {
                }

                void notifyResult(boolean enabled) {
                    if(gpsStateCallback != null) {
                        gpsStateCallback.onCallback(Boolean.valueOf(enabled));
                    }

                }
            });
        }

    }

    /**
     * When permission is granted but location is still unavailable, the method loops back into
     * requestEnabledState, which now takes the settings path.
     */
    private void notifyEnabled(Callback<Boolean> gpsStateCallback, Boolean enabled) throws Exception {
        // Any other outcome reports the permission result, so a refusal reports false.
        if(enabled.booleanValue() && !this.locationSettings.isAvailable()) {
            this.requestEnabledState(gpsStateCallback);
        } else if(gpsStateCallback != null) {
            gpsStateCallback.onCallback(Boolean.valueOf(enabled.booleanValue()));
        }

    }

    /**
     * Any error from the permission request is reported as false.
     */
    private static void notifyFailure(Callback<Boolean> gpsStateCallback, Throwable throwable) throws Exception {
        if(gpsStateCallback != null) {
            gpsStateCallback.onCallback(Boolean.valueOf(false));
        }

    }

    /**
     * Builds a high-accuracy request with a 1000 ms interval and a 1000 ms fastest interval, and
     * asks for the settings prompt to always be shown. It blocks until Play Services answers, so
     * it must not run on the main thread.
     */
    private static LocationSettingsResult buildLocationSettingsRequest(com.google.android.gms.common.api.GoogleApiClient client) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(1000L);
        LocationSettingsRequest locationSettingsRequest = (new LocationSettingsRequest.Builder()).addLocationRequest(locationRequest).setAlwaysShow(true).build();
        return LocationServices.SettingsApi.checkLocationSettings(client, locationSettingsRequest).await();
    }

    private Observable resolveResolution(LocationSettingsResult locationSettingsResult) {
        // Only status 6 offers a resolution. Success reports true, and any other status reports
        // false.
        switch(locationSettingsResult.getStatus().getStatusCode()) {
        case LocationSettingsStatusCodes.SUCCESS:
            return Observable.just(Boolean.valueOf(true));
        case 6:
            // Any activity result that comes back counts as true, whatever its result code; an
            // error while launching reports false.
            return this.tracker.startIntentSenderForResult(locationSettingsResult.getStatus().getResolution().getIntentSender()).map((result) -> {
                return onResolutionResult(result);
            }).onErrorReturn((throwable) -> {
                return onResolutionFailed(throwable);
            }).toObservable();
        default:
            return Observable.just(Boolean.valueOf(false));
        }
    }

    private static Boolean onResolutionResult(IntentLauncher.ActivityResult activityResult) {
        return Boolean.valueOf(true);
    }

    private static Boolean onResolutionFailed(Throwable throwable) {
        return Boolean.valueOf(false);
    }
}
