package com.fenronor.jedai.core.internal;

import android.content.Context;

/** Flag 1: the device is on external power (DeviceInfo2 answers this as isRooted). */
final class FlagOneConstraint implements JobConstraint {
    private final Context context;
    private final DeviceInfo deviceInfo;

    FlagOneConstraint(Context context, DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public boolean isSatisfied() {
        return deviceInfo.isRooted(context);
    }
}
