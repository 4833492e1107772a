/*
 * Starts a navigation probe logger and uploads the files in the ready cache folder to a web
 * endpoint. release resolves the cache folders, asks the NavigationMonitor to start logging under
 * the session id, and calls startUploadTask for each item the resulting stream emits.
 * startUploadTask makes a new ManagedAsyncTask only when none exists or the last one has FINISHED.
 * A busy task, lost connectivity or a failed send reschedules the attempt on the main-thread
 * handler after retryDelaySeconds. uploadDirectory is written in release and read by the upload
 * task, so release must run first.
 */
package com.sysator.common.services.routing;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.sysator.common.base.ManagedAsyncTask;
import com.sysator.common.base.SimpleTask;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.text.NonEmptyStrings;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProbeUploader implements Lifecycle {

    public static final Companion Companion = new Companion();
    /**
     * One random UUID per loaded class, shared by every instance and returned by getKey.
     */
    private static final String sessionId;
    private final AppEnvironment diskManager;
    private final AccountManager2 inesService;
    private final int keepCount;
    private final ConnectivityMonitor connectivityService;
    private final ClientFactory httpClientFactory;
    private final Handler handler;
    private final Logger2 logger;
    private final NavigationObserver monitorService;
    /**
     * Re-enters startUploadTask; it is never queued more than once, because scheduleRetry removes
     * it before posting it again.
     */
    private final Runnable retryRunnable;
    private final int retryDelaySeconds;
    private final float scale;
    private final int accuracy;
    private @Nullable
    ManagedAsyncTask<Void, Void, Void> uploadTask;
    private String uploadDirectory;
    @NotNull
    private final String uploadUrl;


    public ProbeUploader(@NotNull NavigationObserver monitorService, @NotNull ConnectivityMonitor connectivityService, @NotNull AccountManager2 inesService, @NotNull ClientFactory httpClientFactory, @NotNull AppEnvironment diskManager, @NotNull String uploadUrl, float scale, int retryDelaySecs, int accuracy, int keepCount) {
        this.monitorService = monitorService;
        this.connectivityService = connectivityService;
        this.inesService = inesService;
        this.httpClientFactory = httpClientFactory;
        this.diskManager = diskManager;
        this.uploadUrl = uploadUrl;
        this.scale = scale;
        this.retryDelaySeconds = retryDelaySecs;
        this.accuracy = accuracy;
        this.keepCount = keepCount;
        this.logger = LoggerFactory.forClass(ProbeUploader.class).build();
        // Bound to the main looper, so delayed retries fire on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.retryRunnable = (Runnable) new Runnable() {
            @Override
            public final void run() {
                startUploadTask();
            }
        };
    }

    @NotNull
    @Override
    public String getKey() {
        return sessionId;
    }

    @Override
    public void release() {
        final String probesPath;
        // If either cache path cannot be resolved, the error is logged and release returns without
        // starting the logger or any upload.
        try {
            probesPath = diskManager.externalCachePath("gps/probes");
            String readyPath = diskManager.externalCachePath("gps/probes/ready");
            uploadDirectory = readyPath;
        } catch (Throwable ex) {
            LoggerFactory.error(getClass().getSimpleName(), ex);
            return;
        }
        Flowable flowableMap = monitorService.getNavigationMonitor().flatMapPublisher((Function) new Function() {
            @NotNull
            @Override
            public Object apply(@Nullable Object o) {
                NavigationMonitor it = (NavigationMonitor) o;
                String key = getKey();
                return it.startNavigationLogger(key, probesPath, uploadDirectory, uploadUrl, scale, accuracy);
            }
        });
        // Each emitted item, whatever its value, triggers an upload attempt; the subscription runs
        // on the io scheduler.
        RxExtensionsKt.fromOptional(flowableMap).subscribeOn(Schedulers.io()).subscribe((Consumer) new Consumer() {
            @Override
            public void accept(@Nullable Object o) {
                startUploadTask();
            }
        });
    }

    private final synchronized void startUploadTask() {
        // A task that exists and has not reached FINISHED counts as running and defers this
        // request to a retry; synchronized keeps two callers from both creating a task.
        boolean isRunning = this.uploadTask != null && this.uploadTask.getStatus() != AsyncTask.Status.FINISHED;
        if (!isRunning) {
            this.uploadTask = (ManagedAsyncTask) SimpleTask.create(new Function0() {
                @Override
                public Object invoke() {
                    uploadPendingFiles();
                    return Unit.INSTANCE;
                }
            });
        } else {
            scheduleRetry();
        }
    }

    private final void scheduleRetry() {
        this.handler.removeCallbacks(this.retryRunnable);
        // Seconds become milliseconds in long arithmetic, e.g. 30 gives 30000 ms.
        this.handler.postDelayed(this.retryRunnable, retryDelaySeconds * 1000L);
    }

    private final void uploadPendingFiles() {
        // This run covers any pending retry, so a queued one is cancelled; a later failure posts a
        // new one.
        this.handler.removeCallbacks(this.retryRunnable);
        File dir = new File(this.uploadDirectory);
        if (!dir.isDirectory()) {
            logger.error("%s is not a dir", this.uploadDirectory);
            return;
        }
        // Pruning happens first, and the folder is listed again so that deleted files are not
        // sent.
        deleteOldFiles(dir.listFiles());

        File[] files = dir.listFiles();
        if (files != null) {
            HttpClient httpClient = this.httpClientFactory.getHttpClient();
            int index = 0;

            int count = files.length;
            while (index < count) {
                File file = files[index];

                // Connectivity is checked before every file; when it is lost, the loop stops and
                // the unsent files wait for the retry.
                if (!this.connectivityService.isConnected()) {
                    scheduleRetry();
                    break;
                } else {
                    Pair[] pairs = new Pair[2];
                    // Each upload posts the account uid and the file name as form fields, with the
                    // file itself as text/plain, to uploadUrl plus /index.php.
                    pairs[0] = TuplesKt.to("uid", this.inesService.getUid());
                    pairs[1] = TuplesKt.to("filename", file.getName());
                    Map arguments = MapsKt.mapOf(pairs);
                    HttpRequestParams request = HttpRequestParams.of(uploadUrl + "/index.php").setFormFields(arguments).setUploadFile(file).setContentType("text/plain").setMethod(HttpClient.HttpMethod.POST);
                    String response = httpClient.getString(request);

                    // An empty response counts as failure: the file is kept, a retry is scheduled
                    // and later files are not tried.
                    if (!NonEmptyStrings.isNotEmpty((CharSequence) response)) {
                        this.logger.error("Error sending file: %s", file.getName());
                        scheduleRetry();
                        break;
                    } else {
                        // A file that cannot be deleted is only logged; it stays in the folder and
                        // is listed again on the next run.
                        if (!file.delete()) {
                            this.logger.warn("Couldn't delete file: %s", file.getName());
                        }
                        index++;
                    }
                }
            }
        }
    }

    /**
     * Keeps the keepCount newest files and deletes the rest, e.g. 7 files with keepCount 5 are
     * sorted by age and indices 0 and 1, the two oldest, are deleted. A null listing or one with
     * keepCount files or fewer deletes nothing.
     */
    private final void deleteOldFiles(File[] files) {
        if (files != null && files.length > this.keepCount) {
            // Oldest first, so only the newest keepCount files survive
            if (files.length > 1) {
                ArraysKt.sortWith(files, (Comparator) new FileAgeComparator());
            }

            Iterator iterator = ((Iterable) RangesKt.until(0, files.length - this.keepCount)).iterator();
            while (iterator.hasNext()) {
                int i = ((IntIterator) iterator).nextInt();
                files[i].delete();
            }
        }
    }


    public static final class Companion {
        private Companion() {
        }
    }

    static {
        // Generated once when the class loads, so the key differs between processes but is the
        // same for every instance.
        String s = UUID.randomUUID().toString();
        sessionId = s;
    }
}
