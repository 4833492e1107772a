/*
 * Custom view that hosts a single ad banner and decides reactively when to load it. init injects
 * the AdvertisementService, builds the initial BannerAdConfig from layout attributes, and creates
 * the BannerController whose view it adds as a child. onAttachedToWindow wires two streams: the
 * container's active state updates the resumed flag in adConfigProcessor, and the ads-enabled flag
 * combined with that config drives either loadAd or a release of the controller. setAdUnitBanner
 * and setAdSize push modified copies into the same processor, and onDetachedFromWindow detaches
 * the controller.
 */
package com.sysator.common.services.advertisement;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.advertisement.AdvertisementService.AdPlacement;
import com.sysator.common.services.advertisement.AdvertisementService.BannerController;
import com.sysator.common.services.advertisement.AdvertisementService.BannerSize;
import com.sysator.common.services.advertisement.config.BannerAdConfig;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.text.NonEmptyStrings;
import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.TabIconWithWarning;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NBanner extends TabIconWithWarning {
    /**
     * Returned by isLoggingEnabled, so logging is off.
     */
    private static final boolean DEBUG = false;
    public static final Companion Companion = new Companion(null);

    @Inject
    @NotNull
    public AdvertisementService advertisementService;
    /**
     * Holds the latest container wrapped in Optional, starting absent. It is a BehaviorProcessor,
     * so a subscriber that attaches later still receives the current container.
     */
    private final BehaviorProcessor<Optional<ActiveStateSource>> containerProcessor;
    /**
     * Created once in init from the service, and only outside edit mode; the accessors throw
     * UninitializedPropertyAccessException while it is unset.
     */
    private BannerController bannerController;
    /**
     * Single source of truth for placement, size and resumed. Every writer reads getValue and
     * pushes a copy, so the processor must always hold a value, which createDefault in init
     * guarantees.
     */
    private BehaviorProcessor<BannerAdConfig> adConfigProcessor;

    /**
     * Container that wraps this banner, set via {@link #setContainer(ActiveStateSource)}.
     */
    public interface ActiveStateSource {
        /**
         * Observes if the container that wraps this banner is active.
         */
        @NotNull
        Flowable<Boolean> observeActive();

    }

    /**
     * Banner states reported by the controller and exposed through observeState.
     */
    public enum BannerState {
        COLLAPSED,
        IDLE,
        SHOWING
    }

    // Defaults are applied for the arguments whose bit is set in the mask
    public NBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    /**
     * Layout constructor: mask 12 is 4 | 8, so attrs passes through while defStyleAttr and
     * defStyleRes become 0.
     */
    public NBanner(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, (DefaultConstructorMarker)null);
    }

    @NotNull
    public final AdvertisementService getAdvertisementService() {
        AdvertisementService service = this.advertisementService;
        if(service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("advertisementService");
        }

        return service;
    }

    public final void setAdvertisementService(@NotNull AdvertisementService service) {
        Intrinsics.checkParameterIsNotNull(service, "<set-?>");
        this.advertisementService = service;
    }

    /**
     * Order matters here. Injection comes first because controller creation at the end needs
     * advertisementService, and adConfigProcessor is created before the attributes are read
     * because their parsed values are pushed as a copy of its current value.
     */
    @Override
    protected void init(@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        try {
            if(!this.isInEditMode()) {
                com.sysator.app.App2.getAppComponent().inject(this);
            }

            // Starts from an all-default config (mask 7 defaults all three fields), which becomes
            // the base every later copy builds on.
            BehaviorProcessor defaultConfigProcessor = BehaviorProcessor.createDefault(new BannerAdConfig((AdPlacement)null, (BannerSize)null, false, 7, (DefaultConstructorMarker)null));
            Intrinsics.checkExpressionValueIsNotNull(defaultConfigProcessor, "BehaviorProcessor.createDefault(NBannerAdConfig())");
            this.adConfigProcessor = defaultConfigProcessor;
            super.init(attrs, defStyleAttr, defStyleRes);
            if(attrs != null) {
                // Index 1 is read as the placement code and index 0 as the size name; the
                // TypedArray is recycled right after both reads.
                TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.NBanner, defStyleAttr, defStyleRes);
                String adUnitCode = attributes.getString(1);
                String sizeName = attributes.getString(0);
                attributes.recycle();
                AdPlacement adUnit = null;
                // An empty or missing placement leaves adUnit null, while an unknown non-empty
                // code makes fromCode throw and construction fails.
                if(NonEmptyStrings.isNotEmpty((CharSequence)adUnitCode)) {
                    AdPlacement.Companion placements = AdPlacement.Companion;
                    Intrinsics.checkExpressionValueIsNotNull(adUnitCode, "bannerAdUnit");
                    adUnit = placements.fromCode(adUnitCode);
                }

                AdvertisementService.BannerSize adSize = null;
                if(NonEmptyStrings.isNotEmpty((CharSequence)sizeName)) {
                    // Size names match case-insensitively, so "smart" gives SMART. Any other
                    // non-empty name throws IllegalArgumentException, and an empty name leaves the
                    // size null.
                    if(StringsKt.equals("SMART", sizeName, true)) {
                        adSize = AdvertisementService.BannerSize.SMART;
                    } else {
                        if(!StringsKt.equals("LIST", sizeName, true)) {
                            throw (Throwable)(new IllegalArgumentException("Unknown banner size: " + sizeName));
                        }

                        adSize = AdvertisementService.BannerSize.LIST;
                    }
                }

                BehaviorProcessor configProcessor = this.adConfigProcessor;
                if(configProcessor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adConfigProcessor");
                }

                BehaviorProcessor currentProcessor = this.adConfigProcessor;
                if(currentProcessor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adConfigProcessor");
                }

                Object currentConfig = currentProcessor.getValue();
                if(currentConfig == null) {
                    Intrinsics.throwNpe();
                }

                // Mask 4 keeps the current resumed flag and overwrites placement and size with the
                // parsed values, including null when an attribute was absent.
                configProcessor.onNext(BannerAdConfig.copy$default((BannerAdConfig)currentConfig, adUnit, adSize, false, 4, (Object)null));
            }

            if(!this.isInEditMode()) {
                AdvertisementService service = this.advertisementService;
                if(service == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("advertisementService");
                }

                Context context = this.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                this.bannerController = service.createBannerController(context);
                BannerController controller = this.bannerController;
                if(controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bannerController");
                }

                // When the controller's view is present, it fills the width and wraps its content
                // height.
                View adView = controller.getView();
                if(adView != null) {
                    this.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, so checked throwables such as those
            // declared by fromCode escape init without being wrapped.
            throw rethrow(thrown);
        }

    }

    /**
     * Null is stored as absent, which makes the active stream fall back to false.
     */
    public final void setContainer(@Nullable ActiveStateSource source) {
        this.containerProcessor.onNext(Optional.fromNullable(source));
    }

    @Override
    public boolean isLoggingEnabled() {
        return DEBUG;
    }

    /**
     * Subscribes both pipelines on every attach. Edit mode skips them, since no service or
     * controller exists there.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!this.isInEditMode()) {
            // distinctUntilChanged before switchMap avoids resubscribing when the same container
            // is set again. The one after it drops repeated flags, so the config is not pushed
            // again for an unchanged state.
            Flowable activeFlow = this.containerProcessor.distinctUntilChanged().switchMap((Function)ContainerActiveMapper.INSTANCE).distinctUntilChanged();
            RxBridge.RxConverter converter = RxBridge.Companion;
            rx.Observable.Transformer bindTransformer = this.composeAll();
            Intrinsics.checkExpressionValueIsNotNull(bindTransformer, "applySchedulersAndBind<Boolean>()");
            activeFlow.compose(converter.toV2Transformer(bindTransformer)).subscribe((Consumer)(new Consumer<Boolean>() {
                @Override
                public final void accept(Boolean resumed) {
                    BehaviorProcessor processor = NBanner.this.adConfigProcessor;
                    if(processor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adConfigProcessor");
                    }

                    BehaviorProcessor currentProcessor = NBanner.this.adConfigProcessor;
                    if(currentProcessor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adConfigProcessor");
                    }

                    Object currentValue = currentProcessor.getValue();
                    if(currentValue == null) {
                        Intrinsics.throwNpe();
                    }

                    BannerAdConfig currentConfig = (BannerAdConfig)currentValue;
                    Intrinsics.checkExpressionValueIsNotNull(resumed, "resumed");
                    // Mask 3 keeps the current placement and size and replaces only resumed. For
                    // example, a container going active turns {MAP, SMART, false} into {MAP,
                    // SMART, true}.
                    processor.onNext(BannerAdConfig.copy$default(currentConfig, (AdPlacement)null, (BannerSize)null, resumed.booleanValue(), 3, (Object)null));
                }
            }));
            AdvertisementService service = this.advertisementService;
            if(service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("advertisementService");
            }

            // Absent enabled values become false through ActiveFlagMapper.
            Flowable adsFlow = service.observeAdsEnabled().map((Function)ActiveFlagMapper.INSTANCE);
            RxBridge.RxConverter schedulersConverter = RxBridge.Companion;
            rx.Observable.Transformer schedulersTransformer = this.schedulerTransformer();
            Intrinsics.checkExpressionValueIsNotNull(schedulersTransformer, "applySchedulers<Boolean>()");
            adsFlow = adsFlow.compose(schedulersConverter.toV2Transformer(schedulersTransformer));
            service = this.advertisementService;
            if(service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("advertisementService");
            }

            // Seeds the stream with the current readiness so a value exists before
            // observeAdsEnabled first emits. Duplicates are dropped so an unchanged flag does not
            // evaluate the current config again.
            adsFlow = adsFlow.startWith(Boolean.valueOf(service.isAdsReady())).distinctUntilChanged();
            Intrinsics.checkExpressionValueIsNotNull(adsFlow, "advertisementService.obs\u2026  .distinctUntilChanged()");
            BehaviorProcessor configProcessor = this.adConfigProcessor;
            if(configProcessor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adConfigProcessor");
            }

            // Consecutive configs that are equal by BannerAdConfig's equals are dropped, so they
            // do not trigger another load decision.
            Flowable configFlow = configProcessor.distinctUntilChanged();
            Intrinsics.checkExpressionValueIsNotNull(configFlow, "adConfigProcessor.distinctUntilChanged()");
            // zipPair pairs the latest enabled flag with the latest config (combineLatest), so a
            // change of either is evaluated. When ads are off, an empty config is substituted.
            Flowable adFlow = RxExtensionsKt.zipPair(adsFlow, configFlow).map((Function)AdConfigMapper.INSTANCE).switchMap((Function)(new Function() {
                @Override
                public Object apply(Object config) {
                     return this.toAdFlow((BannerAdConfig)config);
                }

                @NotNull
                public final Flowable toAdFlow(@NotNull BannerAdConfig adConfig) {
                    Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
                    Flowable result;
                    // Loading needs a placement and a size, the view still attached, the service
                    // allowing the placement and the controller able to show it. The checks run in
                    // that order, so isAdAllowed is not consulted for an incomplete config.
                    if(adConfig.getAdUnit() != null && adConfig.getBannerSize() != null && ViewCompat.isAttachedToWindow((View)NBanner.this) && NBanner.this.getAdvertisementService().isAdAllowed(adConfig.getAdUnit()) && NBanner.getBannerController(NBanner.this).canShow(adConfig.getAdUnit())) {
                        // switchMap unsubscribes from the previous load when a new config arrives,
                        // so only the Single from the latest decision is followed.
                        result = NBanner.getBannerController(NBanner.this).loadAd(adConfig.getAdUnit(), adConfig.getBannerSize(), adConfig.isResumed()).toFlowable();
                    } else {
                        // Any failed condition detaches the controller through releaseBannerFrom
                        // and emits false in place of a load result.
                        releaseBannerFrom(NBanner.this);
                        result = Flowable.just(Boolean.valueOf(false));
                    }

                    return result;
                }
            }));
            RxBridge.RxConverter lifecycleConverter = RxBridge.Companion;
            rx.Observable.Transformer lifecycleTransformer = this.lifecycleTransformer();
            Intrinsics.checkExpressionValueIsNotNull(lifecycleTransformer, "bindToLifecycle<Boolean>()");
            // The load results are discarded; the subscription's lifetime is left to
            // lifecycleTransformer.
            adFlow.compose(lifecycleConverter.toV2Transformer(lifecycleTransformer)).subscribe();
        }

    }

    /**
     * Detaches the controller every time the view leaves the window. The next attach rebuilds the
     * pipelines against the same controller, since it is created only in init.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.releaseController();
    }

    /**
     * Replaces only the placement, because mask 6 keeps size and resumed. Null clears the
     * placement, after which the load checks fail and the banner is released on the next
     * evaluation.
     */
    public final void setAdUnitBanner(@Nullable AdPlacement adUnit) {
        BehaviorProcessor processor = this.adConfigProcessor;
        if(processor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfigProcessor");
        }

        BehaviorProcessor currentProcessor = this.adConfigProcessor;
        if(currentProcessor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfigProcessor");
        }

        Object currentConfig = currentProcessor.getValue();
        if(currentConfig == null) {
            Intrinsics.throwNpe();
        }

        processor.onNext(BannerAdConfig.copy$default((BannerAdConfig)currentConfig, adUnit, (BannerSize)null, false, 6, (Object)null));
    }

    /**
     * Replaces only the size, because mask 5 keeps placement and resumed; the attached pipeline
     * then re-evaluates loading with it.
     */
    public final void setAdSize(@NotNull BannerSize bannerSize) {
        Intrinsics.checkParameterIsNotNull(bannerSize, "bannerSize");
        BehaviorProcessor processor = this.adConfigProcessor;
        if(processor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfigProcessor");
        }

        BehaviorProcessor currentProcessor = this.adConfigProcessor;
        if(currentProcessor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfigProcessor");
        }

        Object currentConfig = currentProcessor.getValue();
        if(currentConfig == null) {
            Intrinsics.throwNpe();
        }

        processor.onNext(BannerAdConfig.copy$default((BannerAdConfig)currentConfig, (AdPlacement)null, bannerSize, false, 5, (Object)null));
    }

    private final void releaseController() {
        BannerController controller = this.bannerController;
        if(controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerController");
        }

        controller.detach();
    }

    /**
     * Delegates to the controller, so it throws if called before init has created it.
     */
    @NotNull
    public final Flowable<BannerState> observeState() {
        BannerController controller = this.bannerController;
        if(controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerController");
        }

        return controller.observeState();
    }

    public NBanner(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Starts absent, so the active stream emits false until setContainer supplies a container.
        BehaviorProcessor processor = BehaviorProcessor.createDefault(Optional.absent());
        Intrinsics.checkExpressionValueIsNotNull(processor, "BehaviorProcessor.create\u2026onal.absent<Container>())");
        this.containerProcessor = processor;
    }

    /**
     * These static accessors let the anonymous callbacks reach private fields; each throws
     * UninitializedPropertyAccessException when the field is still unset.
     */
    public static final BehaviorProcessor getAdConfigProcessor(NBanner banner) {
        BehaviorProcessor processor = banner.adConfigProcessor;
        if(processor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfigProcessor");
        }

        return processor;
    }

    public static final BannerController getBannerController(NBanner banner) {
        BannerController controller = banner.bannerController;
        if(controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerController");
        }

        return controller;
    }

    /**
     * Used by the load pipeline to release the banner when a load is not allowed.
     */
    public static final void releaseBannerFrom(NBanner banner) {
        banner.releaseController();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empty holder that carries no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
