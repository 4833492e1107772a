/*
 * Reports enabled exactly when DeviceInfo judges the wrapped Context to be an emulator.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

public final class ContextStatusCheck implements StatusCheck {

    private final Context context;
    private DeviceInfo settings;

    public ContextStatusCheck(Context context, DeviceInfo settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final boolean isEnabled() {
        return settings.isEmulator(context);
    }
}
