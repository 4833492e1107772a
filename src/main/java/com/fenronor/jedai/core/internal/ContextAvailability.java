/*
 * Status check whose enabled result is the DeviceInfo root check for the stored Context, so it
 * reports enabled only when that check returns true.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

public final class ContextAvailability implements StatusCheck {
    public ContextAvailability(Context context, DeviceInfo availabilityCheck) {
        this.context = context;
        this.availabilityCheck = availabilityCheck;
    }

    private final Context context;

    private DeviceInfo availabilityCheck;

    @Override
    public final boolean isEnabled() {
        return availabilityCheck.isRooted(context);
    }
}
