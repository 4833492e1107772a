/*
 * Keeps navigation running while the app is in the background by holding a foreground notification
 * with a stop button. onCreate injects the dependencies and subscribes to a broadcast limited to
 * this app's package. onStartCommand builds the notification, and its stop action sends that same
 * broadcast; receiving it calls NavigationStopper.stop. The broadcast subscription lives from
 * onCreate to onDestroy, so the stop button works only while this service instance exists.
 */
package com.sysator.common.services.notification;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.routing.RouteController;
import com.sysator.support.IntentFlowKt;
import com.sysator.support.ThemeUtils;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.text.NonEmptyStrings;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackgroundNavigationAndroidService extends Service {

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    private final Logger2 log = LoggerFactory.forClass(this).build();
    /**
     * The action name is derived from the class name; createStopIntent and the receiver registered
     * in onCreate must use this same value for the button to work.
     */
    private static final String STOP_ACTION = BackgroundNavigationAndroidService.class.getName() + ".STOP";

    private Disposable navigationSubscription;

    @Inject
    @NotNull
    public Context appContext;

    @Inject
    @NotNull
    public RouteController routeCalculationService;

    @Inject
    @NotNull
    public LocationController navigationSessionHandle;

    @Inject
    @NotNull
    public NavigationStopper backgroundNavigationService;

    @Inject
    @NotNull
    public NotificationHelper notificationService;


    @NotNull
    public final NavigationStopper getBackgroundNavigationService() {
        return backgroundNavigationService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App2.getComponent().inject(this);
        // Registered only after injection, because the handler calls the injected stopper.
        navigationSubscription = IntentFlowKt.broadcastFlow(this, new IntentFilter(STOP_ACTION)).subscribe((Consumer<Intent>) intent -> {
            getBackgroundNavigationService().stop();
        });
    }

    @Override
    public void onDestroy() {
        if (navigationSubscription != null) {
            navigationSubscription.dispose();
        }
        navigationSubscription = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(@NotNull Intent intent, int flags, int startId) {
        // Setup failures are logged and end the service; START_NOT_STICKY keeps the system from
        // restarting it after it is killed.
        try {
            startNavigationForeground();
        } catch (Throwable t) {
            log.error(t);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void startNavigationForeground() {
        String title;
        SearchResult origin = routeCalculationService.getOrigin();
        String description = origin == null ? null : origin.getDescription();
        // The origin description becomes the title only when it is non-empty and guidance is
        // active; an empty description or inactive guidance falls back to the launch label string.
        if (description != null && NonEmptyStrings.isNotEmpty(description)
                && routeCalculationService.isGuidanceActive()) {
            title = description;
        } else {
            title = appContext.getString(R.string.moca_launch_label);
        }
        String text = appContext.getString(R.string.navigation_running_background);
        String channelId = notificationService.createChannel(NotificationHelper.ChannelType.NAVIGATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId);
        builder
                .setSmallIcon(notificationService.getIcon())
                .setLargeIcon(ThemeUtils.createLargeIcon(appContext, notificationService.getColor()))
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setContentIntent(notificationService.getPendingIntent("com.sysator.mi9.BACKGROUNDNOTIFICATION"))
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLocalOnly(true)
                .setShowWhen(false);

        // Adds the stop button; pressing it fires the broadcast built by createStopIntent.
        builder.addAction(
                R.drawable.ic_stop_navigation,
                appContext.getString(R.string.stop_navigation_btn_uppercase),
                createStopIntent());

        // Uses the same notification id as the download service.
        startForeground(2147483515, builder.build());
    }

    @Override
    public void onTaskRemoved(@NotNull Intent rootIntent) {
        // Removing the app task stops navigation through the stopper; this method does not call
        // stopSelf.
        backgroundNavigationService.stop();
    }

    @NotNull
    private PendingIntent createStopIntent() {
        Context context = appContext;
        Intent intent = new Intent(STOP_ACTION);
        // setPackage limits delivery to this app's receivers; FLAG_CANCEL_CURRENT cancels any
        // existing pending intent with the same action and request code 0 before creating a new
        // one.
        return PendingIntent.getBroadcast(context, 0, intent.setPackage(context.getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT);
    }


    @Override
    @Nullable
    public IBinder onBind(@NotNull Intent intent) {
        // No binding; the service is controlled only through start commands and the stop
        // broadcast.
        return null;
    }
}
