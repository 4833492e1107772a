/*
 * Decides, for each Batch push, whether the app handles it silently or lets Batch show it. The
 * JSON under the "com.sysator" extra is parsed. A payload with an "event" key is consumed: a
 * "new-files" event asks the update service to verify the listed files, and any other event or
 * malformed JSON is reported to analytics. Consumed pushes return null, and all others keep
 * Batch's default builder.
 */
package com.sysator.common.services.batch;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.batch.android.BatchNotificationInterceptor;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.updates.UpdateService;
import com.sysator.support.JsonUtils;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import io.reactivex.Completable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Intercepts Batch push notifications; a push carrying an ndrive event is handled here and not shown.
 */
public final class BatchInterceptor extends BatchNotificationInterceptor {
    private final UpdateService updatesService;
    private final AnalyticsSink taggingService;
    private final Logger2 logger;

    public BatchInterceptor(@NotNull UpdateService updatesService, @NotNull AnalyticsSink taggingService) {
        this.updatesService = updatesService;
        this.taggingService = taggingService;
        Logger2 logger = LoggerFactory.forClass(this).enabled(false).build();
        this.logger = logger;
    }

    @Nullable
    @Override
    public NotificationCompat.Builder getPushNotificationCompatBuilder(@NotNull Context context,
                                                                       @NotNull NotificationCompat.Builder defaultBuilder,
                                                                       @NotNull Bundle pushIntentExtras, int notificationId) {
        logger.debug("Batch notification received");
        // Set true for every payload with an "event" key, known or not, and on any parse failure,
        // so those pushes are never displayed.
        boolean handled = false;
        // The payload is a JSON string under the "com.sysator" extra; pushes without it are shown
        // normally.
        final String ndrive = pushIntentExtras.getString("com.sysator");
        if (ndrive != null) {
            try {
                final JSONObject root = new JSONObject(ndrive);
                if (root.has("event")) {
                    handled = true;
                    if ("new-files".equals(root.optString("event"))) {
                        logger.debug("update intent");
                        // A missing or non-array "files" key throws JSONException, which the catch
                        // below reports and still suppresses. Example:
                        // {"event":"new-files","files":["a","b"]} schedules a check of a and b.
                        final List<String> files = JsonUtils.toStringList(root.getJSONArray("files"));
                        final Completable completable = RxBridge.converter.toV2(updatesService.scheduleVerifyUpdates(files)).ignoreElement();
                        // blockingAwait holds this callback's thread until the scheduling
                        // completes, so the work finishes before Batch gets the null builder.
                        RxExtensionsKt.withErrorLogging(completable, "Error verifying updates", null, false, false, 14, null)
                                .blockingAwait();
                    } else {
                        taggingService.reportError(new RuntimeException("Unknown event in batch payload: " + root.optString("event", "null")), false);
                    }
                }
            } catch (JSONException e) {
                handled = true;
                taggingService.reportError((Throwable) e, false);
            }
        }

        // Payloads whose JSON lacks "event" also reach here with handled false and so use the
        // default builder.
        return handled ? null : defaultBuilder;
    }
}
