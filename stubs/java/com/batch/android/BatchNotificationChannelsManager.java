// Stand-in for com.batch.android.BatchNotificationChannelsManager (batch-sdk: no registry serves it).
package com.batch.android;

/** Names the notification channel pushes are posted to. */
public final class BatchNotificationChannelsManager {

    String channelIdOverride;

    public void setChannelIdOverride(String channelId) {
        channelIdOverride = channelId;
    }
}
