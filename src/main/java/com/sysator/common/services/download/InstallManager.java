/*
 * Runs product installs as a queue that executes at most one task at a time, where each
 * DownloadTask pairs an offer with a cold Float progress stream that runTask subscribes to.
 * Commands change pendingTasks and currentTask under the pendingTasks lock and publish a copy of
 * the waiting list to queueSubject. The constructor combines that list with progressSubject into
 * the InstallationState stream. An install resolves the offer through the licensing service,
 * downloads each chunk into a random temporary folder with size and checksum checks, moves the
 * files into place and activates the offer; errors add the offer id to a failed set. Removal
 * deletes the offer's files on a new thread, and while it runs the id is refused by both install
 * and removal. Activity lifecycle callbacks start a service when the target activity stops with
 * work pending and stop it when the activity starts again.
 */
package com.sysator.common.services.download;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.util.Log;

import com.sysator.app.App2;
import com.sysator.common.base.Cancellable;
import com.sysator.common.base.ViewState;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.analytics.Tracker2;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.client.CancelableTask;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.DataDownloadListener;
import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.store.item.DownloadBundle;
import com.sysator.common.services.store.item.DownloadInfo;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.lifecycle.ActivityLifecycleAdapter;
import com.sysator.support.ProductOfferUtils;
import com.sysator.file.FileUtils;
import com.sysator.libmi9.liblicensing.objects.FileWithSize;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.Subscription;

public class InstallManager implements InstallationManager {
    private static final String TAG = "f";

    private final Context context;
    private final ConnectivityMonitor connectivity;
    private final LicenseManager licensing;
    private final ClientFactory httpConfig;
    private final AccountManager2 httpClients;
    private final ProductStore purchases;
    private final AppEnvironment storage;
    private final Tracker2 downloadTracker;
    /**
     * Activities are matched with isAssignableFrom, so subclasses of this class also count as the
     * target activity.
     */
    private final Class<? extends Activity> activityClass;
    private final Class<? extends Service> serviceClass;

    // Queue state
    private final List<DownloadTask> pendingTasks = new ArrayList<>();
    /**
     * Ids whose install stream ended in error. An id leaves the set when that offer is enqueued
     * again, and stopQueue empties the set; each change is pushed to failedSubject as a copy.
     */
    private final Set<Long> failedIds = new HashSet<>();
    /**
     * Emits an offer id each time its removal stream ends; as a PublishSubject it gives late
     * subscribers no earlier ids.
     */
    private final rx.subjects.PublishSubject<Long> completedUninstalls = rx.subjects.PublishSubject.create();

    // Subjects for outgoing streams
    private final rx.subjects.BehaviorSubject<List<DownloadTask>> queueSubject = rx.subjects.BehaviorSubject.create(new ArrayList<>(pendingTasks));
    /**
     * A null value means no task is reporting progress; buildState turns it into a state with no
     * current item and 0 progress.
     */
    private final rx.subjects.BehaviorSubject<Pair<DownloadTask, Float>> progressSubject = rx.subjects.BehaviorSubject.create((Pair<DownloadTask, Float>) null);
    /**
     * Fed by the combineLatest in the constructor. Both sources are seeded, so a first state is
     * available as soon as construction finishes.
     */
    private final rx.subjects.BehaviorSubject<InstallationState> stateSubject = rx.subjects.BehaviorSubject.create();
    private final rx.subjects.BehaviorSubject<Set<Long>> failedSubject = rx.subjects.BehaviorSubject.create(new HashSet<>(failedIds));
    private final rx.subjects.BehaviorSubject<Boolean> runningSubject = rx.subjects.BehaviorSubject.create(false);

    // Run the executing logic
    private final Scheduler workerScheduler = rx.schedulers.Schedulers.from(Executors.newSingleThreadExecutor(InstallManager::newThread));
    /**
     * Ids whose files are being removed; enqueueInstall and cancelProduct refuse them until
     * onUninstallFinished drops the id.
     */
    private final Set<Long> uninstallingIds = new HashSet<>();

    /**
     * Null means idle, which is the only case in which startNext starts another task.
     */
    private InstallManager.DownloadTask currentTask = null;
    private Subscription currentSubscription = null;

    public InstallManager(Context context, ConnectivityMonitor connectivity, LicenseManager licensing, AccountManager2 httpClients, ClientFactory httpConfig, ProductStore purchases, AppEnvironment storage, Tracker2 downloadTracker, Class<? extends Activity> activityClass, Class<? extends Service> serviceClass) {
        this.context = context;
        this.connectivity = connectivity;
        this.licensing = licensing;
        this.httpClients = httpClients;
        this.httpConfig = httpConfig;
        this.purchases = purchases;
        this.storage = storage;
        this.downloadTracker = downloadTracker;
        this.activityClass = activityClass;
        this.serviceClass = serviceClass;

        // Each queue snapshot is mapped to its list of offers and paired with the latest progress
        // pair. onBackpressureLatest keeps only the newest value when the subject's subscriber
        // falls behind, and the cast lets stateSubject subscribe directly as an Observer.
        Observable.combineLatest(queueSubject.onBackpressureLatest().concatMap(InstallManager::toProducts), progressSubject.onBackpressureLatest(), InstallManager::buildState)
                .subscribe((Observer<InstallationState>) stateSubject);

        // Only the configured activity class and its subclasses drive the foreground service;
        // other activities are ignored.
        App2.getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (isTargetActivity(activity)) {
                    onActivityShown();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (isTargetActivity(activity)) {
                    showServiceIfBusy(activity);
                }
            }

            boolean isTargetActivity(Activity activity) {
                return activity != null && activityClass.isAssignableFrom(activity.getClass());
            }
        });
        // Removes everything under the temporary product path at startup, including download
        // folders whose streams never reached their cleanup.
        final String storagePath = storage.getProductsTempPath();
        if (storagePath != null) {
            FileUtils.deleteRecursively(new File(storagePath));
        }
    }

    /**
     * Wraps the default factory only to give the worker thread the TAG name in thread dumps and
     * logs.
     */
    private static Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        thread.setName(TAG);
        return thread;
    }

    private static Observable toProducts(List<DownloadTask> tasks) {
        return Observable.from(tasks).map(InstallManager::getProduct).toList();
    }

    private static StoreOffer getProduct(DownloadTask task) {
        return task.item;
    }

    /**
     * With a null pair the state is (null, 0f, products); with a pair of task T and 0.4 it is
     * (T.item, 0.4, products).
     */
    private static InstallationState buildState(List<StoreOffer> products, Pair<DownloadTask, Float> input) {
        return input == null ? new InstallationState(null, 0f, products) : new InstallationState(input.first.item, input.second, products);
    }

    // Incoming commands.

    @Override
    public void pauseProduct(StoreOffer item) {
        // Queues the offer with refetch false, so its stream continues with the resolved offer
        // instead of waiting on the licensing offer list.
        enqueueInstall(item, false);
    }

    @Override
    public void resumeProduct(StoreOffer item) {
        // startQueue empties the waiting list and stops the running task, and stopQueue clears
        // every failed id. The enqueue that follows therefore makes this offer the only task, and
        // it starts at once.
        startQueue();
        stopQueue();
        enqueueInstall(item, true);
    }

    private void enqueueInstall(StoreOffer item, boolean refetch) {
        // While the lock is held, no other command can start or drop a task between the checks and
        // the publish below.
        synchronized (pendingTasks) {
            if (uninstallingIds.contains(item.getId())) {
                Log.d(TAG, "installation won't start because it was uninstalling: " + item);
                return;
            }
            if (failedIds.contains(item.getId())) {
                failedIds.remove(item.getId());
                failedSubject.onNext(new HashSet<>(failedIds));
            }

            Log.d(TAG, "startInstall: " + item);
            // Drops any queued or running task with the same id first, so one offer never has two
            // tasks.
            deleteProduct(item);
            // installObservable only builds the pipeline; nothing runs until runTask subscribes to
            // it.
            pendingTasks.add(new DownloadTask(item, installObservable(item, refetch)));
            startNext();
            // Published after startNext, which has already removed the started task from
            // pendingTasks. The snapshot therefore lists only waiting tasks, and the running one
            // shows up through progressSubject.
            queueSubject.onNext(new ArrayList<>(pendingTasks));
        }
    }

    @Override
    public void cancelProduct(StoreOffer item) {
        synchronized (pendingTasks) {
            if (uninstallingIds.contains(item.getId())) {
                Log.d(TAG, "uninstall canceled because it was uninstalling: already " + item);
                return;
            }

            Log.d(TAG, "startUninstall: " + item);
            // Stops any queued or running install of this offer before its files are removed.
            deleteProduct(item);
            uninstallingIds.add(item.getId());

            // Work runs on a new thread. doOnTerminate fires on both completion and error, so the
            // id is released and announced in either case.
            uninstallProgress(item)
                    .compose(RxUtils.ignoreErrors())
                    .subscribeOn(rx.schedulers.Schedulers.newThread())
                    .doOnTerminate(() -> onUninstallFinished(item))
                    .subscribe();
        }
    }

    private void onUninstallFinished(StoreOffer item) {
        // Takes the lock because the other commands read uninstallingIds under the same lock.
        synchronized (pendingTasks) {
            uninstallingIds.remove(item.getId());
            completedUninstalls.onNext(item.getId());
        }
    }

    @Override
    public Observable<Long> observeInstallSize() {
        return completedUninstalls;
    }

    /**
     * Observable.concat subscribes to each source only after the previous one completes. So files
     * are deleted after checkOffer has finished, licenses are cleared only after every file is
     * gone, and release runs last, and only for offers that contain the VOICE offer type.
     */
    private Observable<Float> uninstallProgress(StoreOffer item) {
        return Observable.concat(
                licensing.checkOffer(item).toObservable().compose(RxUtils.nonNullOperator()),
                Observable.empty(),
                licensing.getOfferFile(item).toList().flatMap(InstallManager::sizeProgress),
                licensing.clearLicenses().toObservable().compose(RxUtils.nonNullOperator()),
                ProductOfferUtils.containsOfferType(item.licensingOffer, ProductOffer.OfferType.VOICE)
                        ? licensing.release().toObservable().compose(RxUtils.nonNullOperator())
                        : Observable.empty()
        );
    }

    /**
     * Adds up the file sizes first, then deletes the files one at a time, emitting the running
     * share of bytes removed. For files of 30 and 70 bytes it emits 30/100 = 0.3, then 100/100 =
     * 1.0. scan has no seed, so the first emission is the first file's share.
     */
    private static Observable sizeProgress(List<File> files) {
        int res = 0;
        for (File value : files) {
            res += value.length();
        }
        final int total = res;
        return Observable.from(files)
                .concatMap(InstallManager::measureFile)
                .scan(InstallManager::addLongs)
                .map(l -> progressRatio(total, l));
    }

    // Deletes the file and emits the size it had
    private static Observable<Long> measureFile(File file) {
        // The length is read before deletion, because a deleted file reports a length of 0.
        final long length = file.length();
        FileUtils.deleteFile(file);
        return Observable.just(length);
    }

    private static Long addLongs(Long a, Long b) {
        return a + b;
    }

    private static Float progressRatio(int total, Long value) {
        return (float)value / (float)total;
    }

    private void startNext() {
        synchronized (pendingTasks) {
            // First in, first out: the head of the list runs, and only when no task is current.
            if (currentTask == null && !pendingTasks.isEmpty()) {
                runTask(pendingTasks.remove(0));
            }
        }
    }

    /**
     * When a task completes or fails, its subscriber is unsubscribed. That fires doOnUnsubscribe,
     * and abortTask then calls deleteProduct, which clears currentTask and starts the next task.
     * The queue moves forward this way, with no explicit completion handler.
     */
    private void runTask(final InstallManager.DownloadTask task) {
        Log.d(TAG, "executeTask: " + task.item);
        currentTask = task;

        // The download work subscribes on the io pool, while progress values and the unsubscribe
        // action are moved to the single worker thread.
        currentSubscription = currentTask.progress
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(workerScheduler)
                .doOnUnsubscribe(() -> abortTask(task))
                .unsubscribeOn(workerScheduler)
                .subscribe(d -> publishProgress(task, d),
                        error -> recordFailure(task, error)
                );
    }

    private void abortTask(DownloadTask task) {
        // Clears the published progress first, so the state no longer names this task as current.
        progressSubject.onNext((Pair<DownloadTask, Float>) null);
        stopTask(task);
    }

    private void publishProgress(DownloadTask task, Float d) {
        progressSubject.onNext(new Pair<>(task, d));
    }

    /**
     * Only records the failure; the queue moves on through the unsubscribe that follows the error.
     */
    private void recordFailure(DownloadTask task, Throwable error) {
        Log.d(TAG, "Error in download: " + error.toString());
        failedIds.add(task.item.getId());
        failedSubject.onNext(new HashSet<>(failedIds));
    }

    @Override
    public void deleteProduct(StoreOffer item) {
        synchronized (pendingTasks) {
            Log.d(TAG, "stop: " + item);
            for (InstallManager.DownloadTask task : new ArrayList<>(pendingTasks)) {
                if (task.item.getId() == item.getId()) {
                    pendingTasks.remove(task);
                }
            }
            if (currentTask != null && currentTask.item.getId() == item.getId()) {
                currentTask = null;
                if (currentSubscription != null) {
                    currentSubscription.unsubscribe();
                    currentSubscription = null;
                }
                startNext();
            }
            publishQueue();
        }
    }

    private void stopTask(DownloadTask task) {
        deleteProduct(task.item);
    }

    @Override
    public void startQueue() {
        synchronized (pendingTasks) {
            pendingTasks.clear();
            if (currentTask != null) {
                stopTask(currentTask);
            }
            publishQueue();
        }
    }

    @Override
    public void stopQueue() {
        // Clears only failure marks; queued and running tasks are left as they are.
        failedIds.clear();
        failedSubject.onNext(new HashSet<>(failedIds));
    }

    // Outgoing methods.

    @Override
    public Observable<Set<Long>> observeProductIds() {
        // Each value is a full copy of the failed id set; under backpressure only the newest copy
        // is kept.
        return failedSubject.onBackpressureLatest();
    }

    private void publishQueue() {
        queueSubject.onNext(new ArrayList<>(pendingTasks));
    }

    @Override
    public boolean isInstalling() {
        synchronized (pendingTasks) {
            // Read under the lock so that currentTask and the list come from the same moment.
            return currentTask != null || !pendingTasks.isEmpty();
        }
    }

    @Override
    public Observable<InstallationState> observeState() {
        return stateSubject.onBackpressureLatest();
    }

    @Override
    public Observable<Boolean> observeRunning() {
        // Later true or false signals that repeat the previous value are not emitted again.
        return runningSubject.distinctUntilChanged();
    }

    /**
     * An offer that already has a licensingOffer is used as it is; otherwise the licensing service
     * resolves it from the store offer, and ensurePurchased buys it if it still lacks one.
     */
    private Single<StoreOffer> resolveOffer(StoreOffer item) {
        if (item.licensingOffer != null) {
            return Single.just(item);
        } else {
            return licensing.purchaseOffer(item.storeOffer).flatMap(this::ensurePurchased);
        }
    }

    /**
     * A purchase error becomes an ERROR result, so every failed purchase surfaces as the same
     * "Unable to purchase product" error, which the Single raises when onPurchaseResult throws
     * inside flatMap.
     */
    private Single ensurePurchased(StoreOffer item) {
        if (item.licensingOffer != null) {
            return Single.just(item);
        }
        if (item.storeOffer.getFirstSaleOption() == null) {
            return Single.error(new RuntimeException("Unable to purchase product: No licensing offer nor sale options"));
        } else {
            return purchases.purchase(item.storeOffer, item.storeOffer.getFirstSaleOption())
                    .onErrorReturn(InstallManager::errorResult)
                    .flatMap((ProductStore.Result result) -> onPurchaseResult(item, result));
        }
    }

    private static ProductStore.Result errorResult(Throwable error) {
        return new ProductStore.Result(ProductStore.ResultCode.ERROR, null);
    }

    private Single onPurchaseResult(StoreOffer item, ProductStore.Result result) {
        if (result.isOk()) {
            // On success, the offer is taken from the store's observeOffer for this id instead of
            // the offer passed in.
            return purchases.observeOffer(item.getId());
        } else {
            throw new RuntimeException("Unable to purchase product");
        }
    }

    // Create the item's observable.
    private Observable<Float> installObservable(StoreOffer item, boolean refetch) {
            // Resolves and licenses the offer, optionally waits for a refreshed offer, pairs each
            // offer with its DownloadBundle, and collects the pairs with toList, which waits for
            // the upstream to complete before progress starts. startWith(-1f) lets subscribers see
            // a value before any work has finished.
            return resolveOffer(item)
                    .flatMap(this::checkLicense)
                    .observeOn(rx.schedulers.Schedulers.newThread())
                    .toObservable()
                    .flatMap(offer -> awaitRefresh(refetch, offer))
                    .flatMap(this::fetchOffers, Pair::new)
                    .toList()
                    .observeOn(rx.schedulers.Schedulers.newThread())
                    .flatMap(this::aggregateProgress)
                    .distinctUntilChanged(InstallManager::toScaledPercent)
                    .startWith(-1f);
    }

    private Single<StoreOffer> checkLicense(StoreOffer item) {
        return licensing.isLicenseValid().flatMap((Boolean b) -> licenseOrOffer(item, b));
    }

    /**
     * Picks the source by whether storeOffer is null: a lookup by id when it is, purchaseOffer
     * otherwise.
     */
    private Single<StoreOffer> licenseOrOffer(StoreOffer item, Boolean b) {
        return item.storeOffer == null ? licensing.getOffer(item.getId()) : licensing.purchaseOffer(item.storeOffer);
    }

    private Observable<DownloadBundle> fetchOffers(StoreOffer offer) {
        return licensing.getOfferDetails(offer.licensingOffer).toObservable();
    }

    private Observable<StoreOffer> awaitRefresh(boolean refetch, StoreOffer item) {
        // With refetch true, it follows the licensing offer list and passes on only offers that
        // are not INSTALLED; with false, it uses the resolved offer.
        return refetch 
                ? licensing.observeOffers().filter(offer -> isNotInstalled(offer))
                : Observable.just(item);
    }

    private static Boolean isNotInstalled(StoreOffer item) {
        return item.getOfferStatus() != ProductOffer.InstallStatus.INSTALLED;
    }

    /**
     * Progress is (bytes of finished items + bytes of the item in flight) / total. flatMap with a
     * concurrency of 1 handles one item at a time. For bundles of 100 and 50 bytes, the seed gives
     * 0/150, a loading value of 40 gives 40/150 ≈ 0.27, finishing the first gives 100/150 ≈ 0.67,
     * and finishing the second gives 1.0.
     */
    private Observable<Float> aggregateProgress(List<Pair<StoreOffer, DownloadBundle>> items) {
        long res = 0L;
        for (final Pair<StoreOffer, DownloadBundle> item : items) {
            res += item.second.downloadSize;
        }
        final long total = res;
        return Observable.from(items)
                .flatMap(this::downloadProgress, 1)
                .scan(new Pair<>(0L, 0L), InstallManager::accumulateSizes)
                .map(InstallManager::totalBytes)
                .map(v -> fraction(total, v));
    }

    private Observable<ViewState<Long>> downloadProgress(Pair<StoreOffer, DownloadBundle> item) {
        // The content value carries the item's full size. An INSTALLED offer emits only this
        // value, so it counts as complete straight away.
        Observable sizeObs = Observable.just(ViewState.content(item.second.downloadSize));

        return item.first.getOfferStatus() == ProductOffer.InstallStatus.INSTALLED
                ? sizeObs
                : downloadDeferred(item).map(ViewState::loading).concatWith(sizeObs);
    }

    private static Pair<Long, Long> accumulateSizes(Pair<Long, Long> v, ViewState<Long> res) {
        // A content value adds its size to the finished bytes and resets the in-flight count to
        // zero. A loading value replaces the in-flight count.
        long current = v.first;
        return res.isContent()
                ? new Pair<>(current + res.getContent(), 0L)
                : new Pair<>(current, res.getContent());
    }

    private static Long totalBytes(Pair<Long, Long> v) {
        return v.first + v.second;
    }

    private static Float fraction(long total, Long value) {
        return (float)value / (float)total;
    }

    private static Integer toScaledPercent(Float d) {
        return (int)(500 * d);
    }

    private Observable<Long> downloadDeferred(final Pair<StoreOffer, DownloadBundle> item) {
        // defer makes downloadFiles, and so the temporary folder and its UUID, run once per
        // subscription rather than when the pipeline is built.
        return Observable.defer(() -> downloadFiles(item));
    }

    // Download product files

    private Observable downloadFiles(Pair<StoreOffer, DownloadBundle> item) {
        // The concat steps run strictly in order: check the offer and delete the bundle's existing
        // files, download every chunk into the temporary folder, move them into place, clear
        // licenses, then activate the offer.
        final StoreOffer product = item.first;
        final DownloadBundle downloads = item.second;

        final String storagePath = storage.getProductsTempPath();
        if (storagePath == null) {
            return Observable.just(new RuntimeException("Storage is not ready"));
        }
        // A fresh random folder for each run, so separate runs never mix their partial files.
        final String targetRelativePath = FileUtils.joinPaths(storagePath, UUID.randomUUID().toString());
        final File targetDir = new File(targetRelativePath);
        // Holds the bytes of chunks already finished; currentTotal adds it to the value reported
        // for the chunk in progress. With finished chunks of 200 bytes and 120 bytes reported for
        // the next one, the emission is 320.
        final AtomicLong downloaded = new AtomicLong(0);

        final Observable chunksObservable =
                Observable
                        .from(downloads.downloads)
                        .concatMap((DownloadInfo chunk) -> downloadChunk(targetRelativePath, downloaded, chunk))
                        .map(l -> currentTotal(downloaded, l))
                        .onBackpressureLatest();

        // Moves files only after every chunk has downloaded and passed its checks, because concat
        // starts this step only once chunksObservable completes.
        final Observable moveChunks =
                Observable
                        .from(downloads.downloads)
                        .doOnNext((DownloadInfo chunk) -> moveToTarget(targetRelativePath, targetDir, chunk));

        return Observable.concat(
                licensing
                        .checkOffer(product)
                        .toObservable()
                        .doOnNext((Boolean b) -> deleteAfter(downloads, b))
                        .compose(RxUtils.nonNullOperator()),
                chunksObservable,
                moveChunks.compose(RxUtils.nonNullOperator()),
                licensing.clearLicenses().toObservable().compose(RxUtils.nonNullOperator()),
                licensing.activateOffer(product).toObservable().compose(RxUtils.nonNullOperator())
        ).doOnUnsubscribe(() -> deleteFile(targetDir));
    }

    private Observable<Long> downloadChunk(String targetRelativePath, AtomicLong downloaded, DownloadInfo chunk) {
        // Each chunk gets a new checksum object. concatMap runs one chunk at a time, and
        // subscribeOn io keeps the blocking download off the caller's thread.
        return enqueueProduct(chunk, targetRelativePath, new HeaderSkippingChecksum())
                .onBackpressureLatest()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnCompleted(() -> addDownloaded(downloaded, chunk));
    }

    private static void addDownloaded(AtomicLong downloaded, DownloadInfo chunk) {
        downloaded.getAndAdd(chunk.url.sizeBytes);
    }

    private static Long currentTotal(AtomicLong downloaded, Long v) {
        return v + downloaded.get();
    }

    /**
     * The file at chunk.hash is deleted before the rename and then replaced by the downloaded
     * file; a failed rename ends the stream with an error.
     */
    private static void moveToTarget(String targetRelativePath, File targetDir, DownloadInfo chunk) {
        FileUtils.deleteFile(chunk.hash);
        if (!FileUtils.renameFile(new File(FileUtils.joinPaths(targetRelativePath, chunk.path)), new File(chunk.hash))) {
            throw new RuntimeException("Unable to move file " + chunk.hash + " to " + targetDir);
        }
    }

    /**
     * Deletes every path in the bundle's files list once checkOffer emits, before any chunk is
     * downloaded.
     */
    private void deleteAfter(DownloadBundle downloadBundle, Boolean res) {
        deleteFiles(downloadBundle);
    }

    private static void deleteFile(File file) {
        FileUtils.deleteRecursively(file);
    }

    private void deleteFiles(DownloadBundle downloads) {
        for (FileWithSize file : downloads.files) {
            FileUtils.deleteFile(file.path);
        }
    }

    // Download product chunk

    @Override
    public Observable<Long> enqueueProduct(DownloadInfo file, String targetPath, FileChecksum checksum) {
        // The whole download runs synchronously inside the subscribe call, so the subscribing
        // thread blocks until it ends.
        return Observable.create(subscriber -> downloadWithRetries(file, targetPath, checksum, subscriber));
    }

    /**
     * The checks up front fail at once without a request. Then the loop below makes at most two
     * passes. A thrown request, a size mismatch or a checksum mismatch moves on to the next pass.
     * A status other than SUCCESS, lost connectivity or cancellation ends the loop.
     */
    private void downloadWithRetries(DownloadInfo file, String targetPath, FileChecksum checksum, Subscriber subscriber) {
        if (!connectivity.isConnected()) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new RuntimeException("Not network available"));
            }
            return;
        }
        if (file.url.fileType < 0) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new RuntimeException("Invalid crc"));
            }
            return;
        }
        if (file.url.sizeBytes <= 0) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new RuntimeException("Invalid size"));
            }
            return;
        }
        final String fullPath = FileUtils.joinPaths(targetPath, file.path);
        final File targetFile = new File(fullPath);
        final int attemptsCount = 1;
        // attemptsCount is 1 and the bound is inclusive, so retryIndex takes the values 0 and 1:
        // two passes at most.
        for (int retryIndex = 0; retryIndex <= attemptsCount; retryIndex++) {
            if (!connectivity.isConnected()) {
                break;
            }
            if (subscriber.isUnsubscribed()) {
                break;
            }
            Log.d(TAG, "Downloading " + file.url.path + ", target size:" + file.url.sizeBytes
                    + ", resumingFrom:" + targetFile.length());
            downloadTracker.logMessage(file.url.path);
            DataDownloadListener listener = l -> emitValue(subscriber, l);
            final HttpRequestParams request = HttpRequestParams.of(file.url.path)
                    .setMethod(HttpClient.HttpMethod.GET)
                    .setDestinationFile(targetFile)
                    .setAttempts(5)
                    .setRetryDelay(2000);
            request.setDownloadListener(listener);
            if (subscriber.isUnsubscribed()) {
                break;
            }
            // Each pass registers its own cancel token with the subscriber, so unsubscribing stops
            // both the checksum scan and the HTTP request.
            final Cancellable cancelable = new CancelableTask();
            subscriber.add(rx.subscriptions.Subscriptions.create(() -> cancelDownload(cancelable)));
            // The checksum first covers what targetFile already holds, which is the resume offset
            // logged above, before the request adds new bytes through the progress listener.
            checksum.computeFrom(targetFile, cancelable, listener);
            if (subscriber.isUnsubscribed()) {
                break;
            }
            request.setProgressListener(checksum);
            request.setCancelToken(cancelable);
            final HttpClient.ResponseStatus status;
            try {
                status = httpClients.createRequest(httpConfig).execute(request);
            } catch (Throwable cause) {
                if (subscriber.isUnsubscribed()) {
                    break;
                }
                // A thrown request moves on to the next pass with the same target file.
                continue;
            }
            if (subscriber.isUnsubscribed()) {
                break;
            }
            // A status other than SUCCESS ends the loop with no second pass, which leads to the
            // "Failed after retries" error below.
            if (status != HttpClient.ResponseStatus.SUCCESS) {
                Log.w(TAG, "Downloading " + file.url.path + " download failed");
                downloadTracker.setUserAttribute(file.url.path);
                break;
            } else {
                // Size is checked before the checksum. On either mismatch the file is deleted, so
                // the next pass downloads from zero.
                if (targetFile.length() != file.url.sizeBytes) {
                    Log.w(TAG, "Downloading " + file.url.path + " size doesn't match, expected:" + file.url.sizeBytes + " file:" + targetFile.length());

                    FileUtils.deleteFile(targetFile);
                }
                else if (checksum.getChecksum() != file.url.fileType) {
                    Log.w(TAG, "Downloading " + file.url.path + " crc doesn't match, expected:" + file.url.fileType + " file:" + checksum.getChecksum());
                    FileUtils.deleteFile(targetFile);
                } else {
                    Log.d(TAG, "Downloading " + file.url.path + " success");
                    downloadTracker.setCampaign(file.url.path);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                    return;
                }
            }
        }
        // A cancelled download ends quietly with no error; only a live subscriber receives the
        // failure.
        if (subscriber.isUnsubscribed()) {
            Log.d(TAG, "Downloading " + file.url.path + " cancelled");
            downloadTracker.setUserId(file.url.path);
        }
        else {
            subscriber.onError(new RuntimeException("Failed after retries"));
        }
    }

    private static void emitValue(Subscriber subscriber, long value) {
        // Progress callbacks that arrive after cancellation are dropped instead of being
        // delivered.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(value);
        }
    }

    private static void cancelDownload(Cancellable c) {
        Log.w(TAG, "Cancel listener triggered!!!!!!!! ");
        c.cancel();
    }

    // Service lifecycle

    private void onActivityShown() {
        // With the activity visible, the service is stopped and the running flag goes false.
        stopForegroundService();
    }

    private void showServiceIfBusy(Activity activity) {
        // The service starts only when the activity stops without finishing and a task is queued
        // or running.
        if (!activity.isFinishing() && isInstalling()) {
            startForegroundService();
        }
    }

    private void startForegroundService() {
        // The service is started before the flag goes true, while stopping clears the flag before
        // stopping the service.
        context.startService(new Intent(context, serviceClass));
        runningSubject.onNext(true);
    }

    private void stopForegroundService() {
        runningSubject.onNext(false);
        context.stopService(new Intent(context, serviceClass));
    }

    // Nested classes.

    private static class DownloadTask {
        /**
         * The progress stream is cold; runTask subscribes to it once when the task reaches the
         * head of the queue.
         */
        final StoreOffer item;
        final Observable<Float> progress;

        public DownloadTask(StoreOffer item, Observable<Float> progress) {
            this.item = item;
            this.progress = progress;
        }
    }
}
