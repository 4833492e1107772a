/*
 * Queues log entries and exceptions in local storage and uploads them in batches through a remote
 * service. Each log call prints to logcat when that is enabled. If remote logging is on and the
 * priority passes the configured level, it then stores a row on the executor and tries a flush;
 * one flag lets only one load-or-upload cycle run at a time. Exceptions are keyed by class:message
 * and split into four fatal/uncaught groups. Each group is sent once it has a recorded send time
 * and enough rows, or once its interval has passed, with the times kept in SharedPreferences.
 */
package io.vallelin.xlog.model;

import android.content.SharedPreferences;
import android.os.Process;
import android.util.Log;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;
import io.vallelin.xlog.config.LogConfig;
import io.vallelin.xlog.persistence.exception.ExceptionLogDao;
import io.vallelin.xlog.persistence.log.LogDao;
import io.vallelin.xlog.remote.RemoteLogService;
import io.vallelin.xlog.remote.exception.ObjectSerializer;
import io.vallelin.xlog.scheduler.SchedulerProvider;
import io.vallelin.xlog.util.StackTraceFormatter;
import io.vallelin.xlog.util.TimeProvider;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class LogRepository {

    private final StackTraceFormatter stackTraceFormatter;
    @NotNull private final ObjectSerializer objectEncoder;
    private final ExecutorService executor;
    private final SharedPreferences sharedPreferences;
    @NotNull private final RemoteLogService logRemoteSource;
    private final TimeProvider timeHelper;
    private final SchedulerProvider schedulerProvider;
    private final Device deviceInfo;
    private final LogConfig remoteConfig;
    private final ExceptionLogDao exceptionDao;
    /**
     * Holds pending load and upload subscriptions; track and release add and remove the plain-log
     * ones, while exception uploads are only added.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Set while a load or upload of plain logs is pending and cleared by each callback that ends a
     * cycle; a missed clear would stop all later flushes.
     */
    private final AtomicBoolean logsInFlight = new AtomicBoolean();
    private final LogDao logDao;

    /**
     * The Intrinsics checks throw at once, naming the parameter, if any dependency is null.
     */
    @Inject public LogRepository(
            @NotNull StackTraceFormatter exceptionHelper,
            @NotNull ObjectSerializer objectEncoder,
            @NotNull LogConfig remoteConfig,
            @NotNull ExceptionLogDao exceptionDao,
            @NotNull LogDao logDao,
            @NotNull ExecutorService executor,
            @NotNull SharedPreferences sharedPreferences,
            @NotNull RemoteLogService logRemoteSource,
            @NotNull TimeProvider timeHelper,
            @NotNull SchedulerProvider schedulerProvider,
            @NotNull Device device
    ) {
        Intrinsics.checkParameterIsNotNull(exceptionHelper, "exceptionHelper");
        Intrinsics.checkParameterIsNotNull(objectEncoder, "objectEncoder");
        Intrinsics.checkParameterIsNotNull(remoteConfig, "remoteConfig");
        Intrinsics.checkParameterIsNotNull(exceptionDao, "exceptionDao");
        Intrinsics.checkParameterIsNotNull(logDao, "logDao");
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        Intrinsics.checkParameterIsNotNull(logRemoteSource, "logRemoteSource");
        Intrinsics.checkParameterIsNotNull(timeHelper, "timeHelper");
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(device, "device");
        this.stackTraceFormatter = exceptionHelper;
        this.objectEncoder = objectEncoder;
        this.remoteConfig = remoteConfig;
        this.exceptionDao = exceptionDao;
        this.logDao = logDao;
        this.executor = executor;
        this.sharedPreferences = sharedPreferences;
        this.logRemoteSource = logRemoteSource;
        this.timeHelper = timeHelper;
        this.schedulerProvider = schedulerProvider;
        this.deviceInfo = device;
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Calls printLog on the caller's thread, then queues storage only when remote logging is
     * enabled and the priority is at least the configured level. For example, with log level 5,
     * priority 4 is printed but never stored, while priority 6 is stored. The settings are read
     * again on each call.
     */
    public final void logAsync(final int priority, @NotNull final String tag, @NotNull final String message, @Nullable final Throwable throwable) {

        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");

        printLog(priority, tag, message);

        if (remoteConfig.getConfigSettings().isRemoteLogEnabled()) {

            if (priority >= remoteConfig.getConfigSettings().getLogLevel()) {
                executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // Process.setThreadPriority changes the calling executor thread, so that
                        // worker keeps background priority for later tasks too.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        storeLog(priority, tag, message, throwable);
                    }
                });
            }
        }
    }

    /**
     * Runs on the executor thread. The insert comes before the flush so the new row can count
     * toward the batch the flush loads.
     */
    public final void storeLog(int priority, @Nullable String tag, @NotNull String message,
                               @Nullable Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // Builds the row with id 0L, and with an empty trace string when there is no throwable, so
        // the stored trace is never null.
        LogBody logBody = new LogBody(0L, priority, tag, message, timeHelper.currentTimeMillis(),
                remoteConfig.getConfigSettings().getInstallId(), (throwable == null)
                ? "" : stackTraceFormatter.formatStackTrace(throwable));
        logDao.insert(logBody);

        flushLogs();
    }

    /**
     * Loads recent rows and uploads them only once their count reaches the retry-limit setting; a
     * smaller batch stays queued until a later call. No load starts while another load or an upload
     * is under way, so the rows of a batch on its way are not loaded again.
     */
    public final void flushLogs() {
        // Only the caller that flips the flag from false to true goes on; concurrent callers
        // return at once, and their rows wait for a later flush.
        if (!logsInFlight.compareAndSet(false, true)) {
            return;
        }
        // Holds this load's disposable so that track and release still work when the callback
        // fires before subscribe returns.
        final AtomicReference<io.reactivex.disposables.Disposable> load = new AtomicReference<>();
        // observeOn moves only the result callbacks to the IO scheduler; it does not change where
        // the query is subscribed.
        track(load, logDao.findRecent(remoteConfig.getConfigSettings()
                .getTimeout()).observeOn(schedulerProvider.getIoScheduler())
                .subscribe(new Consumer<List<? extends LogBody>>() {
                    public final void onLogsLoaded(List<LogBody> logs) {
                        release(load);
                        // Example: with a retry limit of 10, a load of 7 rows clears the flag and
                        // sends nothing. A load of 10 or more goes to sendLogs, which keeps the
                        // flag set until the upload ends.
                        if (logs.size() >= remoteConfig.getConfigSettings().getRetryLimit()) {
                            Intrinsics.checkExpressionValueIsNotNull(logs, "logs");
                            sendLogs(logs);
                        } else {
                            logsInFlight.set(false);
                        }
                    }

                    @Override
                    public void accept(List<? extends LogBody> logs) {
                        onLogsLoaded((List<LogBody>) logs);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Clears the flag so that a failed query does not block every later flush.
                        release(load);
                        logsInFlight.set(false);
                        ((Consumer<Throwable>) (Consumer) LogFlushErrorLogger.INSTANCE).accept(error);
                    }
                }));
    }

    /**
     * Posts the rows as one serialized body. The flag raised by flushLogs stays set until a
     * callback here clears it, and a direct call also clears it at the end.
     */
    public final void sendLogs(@NotNull List<LogBody> logBodies) {
        Intrinsics.checkParameterIsNotNull(logBodies, "logBodies");
        final AtomicReference<io.reactivex.disposables.Disposable> post = new AtomicReference<>();
        // subscribeOn makes the subscription to the post happen on the IO scheduler.
        track(post, logRemoteSource
                .postLog(objectEncoder.serialize(logBodies))
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe(new Consumer<Response<Void>>() {
                    public final void onLogsSent(Response<Void> response) {
                        release(post);
                        // Only a successful response deletes the sent rows. A response outside the
                        // success range leaves them stored, so the next flush loads and sends them
                        // again.
                        if (response.isSuccessful()) {
                            logDao.delete(logBodies);
                        }
                        logsInFlight.set(false);
                    }

                    @Override
                    public void accept(Response<Void> response) {
                        onLogsSent(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        release(post);
                        logsInFlight.set(false);
                        ((Consumer<Throwable>) (Consumer) LogSendErrorLogger.INSTANCE).accept(error);
                    }
                }));
    }

    /**
     * Registers the disposable only if the callback has not run yet. If subscribe completed
     * synchronously, release has already stored the disposed marker, so the compareAndSet fails
     * and the finished subscription is disposed instead of being left in the composite.
     */
    private void track(AtomicReference<io.reactivex.disposables.Disposable> ref,
                       io.reactivex.disposables.Disposable disposable) {
        if (ref.compareAndSet(null, disposable)) {
            compositeDisposable.add(disposable);
        } else {
            disposable.dispose();
        }
    }

    /**
     * Swaps in a disposed marker so that a later track knows the work has ended. A null previous
     * value means the callback ran before track, so there is nothing to remove yet.
     */
    private void release(AtomicReference<io.reactivex.disposables.Disposable> ref) {
        io.reactivex.disposables.Disposable disposable =
                ref.getAndSet(io.reactivex.disposables.Disposables.disposed());
        if (disposable != null) {
            compositeDisposable.remove(disposable);
        }
    }

    /**
     * Gated only by the logcat setting; the caller's priority and tag are passed to Log.println
     * unchanged.
     */
    public void printLog(int priority, @Nullable String tag, @Nullable String message) {
        if (remoteConfig.getConfigSettings().isLogcatEnabled()) {
            Log.println(priority, tag, message);
        }
    }

    /**
     * Returns at once. The lookup and the store both run on the executor at background priority,
     * so this method never touches the database on the caller's thread.
     */
    public void handleException(@NotNull final Throwable exception,
                                final boolean isFatal,
                                final boolean isUncaughtError) {

        Intrinsics.checkParameterIsNotNull(exception, "exception");

        executor.execute(new Runnable() {
           @Override
           public final void run() {
               Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
               final ExceptionLog exceptionLog = findExceptionLog(exception);

               // An exception whose key is already stored is re-inserted through withLastSeenAt
               // with the current time. Otherwise a new record is built with the given flags; the
               // flags passed here are not applied to a matched record.
               if (exceptionLog != null) {
                   storeExceptionAt(exceptionLog, timeHelper.currentTimeMillis());
               } else {
                   storeException(exception, isFatal, isUncaughtError);
               }
           }
        });
    }

    /**
     * Inserts before flushing all four groups, so the new record can go out in the same call.
     */
    public final void storeException(@NotNull Throwable exception, boolean isFatal, boolean uncaughtError) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        ExceptionLog exceptionLog = createExceptionLog(exception, isFatal, uncaughtError);
        exceptionDao.insert(exceptionLog);
        flushExceptions();
    }

    public final void storeExceptionAt(@NotNull ExceptionLog exceptionLog, long lastSeenAt) {
        Intrinsics.checkParameterIsNotNull(exceptionLog, "exceptionLog");

        ExceptionLog updatedExceptionLog = exceptionLog.withLastSeenAt(lastSeenAt);
        exceptionDao.insert(updatedExceptionLog);
        flushExceptions();
    }

    /**
     * Checks the four fatal/uncaught groups in a fixed order. Being synchronized with
     * sendExceptionsIfDue, concurrent flushes run their checks one after another.
     */
    public final synchronized void flushExceptions() {

        sendExceptionsIfDue(false, true);
        sendExceptionsIfDue(false, false);
        sendExceptionsIfDue(true, false);
        sendExceptionsIfDue(true, true);
    }

    public final synchronized void sendExceptionsIfDue(boolean isFatal, boolean isUncaughtError) {

        // Loads at most batchMax rows for this group; a timer key that was never written reads as
        // 0.
        List<ExceptionLog> exceptions = exceptionDao.findByFatalAndUncaught(remoteConfig
                .getConfigSettings().getBatchMax(), isFatal, isUncaughtError);
        long lastFlushTime = sharedPreferences.getLong(getLastSavedKey(isFatal, isUncaughtError), 0L);

        // Example: with batchMin 5 and the interval not yet passed, 3 stored rows send nothing and
        // 5 rows send at once. A group whose timer was never set sends nothing, because
        // shouldFlush rejects 0.
        if (!exceptions.isEmpty() && shouldFlush(lastFlushTime, exceptions.size(),
                remoteConfig.getConfigSettings().getBatchMin(), remoteConfig.getConfigSettings().getFlushInterval())) {

            sendExceptions(exceptions, isFatal, isUncaughtError);
        }

        // Starts the group's timer on its first check, so the first batch can go out only on a
        // later call, once the interval passes or the batch minimum is met.
        if (lastFlushTime == 0L) {
            saveCurrentFlushTime(this, isFatal, isUncaughtError, null, 4, null);
        }
    }

    @NotNull
    public final String getLastSavedKey(boolean isFatal, boolean isUncaughtError) {
        // Concatenates the two flags; for example, fatal true and uncaught false give
        // "key:last_savedtruefalse", so each of the four groups has its own key.
        return "key:last_saved" + isFatal + isUncaughtError;
    }

    /**
     * On success, deletes the sent rows and restarts the group's timer. On failure the rows stay
     * and the timer is unchanged, so the next due check sends them again.
     */
    public final void sendExceptions(@NotNull List<ExceptionLog> exceptions,
                                     final boolean isFatal, final boolean isUncaughtError) {
        Intrinsics.checkParameterIsNotNull(exceptions, "exceptions");

        String body = objectEncoder.serialize(exceptions);
        compositeDisposable.add(logRemoteSource.postExceptionLog(body).subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe(new Consumer<Response<Void>>() {
                    @Override
                    public final void accept(Response<Void> response) {
                        if (response.isSuccessful()) {
                            exceptionDao.delete(exceptions);
                            saveCurrentFlushTime(LogRepository.this, isFatal, isUncaughtError, null, 4, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        // Errors reach logcat only, and only when logcat output is enabled,
                        // through printLog.
                        printLog(Log.ERROR, LogRepository.class.getSimpleName(), String.valueOf(error.getLocalizedMessage()));
                    }
                }));
    }

    /**
     * Matches using the same "class:message" key that createExceptionLog builds, taken from the
     * first stack frame, or from the throwable's own class when its stack trace is empty.
     */
    @Nullable
    public final ExceptionLog findExceptionLog(@NotNull Throwable exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");

        ExceptionLogDao exceptionDao = this.exceptionDao;
        StackTraceElement[] stackTrace = exception.getStackTrace();
        Intrinsics.checkExpressionValueIsNotNull(stackTrace, "exception.stackTrace");
        // Takes the first stack frame; a throwable with an empty stack trace is keyed by its own
        // class, as createExceptionLog does.
        StackTraceElement stackTraceElement = ArraysKt.firstOrNull(stackTrace);
        // A null localized message turns into the text "null" in the key by string concatenation,
        // e.g. "a.B:null"; createExceptionLog builds the same key.
        return exceptionDao.findByError((stackTraceElement != null ? stackTraceElement.getClassName()
                : exception.getClass().getName()) + ":" + exception.getLocalizedMessage());
    }

    // Uses the default key for the given flags when bit 4 of the mask is set.
    public static void saveCurrentFlushTime(LogRepository logRepository,
                                            boolean isFatal,
                                            boolean isUncaughtError,
                                            String keyLastTimeSaved, int mask,
                                            Object obj) {
        // Any non-null final argument is rejected; every call in this class passes null.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveCurrentFlushTime");
        }
        // Callers in this class pass a null key with mask 4, so the key is always rebuilt from the
        // flags. Without that bit the given key is used as is, and a null one fails the not-null
        // check in the instance method.
        if ((mask & 4) != 0) {
            keyLastTimeSaved = logRepository.getLastSavedKey(isFatal, isUncaughtError);
        }
        logRepository.saveCurrentFlushTime(isFatal, isUncaughtError, keyLastTimeSaved);
    }

    public final void saveCurrentFlushTime(boolean isFatal, boolean isUncaughtError, @NotNull String keyLastTimeSaved) {
        Intrinsics.checkParameterIsNotNull(keyLastTimeSaved, "keyLastTimeSaved");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new time.
        sharedPreferences.edit().putLong(keyLastTimeSaved, timeHelper.currentTimeMillis()).apply();
    }

    /**
     * Returns false whenever lastFlushTime is 0, whatever the count. Otherwise it is enough that
     * the elapsed time reaches the interval converted by secondsToMillis, or that the count
     * reaches batchMin.
     */
    public final boolean shouldFlush(long lastFlushTime, int count, int batchMin, long flushInterval) {
        return lastFlushTime != 0L && (timeHelper.currentTimeMillis() - lastFlushTime >= timeHelper.secondsToMillis(flushInterval)
                || count >= batchMin);
    }

    /**
     * The first stack frame supplies the error key, class and line (for an empty stack trace, the
     * throwable's own class and line -1, unknown); a new record starts with an occurrence count of
     * 1 and equal first-seen and last-seen times.
     */
    @NotNull
    public final ExceptionLog createExceptionLog(@NotNull Throwable throwable,
                                                 boolean isFatal,
                                                 boolean isUncaughtError) {

        Intrinsics.checkParameterIsNotNull(throwable, "throwable");

        StackTraceElement[] stackTrace = throwable.getStackTrace();
        Intrinsics.checkExpressionValueIsNotNull(stackTrace, "throwable.stackTrace");
        StackTraceElement stackTraceElement = ArraysKt.firstOrNull(stackTrace);
        String error = (stackTraceElement != null ? stackTraceElement.getClassName()
                : throwable.getClass().getName()) + ":" + throwable.getLocalizedMessage();
        String sdkVersion = remoteConfig.getConfigSettings().getSdkVersion();
        String deviceModel = deviceInfo.getModel();
        String deviceManufacturer = deviceInfo.getManufacturer();
        long firstSeenAt = timeHelper.currentTimeMillis();
        long lastSeenAt = timeHelper.currentTimeMillis();
        StackTraceElement[] stackTrace2 = throwable.getStackTrace();
        Intrinsics.checkExpressionValueIsNotNull(stackTrace2, "throwable.stackTrace");
        StackTraceElement stackTraceElement2 = ArraysKt.firstOrNull(stackTrace2);
        String errorClass = stackTraceElement2 != null ? stackTraceElement2.getClassName() : throwable.getClass().getName();
        Intrinsics.checkExpressionValueIsNotNull(errorClass, "throwable.stackTrace.first().className");
        StackTraceElement[] stackTrace3 = throwable.getStackTrace();
        Intrinsics.checkExpressionValueIsNotNull(stackTrace3, "throwable.stackTrace");
        StackTraceElement stackTraceElement3 = ArraysKt.firstOrNull(stackTrace3);
        int errorLine = stackTraceElement3 != null ? stackTraceElement3.getLineNumber() : -1;
        // A missing app version is stored as an empty string.
        String appBuild = remoteConfig.getAppVersion();
        String appBuild2 = (appBuild != null ? appBuild : "");
        String deviceOsVersion = deviceInfo.getOs();
        String errorTrace = this.stackTraceFormatter.formatStackTrace(throwable);
        String installId = remoteConfig.getConfigSettings().getInstallId();

        // Arguments are positional: the last-seen time comes before the count of 1 and the
        // first-seen time, so this order must match the ExceptionLog constructor.
        return new ExceptionLog(error, isFatal, isUncaughtError, sdkVersion,
                deviceModel, deviceManufacturer, lastSeenAt, 1, firstSeenAt,
                errorClass, errorLine, appBuild2, deviceOsVersion,
                errorTrace, installId);
    }

}
