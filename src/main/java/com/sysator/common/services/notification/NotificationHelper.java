/*
 * Contract for notification resources: an icon, a color attribute, one channel per ChannelType and
 * pending intents for activities. The one-argument getPendingIntent passes no data.
 */
package com.sysator.common.services.notification;

import android.app.PendingIntent;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationHelper {

    int getIcon();

    /** Attribute resource of the notification color. */
    int getColor();

    enum ChannelType {
        NAVIGATION,
        UPDATES,
        NOTIFICATIONS
    }

    @NotNull
    String createChannel(@NotNull ChannelType channelType);

    @NotNull
    default PendingIntent getPendingIntent(@NotNull String action) {
        return getPendingIntent(action, null);
    }

    @NotNull
    PendingIntent getPendingIntent(@NotNull String action, @Nullable Uri data);

    void createChannels();
}
