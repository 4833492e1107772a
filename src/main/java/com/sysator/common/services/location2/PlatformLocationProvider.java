/*
 * Turns LocationManager GPS and network updates into a filtered stream of LocationSnapshot values.
 * setMode registers the GPS listener by the mode's needsLocation flag and the network listener by
 * its allowsBackground flag. Both listeners feed processFix, which accepts or drops each fix
 * against the last accepted one, stores it in lastFix and emits it. getLastLocation asks
 * LocationManager for cached fixes directly and does not read lastFix. Nothing is synchronized, so
 * mode, lastFix and lastFixTime are shared between setMode and listener callbacks on the main
 * looper.
 */
package com.sysator.common.services.location2;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.sysator.app.App2;
import com.sysator.common.base.DebugLog;
import com.sysator.common.services.location.LocationController.Mode;
import com.sysator.common.services.location.LocationSnapshot;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PlatformLocationProvider implements LocationProvider2 {

    private static final Logger2 LOG = LoggerFactory.getLogger(PlatformLocationProvider.class).setEnabled(true).build();

    private final LocationManager locationManager;
    private final LocationListener networkListener;
	private final LocationListener gpsListener;

    /**
     * Milliseconds on the same clock processFix picks. It is set only by the GPS and
     * network-after-GPS rules, not by the first fix or by isBetterFix, so it stays 0 until a GPS
     * fix arrives after the first.
     */
    private long            lastFixTime = 0;
    /**
     * The last accepted fix, null until the first one arrives.
     */
    private LocationSnapshot lastFix     = null;
    private Mode            mode        = Mode.NONE;

    private final PublishSubject<LocationSnapshot> locationSubject;

	public PlatformLocationProvider(LocationManager locationManager) {
        this.locationSubject = PublishSubject.create();
        this.locationManager = locationManager;
		// The two listeners behave the same, but separate instances let removeUpdates stop each
		// provider on its own.
		this.networkListener = new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				onStatusChanged2(provider, status, extras);
			}

			@Override
			public void onProviderEnabled(String provider) {
				onProviderEnabled2(provider);
			}

			@Override
			public void onProviderDisabled(String provider) {
				onProviderDisabled2(provider);
			}

			@Override
			public void onLocationChanged(Location location)
			{
                processFix(location);
			}

		};
		gpsListener = new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				onStatusChanged2(provider, status, extras);
			}

			@Override
			public void onProviderEnabled(String provider) {
				onProviderEnabled2(provider);
			}

			@Override
			public void onProviderDisabled(String provider) {
				onProviderDisabled2(provider);
			}

			@Override
			public void onLocationChanged(Location location)
			{
                processFix(location);
			}

		};
	}

    @Override
    public Observable<LocationSnapshot> getLocations() {
        return locationSubject.onBackpressureBuffer();
    }

    @Override
	public void setMode(Mode mode) {
        final Mode previous = this.mode;
        // Returning early on the same mode avoids re-requesting updates that are already
        // registered.
        if (mode == previous) {
            return;
        }
        this.mode = mode;
		// don't hold the location updates if we don't need it
        if (mode == Mode.NONE) {
            locationManager.removeUpdates(gpsListener);
			locationManager.removeUpdates(networkListener);
		}
		// update providers
        if (previous.needsLocation != mode.needsLocation) {
            try {
                if (mode.needsLocation) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0f, gpsListener, Looper.getMainLooper());
                } else {
                    locationManager.removeUpdates(gpsListener);
                }
            } catch (IllegalArgumentException e) {
                DebugLog.logException("Exceptions", e);
            }
        }
        if (previous.allowsBackground != mode.allowsBackground) {
            try {
                if (mode.allowsBackground) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0.0f, networkListener, Looper.getMainLooper());
                } else {
                    locationManager.removeUpdates(networkListener);
                }
            } catch (IllegalArgumentException e) {
                DebugLog.logException("Exceptions", e);
            }
        }
	}

    @Override
    public LocationSnapshot getLastLocation() {
        // try with GPS, that's the most accurate
        Location location = getLastKnown(LocationManager.GPS_PROVIDER);
        if (location == null) {
            // try with network provider, second best choice
            location = getLastKnown(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                // as a fallback, try using the best provider for coarse accuracy
                location = getBestLastKnown();
            }
        }
        // Null only when the GPS, network and best-coarse lookups all fail.
        if (location == null) return null;
        return new LocationSnapshot(location);
    }

    @Override
    public int getAccuracy() {
        if (this.mode == Mode.NAVIGATION) {
            return isGpsEnabled() ? 3 : 0;
        }
        if (this.mode == Mode.FREEROAD) {
            // FREEROAD with network on reports 40 here, where FusedLocationProvider reports 20.
            return isNetworkEnabled() ? 40 : isGpsEnabled() ? 3 : 0;
        }
        return 0;
    }

	private Location getLastKnown(String provider)
	{
        try
        {
            // Any exception, including one for a null or unknown provider name, is turned into
            // null.
            return locationManager.getLastKnownLocation(provider);
        }
        catch (Exception e)
        {
            return null;
        }
	}

    private Location getBestLastKnown()
	{
		Criteria criteria = new Criteria();
		// enabledOnly is false, so the chosen provider may currently be disabled.
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		return getLastKnown(locationManager.getBestProvider(criteria, false));
	}

    private void processFix(final Location location) {
        final boolean accept;
        // From JELLY_BEAN_MR1 on this is elapsed realtime since boot, otherwise wall-clock time.
        // isBetterFix picks the matching clock so both sides are compared on the same timeline.
        final long currentTimeMs = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) ? TimeUnit.NANOSECONDS.toMillis(location.getElapsedRealtimeNanos()) : location.getTime();
        final long dt = currentTimeMs - lastFixTime;
        if (lastFix == null) {
            // first fix, accept it
            accept = true;
        } else if (TextUtils.equals(location.getProvider(), LocationManager.GPS_PROVIDER)) {
            // GPS provider is supposed to be good
            lastFixTime = currentTimeMs;
            // Every GPS fix after the first is accepted, however inaccurate, and restarts the 30 s
            // window.
            accept = true;
        } else if (lastFixTime > 0 && dt > 30000 && TextUtils.equals(location.getProvider(), LocationManager.NETWORK_PROVIDER) && TextUtils.equals(lastFix.provider, LocationManager.GPS_PROVIDER)) {
            // a network fix more than 30 s after the last GPS fix: the GPS signal is taken as lost, accept it
            lastFixTime = currentTimeMs;
            // Example: a GPS fix at 100000 ms and a network fix at 135000 ms give dt = 35000 >
            // 30000, so the network fix is accepted even if less accurate. The lastFixTime > 0
            // check stops dt being measured from 0.
            accept = true;
        } else {
            // did we get a worse fix from e.g. network provider?
            accept = isBetterFix(location, lastFix);
        }
        // print status info
        LOG.debug(String.format("onLocationChanged() - '%s' %s", location.getProvider(), accept ? "accepted" : "rejected"));
        if (!accept) {
            // drop this location
            return;
        }
        // got a new location fix
        lastFix = new LocationSnapshot(location);
        // Rejected fixes return above without changing lastFix or emitting anything.
        locationSubject.onNext(lastFix);
    }

    private boolean isBetterFix(Location currentLocation, LocationSnapshot lastLocation)
	{
		if (lastLocation == null)
		{
			// A new location is always better than no location
			return true;
		}

		// Check whether the new location fix is newer or older
        long timeDelta;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            timeDelta = TimeUnit.NANOSECONDS.toMillis(currentLocation.getElapsedRealtimeNanos()) - lastLocation.elapsedRealtimeMs;
        } else {
            // Before JELLY_BEAN_MR1 the UTC fix time is used instead.
            timeDelta = currentLocation.getTime() - lastLocation.time;
        }
		// More than 60000 ms newer is always accepted, any negative delta is always rejected, and
		// fixes in between are judged on accuracy.
		boolean isSignificantlyNewer = timeDelta > 60000;
		boolean isSignificantlyOlder = timeDelta < 0;
		boolean isNewer = timeDelta >= 0;

		// If it's been more than a minute since the current location, use the new location
		// because the user has likely moved
		if (isSignificantlyNewer)
		{
			return true;
			// If the new location is older, it must be worse
		}
		else if (isSignificantlyOlder)
		{
			return false;
		}

		// Check whether the new location fix is more or less accurate
        int accuracyDelta = (int)(currentLocation.getAccuracy() - lastLocation.accuracy);
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		// Example: a fix 10 s newer with accuracy 180 against a last fix of 30 gives delta 150.
		// That is less accurate but not significantly, so it is accepted only from the same
		// provider. A delta of 220 is rejected.
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		// Check if the old and new location are from the same provider
		boolean isFromSameProvider = TextUtils.equals(currentLocation.getProvider(), lastLocation.provider);

		// Determine location quality using a combination of timeliness and accuracy
		if (isMoreAccurate)
		{
			// Reached only with timeDelta from 0 to 60000, so a more accurate fix is accepted even
			// with the same timestamp.
			return true;
		}
		else if (isNewer && !isLessAccurate)
		{
			return true;
		}
		else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)
		{
			return true;
		}
		return false;
	}

	// Provider level API
	private void onProviderDisabled2(String providerName) {
		// Provider state changes are only logged; the mode and listeners stay as they are.
		LOG.debug("onProviderDisabled " + providerName);
	}

	private void onProviderEnabled2(String providerName) {
		LOG.debug("onProviderEnabled " + providerName);
	}

	private void onStatusChanged2(String providerName, int status, Bundle extras) {
		LOG.debug("Provider " + providerName + " has changed status to " + status);
	}


    @Override
    public boolean isGpsEnabled() {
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
        // Zero is PackageManager.PERMISSION_GRANTED, checked against the application context from
        // App2.
        return android.support.v4.content.ContextCompat.checkSelfPermission(App2.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0;
	}

    @Override
    public Observable<Void> getEvents() {
        return null;
    }
}
