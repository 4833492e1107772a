/*
 * Runs a foreground service that shows a single download progress notification and keeps it
 * updated until the service is destroyed. onStartCommand builds a tracking pipeline. The pipeline
 * combines the installation state with the product ids added since startup, turns each pair into a
 * notification through buildNotification on one shared builder, and posts the result under the id
 * used for startForeground. Injection in onCreate must happen before onStartCommand, because the
 * pipeline reads the injected fields. The subscription is the only mutable state: each start
 * replaces it and onDestroy disposes it.
 */
package com.sysator.common.services.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.download.InstallationState;
import com.sysator.support.ThemeUtils;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.support.text.StringUtils;

import kotlin.Pair;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Publisher;

public final class BackgroundDownloadsAndroidService extends Service {

    private final Logger2 log = LoggerFactory.forClass(this).build();
    /**
     * Holds the live tracking pipeline; it is null before the first start and after destroy.
     */
    private Disposable downloadSubscription;

    @Inject
    @NotNull
    public Context appContext;

    @Inject
    @NotNull
    public InstallationManager productInstallationService;

    @Inject
    @NotNull
    public NotificationManager notificationManager;

    @Inject
    @NotNull
    public NotificationHelper notificationService;


    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the @Inject fields through the app component; every other method relies on them
        // being set.
        App2.getComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        if (downloadSubscription != null) {
            downloadSubscription.dispose();
        }
        downloadSubscription = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(@NotNull Intent intent, int flags, int startId) {
        // Any failure while setting up tracking is logged and the service stops itself instead of
        // crashing; START_NOT_STICKY means the system does not recreate the service after killing
        // it.
        try {
            startDownloadTracking();
        } catch (Throwable t) {
            log.error(t);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(@NotNull Intent rootIntent) {
        // When the user removes the app task, the queue is started through the installation
        // manager before this service stops.
        productInstallationService.startQueue();
        stopSelf();
    }

    private void startDownloadTracking() {
        // Disposing the previous pipeline keeps repeated start commands from posting notifications
        // from two subscriptions at once.
        if (downloadSubscription != null) {
            downloadSubscription.dispose();
        }
        String channelId = notificationService.createChannel(NotificationHelper.ChannelType.UPDATES);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId);
        builder.setContentIntent(notificationService.getPendingIntent("com.sysator.mi9.BACKGROUNDNOTIFICATION"));
        // Going foreground right away with a null state gives an empty title and text, an ongoing
        // notification and no progress bar; later notify calls reuse this id, so they replace this
        // notification.
        startForeground(2147483515, buildNotification(builder, null, SetsKt.emptySet()));

        Flowable installationStates = RxBridge.Companion.toV2FlowableNonNull(productInstallationService.observeState());
        // take(1).cache() freezes the first id set seen at startup and replays it to the combine
        // below, so every later emission is compared with that snapshot.
        Flowable originalFailures = RxBridge.Companion.toV2FlowableNonNull(productInstallationService.observeProductIds())
                .take(1)
                .cache();
        // only the failures that were not present when the service started
        Flowable newFailures = RxExtensionsKt.combineLatest(originalFailures,
                RxBridge.Companion.toV2FlowableNonNull(productInstallationService.observeProductIds()))
                .map((Function) NewFailuresFilter.INSTANCE);
        // Each state/ids pair becomes a notification; null results (a queue with nothing running)
        // are dropped, bursts are cut to the latest value per 150 ms window, consecutive equal
        // items are skipped, and delivery happens on the main thread.
        Flowable notifications = RxExtensionsKt.unwrapOptional(RxExtensionsKt.mapToOptional(
                RxExtensionsKt.combineLatest(installationStates, newFailures),
                (Function1<Pair<? extends InstallationState, ? extends Set<Long>>, Notification>) pair ->
                        buildNotification(builder, pair.component1(), pair.component2())))
                .throttleLast(150L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // withLatestFrom pairs each notification with the latest running flag and emits nothing
        // until that flag has emitted once; NotificationWhenRunning turns a false flag into null,
        // which is dropped, so no update is posted while the flag is false.
        downloadSubscription = RxExtensionsKt.resumeWithChainedStackTrace$default(
                RxExtensionsKt.unwrapOptional(RxExtensionsKt.mapToOptional(
                        io.reactivex.rxkotlin.FlowablesKt.withLatestFrom(notifications,
                                (Publisher) RxBridge.Companion.toV2FlowableNonNull(productInstallationService.observeRunning())),
                        (Function1) NotificationWhenRunning.INSTANCE)),
                BackgroundDownloadsAndroidService.class.getSimpleName(), null, false, true, 6, null)
                .subscribe((Consumer<Notification>) notification -> {
                            // Posting under the foreground id replaces the current notification
                            // rather than adding a second one.
                            getNotificationManager().notify(2147483515, notification);
                        }
                );
    }

    /**
     * Re-sets every field it touches on the shared builder on each call, so values from an earlier
     * state do not linger; returns null when products are enqueued but none is running, and the
     * pipeline filters that null out.
     */
    private Notification buildNotification(NotificationCompat.Builder builder, InstallationState installationState, Set<Long> failedIds) {
        String text;
        String message;
        Float percents = null;
        boolean isRunning = true;
        if (installationState != null) {
            if (installationState.runningProduct == null && !installationState.enqueuedProducts.isEmpty()) {
                return null;
            }
            // This flag drives the ongoing and alert settings: once nothing is running or queued,
            // the notification becomes dismissible, may alert once and shows its time.
            isRunning = installationState.runningProduct != null || !installationState.enqueuedProducts.isEmpty();
            if (installationState.runningProduct != null) {
                text = StringUtils.localeFormat(getString(R.string.notification_download_progress), installationState.runningProduct.getTitle());
                percents = installationState.runningProductPercentage;
                // A negative percentage gives an empty message; for example 0.42 gives "42%".
                message = percents >= 0 ? String.valueOf((int) (percents * 100)) + "%" : "";
            } else if (failedIds.isEmpty()) {
                text = getString(R.string.notification_download_complete_title);
                message = getString(R.string.notification_download_complete_msg);
            } else {
                text = getString(R.string.notification_download_failed_title);
                message = getString(R.string.notification_download_failed_msg);
            }
        } else {
            text = "";
            message = "";
        }

        builder.setSmallIcon(notificationService.getIcon())
                .setLargeIcon(ThemeUtils.createLargeIcon(appContext, notificationService.getColor()))
                .setContentTitle(text)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message)
                        .setBigContentTitle(text))
                .setTicker(message)
                .setOngoing(isRunning)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLocalOnly(!isRunning)
                .setOnlyAlertOnce(!isRunning)
                .setShowWhen(!isRunning)
                .setSound(null);
        // A null percentage clears any bar and a negative one shows an indeterminate bar;
        // otherwise the fraction is scaled to 1000, so 0.42 becomes 420 of 1000.
        if (percents == null) {
            builder.setProgress(0, 0, false);
        } else if (percents < 0.0f) {
            builder.setProgress(1000, 0, true);
        } else {
            builder.setProgress(1000, (int) (percents * 1000), false);
        }

        return builder.build();
    }

    /**
     * Accessor used by the subscriber lambda in startDownloadTracking.
     */
    @NotNull
    public final NotificationManager getNotificationManager() {
        return notificationManager;
    }

    @Override
    @Nullable
    public IBinder onBind(@NotNull Intent intent) {
        // Binding is not supported; the service is driven only through start commands.
        return null;
    }


    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
