package com.fenronor.jedai.core.internal;

import android.content.Context;

/**
 * Holds what the job constraints need and the constraints made so far (JobScheduler4.checkFlags).
 */
public final class ConfigHolder {
    final Context context;
    final DeviceInfo settings;
    JobConstraint flagOneConstraint;
    JobConstraint flagTwoConstraint;

    public ConfigHolder(Context context, DeviceInfo settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * Decodes a message from this class's string table. The table holds nothing here, so this
     * fails where the SDK would have read a message.
     */
    static String decode(char key, int offset, int length) {
        throw new IllegalStateException("JedAI string table not present");
    }
}
