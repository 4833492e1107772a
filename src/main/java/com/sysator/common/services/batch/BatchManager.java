/*
 * Configures the Batch push SDK from app settings and keeps it fed while the app runs. initialize
 * checks the API level and settings, then sets the API key, notification channel, icon, color and
 * interceptor. It then starts three feeds: a transaction per product the store emits, the device
 * location while the app is started, and activity start, stop and destroy events. onNewIntent
 * forwards intents only after initialize has set the enabled flag. Each Batch call is wrapped so
 * that a failure is reported to analytics instead of thrown.
 */
package com.sysator.common.services.batch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.batch.android.Batch;
import com.batch.android.Config;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationSnapshot;
import com.sysator.common.services.notification.NotificationHelper;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.updates.UpdateService;
import com.sysator.config.AppConfig;
import com.sysator.ui.common.lifecycle.ActivityLifecycleAdapter;
import com.sysator.support.ThemeUtils;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.reactive.rxutils.RxBridge;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class BatchManager implements BatchLifecycle {
    /**
     * Set by initialize once the settings allow Batch; onNewIntent does nothing while it is false.
     */
    private boolean enabled;
    private final Application application;
    private final AppConfig appSettings;
    private final AnalyticsSink taggingService;
    private final ProductStore storeService;
    private final LocationController locationService;
    private final NotificationHelper notificationService;
    private final UpdateService updatesService;
    private final Logger2 logger;

    public BatchManager(@NotNull Application application, @NotNull AppConfig appSettings, @NotNull AnalyticsSink taggingService,
                        @NotNull ProductStore storeService, @NotNull LocationController locationService,
                        @NotNull NotificationHelper notificationService, @NotNull UpdateService updatesService) {
        this.application = application;
        this.appSettings = appSettings;
        this.taggingService = taggingService;
        this.storeService = storeService;
        this.locationService = locationService;
        this.notificationService = notificationService;
        this.updatesService = updatesService;
        Logger2 logger = LoggerFactory.forClass(this).enabled(false).build();
        this.logger = logger;
    }

    @Override
    public void initialize() {
        // Batch is only started on API level 15 and above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) return;

        // An enabled flag with an empty API key also leaves Batch off, and enabled stays false.
        if (!appSettings.getBatchSettings().isBatchEnabled() || appSettings.getBatchSettings().getApiKey().isEmpty()) {
            return;
        }

        // Set before the SDK setup below, so it stays true even if that setup throws and is only
        // reported.
        enabled = true;

        try {
            Batch.setConfig(new Config(appSettings.getBatchSettings().getApiKey()));

            // The NOTIFICATIONS channel id from the helper is given to Batch, so its pushes post
            // on the app's own channel.
            final String channel = notificationService.createChannel(NotificationHelper.ChannelType.NOTIFICATIONS);
            Batch.Push.getChannelsManager().setChannelIdOverride(channel);

            Batch.Push.setSmallIconResourceId(R.drawable.notification_icon);
            Batch.Push.setNotificationsColor(ThemeUtils.resolveColor(application, R.attr.system_notification_color));
            // The interceptor gets the same update and analytics services, which lets pushes
            // trigger update checks.
            Batch.Push.setNotificationInterceptor(new BatchInterceptor(updatesService, taggingService));
        } catch (Throwable throwable) {
            taggingService.reportError(throwable, false);
        }

        // Each StoreItem the product store emits records one transaction of amount 1.0 with Batch,
        // whatever the item is.
        RxBridge.converter.toV2FlowableNonNull(storeService.fetchProduct())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StoreItem>() {
                    @Override
                    public void accept(StoreItem storeItem) {
                        try {
                            trackPurchase(storeItem);
                        } catch (Throwable throwable) {
                            taggingService.reportError(throwable, false);
                        }
                    }

                    private void trackPurchase(StoreItem storeItem) {
                        Batch.User.trackTransaction(1.f);
                    }
                });
        // switchMap drops the previous inner stream on each started value. True subscribes to
        // location updates, and false switches to an empty stream, so locations flow only while
        // the app is started. distinctUntilChanged then drops a snapshot equal to the one before
        // it.
        App2.getInstance().observeAppStarted().switchMap((Function) new Function<Boolean, Flowable>() {
            @Override
            public Flowable apply(Boolean started) {
                return locationWhenStarted(started);
            }

            @NotNull
            private Flowable locationWhenStarted(@NotNull Boolean started) {
                // sample forwards the latest location once per tick. The ticker is a 31-second
                // interval with an extra tick at subscription, so Batch gets at most one location
                // per tick.
                return started ? locationService.getLocationUpdates()
                        .sample(Flowable.interval(31, TimeUnit.SECONDS).startWith(0L)) : Flowable.empty();
            }
        }).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LocationSnapshot>() {
            @Override
            public void accept(LocationSnapshot locationSnapshot) {
                try {
                    logLocation(locationSnapshot);
                } catch (Throwable throwable) {
                    taggingService.reportError(throwable, false);
                }
            }

            private void logLocation(LocationSnapshot locationSnapshot) {
                logger.debug("Debug: Batch Logging - " + locationSnapshot.location);
                Batch.User.trackLocation(locationSnapshot.location);
            }
        });

        // Batch's start, stop and destroy hooks follow every activity of the application through
        // these callbacks. A second initialize call would register a second set of callbacks,
        // along with second subscriptions above.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityStarted(@NotNull Activity activity) {
                try {
                    Batch.onStart(activity);
                } catch (Throwable throwable) {
                    taggingService.reportError(throwable, false);
                }
            }

            @Override
            public void onActivityDestroyed(@NotNull Activity activity) {
                try {
                    Batch.onDestroy(activity);
                } catch (Throwable throwable) {
                    taggingService.reportError(throwable, false);
                }
            }

            @Override
            public void onActivityStopped(@NotNull Activity activity) {
                try {
                    Batch.onStop(activity);
                } catch (Throwable throwable) {
                    taggingService.reportError(throwable, false);
                }
            }
        });
    }

    @Override
    public void onNewIntent(@NotNull Activity activity, @NotNull Intent intent) {
        // Intents that reach an activity before initialize, or while Batch is disabled, are not
        // forwarded.
        if (!enabled) return;

        try {
            Batch.onNewIntent(activity, intent);
        } catch (Throwable throwable) {
            taggingService.reportError(throwable, false);
        }
    }
}
