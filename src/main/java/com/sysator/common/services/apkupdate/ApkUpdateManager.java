/*
 * Checks for an app update, records the offered version, and downloads the update APK while
 * reporting progress. start fetches update data on the IO scheduler and stores its version and
 * size in preferences. isRunning, isFinished and cancel work only on those preferences and the
 * current version, so they reflect whatever start last stored. observeProgress fetches again on
 * its own, checks free space, downloads into a fresh temporary folder, moves the file to its final
 * path and maps each state to ApkDownloadProgress. Download and move failures become DownloadState
 * values carrying a DownloadError, while fetch and storage failures stay stream errors.
 */
package com.sysator.common.services.apkupdate;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.download.Crc32FileChecksum;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.store.item.DownloadInfo;
import com.sysator.libmi9.liblicensing.objects.DownloadUrl;
import com.sysator.preference.LongPreference;
import com.sysator.preference.StringPreference;
import com.sysator.file.FileUtils;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.text.NonEmptyStrings;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;
import kotlin.Unit;

import io.reactivex.Single;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;

public final class ApkUpdateManager implements ApkDownloadTask {

    public static final Companion Companion = new Companion();

    /**
     * Consulted only when a download fails, to choose between NO_INTERNET and GENERIC.
     */
    @NotNull
    private final ConnectivityMonitor connectivityService;

    @NotNull
    private final ApkUpdateRepository apkUpdateApi;

    @NotNull
    private final InstallationManager productInstallationService;

    /**
     * Supplies the apkUpdates files folder and the free-space figure checked before downloading.
     */
    @NotNull
    private final AppEnvironment diskManager;

    /**
     * Holds the update version the user dismissed via cancel; isFinished compares it with
     * apkUpdateVersion.
     */
    @NotNull
    private final StringPreference popupShownVersion;

    /**
     * Latest offered version, written by DownloadInfoHandler after start; isRunning treats an
     * empty value as no update.
     */
    @NotNull
    private final StringPreference apkUpdateVersion;

    @NotNull
    private final LongPreference apkUpdateSize;

    /**
     * Installed version that isNewerVersion compares against, split on dots into integer parts.
     */
    @NotNull
    private final String currentVersion;

    private final Logger2 logger;

    public ApkUpdateManager(@NotNull ConnectivityMonitor connectivityService, @NotNull ApkUpdateRepository apkUpdateApi, @NotNull InstallationManager productInstallationService, @NotNull AppEnvironment diskManager, @NotNull StringPreference popupShownVersion, @NotNull StringPreference apkUpdateVersion, @NotNull LongPreference apkUpdateSize, @NotNull String currentVersion) {
        Intrinsics.checkParameterIsNotNull(connectivityService, "connectivityService");
        Intrinsics.checkParameterIsNotNull(apkUpdateApi, "apkUpdateApi");
        Intrinsics.checkParameterIsNotNull(productInstallationService, "productInstallationService");
        Intrinsics.checkParameterIsNotNull(diskManager, "diskManager");
        Intrinsics.checkParameterIsNotNull(popupShownVersion, "popupShownVersion");
        Intrinsics.checkParameterIsNotNull(apkUpdateVersion, "apkUpdateVersion");
        Intrinsics.checkParameterIsNotNull(apkUpdateSize, "apkUpdateSize");
        Intrinsics.checkParameterIsNotNull(currentVersion, "currentVersion");
        this.connectivityService = connectivityService;
        this.apkUpdateApi = apkUpdateApi;
        this.productInstallationService = productInstallationService;
        this.diskManager = diskManager;
        this.popupShownVersion = popupShownVersion;
        this.apkUpdateVersion = apkUpdateVersion;
        this.apkUpdateSize = apkUpdateSize;
        this.currentVersion = currentVersion;
        Logger2 logger = LoggerFactory.forClass(this).build();
        Intrinsics.checkExpressionValueIsNotNull(logger, "AppLogger.forClass(this).build()");
        this.logger = logger;
    }

    @Override
    public void start() {
        Single updInfo = apkUpdateApi.fetchUpdate().subscribeOn(io.reactivex.schedulers.Schedulers.io());

        // Failures are only logged through Logger2.w; success stores size and version via
        // DownloadInfoHandler.
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(updInfo, (kotlin.jvm.functions.Function1) new LogErrorFunction(logger), (kotlin.jvm.functions.Function1) new DownloadInfoHandler());
    }

    @Override
    public boolean isRunning() {
        // True only when a version was stored and it is newer than currentVersion; e.g. stored
        // "1.10" with current "1.9" gives true, stored "1.9" gives false.
        return NonEmptyStrings.isNotEmpty(this.apkUpdateVersion.get()) 
            ? isNewerVersion(this.apkUpdateVersion.get()) 
            : false;
    }

    @Override
    public boolean isFinished() {
        // Becomes false once cancel copies the stored version into popupShownVersion, and true
        // again after start stores a different newer version.
        return this.isRunning() && !Intrinsics.areEqual((Object) this.popupShownVersion.get(), (Object) this.apkUpdateVersion.get());
    }

    @Override
    public void cancel() {
        // Only marks the stored version as dismissed in preferences; nothing else is touched.
        this.popupShownVersion.set(this.apkUpdateVersion.get());
    }

    @Override
    @NotNull
    public io.reactivex.Flowable<ApkDownloadProgress> observeProgress() {
        // Fetches update data afresh instead of reading the stored preferences, so nothing runs
        // until subscribed and fetch errors reach the subscriber as stream errors.
        io.reactivex.Flowable updPipeline = apkUpdateApi.fetchUpdate()
            .map((io.reactivex.functions.Function)new io.reactivex.functions.Function(){ 

            @Override
            public Object apply(Object value) {
                return this.toDownloadInfo((ApkUpdateResult)value);
            }

            @NotNull
            public final DownloadInfo toDownloadInfo(@NotNull ApkUpdateResult it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The url, CRC and size from the update result form the download descriptor; its
                // size is later the space requirement and the progress total.
                DownloadUrl hashCode = new DownloadUrl(it.getUrl(), it.getCrc(), it.getSize());
                String parent = ApkUpdateManager.this.diskManager.filesPath("apkUpdates");
                // Target is filesPath("apkUpdates")/update.apk, so every update lands at the same
                // final file.
                String path = FileUtils.joinPaths(new String[] { parent, "update.apk" });

                return new DownloadInfo(hashCode, path, "update.apk");
            }
        })
        .flatMapPublisher((io.reactivex.functions.Function)new io.reactivex.functions.Function(){ 
    
            @Override
            public Object apply(Object value) {
                return this.checkSpaceAndDownload((DownloadInfo)value);
            }

            @NotNull
            public final io.reactivex.Flowable checkSpaceAndDownload(@NotNull DownloadInfo it) {
                io.reactivex.Flowable singleUpdate;

                Intrinsics.checkParameterIsNotNull(it, "it");

                // A 50,000,000-byte APK with 40,000,000 bytes free yields a single 0-byte
                // INSUFFICIENT_SPACE state and no download.
                if (it.url.sizeBytes > ApkUpdateManager.this.diskManager.getFreeSpace()) {
                    singleUpdate = io.reactivex.Flowable.just(TuplesKt.to(it, new DownloadState(0L, DownloadError.INSUFFICIENT_SPACE)));
                    Intrinsics.checkExpressionValueIsNotNull(singleUpdate, "Flowable.just(it to Down\u2026                       ))");
                } else {
                    io.reactivex.Flowable local = io.reactivex.Flowable.just(it);
                    Intrinsics.checkExpressionValueIsNotNull(local, "Flowable.just(it)");

                    // Pairs the descriptor with the download states so ProgressMapper can read the
                    // expected size and destination alongside each state.
                    singleUpdate = RxExtensionsKt.zipPair(local, ApkUpdateManager.this.downloadApk(it));
                }

                return singleUpdate;
            }

        }).map((io.reactivex.functions.Function) ProgressMapper.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(updPipeline, "apkUpdateApi.getUpdateDa\u2026      )\n                }");

        return updPipeline;
    }

    // Compares the dot-separated numeric parts with the current version; missing parts count as 0.
    private final boolean isNewerVersion(String newVersion) {
        // Split keeps empty parts, so "1..2" or a non-numeric part such as "0-beta" makes parseInt
        // throw NumberFormatException.
        List versionParts = kotlin.text.StringsKt.split((CharSequence) newVersion, new String[]{"."}, false, 0);
        List currentVersionParts = kotlin.text.StringsKt.split((CharSequence) this.currentVersion, new String[]{"."}, false, 0);
        int maxLength = Math.max(versionParts.size(), currentVersionParts.size());

        boolean result = false;

        // The range includes maxLength, one past both lists, where both parts read as 0 and so
        // never decide the result.
        Iterator iterator = ((Iterable) new kotlin.ranges.IntRange(0, maxLength)).iterator();
        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            String newPart = (String) kotlin.collections.CollectionsKt.getOrNull(versionParts, index);
            int newNumber = newPart != null ? Integer.parseInt(newPart) : 0;
            String currentPart = (String) kotlin.collections.CollectionsKt.getOrNull(currentVersionParts, index);
            int currentNumber = currentPart != null ? Integer.parseInt(currentPart) : 0;
            // The first differing part decides: "2.0.1" against "2.0" compares 1 with 0 at index 2
            // and returns true; all-equal parts such as "2.0" against "2" return false.
            if (newNumber != currentNumber) {
                return newNumber > currentNumber;
            }
        }

        return result;
    }

    private final io.reactivex.Flowable<DownloadState> downloadApk(final DownloadInfo info) {
        // defer runs createDownload on each subscription, so every subscriber gets its own
        // UUID-named temporary folder and its own enqueued download.
        return io.reactivex.Flowable.defer((Callable)(new Callable() {

            @Override
            public Object call() {
                return this.createDownload();
            }

            public final io.reactivex.Flowable<DownloadState> createDownload() {
                String temp = ApkUpdateManager.this.diskManager.filesPath("apkUpdates");

                if (temp != null) {
                    // A unique subfolder keeps separate attempts from sharing files; doFinally
                    // removes it.
                    final String hashCode = FileUtils.makeDirs(temp, UUID.randomUUID().toString());

                    Intrinsics.checkExpressionValueIsNotNull(hashCode, "makeDir(tempFilesFolder,\u2026.randomUUID().toString())");

                    final File tempFilesFolder = new File(hashCode);
                    // The installation service reports downloaded byte counts as an RxJava 1
                    // Observable, which RxBridge converts to an RxJava 2 Flowable.
                    rx.Observable<Long> properties = ApkUpdateManager.this.productInstallationService.enqueueProduct(info, hashCode, new Crc32FileChecksum());
                    Intrinsics.checkExpressionValueIsNotNull(properties, "productInstallationServi\u2026h, CrcIntegrityChecker())");

                    // onBackpressureLatest keeps only the newest byte count for a slow consumer,
                    // and onErrorReturn turns a download failure into one final state and
                    // completes, so concat still proceeds to the move.
                    io.reactivex.Flowable downloadFlow = RxBridge.converter.toFlowable(properties)
                        .onBackpressureLatest()
                        .map((io.reactivex.functions.Function) SizeMapper.INSTANCE)
                        .onErrorReturn((io.reactivex.functions.Function)(new io.reactivex.functions.Function() {

                            @Override
                            public Object apply(Object value) {
                                return this.toDownloadError((Throwable)value);
                            }

                            @NotNull
                            public final DownloadState toDownloadError(@NotNull Throwable it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                ApkUpdateManager.this.logger.w(it);

                                // NO_INTERNET is chosen only when the monitor reports no
                                // connection at the moment of failure; otherwise GENERIC.
                                return new DownloadState(0L, ApkUpdateManager.this.connectivityService.isConnected() 
                                    ? DownloadError.GENERIC 
                                    : DownloadError.NO_INTERNET);
                            }
                        })).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    Intrinsics.checkExpressionValueIsNotNull(downloadFlow, "productInstallationServi\u2026scribeOn(Schedulers.io())");

                    // Runs only after the download flow completes, since concat subscribes to it
                    // afterwards; ignoreElements means a successful move emits nothing.
                    io.reactivex.Flowable updateFlow = io.reactivex.Flowable.just(info).doOnNext((io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer() {

                        @Override
                        public void accept(Object value) {
                            this.moveDownloadedFile((DownloadInfo)value);
                        }

                        public final void moveDownloadedFile(DownloadInfo downloaded) {
                            try {
                                // Removes any earlier file at the destination first, so the rename
                                // targets a free path.
                                FileUtils.deleteFile(info.hash);

                                // The downloaded file sits at tempFolder/info.path and is renamed
                                // to info.hash, the final location.
                                String downloadedFileLocation = FileUtils.joinPaths(new String[] {hashCode, info.path});
                                File downloadFile = new File(downloadedFileLocation);
                                File destFile = new File(info.hash);

                                boolean success = FileUtils.renameFile(downloadFile, destFile);

                                if (!success) {
                                    throw (Throwable)(new RuntimeException("Unable to move file " + downloadedFileLocation + " to " + info.hash));
                                }
                            } catch (Throwable error) {
                                // Any failure, including one from deleteFile, is rethrown
                                // unchanged and then mapped to a GENERIC state by the
                                // onErrorReturn below.
                                throw rethrow(error);
                            }
                        }

                        // Rethrows a checked throwable without declaring it.
                        private <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
                            throw (T)error;
                        }
                    })).ignoreElements().toFlowable().onErrorReturn((io.reactivex.functions.Function)(new io.reactivex.functions.Function() {

                        @NotNull
                        public final DownloadState toGenericError(@NotNull Throwable it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            ApkUpdateManager.this.logger.w(it);

                            // A failed move reports 0 bytes with GENERIC, whatever the
                            // connectivity.
                            return new DownloadState(0L, DownloadError.GENERIC);
                        }

                        @Override
                        public Object apply(Object value) {
                            return this.toGenericError((Throwable)value);
                        }
                    }));
                    Intrinsics.checkExpressionValueIsNotNull(updateFlow, "Flowable.just(downloadFi\u2026  )\n                    }");
                    // concat keeps the order download then move; doFinally deletes the temporary
                    // folder on completion, error or cancellation.
                    return io.reactivex.Flowable.concat((Publisher)downloadFlow, (Publisher)updateFlow)
                        .doFinally((io.reactivex.functions.Action)(new io.reactivex.functions.Action() {
                            @Override
                            public final void run() {
                                FileUtils.deleteRecursively(tempFilesFolder);
                            }
                        }));
                } else {
                    // No onErrorReturn covers this error, so it reaches the observeProgress
                    // subscriber as a stream error.
                    return io.reactivex.Flowable.error((Throwable)(new RuntimeException("Storage is not ready")));
                }
            }

        }));
    }

    /**
     * Has no members; its constructor is private.
     */
    public static final class Companion {
        private Companion() {}
    }

    /**
     * Success callback for start: the stored size and version are what isRunning and isFinished
     * read afterwards.
     */
    final class DownloadInfoHandler extends Lambda implements kotlin.jvm.functions.Function1 {
        public final void applyDownloadInfo(ApkUpdateResult result) {
            apkUpdateSize.set(result.getSize());
            apkUpdateVersion.set(result.getVersion());
        }

        @Override
        public Object invoke(Object value) {
            applyDownloadInfo((ApkUpdateResult)value);
            return Unit.INSTANCE;
        }

        DownloadInfoHandler() {
            super(1);
        }
    }
}
