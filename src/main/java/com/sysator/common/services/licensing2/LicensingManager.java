/*
 * Loads, verifies and applies a signed content license, then exposes the licensed offers, files,
 * downloads and install state as RxJava streams. hasFeature must run first: it stores dataPath,
 * which every license-file path is built from, applies any license already saved on disk and
 * starts reloading voices. Licenses fetched from the server arrive through restorePurchases and
 * loadFromJson and pass through applyLicense. applyLicense checks the bundle and the model,
 * verifies the signature, registers the license, then brings ownedSkus in line with the licensed
 * files and resets the binfo cache. Binfo metadata is fetched over HTTP in updateBinfo and pushed
 * into the licensing service; binfoLoaded and binfoFiles hold that shared cache state. Four
 * processors broadcast changes to other callers, and sync() waits on onlineLicenseRequested.
 */
package com.sysator.common.services.licensing2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.sysator.common.base.NamedValue;
import com.sysator.common.base.ReadySignal;
import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.AuthenticatedJsonApi;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.localepa.LocalEpa;
import com.sysator.common.services.properties.PropertyReader;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.speech.VoiceLocaleKt;
import com.sysator.common.services.speech.VoiceSettingsData;
import com.sysator.common.services.store.item.DownloadBundle;
import com.sysator.common.services.store.item.DownloadInfo;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.lib.licensing.products.LicensingObject;
import com.sysator.libmi9.liblicensing.objects.Device;
import com.sysator.libmi9.liblicensing.objects.DownloadPackage;
import com.sysator.libmi9.liblicensing.objects.DownloadUrl;
import com.sysator.libmi9.liblicensing.objects.File;
import com.sysator.libmi9.liblicensing.objects.LicensedFile;
import com.sysator.libmi9.liblicensing.objects.PackageOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.preference.StringPreference;
import com.sysator.signature.SignatureVerifier;
import com.sysator.support.JsonUtils;
import com.sysator.file.FileReader;
import com.sysator.file.FileUtils;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.text.NonEmptyStrings;

import kotlin.Unit;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

/** Licensing of content offers and their files. */
public final class LicensingManager implements ProductOfferService {

    /**
     * Holds no members, and its constructor is private, so this field is its only instance.
     */
    public static final Companion Companion = new Companion();

    private final LicensingService libLicensingRx;
    private final ExtensionFilesManager extensionFiles;
    private final AccountManager2 ines;

    private final String inesUid;
    private final ApiService urls;
    private final ClientFactory httpClientFactory;
    private final AppEnvironment diskManager;
    private final LicensingObject licensingObject;

    private final VoiceCatalog voiceManager;
    private final AssetRepository assetManager;
    private final ConnectivityMonitor connectivity;
    private final SignatureVerifier chilkatEncryption;
    private final PropertyReader epaService;
    private final LocaleProvider localeService;
    private final DeviceIdSource licensingIdService;
    private final List<LocalEpa> localEpas;
    private final StringPreference lastLicensedBundle;

    private final Logger2 logger;
    /**
     * SKUs currently added to licensingObject, kept in insertion order. They are added in
     * openLicensedFiles and removed only in closeSkus; several accesses lock on the set itself
     * because the pipelines may run on io threads.
     */
    private final Set<String> ownedSkus = new LinkedHashSet<>();
    private final List<String> supportedModels;
    /**
     * Fires after each successful applyLicense and is exposed through getPurchaseStates;
     * hasFeature listens to it to rebuild the voice list.
     */
    private final PublishProcessor<Unit> licensingChangedSubject = PublishProcessor.create();
    /**
     * Fired by refresh and downloadOffer, and merged into the voice-reload stream in hasFeature.
     */
    private final PublishProcessor<Unit> reloadRequested = PublishProcessor.create();
    /**
     * Fired after binfo is accepted by the licensing service or file permissions are updated, and
     * read through getStateChanges.
     */
    private final PublishProcessor<Unit> installStatusReloaded = PublishProcessor.create();
    /**
     * A BehaviorProcessor, so a sync() subscriber arriving after an event still receives the
     * latest one and completes at once.
     */
    private final BehaviorProcessor<Unit> onlineLicenseRequested = BehaviorProcessor.create();
    private final ReadySignal binfoCache = new ReadySignal();
    /**
     * True only after addBinfo has reported success; cleared when a load fails, when a new license
     * is applied, or when loadBinfo runs while unlicensed.
     */
    private boolean binfoLoaded;
    /**
     * Set by hasFeature. Until then, paths built from it start with the text "null".
     */
    private String dataPath;
    /**
     * Result of the last applyLicense attempt; gates revision lookup, binfo loading and
     * areLicensed.
     */
    private boolean licensed;
    /**
     * Makes checkConnectivity subscribe to connectivity only once per instance.
     */
    private boolean connectivityRequested;
    /**
     * Makes the online license check in setEnabled(true) start only once.
     */
    private boolean licenseChecked;
    /**
     * Cached binfo entries keyed by their canonical_url, merged by updateBinfo and reused as the
     * base map by areLicensed.
     */
    private final Map<String, JSONObject> binfoFiles = new LinkedHashMap<>();

    /**
     * Only stores the dependencies and builds the logger; no license or network work happens until
     * hasFeature or setEnabled is called.
     */
    public LicensingManager(
            @NotNull LicensingService libLicensingRx,
            @NotNull ExtensionFilesManager extensionFilesService,
            @NotNull AccountManager2 inesService,
            @NotNull ApiService urlService,
            @NotNull ClientFactory nHttpClientFactory,
            @NotNull final AppEnvironment diskManager,
            @NotNull LicensingObject licensingObject,
            @NotNull VoiceCatalog voiceManager,
            @NotNull AssetRepository assetManager,
            @NotNull ConnectivityMonitor connectivityService,
            @NotNull SignatureVerifier chilkatEncryption,
            @NotNull PropertyReader epaService,
            @NotNull LocaleProvider localeService,
            @NotNull DeviceIdSource licensingIdService,
            @NotNull List<LocalEpa> localEpas,
            @NotNull StringPreference settingLastLicensedBundleId,
            @NotNull List<String> supportedModels,
            @NotNull String inesUid) {
        this.libLicensingRx = libLicensingRx;
        this.extensionFiles = extensionFilesService;
        this.ines = inesService;
        this.urls = urlService;
        this.httpClientFactory = nHttpClientFactory;
        this.diskManager = diskManager;
        this.licensingObject = licensingObject;
        this.voiceManager = voiceManager;
        this.assetManager = assetManager;
        this.connectivity = connectivityService;
        this.chilkatEncryption = chilkatEncryption;
        this.epaService = epaService;
        this.localeService = localeService;
        this.licensingIdService = licensingIdService;
        this.localEpas = localEpas;
        this.lastLicensedBundle = settingLastLicensedBundleId;
        this.supportedModels = supportedModels;
        this.inesUid = inesUid;
        logger = LoggerFactory.forClass(this).build();
    }

    /**
     * Returns false and touches no state when the licensing library reports the license is not
     * valid. Otherwise it applies any stored license and starts a voice-list subscription that
     * runs for the life of the process.
     */
    @Override
    public boolean hasFeature(@NotNull final String dataPath) {
        if (!libLicensingRx.isLicenseValid()) {
            return false;
        }
        // Must be assigned before loadLicenseFile, which builds the primary license path from it.
        this.dataPath = dataPath;
        licensed = loadLicenseFile(dataPath);
        binfoCache.markReady();
        // Voices are rebuilt on io on every purchase-state change or reload request. startWith
        // adds one extra initial rebuild only when the stored license was applied, because an
        // unlicensed start has no voice offers to load.
        Flowable.merge(getPurchaseStates(), reloadRequested)
                .startWith(licensed ? Flowable.just(Unit.INSTANCE) : Flowable.<Unit>empty())
                .observeOn(Schedulers.io()) // Load voices
                .flatMapSingle(new Function<Unit, SingleSource<List<VoiceSettingsData>>>() {
                    @NotNull
                    @Override
                    public Single<List<VoiceSettingsData>> apply(@NotNull Unit it) {
                        return getVoiceFiles().toList();
                    }
                })
                .subscribe(new Consumer<List<VoiceSettingsData>>() {
                    @Override
                    public void accept(List<VoiceSettingsData> it) {
                        voiceManager.setVoices(it);
                    }
                });
        // True here only means the library license was valid; whether the content license applied
        // is reported separately by isReady.
        return true;
    }

    /**
     * Activates and registers the account, then fetches user info for the current revision and
     * feeds it to loadFromJson. defer delays getRevision, which blocks, until activation has
     * finished. doOnTerminate fires onlineLicenseRequested after success or error, which releases
     * anyone waiting in sync().
     */
    @Override
    @NotNull
    public Completable restorePurchases() {
        return RxBridge.Companion.toV2Completable(ines.activateAndRegister())
                .andThen(Completable.defer(new Callable<CompletableSource>() {
                    @Override
                    public CompletableSource call() {
                        return RxBridge.Companion.toV2Single(ines.fetchUserInfo(getRevision()))
                                .doOnSuccess(new Consumer<JSONObject>() {
                                    @Override
                                    public void accept(JSONObject it) {
                                        loadPurchase(it);
                                    }

                                    private void loadPurchase(JSONObject it) {
                                        loadFromJson(it);
                                    }
                                }).ignoreElement();
                    }
                }))
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        RxExtensionsKt.sendEvent(onlineLicenseRequested);
                    }
                });
    }

    /**
     * false only signals onlineLicenseRequested. The first true starts a long-lived check that
     * repeats whenever the locale or connectivity changes; later true calls do nothing.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            RxExtensionsKt.sendEvent(onlineLicenseRequested);
        } else if (licenseChecked) {
            return;
        } else {
            licenseChecked = true;
            logger.debug("onLicenseChecked");
            // switchMap drops the previous connectivity chain on each new locale name. Offline
            // emits false and signals waiters; online runs restorePurchases, turning success into
            // true and any error into false. takeUntil with SuccessFilter ends the inner stream
            // after the first item the filter accepts, and that item is still emitted.
            RxBridge.Companion.toV2Flowable(localeService.getLocaleNameStream())
                    .switchMap(new Function<String, Flowable<Boolean>>() {
                        @Override
                        @NotNull
                        public Flowable<Boolean> apply(@NotNull String it) {
                            return RxBridge.Companion.toV2Flowable(connectivity.observeConnected())
                                    .switchMapSingle(new Function<Boolean, SingleSource<Boolean>>() {
                                        @NotNull
                                        @Override
                                        public final Single<Boolean> apply(@NotNull final Boolean hasConnectivity) {
                                            if (!hasConnectivity) {
                                                RxExtensionsKt.sendEvent(onlineLicenseRequested);
                                                return Single.just(false);
                                            } else {
                                                return restorePurchases()
                                                        .toSingleDefault(true)
                                                        .onErrorReturnItem(false)
                                                        .subscribeOn(Schedulers.io());
                                            }
                                        }
                                    })
                                    .takeUntil(SuccessFilter.INSTANCE);
                        }
                    })
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean it) {
                            onConnectivityChecked(it);
                        }

                        private void onConnectivityChecked(Boolean it) {
                            checkConnectivity();
                        }
                    })
                    .subscribe();
        }
    }

    /**
     * Starts one subscription that loads binfo on io each time connectivity is reported up while
     * binfoLoaded is still false. Because loadBinfo swallows its errors, a failed load does not
     * end the subscription, and the next connectivity report retries.
     */
    private void checkConnectivity() {
        if (connectivityRequested) {
            return;
        }
        connectivityRequested = true;
        RxBridge.Companion.toV2Flowable(connectivity.observeConnected())
                .observeOn(Schedulers.io())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(@NotNull Boolean hasConnectivity) {
                        return hasConnectivity && !binfoLoaded;
                    }
                })
                .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                    @NotNull
                    @Override
                    public Completable apply(@NotNull Boolean it) {
                        return loadBinfo();
                    }
                })
                .subscribe();
    }

    @Override
    @NotNull
    public Flowable<Unit> getPurchaseStates() {
        // hide() gives callers a plain Flowable, so they cannot push events into the processor.
        return licensingChangedSubject.hide();
    }

    @Override
    @NotNull
    public Completable sync() {
        // Completes on the next onlineLicenseRequested event, or immediately if one was already
        // emitted, since the behavior processor replays its latest value.
        return onlineLicenseRequested.hide().firstOrError().ignoreElement();
    }

    /**
     * Reads the license first from "<dataPath>/mi9v2.m9l" and returns applyLicense's result. For
     * example, dataPath "/data/x" gives "/data/x/mi9v2.m9l". It returns false when both files are
     * absent, the text is empty, or the JSON does not parse.
     */
    private boolean loadLicenseFile(String dataPath) {
        String lsLicensing = FileReader.readText(
                String.format("%s/%s.m9l", dataPath, "mi9v2"));
        // Only a null read falls back to the account-specific file under the base path; an empty
        // primary file does not fall back and is then rejected by the emptiness check.
        if (lsLicensing == null) {
            lsLicensing = FileReader.readText(diskManager.getBasePath() + "/m9l/" + inesUid + ".json");
        }
        if (NonEmptyStrings.isNotEmpty(lsLicensing)) {
            try {
                final JSONObject json = new JSONObject(lsLicensing);
                logger.debug("Loading license from file");
                return applyLicense(json);
            } catch (JSONException ignored) {
                // ignoring json parse error
            }
        }
        return false;
    }

    /**
     * Expects the license under a "data" object. That object is saved and applied only when it has
     * at least one key and saveLicenseFile succeeds, which also requires a "licensing" key. Binfo
     * loads use blockingAwait and run on the caller's thread; since loadBinfo swallows its errors,
     * they do not throw from here.
     */
    @Override
    public void loadFromJson(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONObject json = jsonObject.optJSONObject("data");
        // JSONObject.names() is null for an empty object, so an empty "data" skips saving and goes
        // to the fallback binfo load.
        if ((json != null ? json.names() : null) != null) {
            String licensePath = String.format("%s/%s.m9l", dataPath, "mi9v2");
            if (saveLicenseFile(json, licensePath)) {
                logger.debug("Loading license from network request");
                licensed = applyLicense(json);
                if (licensed) {
                    loadBinfo().blockingAwait();
                }
                // Returns after any successful save, even if applyLicense failed, so the fallback
                // binfo load below is skipped in that case.
                return;
            }
        }
        // When no new license was saved, this still loads binfo once if it is missing; while
        // unlicensed, that load only clears the cache.
        if (!binfoLoaded) {
            loadBinfo().blockingAwait();
        }
    }

    @Override
    public boolean isReady() {
        return licensed;
    }

    /**
     * Blocks on the device lookup for the stable id; a lookup error becomes an absent device.
     * Returns 0 when unlicensed or when no device is found, otherwise the device's revision, and
     * restorePurchases sends that value to the server.
     */
    @Override
    public long getRevision() {
        final Device device = (Device) ((Optional) RxExtensionsKt.mapToOptional(
                        libLicensingRx.getDeviceInformation(licensingIdService.getStableId()),
                        DeviceIdentityMapper.INSTANCE)
                .onErrorReturnItem(Optional.absent())
                .blockingGet()).orNull();
        final long revision = licensed && device != null ? device.revision : 0;
        logger.debug("Revision: %s", revision);
        return revision;
    }

    /**
     * The base source for every offer query here: all package offers from the licensing service
     * that pass NonResourceOfferFilter.
     */
    private Flowable<PackageOffer> getPackageOffers() {
        return libLicensingRx.getPackageOffers().filter(NonResourceOfferFilter.INSTANCE);
    }

    @NotNull
    @Override
    public Flowable<ProductOffer> getAllChildOffersByType(@NotNull final ProductOffer.OfferType first, @NotNull final ProductOffer.OfferType... rest) {
        // EnumSet.of(first, rest) ensures at least one type is given; each package is expanded to
        // its children, and the children are matched against this set.
        final EnumSet<ProductOffer.OfferType> types = EnumSet.of(first, rest);
        return getPackageOffers()
                .flatMap(PackageToChildrenMapper.INSTANCE)
                .filter(new EnumSetFilter(types));
    }

    /**
     * Writes the whole "data" JSON, including the signature, so loadLicenseFile can verify it
     * again later. Returns false when "licensing" is missing, the path is empty, or the write
     * fails.
     */
    private boolean saveLicenseFile(JSONObject json, String file) {
        final boolean hasLicensing = json.has("licensing");
        if (!hasLicensing || file.length() == 0) {
            return false;
        }
        final String jsonString = json.toString();
        if (!FileUtils.writeText(file, jsonString)) {
            logger.debug("Error saving licenseFile");
            return false;
        }
        // Records the current extension-files progress as the bundle the license was saved for;
        // isSameLicensedBundle compares against this value on the next load.
        if (extensionFiles.isReady()) {
            lastLicensedBundle.setValue(String.valueOf(extensionFiles.getProgress()));
        }
        return true;
    }

    /**
     * Steps run in order: bundle check, model check, signature check, registration with a device
     * check, then reconciling SKUs. Bundle, model and registration failures delete the license
     * file and close all owned SKUs; a failed signature check only returns false.
     */
    private boolean applyLicense(JSONObject json) {
        final String licensing;
        final String signature;
        if (!isSameLicensedBundle()) {
            clearLicense();
            return false;
        }
        // An empty supportedModels list allows any model. For example, ["A","B"] with a fallback
        // id of "C" clears the license.
        if (!supportedModels.isEmpty() && !supportedModels.contains(licensingIdService.getFallbackId())) {
            clearLicense();
            return false;
        }
        try {
            licensing = json.getString("licensing");
            signature = json.getString("signature");
            if (!chilkatEncryption.verify(licensing, signature)) {
                return false;
            }
            // verifyLicensing reports its failures by throwing, and the catch below turns that
            // into a cleared license.
            verifyLicensing(licensing);
        } catch (Throwable e) {
            logger.debug(e, "Unable to init lib licensing");
            clearLicense();
            return false;
        }
        // Blocks until the service lists every licensed file; an error becomes an empty list, so
        // every owned SKU is then closed below.
        final List<File> licensedFiles = libLicensingRx.getAllAvailableFiles()
                .toList()
                .onErrorReturnItem(Collections.<File>emptyList())
                .blockingGet();
        final List<String> licensedSkus = new ArrayList<>(licensedFiles.size());
        for (final File file : licensedFiles) {
            licensedSkus.add(file.name);
        }
        // Owned SKUs that are no longer licensed. For example, owned {a,b,c} and licensed {b,c,d}
        // closes a, while openLicensedFiles then opens d unless it is a voice file.
        final List<String> diff = new ArrayList<>(ownedSkus);
        diff.removeAll(licensedSkus);
        closeSkus(diff);
        deleteStaleFiles();
        openLicensedFiles(licensedFiles).blockingAwait();
        // The binfo cache belonged to the previous license, so it is dropped; the next loadBinfo
        // fetches it again.
        binfoLoaded = false;
        binfoFiles.clear();
        RxExtensionsKt.sendEvent(licensingChangedSubject);
        return true;
    }

    /**
     * Blocks on registration with the current license and product paths; a registration error
     * counts as not opened. The device check runs only after registration succeeded.
     */
    private void verifyLicensing(String encodedLicensing) throws Throwable {
        final boolean licenseOpened = libLicensingRx
                .registerLicensing(encodedLicensing, getLicensePaths(), getProductPaths())
                .onErrorReturnItem(false)
                .blockingGet();
        if (!licenseOpened) {
            throw new RuntimeException("Unable to init ll");
        }
        if (!verifyDevice()) {
            throw new RuntimeException("Invalid deviceid");
        }
    }

    /**
     * Chooses where license files come from, in priority order: extension files, then a listing of
     * the products directory on external storage, then the APK bundle in debug mode, else none.
     */
    private List<String> getLicensePaths() {
        final List<String> licensePaths;
        if (extensionFiles.isReady()) {
            licensePaths = extensionFiles.getMissingFiles();
        } else if (diskManager.isExternalStorage()) {
            licensePaths = listFilePaths(diskManager.getProductsPath());
        } else if (assetManager.isDebugMode()) {
            licensePaths = assetManager.readApkBundle();
        } else {
            licensePaths = Collections.emptyList();
        }
        return licensePaths;
    }

    /**
     * Mirrors getLicensePaths: on external storage the products directory is not listed here,
     * otherwise its listing is returned as the product paths.
     */
    private List<String> getProductPaths() {
        final List<String> productPaths;
        if (diskManager.isExternalStorage()) {
            productPaths = Collections.emptyList();
        } else {
            productPaths = listFilePaths(diskManager.getProductsPath());
        }
        return productPaths;
    }

    /**
     * File.listFiles returns null for a missing or unreadable directory, which gives an empty
     * list. The listing is not recursive, and the names are absolute paths.
     */
    private List<String> listFilePaths(String path) {
        final java.io.File[] list = new java.io.File(path).listFiles();
        final List<String> names = new ArrayList<String>(list != null ? list.length : 0);
        for (final java.io.File file : list != null ? list : new java.io.File[0]) {
            names.add(file.getAbsolutePath());
        }
        return names;
    }

    /**
     * Always true when extension files are not ready, since there is no bundle to compare.
     * Otherwise the stored value must equal the current progress as text; for example, stored "3"
     * and progress 3 match, while a cleared value never matches.
     */
    private boolean isSameLicensedBundle() {
        return !extensionFiles.isReady()
                || TextUtils.equals(lastLicensedBundle.getValue(), String.valueOf(extensionFiles.getProgress()));
    }

    /**
     * Blocks on the device lookup. It accepts the device when its identifier equals the stable or
     * hardware id, or its googleId equals the stable id; otherwise, or when no device is found, it
     * clears the activation code and fails.
     */
    private boolean verifyDevice() {
        final Device device = (Device) ((Optional) RxExtensionsKt.mapToOptional(
                        libLicensingRx.getDeviceInformation(licensingIdService.getStableId()),
                        DeviceIdentityMapper.INSTANCE)
                .onErrorReturnItem(Optional.absent())
                .blockingGet()).orNull();
        if (device == null) {
            ines.clearActivationCode();
            return false;
        }
        final String identification = device.identifier;
        if (!TextUtils.equals(identification, licensingIdService.getStableId())
                && !TextUtils.equals(identification, licensingIdService.getHardwareId())
                && !TextUtils.equals(device.googleId, licensingIdService.getStableId())) {
            ines.clearActivationCode();
            return false;
        }
        return true;
    }

    /**
     * Deletes every path the licensing service reports as removable; if listing them fails,
     * nothing is deleted.
     */
    private void deleteStaleFiles() {
        final List<String> removableFiles = libLicensingRx.getRemovableFiles()
                .toList()
                .onErrorReturnItem(Collections.<String>emptyList())
                .blockingGet();
        for (final String fileName : removableFiles) {
            logger.debug("Delete: %s", fileName);
            FileUtils.deleteFile(fileName);
        }
    }

    /**
     * Closes a copy of ownedSkus, because closeSkus removes entries from the set while it works
     * through its argument.
     */
    private void clearLicense() {
        FileUtils.deleteFile(String.format("%s/%s.m9l", dataPath, "mi9v2"));
        closeSkus(new ArrayList<>(ownedSkus));
        if (extensionFiles.isReady()) {
            lastLicensedBundle.clear();
        }
    }

    /**
     * When the license and binfo are both already loaded, emits false without any network work.
     * Otherwise it loads binfo and emits true if the load took effect, or an error. defer makes
     * binfoLoaded be read only after the load has finished, and because loadBinfo swallows errors,
     * a failure shows up as that error.
     */
    @NotNull
    @Override
    public Single<Boolean> isServiceAvailable() {
        final Single<Boolean> checkBinfo;
        if (licensed && binfoLoaded) {
            checkBinfo = Single.just(false);
        } else {
            checkBinfo = loadBinfo()
                    .andThen(Single.defer(new Callable<SingleSource<Boolean>>() {
                        @NotNull
                        @Override
                        public Single<Boolean> call() {
                            return binfoLoaded
                                    ? Single.just(true)
                                    : Single.<Boolean>error((Throwable) new Exception("Unable to load b-info"));
                        }
                    }));
        }
        return checkBinfo;
    }

    /**
     * Builds a {"files":[...]} request and posts it to the files URL with an authenticated client.
     * The returned entries are merged by canonical_url over currentFiles, and the whole merged set
     * is passed to addBinfo. Any error along the way clears the cache and reaches the subscriber.
     */
    private Completable updateBinfo(final List<String> files, final Map<String, ? extends JSONObject> currentFiles) {
        return Single.just(files)
                .map(new Function<List<String>, JSONObject>() {
                    @NotNull
                    @Override
                    public JSONObject apply(@NotNull List<String> it) throws JSONException {
                        JSONObject request = new JSONObject();
                        JSONArray fileArray = new JSONArray();
                        for (final String uri : files) {
                            logger.debug("file to update: %s", uri);
                            fileArray.put(uri);
                        }
                        request.put("files", fileArray);
                        return request;
                    }
                })
                .flatMap(new Function<JSONObject, SingleSource<HttpRequestParams>>() {
                    @NotNull
                    @Override
                    public Single<HttpRequestParams> apply(@NotNull JSONObject urlsJson) {
                        return RxBridge.Companion.toV2Single(urls.getFilesUrl())
                                .map(new UrlRequestMapper(urlsJson));
                    }
                })
                .flatMap(new Function<HttpRequestParams, SingleSource<JSONObject>>() {
                    @NotNull
                    @Override
                    public Single<JSONObject> apply(@NotNull HttpRequestParams nHttpRequest) {
                        return createHttpClient().getJsonAsync(nHttpRequest);
                    }
                })
                .map(new Function<JSONObject, JSONObject>() {
                    @NotNull
                    @Override
                    public JSONObject apply(@NotNull JSONObject jsonObject) throws JSONException {
                        // Copies into a new map first, because areLicensed passes binfoFiles
                        // itself as currentFiles and binfoFiles is written to below.
                        final Map<String, JSONObject> outFiles = new LinkedHashMap<>(currentFiles);
                        for (final JSONObject file : JsonUtils.iterateObjects(jsonObject.optJSONArray("files"))) {
                            // Response entries replace existing ones with the same key. For
                            // example, current {u1:A} and response [u1:A2, u2:B] give {u1:A2,
                            // u2:B}. A missing canonical_url throws JSONException, which runs the
                            // doOnError reset.
                            outFiles.put(file.getString("canonical_url"), file);
                        }

                        final Map<String, JSONObject> allFiles = Collections.unmodifiableMap(outFiles);
                        // The cache is filled before addBinfo runs; if addBinfo then fails,
                        // doOnError clears it again.
                        binfoFiles.putAll(allFiles);

                        final JSONObject updateJson = new JSONObject();
                        final JSONArray filesArray = new JSONArray();
                        for (final JSONObject binfoFile : allFiles.values()) {
                            filesArray.put(binfoFile);
                        }
                        updateJson.put("files", filesArray);
                        return updateJson;
                    }
                })
                .flatMap(new Function<JSONObject, SingleSource<Boolean>>() {
                    @NotNull
                    @Override
                    public Single<Boolean> apply(@NotNull JSONObject it) {
                        return libLicensingRx.addBinfo(it);
                    }
                })
                .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                    @NotNull
                    @Override
                    public Completable apply(@NotNull Boolean loaded) {
                        // A false result from the service is turned into an error, so callers see
                        // the same failure path as a network error.
                        if (!loaded) {
                            return Completable.error((Throwable) new RuntimeException("addBinfo failed"));
                        } else {
                            // The only place binfoLoaded becomes true, and it happens only after
                            // the service accepted the full file set.
                            binfoLoaded = true;
                            RxExtensionsKt.sendEvent(installStatusReloaded);
                            return Completable.complete();
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        binfoLoaded = false;
                        binfoFiles.clear();
                    }
                });
    }

    /**
     * The licensed check and, when unlicensed, the clearing of the cache happen when this method
     * is called, not when the Completable is subscribed. When licensed, it asks the service which
     * URLs need binfo and refreshes them against an empty base map. Errors are logged and
     * swallowed, so the Completable always completes.
     */
    private Completable loadBinfo() {
        final Completable loadBinfo;
        if (!licensed) {
            binfoLoaded = false;
            binfoFiles.clear();
            loadBinfo = Completable.complete();
        } else {
            loadBinfo = libLicensingRx.getUrlsForBinfo()
                    .flatMapCompletable(new Function<List<String>, CompletableSource>() {
                        @NotNull
                        @Override
                        public Completable apply(@NotNull List<String> urlsList) {
                            return updateBinfo(urlsList, Collections.<String, JSONObject>emptyMap());
                        }
                    })
                    .onErrorComplete(new Predicate<Throwable>() {
                        @Override
                        public boolean test(@NotNull final Throwable throwable) {
                            logger.warn(throwable, "Load binfo failed");
                            return true;
                        }
                    });
        }
        return loadBinfo;
    }

    /**
     * Emits false at once when unlicensed. Otherwise it merges binfo for the given files into the
     * cache, then maps the list of pending items through NonEmptyListFilter. Unlike loadBinfo,
     * errors are logged and passed on to the subscriber.
     */
    @NotNull
    @Override
    public Single<Boolean> areLicensed(@NotNull final List<String> files) {
        final Single<Boolean> reloadBinfoIfNeeded;
        if (!licensed) {
            reloadBinfoIfNeeded = Single.just(false);
        } else {
            reloadBinfoIfNeeded = Single.just(files)
                    .flatMapCompletable(new Function<List<String>, CompletableSource>() {
                        @NotNull
                        @Override
                        public Completable apply(@NotNull List<String> urlsList) {
                            return updateBinfo(urlsList, binfoFiles);
                        }
                    })
                    .andThen(Single.defer(new Callable<SingleSource<Boolean>>() {
                        @NotNull
                        @Override
                        public Single<Boolean> call() {
                            return getPendingItems()
                                    .toList()
                                    .map(NonEmptyListFilter.INSTANCE);
                        }
                    }))
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable it) {
                            logUpdateFailure(it);
                        }

                        private void logUpdateFailure(Throwable it) {
                            logger.warn(it, "Load binfo for updates failed");
                        }
                    });
        }
        return reloadBinfoIfNeeded;
    }

    /**
     * Opens files that are not yet owned, leaving out voice files, and registers them with
     * licensingObject through collectIds. Each SKU that comes back is added to ownedSkus. The same
     * counter goes to FileCountUpdater before registration and to OpenedCountVerifier after, and
     * applyLicense blocks on this Completable.
     */
    private Completable openLicensedFiles(List<? extends File> productFilesToOpen) {
        final AtomicInteger openedCount = new AtomicInteger(0);
        return io.reactivex.rxkotlin.FlowableKt.toFlowable(productFilesToOpen)
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File it) {
                        logAddFile(it);
                    }

                    private void logAddFile(File file) {
                        logger.debug("Add: %s -> %s", file.name, file.path);
                    }
                })
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(@NotNull File it) {
                        return !ownedSkus.contains(it.name)
                                && it.fileType != File.FileType.VOICE;
                    }
                })
                .map(AssetFileMapper.INSTANCE)
                .toList()
                .doOnSuccess(new FileCountUpdater(openedCount))
                .flatMapPublisher(new Function<List<NamedValue>, Flowable<String>>() {
                    @NotNull
                    @Override
                    public Flowable<String> apply(@NotNull List<NamedValue> it) {
                        return collectIds(it);
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String sku) {
                        markOwned(sku);
                    }

                    private void markOwned(String sku) {
                        // Locked because installOffer and closeSkus also read or change the set,
                        // possibly from other threads.
                        synchronized (ownedSkus) {
                            ownedSkus.add(sku);
                        }
                    }
                })
                .toList()
                .doOnSuccess(new OpenedCountVerifier(openedCount))
                .ignoreElement();
    }

    @NotNull
    @Override
    public Completable clearCache() {
        // defer recomputes both path lists at subscription time, so changes in storage or
        // extension-file state are picked up.
        return Single.defer(new Callable<Single<Boolean>>() {
            @NotNull
            @Override
            public Single<Boolean> call() {
                return libLicensingRx.updateFilePermissions(getLicensePaths(), getProductPaths());
            }
        })
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean it) {
                        onPermissionsUpdated(it);
                    }

                    private void onPermissionsUpdated(Boolean it) {
                        // Fires the install-status event whatever boolean the permission update
                        // returns.
                        RxExtensionsKt.sendEvent(installStatusReloaded);
                    }
                })
                .ignoreElement();
    }

    @NotNull
    @Override
    public Flowable<Unit> getStateChanges() {
        // Keeps only the newest event for slow consumers; since every event is the same Unit,
        // dropping older ones loses nothing.
        return installStatusReloaded.onBackpressureLatest();
    }

    @NotNull
    @Override
    @SuppressLint("UseSparseArrays")
    public Single<Map<Long, ProductOffer>> getAllOffers() {
        // Folds the package offers into an ordered map with OfferMapAccumulator, then passes the
        // result through MapCopyMapper.
        return getPackageOffers()
                .reduce(new LinkedHashMap<Long, ProductOffer>(), OfferMapAccumulator.INSTANCE)
                .map(MapCopyMapper.INSTANCE);
    }

    @NotNull
    @Override
    public Single<StoreOffer> getItemById(long offerId) {
        // Fails with NoSuchElementException when no offer, at any depth, has this id.
        return getProductOffer(offerId).map(OfferStateWrapMapper.INSTANCE);
    }

    @NotNull
    @Override
    public Single<StoreOffer> getFullOfferFromStore(@NotNull StoreItem storeOffer) {
        // Any lookup or mapping error is replaced by ErrorOfferWrapMapper's result built from the
        // store item, so this Single does not fail on a missing offer.
        return getProductOffer(storeOffer.getId())
                .map(new PackageOfferWrapMapper(storeOffer))
                .onErrorReturn(new ErrorOfferWrapMapper<>(storeOffer));
    }

    /**
     * Emits the offer first, then each child's subtree. With synchronous sources, a tree P{C1{G},
     * C2} comes out as P, C1, G, C2.
     */
    private Flowable<ProductOffer> flattenOffers(ProductOffer productOffer) {
        return io.reactivex.rxkotlin.FlowableKt
                .toFlowable(productOffer.getChildren())
                .flatMap(new Function<ProductOffer, Flowable<? extends ProductOffer>>() {
                    @NotNull
                    @Override
                    public Flowable<ProductOffer> apply(@NotNull ProductOffer it) {
                        return flattenOffers(it);
                    }
                })
                .startWith(productOffer);
    }

    private Single<ProductOffer> getProductOffer(long offerId) {
        final Set<Long> ids = Collections.singleton(offerId);
        // Takes the first offer whose id matches after flattening, and fails when none matches.
        return getProductOffers(ids).firstOrError();
    }

    /**
     * Searches every package offer and all of its nested children, keeps those whose ids are in
     * the set, then applies NotDuplicateOfferFilter.
     */
    private Flowable<ProductOffer> getProductOffers(final Set<Long> ids) {
        return getPackageOffers()
                .cast(ProductOffer.class)
                .flatMap(new Function<ProductOffer, Flowable<ProductOffer>>() {
                    @NotNull
                    @Override
                    public Flowable<ProductOffer> apply(@NotNull ProductOffer it) {
                        return LicensingManager.this.flattenOffers(it);
                    }
                })
                .filter(new OfferInSetFilter(ids))
                .filter(NotDuplicateOfferFilter.INSTANCE);
    }

    @NotNull
    @Override
    public Flowable<String> collectIds(@NotNull final List<? extends NamedValue> assetFiles) {
        // Keeps the assets accepted by NamedAssetFilter, converts each to a string map, and
        // registers them in one addProducts call; the SKUs that call emits become this stream's
        // items.
        return io.reactivex.rxkotlin.FlowableKt.toFlowable(assetFiles)
                .filter(NamedAssetFilter.INSTANCE)
                .map(AssetFileToInfoMapper.INSTANCE)
                .toList()
                .flatMapPublisher(new Function<List<Map<String, String>>, Flowable<String>>() {
                    @NotNull
                    @Override
                    public Flowable<String> apply(@NotNull List<Map<String, String>> products) {
                        return licensingObject.addProducts(products);
                    }
                });
    }

    @NotNull
    public Flowable<StoreOffer> getOfferFiles(@NotNull final StoreOffer fullOffer) {
        // A failed lookup becomes an empty Optional rather than an error.
        return RxExtensionsKt.mapToOptional(getProductOffer(fullOffer.getId()), IdentityOfferMapper.INSTANCE)
                .onErrorReturn(EmptyOnErrorMapper.INSTANCE)
                .toFlowable()
                .flatMap(new Function<Optional<ProductOffer>, Flowable<StoreOffer>>() {
                    @NotNull
                    @Override
                    public Flowable<StoreOffer> apply(@NotNull Optional<ProductOffer> licensingOfferOpt) {
                        final ProductOffer offer = licensingOfferOpt.orNull();
                        final Flowable<StoreOffer> licensingOfferFiles;
                        // With no offer, or at most one MAP child, emits one entry that pairs the
                        // original store item with the offer, which may be null. Otherwise it
                        // emits one entry per child accepted by MapOfferFilter; for example, three
                        // MAP children give up to three entries.
                        if (offer == null || getOfferStatus(offer, null) <= 1) {
                            licensingOfferFiles = Flowable.just(new StoreOffer(fullOffer.storeOffer, offer));
                        } else {
                            licensingOfferFiles = io.reactivex.rxkotlin.FlowableKt.toFlowable(offer.getChildren())
                                    .filter(MapOfferFilter.INSTANCE)
                                    .map(OfferToFullOfferMapper.INSTANCE);
                        }
                        return licensingOfferFiles;
                    }
                });
    }

    @Override
    @SuppressLint("UseSparseArrays")
    @NotNull
    public Flowable<StoreOffer> getProductsToManage(@NotNull List<? extends StoreOffer> fullOffers) {
        // Indexes the inputs by id; when two inputs share an id, the later one wins.
        final Map<Long, StoreOffer> offerMap = new LinkedHashMap<>(fullOffers.size());
        for (StoreOffer fullOffer : fullOffers) {
            offerMap.put(fullOffer.getId(), fullOffer);
        }
        // Each matching licensing offer is merged with its store entry. The whole list then goes
        // to RenewedOffersMerger together with the map, and each result is expanded by
        // ChildOfferExpander.
        return getProductOffers(offerMap.keySet())
                .map(new LicensingOfferMerger(offerMap))
                .toList()
                .flatMapPublisher(new RenewedOffersMerger(offerMap))
                .flatMap(ChildOfferExpander.INSTANCE);
    }

    @NotNull
    @Override
    public Single<DownloadBundle> getPurchase(@NotNull final ProductOffer productOffer) {
        // Turns each URL in the download package into a DownloadInfo with a local destination, and
        // passes the package's delete list through unchanged.
        return getDownloadPackage(productOffer)
                .map(new Function<DownloadPackage, DownloadBundle>() {
                    @NotNull
                    @Override
                    public DownloadBundle apply(@NotNull DownloadPackage downloadPackage) throws IOException {
                        final List<DownloadUrl> toDownload = downloadPackage.toDownload;
                        final List<DownloadInfo> downloadInfos = new ArrayList<>(toDownload.size());
                        for (final DownloadUrl input : toDownload) {
                            // The offer's availability chooses between a bundle location and the
                            // products directory. A null path becomes a NullPointerException,
                            // which fails the whole Single.
                            final String file = resolveFilePath(productOffer.isAvailable(), input.basename);
                            if (file == null) {
                                throw new NullPointerException();
                            }
                            downloadInfos.add(new DownloadInfo(input, file, input.basename));
                        }
                        return new DownloadBundle(downloadPackage.toDelete, downloadInfos);
                    }
                });
    }

    private Single<DownloadPackage> getDownloadPackage(final ProductOffer productOffer) {
        // The offer itself is included only when it passes ChildlessOfferFilter; its direct
        // children are included when they pass InstalledOrUpdatableFilter.
        final Publisher<ProductOffer> self = Flowable.just(productOffer)
                .filter(ChildlessOfferFilter.INSTANCE);
        return Flowable.concat(self, io.reactivex.rxkotlin.FlowableKt.toFlowable(productOffer.getChildren())
                        .filter(InstalledOrUpdatableFilter.INSTANCE))
                .map(OfferSizeMapper.INSTANCE)
                .distinct()
                .flatMap(new Function<Long, Flowable<DownloadPackage>>() {
                    @NotNull
                    @Override
                    public Flowable<DownloadPackage> apply(@NotNull Long offerId) {
                        return libLicensingRx.getFilesToDownload(offerId.longValue());
                    }
                })
                .reduce(new DownloadPackage(Collections.emptyList(), Collections.emptyList()),
                   DownloadPackageMerger.INSTANCE);
    }

    @NotNull
    @Override
    public Flowable<java.io.File> getOfferFile(@NotNull final StoreOffer fullOffer) {
        // concatMap keeps the order of the offers and their files. Only java.io.File objects
        // accepted by ExistingFilePredicate are emitted.
        return Flowable.just(fullOffer)
                .filter(LicensedFilter.INSTANCE)
                .filter(NotFreeFilter.INSTANCE)
                .concatMap(OfferChildrenFlattener.INSTANCE)
                .concatMap(new Function<ProductOffer, Flowable<File>>() {
                    @NotNull
                    @Override
                    public Flowable<File> apply(@NotNull ProductOffer offer) {
                        return libLicensingRx.getFilesForOffer(offer.getId());
                    }
                })
                .map(FileToJavaFileMapper.INSTANCE)
                .filter(ExistingFilePredicate.INSTANCE);
    }

    @NotNull
    @Override
    public Flowable<File> getFileById(long fileId) {
        // The id is passed directly to getFilesForOffer, so it is looked up as an offer id.
        return libLicensingRx.getFilesForOffer(fileId);
    }

    /**
     * Counts only direct children of type MAP whose status is in the filter; a null filter counts
     * every MAP child. For example, children [MAP with status S1, MAP with S2, VOICE] give 1 with
     * filter {S1} and 2 with null.
     */
    @Override
    public int getOfferStatus(@NotNull ProductOffer packageOffer,
                              @Nullable final EnumSet<ProductOffer.InstallStatus> statusFilter) {
        int updatable = 0;
        for (final ProductOffer it : packageOffer.getChildren()) {
            final boolean isMapFile = it.getOfferType() == ProductOffer.OfferType.MAP;
            final boolean matchesFilter = statusFilter == null || statusFilter.contains(it.getStatus());
            if (isMapFile && matchesFilter) {
                updatable += 1;
            }
        }
        return updatable;
    }

    @NotNull
    @Override
    public Flowable<StoreOffer> getAllLicensedTopOffers() {
        // One StoreOffer per package offer, mapped by PackageToOfferEntryMapper.
        return getPackageOffers()
                .map(PackageToOfferEntryMapper.INSTANCE);
    }

    @NotNull
    @Override
    public Flowable<StoreOffer> getPendingItems() {
        // The top offers that pass UpdateAvailableFilter; areLicensed builds its answer from this
        // list.
        return getAllLicensedTopOffers().filter(UpdateAvailableFilter.INSTANCE);
    }

    @NotNull
    @Override
    public Flowable<LicensedFile> getLicensedFiles() {
        // Collects the local EPA names into a set and filters the service's licensed files with
        // UnlistedFileFilter using that set. The local EPAs are then appended after the service's
        // files, converted to LicensedFile.
        return io.reactivex.rxkotlin.FlowableKt
                .toFlowable(localEpas)
                .map(FileNameMapper.INSTANCE)
                .toList()
                .map(ListToSetMapper.INSTANCE)
                .flatMapPublisher(new Function<Set<String>, Flowable<LicensedFile>>() {
                    @NotNull
                    @Override
                    public Flowable<LicensedFile> apply(@NotNull Set<String> localResSkus) {
                        return libLicensingRx.getLicensedFileList()
                                .filter(new UnlistedFileFilter(localResSkus));
                    }
                })
                .concatWith(io.reactivex.rxkotlin.FlowableKt
                        .toFlowable(localEpas)
                        .map(LicensedFileConverter.INSTANCE));
    }

    @NotNull
    @Override
    public Completable refresh() {
        // fromAction sends nothing until subscription, and sends one reload event on every
        // subscription.
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                RxExtensionsKt.sendEvent(reloadRequested);
            }
        });
    }

    @NotNull
    @Override
    public Completable downloadOffer(@Nullable final StoreOffer product) {
        // A null product fails immediately, before anything subscribes.
        if (product == null) {
            return Completable.error((Throwable) new RuntimeException("Empty product to download"));
        }
        // Sends a reload event on subscription, then runs FullOfferLicenseCheck. Only offers
        // accepted by UnlicensedOfferFilter have their files fetched and opened; a filtered-out
        // offer leads to opening an empty list, which completes at once.
        return Single.just(product)
                .doOnSuccess(new Consumer<StoreOffer>() {
                    @Override
                    public void accept(StoreOffer it) {
                        markDownloading(it);
                    }

                    private void markDownloading(StoreOffer it) {
                        RxExtensionsKt.sendEvent(reloadRequested);
                    }
                })
                .flatMapCompletable(new Function<StoreOffer, CompletableSource>() {
                    @NotNull
                    @Override
                    public Completable apply(@NotNull StoreOffer fullOffer) {
                        return Single.just(fullOffer)
                                .doOnSuccess(FullOfferLicenseCheck.INSTANCE)
                                .filter(UnlicensedOfferFilter.INSTANCE)
                                .flatMapPublisher(new Function<StoreOffer, Publisher<File>>() {
                                    @NotNull
                                    @Override
                                    public Publisher<File> apply(@NotNull StoreOffer it) {
                                        return libLicensingRx.getFilesForOffer(it.getId());
                                    }
                                })
                                .toList()
                                .flatMapCompletable(new Function<List<File>, CompletableSource>() {
                                    @NotNull
                                    @Override
                                    public Completable apply(@NotNull List<File> files) {
                                        return openLicensedFiles(files);
                                    }
                                });
                    }
                });
    }

    @NotNull
    @Override
    public Single<Boolean> installOffer(@Nullable final StoreOffer offer) {
        if (offer == null) {
            return Single.error((Throwable) new RuntimeException("Empty offer"));
        }
        // Collects the files of every entry getOfferFiles returns and installs the voice files
        // through voiceManager. Of the remaining files, those currently owned are mapped to names
        // and closed through closeSkus; the result is true when all of them were closed or there
        // was nothing to close.
        return Flowable.just(offer)
                .flatMap(new Function<StoreOffer, Flowable<File>>() {
                    @Override
                    public Flowable<File> apply(@NotNull StoreOffer fullOffer) {
                        return getOfferFiles(fullOffer).flatMap(new Function<StoreOffer, Flowable<File>>() {
                            @NotNull
                            @Override
                            public Flowable<File> apply(@NotNull StoreOffer it) {
                                return libLicensingRx.getFilesForOffer(it.getId());
                            }
                        });
                    }
                })
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File it) {
                        installVoiceFile(it);
                    }

                    private void installVoiceFile(File it) {
                        if (it.fileType == File.FileType.VOICE) {
                            voiceManager.installVoice(it);
                        }
                    }
                })
                .filter(NonVoiceFileFilter.INSTANCE)
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(@NotNull File file) {
                        synchronized (ownedSkus) {
                            return ownedSkus.contains(file.name);
                        }
                    }
                })
                .map(FileNameMapper2.INSTANCE)
                .toList()
                .flatMap(new Function<List<String>, Single<Boolean>>() {
                    @NotNull
                    @Override
                    public Single<Boolean> apply(@NotNull List<String> strings) {
                        return Single.just(closeSkus(strings));
                    }
                });
    }

    /**
     * Builds voice settings from voice child offers that pass InstalledVoiceFilter, and skips
     * files without a non-empty "locale" property. The offer id becomes the voice id as a decimal
     * string.
     */
    private Flowable<VoiceSettingsData> getVoiceFiles() {
        return getAllChildOffersByType(ProductOffer.OfferType.VOICE)
                .filter(InstalledVoiceFilter.INSTANCE)
                .flatMap(new Function<ProductOffer, Flowable<VoiceSettingsData>>() {
                    @NotNull
                    @Override
                    public Flowable<VoiceSettingsData> apply(@NotNull final ProductOffer productOffer) {
                        return libLicensingRx.getFilesForOffer(productOffer.getId())
                                .filter(new Predicate<File>() {
                                    @Override
                                    public boolean test(@NotNull File voiceFile) {
                                        return NonEmptyStrings.isNotEmpty(
                                                epaService.readProperty(voiceFile, "locale"));
                                    }
                                })
                                .map(new Function<File, VoiceSettingsData>() {
                                    @NotNull
                                    @Override
                                    public VoiceSettingsData apply(@NotNull final File voiceFile) {
                                        final String localeString = epaService.readProperty(voiceFile, "locale");
                                        final String type = epaService.readProperty(voiceFile, "type");
                                        // The literal is the receiver of equals, so a null type
                                        // gives false instead of throwing; the match is exact and
                                        // case-sensitive, and the result fills two of the
                                        // constructor flags.
                                        final boolean isNuance = "nuance".equals(type);
                                        final Locale locale = VoiceLocaleKt.parseLocale(localeString);
                                        logger.debug("Adding voice productOffer: %s type:%s locale:%s",
                                                productOffer.getName(),
                                                type,
                                                locale);
                                        return new VoiceSettingsData(String.valueOf(productOffer.getId()),
                                                productOffer.getName(),
                                                voiceFile,
                                                isNuance,
                                                false,
                                                isNuance,
                                                locale);
                                    }
                                });
                    }
                });
    }

    @NotNull
    @Override
    public Single<ProductOffer> getCurrentOffer() {
        // The first package offer accepted by TrafficGroupFilter; fails with
        // NoSuchElementException when none is accepted.
        return getPackageOffers()
                .filter(TrafficGroupFilter.INSTANCE)
                .firstOrError()
                .cast(ProductOffer.class);
    }

    @NotNull
    @Override
    public Single<android.support.v4.util.Pair<Boolean, Long>> checkUpdates(@NotNull List<? extends StoreOffer> offersToDownload) {
        // For offers with a licensing offer, the remaining bytes of their download are used;
        // otherwise the store's listed size is used. Any failing getPurchase, for example from a
        // null path, fails the whole Single.
        return getProductsToManage(offersToDownload)
                .flatMapSingle(new Function<StoreOffer, Single<Long>>() {
                    @NotNull
                    @Override
                    public Single<Long> apply(@NotNull StoreOffer fullOffer) {
                        final Single<Long> sizeSingle;
                        if (fullOffer.licensingOffer != null) {
                            sizeSingle = getPurchase(fullOffer.licensingOffer)
                                    .map(RemainingBytesMapper.INSTANCE);
                        } else {
                            sizeSingle = Single.just(fullOffer.storeOffer.getSize());
                        }
                        return sizeSingle;
                    }
                })
                .toList()
                .map(new Function<List<Long>, android.support.v4.util.Pair<Boolean, Long>>() {
                    @NotNull
                    @Override
                    public android.support.v4.util.Pair<Boolean, Long> apply(@NotNull List<Long> sizes) {
                        // The comparison is strict. For example, sizes 100 and 250 with 400 free
                        // give (true, 350), while exactly 350 free gives (false, 350).
                        long totalSize = 0;
                        for (final Long size : sizes) {
                            totalSize += size;
                        }
                        return new android.support.v4.util.Pair<>(totalSize < diskManager.getFreeSpace(), totalSize);
                    }
                });
    }

    @NotNull
    @Override
    public Flowable<Optional<Boolean>> observeResults() {
        // Passes the licensing service's removed-ads stream straight through.
        return libLicensingRx.observeRemovedAds();
    }

    @Nullable
    @Override
    public Boolean getLastResult() {
        return libLicensingRx.getRemovedAdsStatus();
    }

    /**
     * For available offers, the path comes from extension files, or from an APK asset in debug
     * mode, and otherwise is null after an error is logged. For other offers it is
     * "<productsPath>/<basename>", formatted with Locale.ENGLISH; for example, "/p" and "a.dat"
     * give "/p/a.dat".
     */
    private String resolveFilePath(boolean available, String basename) throws IOException {
        final String file;
        if (available) {
            if (extensionFiles.isReady()) {
                file = extensionFiles.getFileUrl(basename);
            } else if (assetManager.isDebugMode()) {
                file = assetManager.readApkAsset(basename);
            } else {
                logger.error(new RuntimeException(
                        "Trying to load from a bundle in a non bundle build" + basename));
                file = null;
            }
        } else {
            file = String.format(Locale.ENGLISH,
                    "%s/%s",
                    diskManager.getProductsPath(), basename);
        }
        return file;
    }

    /**
     * An empty list returns true without calling licensingObject. A null result from
     * removeProducts returns false and leaves ownedSkus unchanged. Only SKUs actually removed
     * leave ownedSkus, and true means every requested SKU was removed; for example, requesting
     * [a,b] with only [a] removed drops a and returns false.
     */
    private boolean closeSkus(List<String> strings) {
        if (strings.isEmpty()) {
            return true;
        }
        final List<String> removed = licensingObject.removeProducts(strings);
        if (removed == null) {
            return false;
        }

        synchronized (ownedSkus) {
            for (String sku : removed) {
                ownedSkus.remove(sku);
            }
        }

        return strings.size() == removed.size();
    }

    /**
     * Creates a new authenticated client on every call, built by the account service from the
     * shared factory.
     */
    private AuthenticatedJsonApi createHttpClient() {
        return ines.createRequest(httpClientFactory);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
