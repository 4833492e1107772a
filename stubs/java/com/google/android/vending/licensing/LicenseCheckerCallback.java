// Stand-in for com.google.android.vending.licensing.LicenseCheckerCallback (Play licence verification library: no
// registry serves it).
package com.google.android.vending.licensing;

/** Told the outcome of a licence check; the stand-in checker only ever refuses. */
public interface LicenseCheckerCallback {
    void dontAllow(int reason);
}
