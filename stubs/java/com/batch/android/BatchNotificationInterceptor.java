// Stand-in for com.batch.android.BatchNotificationInterceptor (batch-sdk: no registry serves it).
package com.batch.android;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

/** May change or drop (return null) the notification a push would show. */
public abstract class BatchNotificationInterceptor {

    public NotificationCompat.Builder getPushNotificationCompatBuilder(Context context, NotificationCompat.Builder defaultBuilder,
                                                                      Bundle pushIntentExtras, int notificationId) {
        return defaultBuilder;
    }
}
