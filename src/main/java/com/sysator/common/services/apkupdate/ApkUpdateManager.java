package com.sysator.common.services.apkupdate;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.download.Crc32FileChecksum;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.store.item.DownloadInfo;
import com.sysator.libmi9.liblicensing.objects.DownloadUrl;
import com.sysator.preference.LongPreference;
import com.sysator.preference.StringPreference;
import com.sysator.support.files.FileUtils;
import com.sysator.support.logging.Logger2;
import com.sysator.support.logging.LoggerFactory;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.text.NonEmptyStrings;

import e.a.w;
import e.f.b.k;
import e.f.b.l;
import e.l_2;
import e.p;

import io.b.x;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;

public final class ApkUpdateManager implements ApkDownloadTask {

    public static final Companion Companion = new Companion();

    @NotNull
    private final ConnectivityMonitor connectivityService;

    @NotNull
    private final ApkUpdateRepository apkUpdateApi;

    @NotNull
    private final InstallationManager productInstallationService;

    @NotNull
    private final AppEnvironment diskManager;

    @NotNull
    private final StringPreference popupShownVersion;

    @NotNull
    private final StringPreference apkUpdateVersion;

    @NotNull
    private final LongPreference apkUpdateSize;

    @NotNull
    private final String currentVersion;

    private final Logger2 logger;

    public ApkUpdateManager(@NotNull ConnectivityMonitor connectivityService, @NotNull ApkUpdateRepository apkUpdateApi, @NotNull InstallationManager productInstallationService, @NotNull AppEnvironment diskManager, @NotNull StringPreference popupShownVersion, @NotNull StringPreference apkUpdateVersion, @NotNull LongPreference apkUpdateSize, @NotNull String currentVersion) {
        k.b(connectivityService, "connectivityService");
        k.b(apkUpdateApi, "apkUpdateApi");
        k.b(productInstallationService, "productInstallationService");
        k.b(diskManager, "diskManager");
        k.b(popupShownVersion, "popupShownVersion");
        k.b(apkUpdateVersion, "apkUpdateVersion");
        k.b(apkUpdateSize, "apkUpdateSize");
        k.b(currentVersion, "currentVersion");
        this.connectivityService = connectivityService;
        this.apkUpdateApi = apkUpdateApi;
        this.productInstallationService = productInstallationService;
        this.diskManager = diskManager;
        this.popupShownVersion = popupShownVersion;
        this.apkUpdateVersion = apkUpdateVersion;
        this.apkUpdateSize = apkUpdateSize;
        this.currentVersion = currentVersion;
        Logger2 logger = LoggerFactory.forClass(this).build();
        k.a(logger, "AppLogger.forClass(this).build()");
        this.logger = logger;
    }

    @Override
    public void start() {
        x updInfo = apkUpdateApi.fetchUpdate().b(io.b.k.a_2.b());

        io.b.j.f_2.a(updInfo, (e.f.a.b_2) new LogErrorFunction(logger), (e.f.a.b_2) new DownloadInfoHandler());
    }

    @Override
    public boolean isRunning() {
        return NonEmptyStrings.isNotEmpty(this.apkUpdateVersion.readString()) 
            ? isNewerVersion(this.apkUpdateVersion.readString()) 
            : false;
    }

    @Override
    public boolean isFinished() {
        return this.isRunning() && !k.a((Object) this.popupShownVersion.readString(), (Object) this.apkUpdateVersion.readString());
    }

    @Override
    public void cancel() {
        this.popupShownVersion.writeString(this.apkUpdateVersion.readString());
    }

    @Override
    @NotNull
    public io.b.f_2<ApkDownloadProgress> observeProgress() {
        io.b.f_2 updPipeline = apkUpdateApi.fetchUpdate()
            .f((io.b.d.h)new io.b.d.h(){ 

            @Override
            public Object apply(Object p1) {
                return this.toDownloadInfo((ApkUpdateResult)p1);
            }

            @NotNull
            public final DownloadInfo toDownloadInfo(@NotNull ApkUpdateResult it) {
                k.b(it, "it");
                DownloadUrl hashCode = new DownloadUrl(it.getUrl(), it.getCrc(), it.getSize());
                String parent = ApkUpdateManager.this.diskManager.filesPath("apkUpdates");
                String path = FileUtils.joinPaths(new String[] { parent, "update.apk" });

                return new DownloadInfo(hashCode, path, "update.apk");
            }
        })
        .c((io.b.d.h)new io.b.d.h(){ 
    
            @Override
            public Object apply(Object p1) {
                return this.checkSpaceAndDownload((DownloadInfo)p1);
            }

            @NotNull
            public final io.b.f_2 checkSpaceAndDownload(@NotNull DownloadInfo it) {
                io.b.f_2 singleUpdate;

                k.b(it, "it");

                if (it.url.d > ApkUpdateManager.this.diskManager.getFreeSpace()) {
                    singleUpdate = io.b.f_2.a(l_2.a(it, new DownloadState(0L, DownloadError.INSUFFICIENT_SPACE)));
                    k.a(singleUpdate, "Flowable.just(it to Down\u2026                       ))");
                } else {
                    io.b.f_2 local = io.b.f_2.a(it);
                    k.a(local, "Flowable.just(it)");

                    singleUpdate = RxExtensionsKt.zipPair(local, ApkUpdateManager.this.downloadApk(it));
                }

                return singleUpdate;
            }

        }).g((io.b.d.h) ProgressMapper.INSTANCE);

        k.a(updPipeline, "apkUpdateApi.getUpdateDa\u2026      )\n                }");

        return updPipeline;
    }

    // Compares the dot-separated numeric parts with the current version; missing parts count as 0.
    private final boolean isNewerVersion(String newVersion) {
        List versionParts = e.m.g_2.b((CharSequence) newVersion, new String[]{"."}, false, 0, 6, (Object) null);
        List currentVersionParts = e.m.g_2.b((CharSequence) this.currentVersion, new String[]{"."}, false, 0, 6, (Object) null);
        int maxLength = Math.max(versionParts.size(), currentVersionParts.size());

        boolean result = false;

        Iterator iterator = ((Iterable) new e.j.d_2(0, maxLength)).iterator();
        while (iterator.hasNext()) {
            int index = ((w) iterator).b();
            String newPart = (String) e.a.h.a(versionParts, index);
            int newNumber = newPart != null ? Integer.parseInt(newPart) : 0;
            String currentPart = (String) e.a.h.a(currentVersionParts, index);
            int currentNumber = currentPart != null ? Integer.parseInt(currentPart) : 0;
            if (newNumber != currentNumber) {
                return newNumber > currentNumber;
            }
        }

        return result;
    }

    private final io.b.f_2<DownloadState> downloadApk(final DownloadInfo info) {
        return io.b.f_2.a((Callable)(new Callable() {

            @Override
            public Object call() {
                return this.createDownload();
            }

            public final io.b.f_2<DownloadState> createDownload() {
                String temp = ApkUpdateManager.this.diskManager.filesPath("apkUpdates");

                if (temp != null) {
                    final String hashCode = FileUtils.makeDir(temp, UUID.randomUUID().toString());

                    k.a(hashCode, "makeDir(tempFilesFolder,\u2026.randomUUID().toString())");

                    final File tempFilesFolder = new File(hashCode);
                    rx.f_2<Long> properties = ApkUpdateManager.this.productInstallationService.enqueueProduct(info, hashCode, new Crc32FileChecksum());
                    k.a(properties, "productInstallationServi\u2026h, CrcIntegrityChecker())");

                    io.b.f_2 downloadFlow = RxBridge.converter.toFlowable(properties)
                        .o()
                        .g((io.b.d.h) SizeMapper.INSTANCE)
                        .i((io.b.d.h)(new io.b.d.h() {

                            @Override
                            public Object apply(Object p1) {
                                return this.toDownloadError((Throwable)p1);
                            }

                            @NotNull
                            public final DownloadState toDownloadError(@NotNull Throwable it) {
                                k.b(it, "it");
                                ApkUpdateManager.this.logger.w(it);

                                return new DownloadState(0L, ApkUpdateManager.this.connectivityService.isConnected() 
                                    ? DownloadError.GENERIC 
                                    : DownloadError.NO_INTERNET);
                            }
                        })).b(io.b.k.a_2.b());
                    k.a(downloadFlow, "productInstallationServi\u2026scribeOn(Schedulers.io())");

                    io.b.f_2 updateFlow = io.b.f_2.a(info).b((io.b.d.g_2)(new io.b.d.g_2() {

                        @Override
                        public void accept(Object p1) {
                            this.moveDownloadedFile((DownloadInfo)p1);
                        }

                        public final void moveDownloadedFile(DownloadInfo downloaded) {
                            try {
                                FileUtils.deleteFile(info.localStorage);

                                String downloadedFileLocation = FileUtils.joinPaths(new String[] {hashCode, info.path});
                                File downloadFile = new File(downloadedFileLocation);
                                File destFile = new File(info.localStorage);

                                boolean success = FileUtils.moveFile(downloadFile, destFile);

                                if (!success) {
                                    throw (Throwable)(new RuntimeException("Unable to move file " + downloadedFileLocation + " to " + info.localStorage));
                                }
                            } catch (Throwable error) {
                                throw rethrow(error);
                            }
                        }

                        // Rethrows a checked throwable without declaring it.
                        private <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
                            throw (T)error;
                        }
                    })).i().e().i((io.b.d.h)(new io.b.d.h() {

                        @NotNull
                        public final DownloadState toGenericError(@NotNull Throwable it) {
                            k.b(it, "it");
                            ApkUpdateManager.this.logger.w(it);

                            return new DownloadState(0L, DownloadError.GENERIC);
                        }

                        @Override
                        public Object apply(Object p1) {
                            return this.toGenericError((Throwable)p1);
                        }
                    }));
                    k.a(updateFlow, "Flowable.just(downloadFi\u2026  )\n                    }");
                    return io.b.f_2.a((Publisher)downloadFlow, (Publisher)updateFlow)
                        .d((io.b.d.a_2)(new io.b.d.a_2() {
                            @Override
                            public final void a() {
                                FileUtils.deleteDirectory(tempFilesFolder);
                            }
                        }));
                } else {
                    return io.b.f_2.a((Throwable)(new RuntimeException("Storage is not ready")));
                }
            }

        }));
    }

    public static final class Companion {
        private Companion() {}
    }

    final class DownloadInfoHandler extends l implements e.f.a.b_2 {
        public final void applyDownloadInfo(ApkUpdateResult result) {
            apkUpdateSize.writeLong(result.getSize());
            apkUpdateVersion.writeString(result.getVersion());
        }

        @Override
        public Object invoke(Object p1) {
            applyDownloadInfo((ApkUpdateResult)p1);
            return p.a;
        }

        DownloadInfoHandler() {
            super(1);
        }
    }
}
