/*
 * Supplies the app's push token from the Batch SDK's last known token when constructed as enabled,
 * and null otherwise.
 */
package com.sysator.common.services.push;

import com.batch.android.Batch;

public class BatchPushTokenProvider implements PushTokenProvider {

    private final boolean enabled;

    public BatchPushTokenProvider(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getPushToken() {
        return this.enabled
                ? Batch.Push.getLastKnownPushToken()
                : null;
    }

}
