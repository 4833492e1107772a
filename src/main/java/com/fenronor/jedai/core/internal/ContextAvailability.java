package com.fenronor.jedai.core.internal;

import android.content.Context;

public final class ContextAvailability implements StatusCheck {
    public ContextAvailability(Context context, PowerSource availabilityCheck) {
        this.context = context;
        this.availabilityCheck = availabilityCheck;
    }

    private final Context context;

    private PowerSource availabilityCheck;

    @Override
    public final boolean isEnabled() {
        return availabilityCheck.isRooted(context);
    }
}
