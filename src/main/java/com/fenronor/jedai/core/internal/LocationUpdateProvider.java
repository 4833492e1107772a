/*
 * Base for location sources that subscribe a LocationManager provider to updates when the base
 * reporter accepts an event, and unsubscribe when the base reports enabled. isActive checks a
 * permission through DeviceInfo, searches getAllProviders for a decoded provider name, and then
 * requires the configured providerName to be enabled. accepts treats the event as a TimedFloat,
 * whose timestamp and value become the minimum time and distance for updates, with callbacks
 * delivered on the injected handler's looper. The static block must set xorKey before any decode
 * call, because decode subtracts it from every char.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Iterator;
import java.util.List;

import javax.inject.Named;

@SuppressLint({"MissingPermission"})
public abstract class LocationUpdateProvider extends AbstractReporter {

    private Context context;

    private LocationManager locationManager;

    // createItem is called both when requesting and when removing updates; removeUpdates only
    // stops the earlier updates if it returns the same listener both times.
    private ListenerRegistry<LocationListener> listenerHolder;

    // Used for requestLocationUpdates, removeUpdates and the enabled check, while the search in
    // isActive matches a separately decoded name.
    private String providerName;

    private final DeviceInfo permissionChecker;

    private final Handler handler;

    // Counters that steer the opaque branches in this class.
    private static int stateIndex = 1;
    private static int tempState = 0;
    static {
        // Runs during static initialization, before any decode call; the later xorKey declaration
        // has no initializer, so it does not reset this value.
        initXorKey();
        int next = stateIndex + 57;
        tempState = next % 128;
        if (next % 2 != 0) {
            ((LocationUpdateProvider) null).superHashCode();
        }
    }

    public LocationUpdateProvider(
            Context context,
            LocationManager locationManager,
            ListenerRegistry<LocationListener> listenerHolder, String providerName,
            DeviceInfo permissionChecker, @Named("manager") Handler handler) {
        this.context = context;
        this.locationManager = locationManager;
        this.listenerHolder = listenerHolder;
        this.providerName = providerName;
        this.permissionChecker = permissionChecker;
        this.handler = handler;
    }

    @Override
    public final boolean isActive() {
        int next = tempState + 9;
        stateIndex = next % 128;
        // Either way the permission goes through DeviceInfo.hasPermission; only the decode
        // arguments differ with the counter parity.
        boolean permitted = next % 2 == 0
                ? permissionChecker.hasPermission(context, decode(37, 62, 39, true, "").intern())
                : permissionChecker.hasPermission(context, decode(39, 11, 123, false, "").intern());
        if (permitted) {
            String wantedProvider = decode(3, 1, 145, false, "").intern();
            List<String> providerList = locationManager.getAllProviders();
            boolean found = false;
            if (providerList != null) {
                next = stateIndex + 3;
                tempState = next % 128;
                Iterator<String> iterator = providerList.iterator();
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                while (iterator.hasNext()) {
                    String prov = iterator.next();
                    if (prov.equals(wantedProvider)) {
                        LocationProvider locProvider = locationManager.getProvider(prov);
                        // getProvider may return null for a listed name, so a match needs a
                        // non-null provider with the same name; the first match ends the loop.
                        if (locProvider != null && locProvider.getName().equals(wantedProvider)) {
                            next = tempState + 75;
                            stateIndex = next % 128;
                            found = next % 2 != 0;
                            break;
                        }
                    }
                    next = tempState + 27;
                    stateIndex = next % 128;
                }
            }
            // Needs both the search result and an enabled providerName; a null provider list
            // leaves found false.
            if (found && locationManager.isProviderEnabled(providerName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean accepts(Extent event) {
        if (super.accepts(event)) {
            // Any event the base class accepts must be a TimedFloat, or this cast throws
            // ClassCastException.
            TimedFloat TimedFloat = (TimedFloat) event;
            // timestamp is minTime in milliseconds and value is minDistance in meters: timestamp
            // 60000 and value 50 request updates at most once a minute and only after a 50 m move.
            locationManager.requestLocationUpdates(providerName, TimedFloat.timestamp, TimedFloat.value,
                    listenerHolder.createItem(), handler.getLooper());
            logger.fine(decode(16, 15, 130, true, "").intern(), providerName);
            return true;
        }
        int next = tempState + 85;
        stateIndex = next % 128;
        next = tempState + 47;
        stateIndex = next % 128;
        return false;
    }

    @Override
    public final boolean isEnabled() {
        int next = tempState + 15;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            // Both parity branches remove the listener and log only when the base class reports
            // enabled.
            if (super.isEnabled()) {
                locationManager.removeUpdates(listenerHolder.createItem());
                logger.fine(decode(18, 2, 131, true, "").intern(), providerName);
                return true;
            }
        } else {
            boolean areEnabled = super.isEnabled();
            ((LocationUpdateProvider) null).superHashCode();
            if (areEnabled) {
                locationManager.removeUpdates(listenerHolder.createItem());
                logger.fine(decode(18, 2, 131, true, "").intern(), providerName);
                return true;
            }
        }
        next = tempState + 119;
        stateIndex = next % 128;
        next = stateIndex + 95;
        tempState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return false;
    }

    private static final JedAILogger logger = JedAILogger.getLogger(LocationUpdateProvider.class.getName());

    // Decodes an obfuscated string: shift each char, rotate, then optionally reverse.
    private static String decode(int size, int shift, int pad, boolean reverse, String ciphertext) {
        char[] source = null;
        if (ciphertext != null) {
            source = ciphertext.toCharArray();
            int next = stateIndex + 47;
            tempState = next % 128;
        }
        // Chars are read from the start of ciphertext, so it needs at least size chars, and any
        // beyond size are ignored.
        char[] key = new char[size];
        for (int i = 0; i < size; i++) {
            int next = stateIndex + 95;
            tempState = next % 128;
            key[i] = (char) (source[i] + pad);
            key[i] -= xorKey;
        }
        // A shift of 0 leaves the order as it is; a positive shift must not exceed size, or
        // arraycopy throws.
        if (shift > 0) {
            int next = tempState + 123;
            stateIndex = next % 128;
            char[] temp = new char[size];
            System.arraycopy(key, 0, temp, 0, size);
            System.arraycopy(temp, 0, key, size - shift, shift);
            System.arraycopy(temp, shift, key, 0, size - shift);
        }
        if (reverse) {
            char[] temp = new char[size];
            for (int i = 0; i < size; i++) {
                int next = tempState + 27;
                stateIndex = next % 128;
                temp[i] = key[size - i - 1];
            }
            return new String(temp);
        }
        return new String(key);
    }

    private static int xorKey;

    // Called from the static block; calling it again only rewrites the same value.
    static void initXorKey() {
        xorKey = 35;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
