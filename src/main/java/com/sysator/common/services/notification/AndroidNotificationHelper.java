/*
 * Sets up the app's notification channels and supplies the icon, color attribute and activity
 * pending intents that its notifications use. createChannels runs only on API 26 and later. It
 * creates one channel per ChannelType, each with a fixed id, a localized name and an importance
 * from the private mapping methods. It then listens for locale changes and creates them all again
 * so the names follow the new language. createChannel returns the channel id on every API level,
 * so callers can use it whether or not channels exist.
 */
package com.sysator.common.services.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.notification.NotificationHelper.ChannelType;
import com.sysator.support.IntentFlowKt;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AndroidNotificationHelper implements NotificationHelper {

    private final Context context;
    private final NotificationManager notificationManager;

    private final int icon = R.drawable.notification_icon;
    private final int color = R.attr.system_notification_color;

    public AndroidNotificationHelper(@NotNull Context appContext, @NotNull NotificationManager notificationManager) {
        this.context = appContext;
        this.notificationManager = notificationManager;
    }

    @Override
    public void createChannels() {
        // Channels exist only from API 26; below that nothing is created and no locale listener is
        // registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        createAllChannels();
        // Channel names are localized, so they are recreated when the locale changes
        IntentFlowKt.broadcastFlow(context, new IntentFilter(Intent.ACTION_LOCALE_CHANGED))
                .subscribe(intent -> createAllChannels());
    }

    private void createAllChannels() {
        for (ChannelType channelType : ChannelType.values()) {
            createChannel(channelType);
        }
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public int getColor() {
        return color;
    }

    @NotNull
    @Override
    public String createChannel(@NotNull ChannelType channel) {
        // createChannel is public, so it checks the API level again; on older versions it still
        // returns the id without creating anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel ch = new NotificationChannel(
                    channelId(channel),
                    context.getString(channelNameResId(channel)),
                    channelImportance(channel));
            // Creating a channel whose id already exists updates its name, which lets the locale
            // listener refresh names without deleting channels.
            notificationManager.createNotificationChannel(ch);
        }
        return channelId(channel);
    }

    @NotNull
    @Override
    public PendingIntent getPendingIntent(@NotNull String action, @Nullable Uri data) {
        final Intent intent = new Intent(action);
        if (data != null) intent.setData(data);
        // Limiting the intent to this app's package keeps it from resolving to activities in other
        // apps.
        intent.setPackage(context.getPackageName());
        // Every call uses request code 0 with FLAG_CANCEL_CURRENT. A later call with an equal
        // intent (same action, data and package) therefore cancels the PendingIntent returned
        // earlier and replaces it.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @NotNull
    private String channelId(@NotNull ChannelType channel) {
        // The system keys a user's channel settings by id, so these strings must stay stable. The
        // default branch throws only for a ChannelType added without a case here.
        switch (channel) {
            case NAVIGATION:
                return "Navigation";
            case UPDATES:
                return "Updates";
            case NOTIFICATIONS:
                return "Notifications";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private int channelNameResId(@NotNull ChannelType channel) {
        switch (channel) {
            case NAVIGATION:
                return R.string.channel_notifications_navigation_lbl;
            case UPDATES:
                return R.string.channel_notifications_updates_lbl;
            case NOTIFICATIONS:
                return R.string.channel_notifications_push_lbl;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private int channelImportance(@NotNull ChannelType channel) {
        // All three types map to IMPORTANCE_LOW, so none of these channels make sound.
        switch (channel) {
            case NAVIGATION:
                return NotificationManager.IMPORTANCE_LOW;
            case UPDATES:
                return NotificationManager.IMPORTANCE_LOW;
            case NOTIFICATIONS:
                return NotificationManager.IMPORTANCE_LOW;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
