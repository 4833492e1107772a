/*
 * Drives a store offer detail view: it loads one offer, either by id or from the repository's
 * latest response, and turns it into a load status, a one-time offer display, a combined content
 * status and a one-time installed-mode prompt. State is shared through BehaviorSubjects that
 * onCreate wires together, and onTakeView then requests the first reload. Audio previews chosen
 * through setPreview play in a single MediaPlayer, and buildPreviews merges their playback state
 * into each PlaybackStatus. Purchases go through updateOffer and installs through installOffer,
 * whose estimate result decides between handing the offer to the download manager and reporting
 * missing space.
 */
package com.sysator.ui.store;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.base.ViewState;
import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.download.InstallationState;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.store.item.PreviewType;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.common.services.store.item.Summary;
import com.sysator.preference.AppPreferences;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.support.NullSafeEquals;
import com.sysator.support.ProductOfferUtils;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.ui.common.lists.model.ListEntry;
import com.sysator.ui.store.playback.PlaybackEntry;
import com.sysator.ui.store.playback.PlaybackQueues;
import com.sysator.ui.store.playback.PlaybackState;
import com.sysator.ui.store.playback.PlaybackStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class StoreOfferDetailsPresenter extends BaseRxFragment<StoreOfferDetailsPresenter.View2> {

    private static final Logger2 logger = LoggerFactory.forClass(StoreOfferDetailsPresenter.class).enabled(false).build();
    /**
     * Consulted only when offerId is -1, to choose between loading the repository's response and
     * failing the fetch.
     */
    private final boolean loadTraffic;
    /**
     * May be null, in which case releaseAd and installOffer skip the tracker.
     */
    private final AdvertisementService.NavigationEvent adSlot;
    /**
     * Derived in onCreate as busy OR pending, and read by combineState as the loading input.
     */
    private final rx.subjects.BehaviorSubject<Boolean> loadingSubject = rx.subjects.BehaviorSubject.create(false);
    /**
     * Starts true so that, before the first load reports, a missing offer shows as LOADING rather
     * than ERROR and isOfferMissing does not request a reload.
     */
    private final rx.subjects.BehaviorSubject<Boolean> busySubject = rx.subjects.BehaviorSubject.create(true);
    /**
     * True while a purchase started by updateOffer runs.
     */
    private final rx.subjects.BehaviorSubject<Boolean> pendingSubject = rx.subjects.BehaviorSubject.create(false);
    /**
     * Holds the selected preview; null means none, which stops playback.
     */
    private final rx.subjects.BehaviorSubject<ListEntry> previewSubject = rx.subjects.BehaviorSubject.create((ListEntry) null);
    private final rx.subjects.BehaviorSubject<PlaybackEntry> playbackSubject = rx.subjects.BehaviorSubject.create(new PlaybackEntry(null, PlaybackState.STOPPED));
    /**
     * Each emission starts a new load in onCreate's reload pipeline; the carried value is ignored.
     */
    private final rx.subjects.BehaviorSubject<Void> reloadSubject = rx.subjects.BehaviorSubject.create();
    /**
     * Holds the latest combined status so observeContent subscribers get it at once.
     */
    private final rx.subjects.BehaviorSubject<PlaybackStatus> contentSubject = rx.subjects.BehaviorSubject.create();
    @State
    long offerId = -1L;
    @Inject
    LicenseManager offerService;
    @Inject
    ProductStore offerRepository;
    @Inject
    ConnectivityMonitor profileService;
    @Inject
    InstallationManager downloadManager;
    @Inject
    AdvertisementService advertisementTracker;
    @Inject
    AppPreferences settings;
    @State(LegacyBehaviorSubjectBundler.class)
    rx.subjects.BehaviorSubject<StoreOffer> offerSubject = rx.subjects.BehaviorSubject.create();
    @State
    boolean installationRequested = false;
    /**
     * At most one player exists at a time, because playPreview releases the old one before
     * building a new one.
     */
    private MediaPlayer mediaPlayer;

    public StoreOfferDetailsPresenter(final long offerId, final StoreOffer offer, final boolean loadTraffic,
                                      final AdvertisementService.NavigationEvent adSlot) {
        this.offerId = offerId;
        this.loadTraffic = loadTraffic;
        // Pushing the offer, even null, gives offerSubject a value, so its combineLatest pipelines
        // can emit as soon as busySubject does.
        this.offerSubject.onNext(offer);
        this.adSlot = adSlot;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // The field is cleared only after release returns; if release throws, the reference
            // stays set.
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        // play the selected preview, release the player when unsubscribed
        previewSubject.doOnNext(entry -> {
            // Every selection, including null from clearPreview, goes through playPreview, which
            // stops any current preview first.
            playPreview(entry);
        }).doOnUnsubscribe(() -> {
            // Runs when untilHidden ends the subscription, so the player does not outlive the
            // view.
            releasePlayer();
        }).compose(untilHidden()).subscribe();

        // combine busy and pending flags into the loading flag
        rx.Observable.combineLatest(busySubject, pendingSubject, StoreOfferDetailsPresenter::orFlags)
                .distinctUntilChanged()
                .compose(this.untilHidden())
                .subscribe((rx.functions.Action1<Boolean>) loadingSubject::onNext);

        // show load status
        rx.Observable.combineLatest(offerSubject, busySubject, StoreOfferDetailsPresenter::toLoadStatus)
                .distinctUntilChanged()
                .compose(this.untilHidden())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(View2::showLoadStatus), errorAction());

        // trigger reload
        profileService.observeConnected().skip(1)
                .withLatestFrom(
                        rx.Observable.combineLatest(offerSubject, busySubject, StoreOfferDetailsPresenter::isOfferMissing),
                        StoreOfferDetailsPresenter::andFlags
                )
                .filter(StoreOfferDetailsPresenter::passThrough)
                .compose(this.untilHidden()).subscribe(this::requestReload);

        // Each request runs loadOffer on the io scheduler, and switchMap drops a load still
        // running, so only the newest load's states reach toCompletable. Besides onTakeView,
        // requests come from the connectivity pipeline above, which skips the first connectivity
        // value and passes a later one only when it is true, no offer is held and nothing is
        // loading.
        reloadSubject
                .observeOn(rx.schedulers.Schedulers.io())
                .switchMap(this::loadOffer)
                .compose(defaultTransformer())
                .subscribe(this::toCompletable);

        // show offer
        offerSubject
                .distinctUntilChanged()
                .withLatestFrom(pendingSubject.skip(1).distinctUntilChanged().filter(StoreOfferDetailsPresenter::negate), StoreOfferDetailsPresenter::keepOffer)
                .first()
                .compose(defaultTransformer())
                .compose(toDeliveries())
                .subscribe(deliveryAction(View2::showOffer));

        // Each offer is paired with its purchasable flag, and switchMap rebuilds the combined
        // stream for that offer, dropping the previous one. Download state is sampled every 60 ms
        // to limit rebuilds.
        offerSubject
                .onBackpressureLatest()
                .map(StoreOfferDetailsPresenter::toOfferPair)
                .switchMap(this::combineState)
                .onBackpressureLatest()
                .compose(defaultTransformer())
                .subscribe((rx.functions.Action1<PlaybackStatus>) contentSubject::onNext);

        // after an installation was requested, show the installed mode once
        offerSubject
                .onBackpressureLatest()
                .filter(this::isInstallPending)
                .map(this::resolveMode)
                .filter(StoreOfferDetailsPresenter::isSourceActive)
                .take(1)
                .compose(defaultTransformer())
                .compose(toDeliveries())
                .subscribe(deliveryAction((v, m) -> {
                    // Reached at most once: only for an offer emitted while installationRequested
                    // is set and the first-activation preference is still false, and only if the
                    // offer resolves to a mode other than NONE.
                    applyMode(v, m);
                }));
    }

    //region preview

    private void playPreview(final ListEntry entry) {
        // Releasing first means a new selection or null always stops the preview that is playing.
        releasePlayer();
        if (entry != null && !TextUtils.isEmpty(entry.getMediaUrl())) {
            try {
                // LOADING is published before preparation so buildPreviews can mark the chosen
                // entry while it prepares.
                playbackSubject.onNext(new PlaybackEntry(entry, PlaybackState.LOADING));
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(entry.getMediaUrl());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> {
                    onPlayerPrepared(entry, mp);
                });
                mediaPlayer.setOnCompletionListener(mp -> {
                    onPlayerCompleted(mp);
                });
            } catch (Throwable e) {
                // On failure the partially built player is released and the state returns to
                // STOPPED.
                logger.error(e);
                releasePlayer();
                // The null item makes no entry match in buildPreviews, so every entry falls back
                // to its default state.
                playbackSubject.onNext(new PlaybackEntry(null, PlaybackState.STOPPED));
            }
        } else {
            // in case we don't have a preview, just stop it
            playbackSubject.onNext(new PlaybackEntry(null, PlaybackState.STOPPED));
        }
    }

    private void onPlayerPrepared(ListEntry entry, MediaPlayer mp) {
        mediaPlayer.start();
        // Same entry as the LOADING state, so buildPreviews moves that entry from LOADING to
        // PLAYING.
        playbackSubject.onNext(new PlaybackEntry(entry, PlaybackState.PLAYING));
    }

    private void onPlayerCompleted(MediaPlayer mp) {
        // The null item resets every entry to its default state when the preview ends.
        playbackSubject.onNext(new PlaybackEntry(null, PlaybackState.STOPPED));
        releasePlayer();
    }

    //endregion

    //region state

    private static Boolean orFlags(Boolean a, Boolean b) {
        // For example, busy false and pending true gives true, so loading stays on while a
        // purchase runs.
        return a || b;
    }

    private static Boolean negate(Boolean a) {
        // Keeps only the false pending values in the show-offer pipeline.
        return !a;
    }

    /**
     * The pending value is dropped because it only gates timing. The initial false is skipped, so
     * showOffer fires at most once, for the first distinct offer after pending turns false again
     * following an updateOffer purchase.
     */
    private static StoreOffer keepOffer(StoreOffer offer, Boolean pending) {
        return offer;
    }

    private static View2.LoadStatus toLoadStatus(StoreOffer offer, Boolean busy) {
        // For example, offer null and busy true gives LOADING, offer null and busy false gives
        // ERROR, and any non-null offer gives OK.
        return (offer != null) ? View2.LoadStatus.OK : (busy ? View2.LoadStatus.LOADING : View2.LoadStatus.ERROR);
    }

    private static Boolean andFlags(Boolean a, Boolean b) {
        // Combines the connectivity value with isOfferMissing, so a reload needs both to be true.
        return a && b;
    }

    private static Boolean passThrough(Boolean a) {
        // Filter predicate that lets only true values through.
        return a;
    }

    private static Boolean isOfferMissing(StoreOffer offer, Boolean busy) {
        // The !busy check stops a reload from being requested while one is already running.
        return offer == null && !busy;
    }

    private void requestReload(Boolean a) {
        // The flag is ignored, since the filter has already passed only true values.
        reloadSubject.onNext((Void) null);
    }

    //endregion

    //region offer

    private rx.Observable<ViewState> loadOffer(final Void empty) {
        // Emits emptyLoading first, so toCompletable sets busy before the fetch returns. A failed
        // fetch becomes emptyError instead of an error, so the reload stream stays subscribed.
        return fetchOffer().toObservable()
                .map(ViewState::content)
                .startWith(ViewState.emptyLoading())
                .onErrorReturn(StoreOfferDetailsPresenter::reportError);
    }

    private static ViewState reportError(Throwable error) {
        // The throwable is dropped; only the error state reaches toCompletable.
        return ViewState.emptyError();
    }

    private void toCompletable(final ViewState vs) {
        // Null content, such as an empty traffic response or an error state, leaves offerSubject
        // and offerId unchanged.
        if (vs.getContent() != null) {
            // Storing the loaded id means later reloads after a traffic load fetch by id instead
            // of reading the response again.
            offerId = (((StoreOffer) vs.getContent()).getId());
            ((rx.subjects.BehaviorSubject) offerSubject).onNext(vs.getContent());
        }
        // Runs for every state, error states included, so busy follows each state's loading flag.
        busySubject.onNext(vs.isLoading());
    }

    private static android.support.v4.util.Pair toOfferPair(final StoreOffer offer) {
        // The flag is false whenever the offer or its storeOffer is null.
        return new android.support.v4.util.Pair<>(offer, offer != null && offer.storeOffer != null && offer.storeOffer.isPurchasable());
    }

    private rx.Observable<PlaybackStatus> combineState(final android.support.v4.util.Pair offerData) {
        // Emits only after all four sources have produced a value, then again on each change of
        // any of them.
        return rx.Observable.combineLatest(
                loadingSubject.onBackpressureLatest(),
                playbackSubject.onBackpressureLatest(),
                downloadManager.observeState()
                        .sample(60L, TimeUnit.MILLISECONDS)
                        .onBackpressureLatest(),
                downloadManager.observeProductIds(), ((b, p, d, ids) -> {
                    return buildContentState(offerData, b, p, d, ids);
                })
        );
    }

    private PlaybackStatus buildContentState(final android.support.v4.util.Pair offer, final Boolean b, final PlaybackEntry p,
                                             final InstallationState d, final Set ids) {
        final StoreOffer storeOffer = (StoreOffer) offer.first;
        final PlaybackQueues content = buildPreviews(storeOffer, p);
        // For example, loading true, not purchasable and status NOT_SET gives true, while loading
        // false always gives false.
        final boolean trafficLoading = b && ((Boolean) offer.second || (storeOffer != null && storeOffer.getOfferStatus() == ProductOffer.InstallStatus.NOT_SET));
        // The boolean argument is true whenever the download manager reports at least one product
        // id.
        return new PlaybackStatus(
                storeOffer,
                trafficLoading,
                content,
                d,
                ids.size() > 0,
                resolveMode(storeOffer)
        );
    }

    public rx.Observable<PlaybackStatus> observeContent() {
        return contentSubject.onBackpressureLatest();
    }

    @Override
    protected void onTakeView(final View2 view) {
        super.onTakeView(view);

        // reload at once and whenever licenses are cleared or refreshed
        rx.Observable.merge(
                offerService.observeClear(),
                offerService.observeRefresh()
        ).startWith((Void) null)
                .compose(this.untilHidden())
                .subscribe(this::onReload);
    }

    private void onReload(final Void x) {
        reloadSubject.onNext((Void) null);
    }

    //endregion

    public void updateOffer(final StoreOffer offer) {
        // Returns without purchasing, and without touching pendingSubject, when there is no store
        // offer or sale option.
        if (offer.storeOffer == null || offer.storeOffer.getFirstSaleOption() == null) return;

        // Pending becomes true before the purchase runs and false after it completes, which is
        // what releases the show-offer pipeline.
        offerRepository
                .purchase(offer.storeOffer, offer.storeOffer.getFirstSaleOption())
                .toCompletable().<Boolean>toObservable().compose(RxUtils.subscribeOnIo()).compose(RxUtils.observeOnMain())
                .compose(defaultTransformer())
                .startWith(true)
                .concatWith(rx.Observable.just(false))
                .subscribe((rx.functions.Action1<Boolean>) pendingSubject::onNext);
    }

    private rx.Single<StoreOffer> fetchOffer() {
        // A known id takes precedence; loadTraffic matters only while offerId is -1.
        if (offerId != -1L) {
            return offerRepository.observeOffer(offerId);
        } else if (loadTraffic) {
            // An empty response maps to a null offer, which toCompletable does not push.
            return offerRepository.observeResponse().map((rx.functions.Func1<Optional<StoreOffer>, StoreOffer>) Optional::orNull);
        }
        // Returned as an error Single, so it is reported as an error view state rather than a
        // crash.
        return rx.Single.error(new RuntimeException("No offerId and won't load traffic"));
    }

    public void setPreview(final ListEntry entry) {
        previewSubject.onNext(entry);
    }

    public void clearPreview() {
        previewSubject.onNext((ListEntry) null);
    }

    private PlaybackQueues buildPreviews(final StoreOffer storeOffer, final PlaybackEntry playbackEntry) {
        List<android.support.v4.util.Pair<ListEntry, PlaybackState>> voice = new ArrayList<>();
        List<android.support.v4.util.Pair<ListEntry, PlaybackState>> image = new ArrayList<>();
        List<android.support.v4.util.Pair<ListEntry, PlaybackState>> unknown = new ArrayList<>();
        // Each missing case returns three empty lists rather than null.
        if (storeOffer == null || storeOffer.storeOffer == null || storeOffer.storeOffer.getPreviews().isEmpty()) {
            return new PlaybackQueues(voice, image, unknown);
        }
        for (Summary summary : storeOffer.storeOffer.getPreviews()) {
            final ListEntry item = new ListEntry(summary.getTitle(), summary.getImageUrl(), summary.getMediaUrl(), R.attr.store_preview_placeholder_color, summary.getType());
            // VOICE previews start as NOT_PLAYING and all other types as NOT_PLAYABLE, unless they
            // match the current playback entry.
            PlaybackState state = summary.getType() == PreviewType.VOICE ? PlaybackState.NOT_PLAYING : PlaybackState.NOT_PLAYABLE;
            // Matching is by ListEntry equality, so the entry rebuilt on each call still picks up
            // the live LOADING or PLAYING state.
            if (NullSafeEquals.equalsNullSafe(item, playbackEntry.getItem())) {
                state = playbackEntry.getState();
            }
            if (summary.getType() == PreviewType.IMAGE) {
                image.add(new android.support.v4.util.Pair<>(item, state));
            } else if (summary.getType() == PreviewType.VOICE) {
                // A voice preview without a media URL goes into the third list, since it cannot be
                // played.
                if (TextUtils.isEmpty(summary.getMediaUrl())) {
                    unknown.add(new android.support.v4.util.Pair<>(item, state));
                } else {
                    voice.add(new android.support.v4.util.Pair<>(item, state));
                }
            } else {
                // Previews of any type other than IMAGE or VOICE are logged and left out of every
                // list.
                logger.warn("An UNKNOWN preview type was found in the preview data of the offer " + storeOffer.getTitle() + "! Error!");
            }
        }
        return new PlaybackQueues(voice, image, unknown);
    }

    public void releaseAd() {
        if (adSlot != null) {
            advertisementTracker.clearNavigationEvent(adSlot);
        }
    }

    public boolean canInstall() {
        final StoreOffer offer = offerSubject.getValue();
        // True only for a downloadable offer with no licensing offer whose status is not
        // INSTALLED, PARTIAL or UPDATE_AVAILABLE.
        return offer != null && offer.storeOffer != null && offer.storeOffer.isDownloadable() && !offer.hasLicensingOffer()
                && offer.getOfferStatus() != ProductOffer.InstallStatus.INSTALLED
                && offer.getOfferStatus() != ProductOffer.InstallStatus.PARTIAL
                && offer.getOfferStatus() != ProductOffer.InstallStatus.UPDATE_AVAILABLE;
    }

    public void installOffer(final StoreOffer offer) {
        if (adSlot != null) {
            advertisementTracker.trackNavigationEvent(adSlot);
        }
        // onInstallResult reads the result as a pair of an allowed flag and a missing-space
        // amount.
        offerService.estimateDownload(Collections.singletonList(offer))
                .toObservable()
                .compose(defaultTransformer())
                .compose(toDeliveries())
                .subscribe(deliveryAction(((v, status) -> {
                    onInstallResult(offer, v, status);
                })));
    }

    private void onInstallResult(final StoreOffer offer, final View2 v, final android.support.v4.util.Pair status) {
        final boolean allowed = (Boolean) status.first;
        final long missingSpace = (Long) status.second;
        if (allowed) {
            // An offer already INSTALLED is left alone, so the mode display is not armed.
            if (offer.getOfferStatus() != ProductOffer.InstallStatus.INSTALLED) {
                this.downloadManager.pauseProduct(offer);
                // The one-time mode display in onCreate fires on the next offer emitted after this
                // point, not on the current value.
                this.installationRequested = true;
            }
        } else {
            // The missing-space amount from the estimate is passed on to the view.
            v.showOfferId(missingSpace);
        }
    }

    public void stopDownloads() {
        downloadManager.startQueue();
        downloadManager.stopQueue();
    }

    private PlaybackStatus.Source resolveMode(final StoreOffer offer) {
        // Only licensed offers that are INSTALLED, PARTIAL or UPDATE_AVAILABLE get a mode; for
        // example, offer types VOICE plus LOCATOR give GENERAL, and VOICE alone gives VOICE.
        if (offer != null && offer.hasLicensingOffer() &&
                (offer.getOfferStatus() == ProductOffer.InstallStatus.INSTALLED
                        || offer.getOfferStatus() == ProductOffer.InstallStatus.PARTIAL
                        || offer.getOfferStatus() == ProductOffer.InstallStatus.UPDATE_AVAILABLE)
                ) {
            final Set<ProductOffer.OfferType> offerTypes = ProductOfferUtils.collectOfferTypes(offer.licensingOffer);
            final boolean hasVoice = offerTypes.contains(ProductOffer.OfferType.VOICE);
            final boolean hasLocator = offerTypes.contains(ProductOffer.OfferType.LOCATOR);
            if (hasVoice && hasLocator) {
                return PlaybackStatus.Source.GENERAL;
            } else if (hasVoice) {
                return PlaybackStatus.Source.VOICE;
            } else if (hasLocator) {
                return PlaybackStatus.Source.LOCATOR;
            } else {
                return PlaybackStatus.Source.NONE;
            }
        }
        return PlaybackStatus.Source.NONE;
    }

    private boolean isInstallPending(final StoreOffer offer) {
        // The offer argument is ignored; the result depends only on the flag and the stored
        // preference.
        return installationRequested && !(Boolean) settings.getStore().firstActivationPopupShown().get();
    }

    private static Boolean isSourceActive(final PlaybackStatus.Source source) {
        return source != PlaybackStatus.Source.NONE;
    }

    private void applyMode(final StoreOfferDetailsPresenter.View2 view, final PlaybackStatus.Source source) {
        view.showMode(source);
        // Set after showing, so isInstallPending turns false and the prompt does not appear again.
        settings.getStore().firstActivationPopupShown().set(true);
    }

    /**
     * Callbacks the presenter drives on the view; showOfferId receives the missing-space amount
     * from an install estimate.
     */
    public interface View2 {
        void showLoadStatus(LoadStatus status);

        void showOffer(StoreOffer offer);

        void showOfferId(long it);

        void showMode(PlaybackStatus.Source source);

        enum LoadStatus {LOADING, ERROR, OK}
    }
}
