/*
 * Declares the device queries the core relies on. These cover permission and package checks,
 * emulator and root checks, whether a service is running and whether location is on. They also
 * cover SDK version, boot time, uptime, install times, hardware and carrier identifiers, locale,
 * app and OS versions, and accounts. Queries that need a Context take it on each call rather than
 * storing it.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

public interface DeviceInfo {
    boolean hasPermission(Context context, String str);

    boolean isEmulator(Context context);

    boolean isRooted(Context context);

    boolean isPackageEnabled(Context context, String str);

    boolean isServiceRunning(Context context, String str);

    /**
     * This returns a boxed Boolean, so callers must check it for null before unboxing.
     */
    Boolean isLocationEnabled(Context context);

    int getSdkVersion();

    long getBootTime();

    long getUptime();

    long getFirstInstallTime();

    long getLastInstallTime();

    String getAndroidId(Context context);

    String getImei(Context context);

    String getSimSerial(Context context);

    String getWifiMac(Context context);

    String getManufacturer();

    String getDeviceModel();

    String getBrand();

    String getDeviceId();

    String getCarrierName(Context context);

    String getNetworkOperator(Context context);

    String getLocale(Context context);

    String getAppVersion(Context context);

    String getOsVersion();

    String[] getAccounts(Context context);
}
