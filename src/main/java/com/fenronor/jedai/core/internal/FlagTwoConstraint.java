package com.fenronor.jedai.core.internal;

import android.content.Context;

/** Flag 2: the device is not on a mobile network (DeviceInfo2 answers that one as isEmulator). */
final class FlagTwoConstraint implements JobConstraint {
    private final Context context;
    private final DeviceInfo deviceInfo;

    FlagTwoConstraint(Context context, DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public boolean isSatisfied() {
        return !deviceInfo.isEmulator(context);
    }
}
