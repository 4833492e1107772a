/*
 * Supplies device identifiers on Android: a random id created once and kept in private shared
 * preferences, and a hardware id taken from the telephony device id, then Build.SERIAL, then a
 * second stored random id. Both getters share one lock and cache their result in fields, so each
 * value is worked out at most once per instance. The hardware result is marked resolved even when
 * it is null, so a null caused by a missing permission stays for the life of the instance. The
 * fallback id is always null.
 */
package com.sysator.common.services.identity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class AndroidDeviceIds implements DeviceIdSource {
    /**
     * One monitor serializes both getters, so two threads cannot each generate and store a
     * different random id.
     */
    private final Object lock = new Object();
    private final Context context;
    private String cachedStableId = null;
    private String cachedHardwareId = null;
    /**
     * Set after the first hardware resolution whatever its outcome, so later calls return the
     * cached value, null included, without checking again.
     */
    private boolean serialResolved = false;

    public AndroidDeviceIds(Context context) {
        // The application context is kept so the instance holds no reference to the shorter-lived
        // context it may be given.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns a random id that is generated once and then kept in shared preferences.
     */
    @Override
    public String getStableId() {
        synchronized (lock) {
            if (cachedStableId == null) {
                // The same string is both the preferences file name and the key inside it.
                final String key = "i";
                SharedPreferences pref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
                cachedStableId = pref.getString(key, null);
                if (cachedStableId == null) {
                    cachedStableId = "A-" + UUID.randomUUID();
                    // The write is asynchronous, but the field is already set, so later calls on
                    // this instance do not read the preferences again.
                    pref.edit().putString(key, cachedStableId).apply();
                }
            }
        }
        return cachedStableId;
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getHardwareId() {
        synchronized (lock) {
            if (!serialResolved) {
                // Without READ_PHONE_STATE the result is null, and because the flag is still set
                // below, granting the permission later does not change it.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    cachedHardwareId = null;
                } else {
                    final List<String> uselessSerials = Arrays.asList("0", "000000", "00000000", "000000000000000", "unknown", "0123456789ABCDEF", "XD00000000");
                    // READ_PHONE_STATE required

                    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                        // On devices without the telephony feature this step is skipped and the
                        // value stays null, which sends it to the checks below.
                        cachedHardwareId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    }

                    // Fall back to Build.SERIAL if the device id is missing or a known placeholder
                    if ((TextUtils.isEmpty(cachedHardwareId) || uselessSerials.contains(cachedHardwareId)) && !TextUtils.equals(Build.SERIAL, "unknown")) {
                        cachedHardwareId = Build.SERIAL;
                    }

                    if (TextUtils.isEmpty(cachedHardwareId) || uselessSerials.contains(cachedHardwareId)) {
                        final String key = "iid";
                        SharedPreferences pref = context.getSharedPreferences("prefs_iid", Context.MODE_PRIVATE);
                        // last resort: a random id kept in shared preferences
                        if ((cachedHardwareId = pref.getString(key, null)) == null) {
                            cachedHardwareId = UUID.randomUUID().toString();
                            pref.edit().putString(key, cachedHardwareId).apply();
                        }
                    }
                }
                serialResolved = true;
            }
            return cachedHardwareId;
        }
    }

    @Override
    public String getFallbackId() {
        return null;
    }

}
