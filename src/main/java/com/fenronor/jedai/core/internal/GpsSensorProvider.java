/*
 * Decides whether one specific location provider can be used, and ties a GPS status listener to
 * the base reporter's accept and enable transitions. isActive needs a permission granted to the
 * caller or this process. The provider must appear in getAllProviders, getProvider must return it
 * under the same name, and it must be enabled. accepts registers the held listener with
 * LocationManager once the base class accepts an event, and isEnabled unregisters it once the base
 * class's isEnabled returns true. The static counters and key are shared by every instance.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.location.LocationProvider;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public final class GpsSensorProvider
        extends AbstractReporter {
    private LocationManager locationManager;

    /**
     * Its self field is read both when registering and when removing, so removal only matches if
     * it still refers to the listener that was added.
     */
    private GpsStatusListener gpsListenerHolder;

    @Inject
    public GpsSensorProvider(Context context, LocationManager locationManager, GpsStatusListener gpsListenerHolder) {
        this.context = context;
        this.locationManager = locationManager;
        this.gpsListenerHolder = gpsListenerHolder;
    }

    /**
     * Used only for the permission check in hasPermission.
     */
    private Context context;

    /**
     * Treats any Throwable raised by checkCallingOrSelfPermission as not granted.
     */
    private boolean hasPermission(String permission) {
        int next = tempState + 105;
        stateIndex = next % 128;
        int result;
        try {
            result = context.checkCallingOrSelfPermission(permission);
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Throwable e) {
            return false;
        }
        // 0 is PackageManager.PERMISSION_GRANTED; a denied result such as -1 falls through to
        // false.
        if (result == 0) {
            return true;
        }
        next = tempState + 49;
        stateIndex = next % 128;
        return false;
    }

    @Override
    public final boolean isActive() {
        // Names are decoded and interned on every call; without the permission, no provider
        // lookups happen and the result is false.
        if (hasPermission(decodeString("").intern())) {
            int next = stateIndex + 121;
            tempState = next % 128;
            String wantedProvider = decodeString("").intern();
            List<String> providerList = locationManager.getAllProviders();
            boolean found = false;
            // A null provider list leaves found false, so the method returns false.
            if (providerList != null) {
                next = tempState + 93;
                stateIndex = next % 128;
                Iterator<String> iterator = providerList.iterator();
                while (iterator.hasNext()) {
                    next = stateIndex + 83;
                    tempState = next % 128;
                    String provider = iterator.next();
                    // Only an exact, case-sensitive name match goes on to the getProvider lookup.
                    if (!provider.equals(wantedProvider)) {
                        continue;
                    }
                    LocationProvider providerTmp = locationManager.getProvider(provider);
                    // getProvider can return null for a listed name, so a match also needs a
                    // non-null provider whose own name equals the wanted one; the first such match
                    // ends the search.
                    if (providerTmp != null && providerTmp.getName().equals(wantedProvider)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                next = stateIndex + 73;
                tempState = next % 128;
            } else {
                next = tempState + 5;
                stateIndex = next % 128;
                // Finding the provider is not enough; it must also be enabled right now, checked
                // under a separately decoded name.
                if (locationManager.isProviderEnabled(decodeString("").intern())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public final boolean accepts(Extent event) {
        int next = tempState + 95;
        stateIndex = next % 128;
        // The listener is added only when the base class accepts, and again on each accepting
        // call.
        if (super.accepts(event)) {
            locationManager.addGpsStatusListener(gpsListenerHolder.self);
            return true;
        }
        next = tempState + 15;
        stateIndex = next % 128;
        return false;
    }

    @Override
    public final boolean isEnabled() {
        // Mirrors accepts: the same listener is removed only when the base class reports enabled.
        if (super.isEnabled()) {
            locationManager.removeGpsStatusListener(gpsListenerHolder.self);
            int next = tempState + 77;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return true;
        }
        int next = stateIndex + 67;
        tempState = next % 128;
        if (next % 2 != 0) {
            int quotient = 77 / 0;
        }
        return false;
    }

    @Override
    public final String getTag() {
        int next = stateIndex + 31;
        tempState = next % 128;
        String tag = decodeString("").intern();
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return tag;
    }

    // Counters that steer the opaque branches in this class.
    private static int stateIndex = 1;
    private static int tempState = 0;
    /**
     * Mixed into every decoded char; the cast to char keeps only the low 16 bits of the result.
     */
    private static long xorKey = 7158995636515289706L;

    // Decodes an obfuscated string; the first char is the per-string key.
    private static String decodeString(String encoded) {
        int next = stateIndex + 31;
        tempState = next % 128;
        if (next % 2 != 0) {
            ((GpsSensorProvider) null).superHashCode();
        }
        // The first char is the key and the output is one char shorter: char idx becomes
        // array[idx] ^ idx*key ^ xorKey, cut to 16 bits, so a 4-char input yields 3 chars.
        char[] array = encoded != null ? encoded.toCharArray() : null;
        char xorOne = array[0];
        char[] newArray = new char[array.length - 1];
        for (int idx = 1; idx < array.length; idx++) {
            newArray[idx - 1] = (char) (int) (array[idx] ^ idx * xorOne ^ xorKey);
        }
        String decoded = new String(newArray);
        next = stateIndex + 99;
        tempState = next % 128;
        if (next % 2 != 0) {
            int quotient = 14 / 0;
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
