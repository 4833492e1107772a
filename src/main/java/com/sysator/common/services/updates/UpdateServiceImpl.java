/*
 * Runs a license guarantee and an updates check for product files, each inline and as a retrying
 * android-job task. A schedule entry point sets a preference flag and queues a tagged job, then
 * tries at once; the job later calls the if-needed entry point, which reports true without work
 * unless the flag is still set. Both paths retry startup and consult the LicenseManager, and a
 * true result clears the flag and cancels the job. Updates found are published through a replaying
 * subject and raise a notification.
 */
package com.sysator.common.services.updates;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.evernote.android.job.JobManager;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.notification.NotificationHelper;
import com.sysator.common.services.startup.StartupController;
import com.sysator.preference.AppPreferences;
import com.sysator.support.ThemeUtils;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ticketing.RxTicketLine;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Single;

public class UpdateServiceImpl implements UpdateService {
    /**
     * Shared by showUpdatesNotification and cancelUpdatesNotification, so posting replaces and
     * cancelling removes the same notification.
     */
    static final int notificationId = "UpdatesNotificationID".hashCode();

    private final Logger2 logger = LoggerFactory.forObject(this).enabled(false).build();

    /**
     * Every public Single-returning method hands its deferred work to this one instance.
     */
    private final RxTicketLine serializer = new RxTicketLine("UpdatesService");
    private final Context context;
    private final JobManager jobManager;
    private final StartupController startupService;
    /**
     * Holds the shouldGuaranteeLicense and verifyUpdates flags; each is set before its job is
     * queued and cleared only after a true result, and the if-needed paths read it.
     */
    private final AppPreferences scheduleStore;
    private final ConnectivityMonitor connectivity;
    private final AccountManager2 versionCache;
    private final LicenseManager licenseManager;
    private final AnalyticsSink appManager;
    private final NotificationManager notificationManager;
    private final NotificationHelper notificationFactory;
    /**
     * Seeded with an empty list, so an observeUpdates subscriber gets an empty list at once until
     * a check publishes; later subscribers get the latest value.
     */
    private final rx.subjects.BehaviorSubject<List<String>> updates = rx.subjects.BehaviorSubject.create(java.util.Collections.<String>emptyList());

    public UpdateServiceImpl(Context context, JobManager jobManager, StartupController startupService, AppPreferences scheduleStore, ConnectivityMonitor connectivity, AccountManager2 versionCache, LicenseManager licenseManager, AnalyticsSink appManager, NotificationManager notificationManager, NotificationHelper notificationFactory) {
        this.context = context;
        this.jobManager = jobManager;
        this.startupService = startupService;
        this.scheduleStore = scheduleStore;
        this.connectivity = connectivity;
        this.versionCache = versionCache;
        this.licenseManager = licenseManager;
        this.appManager = appManager;
        this.notificationManager = notificationManager;
        this.notificationFactory = notificationFactory;
    }

    @Override
    public Single<Boolean> guaranteeLicense() {
        // Deferring moves the flag check to subscription time, so the Single sees whether the job
        // was cleared meanwhile.
        return serializer.serialize(Single.defer(this::guaranteeLicenseIfNeeded));
    }

    /**
     * Returns true when no guarantee job is pending, which GuaranteeLicenseJob turns into SUCCESS
     * without network work.
     */
    private Single guaranteeLicenseIfNeeded() throws Exception {
        if (!isGuaranteeLicenseScheduled()) {
            logger.debug("guaranteeLicense if needed (not scheduled)");
            return Single.just(true);
        }
        logger.debug("guaranteeLicense if needed (updating)");
        return guaranteeLicenseInline();
    }

    @Override
    public Single<Boolean> scheduleGuaranteeLicense() {
        return serializer.serialize(Single.defer(this::scheduleAndGuaranteeLicense));
    }

    /**
     * Flag and job are set before the attempt, so a false result, such as with no connection,
     * leaves the job queued to retry.
     */
    private Single scheduleAndGuaranteeLicense() throws Exception {
        scheduleGuaranteeLicenseJob();
        return guaranteeLicenseInline();
    }

    private Single<Boolean> guaranteeLicenseInline() {
        logger.debug("guaranteeLicenseFileInline");
        // Offline, reports false without clearing the flag, leaving the job, which requires a
        // connected network, to take over.
        if (!connectivity.isConnected()) {
            logger.debug("guaranteeLicenseFile, no connectivity");
            return Single.just(false);
        }
        return prepareLicenseCheck()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSuccess(this::onLicenseInlineDone);
    }

    /**
     * Only true clears the flag and cancels the job; false leaves both for the job manager's
     * backoff.
     */
    private void onLicenseInlineDone(Boolean result) {
        if (result) {
            unscheduleGuaranteeLicenseJob();
        }
        logger.debug("guaranteeLicenseFileInline done, success:%s", result);
    }

    // Retries startup and runs the license check once it has finished
    private Single<Boolean> prepareLicenseCheck() {
        startupService.retry();
        // Errors, including the Boot failed exception from runLicenseCheck, reach the RxUtils
        // transform, which is given an error label and Observable.just(false) as its alternative.
        return startupService.getResult()
                .map(UpdateServiceImpl::extractBootSuccess)
                .flatMap((rx.functions.Func1<Boolean, Single<Boolean>>) this::runLicenseCheck)
                .compose(RxUtils.applyToSingle(RxUtils.traceChainWith("Error checking for updates", rx.Observable.just(false))));
    }

    private static Boolean extractBootSuccess(StartupController.StartupResult result) {
        return result.success;
    }

    /**
     * Throws on a failed boot; returns true without a network call when the license manager is
     * ready or no push token is held, and otherwise refreshes, turning completion into true and
     * passing refresh errors on.
     */
    private Single runLicenseCheck(Boolean success) {
        if (!success) throw new RuntimeException("Boot failed");
        if (licenseManager.isReady()) {
            logger.debug("License file ok");
            return Single.just(true);
        }
        if (!versionCache.hasPushToken()) {
            logger.debug("No cached GPU version");
            return Single.just(true);
        }
        logger.debug("Starting license check");
        return licenseManager.refresh()
                .doOnEach(this::logLicenseCheckDone)
                .map(UpdateServiceImpl::refreshDoneToTrue)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * doOnEach calls this on success and on error, so the message does not tell which occurred.
     */
    private void logLicenseCheckDone(rx.Notification result) {
        logger.debug("Starting license done");
    }

    private static Boolean refreshDoneToTrue(Void result) {
        return true;
    }

    /**
     * Queues a GuaranteeLicenseJob-tagged job needing a connected network, with requirements
     * enforced; its window runs 1 ms to 120000 ms (two minutes), and RESCHEDULE backs off
     * exponentially from 900000 ms (15 minutes).
     */
    private void scheduleGuaranteeLicenseJob() {
        logger.debug("scheduleGuaranteeLicenseJob");
        scheduleStore.getInes().shouldGuaranteeLicense().set(true);
        jobManager.schedule(new com.evernote.android.job.JobRequest.Builder("GuaranteeLicenseJob")
                .setRequirementsEnforced(true)
                .setRequiredNetworkType(com.evernote.android.job.JobRequest.NetworkType.CONNECTED)
                .setBackoffCriteria(TimeUnit.MINUTES.toMillis(15), com.evernote.android.job.JobRequest.BackoffPolicy.EXPONENTIAL)
                .setExecutionWindow(1, TimeUnit.MINUTES.toMillis(2))
                .build());
    }

    private boolean isGuaranteeLicenseScheduled() {
        return scheduleStore.getInes().shouldGuaranteeLicense().get();
    }

    /**
     * Clears the flag, then cancels every queued job under the tag used when scheduling, so later
     * if-needed calls report true.
     */
    private void unscheduleGuaranteeLicenseJob() {
        logger.debug("unScheduleGuaranteeLicenseJob");
        scheduleStore.getInes().shouldGuaranteeLicense().set(false);
        jobManager.cancelAllForTag("GuaranteeLicenseJob");
    }

    @Override
    public Single<Boolean> scheduleVerifyUpdates(List<String> files) {
        return serializer.serialize(Single.defer(() -> scheduleAndVerifyUpdates(files)));
    }

    /**
     * As with the license path, flag and job are in place before the inline check, so a false
     * result leaves the job to retry with the same files.
     */
    private Single scheduleAndVerifyUpdates(List files) throws Exception {
        scheduleVerifyUpdatesJob(files);
        return verifyUpdatesInline(files);
    }

    @Override
    public Single<Boolean> verifyUpdates(List<String> files) {
        return serializer.serialize(Single.defer(() -> verifyUpdatesIfNeeded(files)));
    }

    private Single verifyUpdatesIfNeeded(List files) throws Exception {
        if (!isVerifyUpdatesScheduled()) {
            logger.debug("verifyUpdates if needed (not scheduled)");
            return Single.just(true);
        }
        logger.debug("verifyUpdates if needed (updating)");
        return verifyUpdatesInline(files);
    }

    private Single<Boolean> verifyUpdatesInline(List<String> files) {
        logger.debug("verifyUpdatesInline");
        if (!connectivity.isConnected()) {
            logger.debug("verifyUpdates, no connectivity");
            return Single.just(false);
        }
        // A false license step makes verifyUpdatesIfLicensed report false, and onErrorReturn maps
        // any error to false, so the job stays pending in both cases.
        return prepareLicenseCheck()
                .flatMap((rx.functions.Func1<Boolean, Single<Boolean>>) success -> verifyUpdatesIfLicensed(files, success))
                .onErrorReturn(UpdateServiceImpl::alwaysFalse)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSuccess(this::onVerifyUpdatesDone);
    }

    /**
     * True means the check ran, not that updates exist: the areProductsLicensed value is published
     * as hasUpdates and then replaced by true.
     */
    private Single verifyUpdatesIfLicensed(List<String> files, Boolean licensed) {
        if (!licensed) {
            return Single.just(false);
        } else {
            return licenseManager.areProductsLicensed(files).toObservable()
                    .doOnNext(hasUpdates -> onHasUpdates(files, hasUpdates))
                    .map(UpdateServiceImpl::alwaysTrue)
                    .toSingle();
        }
    }

    /**
     * For files [a, b] and true, subscribers get [a, b] and the notification is posted; for false
     * they get an empty list and a posted notification stays.
     */
    private void onHasUpdates(List<String> files, Boolean hasUpdates) {
        logger.debug("has updates: %s", hasUpdates);
        updates.onNext(hasUpdates ? files : java.util.Collections.<String>emptyList());
        if (hasUpdates) {
            showUpdatesNotification();
        }
    }

    private static Boolean alwaysTrue(Boolean ignoredValue) {
        return true;
    }

    private static Boolean alwaysFalse(Throwable error) {
        return false;
    }

    /**
     * True clears the verify flag and cancels its job; false keeps both for retry.
     */
    private void onVerifyUpdatesDone(Boolean success) {
        if (success) {
            unscheduleVerifyUpdatesJob();
        }
        logger.debug("verifyUpdatesInline done, success:%s", success);
    }

    @Override
    public rx.Observable<List<String>> observeUpdates() {
        return updates.asObservable();
    }

    @Override
    public void cancelUpdatesNotification() {
        notificationManager.cancel(notificationId);
    }

    private void scheduleVerifyUpdatesJob(List<String> files) {
        logger.debug("scheduleVerifyUpdatesJob");
        scheduleStore.getInes().verifyUpdates().set(true);
        // The file list travels in the job extras under the key files, which VerifyUpdatesJob
        // reads back when it runs.
        com.evernote.android.job.util.support.PersistableBundleCompat extras = new com.evernote.android.job.util.support.PersistableBundleCompat();
        extras.putStringArray("files", files.toArray(new String[files.size()]));
        // Same requirements, window and backoff as the guarantee job, under its own tag so the two
        // are cancelled separately.
        jobManager.schedule(new com.evernote.android.job.JobRequest.Builder("VerifyUpdatesJob")
                .setExtras(extras)
                .setRequirementsEnforced(true)
                .setRequiredNetworkType(com.evernote.android.job.JobRequest.NetworkType.CONNECTED)
                .setBackoffCriteria(TimeUnit.MINUTES.toMillis(15), com.evernote.android.job.JobRequest.BackoffPolicy.EXPONENTIAL)
                .setExecutionWindow(1, TimeUnit.MINUTES.toMillis(2))
                .build());
    }

    private boolean isVerifyUpdatesScheduled() {
        return scheduleStore.getInes().verifyUpdates().get();
    }

    private void unscheduleVerifyUpdatesJob() {
        logger.debug("unScheduleVerifyUpdatesJob");
        scheduleStore.getInes().verifyUpdates().set(false);
        jobManager.cancelAllForTag("VerifyUpdatesJob");
    }

    private void showUpdatesNotification() {
        Notification notification = new NotificationCompat.Builder(context, notificationFactory.createChannel(NotificationHelper.ChannelType.UPDATES))
                .setSmallIcon(notificationFactory.getIcon())
                .setColor(ThemeUtils.resolveColor(context, notificationFactory.getColor()))
                .setContentTitle(context.getResources().getString(R.string.updates_notification_title))
                .setContentText(context.getResources().getString(R.string.updates_notification_msg))
                .setContentIntent(notificationFactory.getPendingIntent(Intent.ACTION_VIEW, Uri.parse(context.getPackageName() + "://store/updates")))
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(context.getResources().getString(R.string.updates_notification_msg)))
                .build();
        // Any earlier updates notification under this id is removed before the new one is posted.
        notificationManager.cancel(notificationId);
        notificationManager.notify(notificationId, notification);
    }
}
