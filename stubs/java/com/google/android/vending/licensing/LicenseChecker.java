// Stand-in for com.google.android.vending.licensing.LicenseChecker (Play licence verification library: no registry
// serves it). There is no licence server here: every check is refused.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

    public LicenseChecker(Context context, String encodedPublicKey) {
    }

    /** Always refuses: nothing here can vouch for a licence. */
    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(Policy.NOT_LICENSED);
    }
}
