package com.fenronor.jedai.core.internal;

import android.content.Context;

public final class ContextStatusCheck implements StatusCheck {

    private final Context context;
    private PowerSource settings;

    public ContextStatusCheck(Context context, PowerSource settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final boolean isEnabled() {
        return settings.isEmulator(context);
    }
}
