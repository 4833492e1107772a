/*
 * Hosts one ad view as its first child and drives it from configure calls. configure compares the
 * new size, unit id and resumed flag with the stored ones, recreates the child through the
 * subclass's createAdView when needed, and starts a load while resumed. Subclasses supply the
 * concrete view type and how to adopt, create, load and destroy it. Two processors share state:
 * stateProcessor carries the banner state (COLLAPSED, IDLE, SHOWING), and loadingStateProcessor
 * tracks the current load, fed by the ad listener. reset tears the child down and makes the next
 * configure rebuild and reload.
 */
package com.sysator.common.services.advertisement.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.sysator.app.App2;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.ui.common.views.TabIconWithWarning;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.processors.BehaviorProcessor;

import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseBannerView<E extends View> extends TabIconWithWarning {
    public static final Companion Companion = new Companion();
    private static final boolean DEBUG = false;
    @Inject
    @NotNull
    public AdvertisementService advertisementService;
    /**
     * Last size and unit id passed to configure; both start null, so the first configure always
     * counts them as changed.
     */
    private AdSize adSize;
    /**
     * False until the first configure and again after reset; while false, publishState reports
     * COLLAPSED.
     */
    private boolean configReady;
    @NotNull
    public GoogleAdsService googleAdsService;
    @NotNull
    protected Logger2 log;
    /**
     * Starts at IDLE and replays its latest value to new subscribers, which observeLoaded relies
     * on.
     */
    private final BehaviorProcessor<LoadingState> loadingStateProcessor = BehaviorProcessor.createDefault(LoadingState.IDLE);
    private boolean resumed;
    /**
     * Created without a value, so observeState emits nothing until publishState first runs.
     */
    private final BehaviorProcessor<NBanner.BannerState> stateProcessor = BehaviorProcessor.create();
    private String unitId;

    public enum LoadingState {
        IDLE,
        LOADING,
        ERROR,
        COMPLETED
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Turns child 0 into the subclass's view type; getBannerView relies on the ad view always
     * being child 0.
     */
    @NotNull
    protected abstract E adoptView(@NotNull View view);

    protected abstract void destroyAdView(@NotNull E e);

    @NotNull
    protected abstract E createAdView(@NotNull AdSize adSize, @Nullable String unitId);

    protected abstract void loadAd(@NotNull E e) throws NoSuchAlgorithmException;

    public BaseBannerView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @NotNull
    public final AdvertisementService getAdvertisementService() {
        return this.advertisementService;
    }

    public final void setAdvertisementService(@NotNull AdvertisementService advertisementService) {
        this.advertisementService = advertisementService;
    }

    @NotNull
    public final GoogleAdsService getGoogleAdsService() {
        return this.googleAdsService;
    }

    public final void setGoogleAdsService(@NotNull GoogleAdsService googleAdsService) {
        this.googleAdsService = googleAdsService;
    }

    @NotNull
    protected final Logger2 getLog() {
        return this.log;
    }

    protected final void setLog(@NotNull Logger2 logger2) {
        this.log = logger2;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.log.log("onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.log.log("onDetachedFromWindow");
    }

    @Override
    protected void init(@Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Injection is skipped in the layout editor, where the app component is unavailable, so
        // the injected service fields stay unset there.
        if (!isInEditMode()) {
            App2.getAppComponent().inject(this);
        }
        super.init(attributeSet, defStyleAttr, defStyleRes);
        // Below Lollipop the view renders with a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (DEBUG) {
            // With DEBUG on, each instance gets a tag ending in three random capital letters
            // (nextInt(26) + 65 gives 'A' to 'Z'), so the logs of several banners can be told
            // apart.
            Random random = new Random();
            StringBuilder sb = new StringBuilder();
            Class cls = BaseBannerView.class;
            sb.append(cls.getSimpleName());
            sb.append(" $");
            sb.append((char) (random.nextInt(26) + 65));
            sb.append((char) (random.nextInt(26) + 65));
            sb.append((char) (random.nextInt(26) + 65));
            this.log = LoggerFactory.forTag(sb.toString()).build();
        } else {
            // With DEBUG off the logger is built disabled, so log calls still run but print
            // nothing.
            this.log = LoggerFactory.forClass(this).setEnabled(DEBUG).build();
        }
        this.log.log("init");
        if (isInEditMode()) {
            // In the editor a 320 by 50 coloured placeholder stands in for the ad.
            View view = new View(getContext());
            view.setBackgroundColor(Color.parseColor("#FF287AF5"));
            addView(view, new FrameLayout.LayoutParams(320, 50, 17));
        }
        // Keep focus away from the ad view and its children.
        setDescendantFocusability(393216);
    }

    private final E getBannerView() {
        View view;
        // With no children this returns null, which callers treat as "no ad view".
        if (getChildCount() > 0) {
            View childAt = getChildAt(0);
            view = adoptView(childAt);
        } else {
            view = null;
        }
        return (E) view;
    }

    /**
     * SMART maps to SMART_BANNER and LIST to BANNER; any other BannerSize throws
     * NoWhenBranchMatchedException.
     */
    private final AdSize toAdSize(AdvertisementService.BannerSize bannerSize) {
        switch (bannerSize) {
            case SMART:
                return AdSize.SMART_BANNER;
            case LIST:
                return AdSize.BANNER;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Example: a first call (LIST, "u", true) sees a changed size, a changed unit and configReady
     * false, so it recreates the view, publishes SHOWING and loads. Calling (LIST, "u", false)
     * next changes only resumed, so it recreates an unloaded view and publishes IDLE. Calling
     * (LIST, "u", true) again sets only loadNeeded, so the existing view is loaded without being
     * rebuilt.
     */
    public final void configure(@NotNull AdvertisementService.BannerSize bannerSize, @NotNull String unitId, boolean resumed) throws NoSuchAlgorithmException {
        AdSize adSize2 = toAdSize(bannerSize);
        boolean recreateView = false;
        boolean loadNeeded = false;
        if (!Intrinsics.areEqual(adSize2, this.adSize)) {
            this.adSize = adSize2;
            this.log.log("adSize changed");
            loadNeeded = true;
            recreateView = true;
        }
        if (!Intrinsics.areEqual(unitId, this.unitId)) {
            this.unitId = unitId;
            this.log.log("unitId changed");
            loadNeeded = true;
            recreateView = true;
        }
        if (!this.configReady) {
            this.configReady = true;
            this.log.log("configReady changed");
            loadNeeded = true;
            recreateView = true;
        }
        // Pausing replaces the loaded view with a fresh unloaded one; resuming only asks for a
        // load.
        if (this.resumed != resumed) {
            this.resumed = resumed;
            if (resumed) {
                loadNeeded = true;
            } else {
                this.log.log("not resumed, creating dummy view");
                recreateView = true;
            }
        }
        if (recreateView) {
            this.log.log("createAdView");
            // This resolves to the private createAndAddAdView below, which removes the old child
            // first.
            createAndAddAdView(adSize2, unitId);
            publishState();
        }
        // A load happens only while resumed, and only if a child exists to load.
        if (loadNeeded && this.resumed) {
            E bannerView = getBannerView();
            if (bannerView != null) {
                // Repeats the state already published when the view was recreated; observeState's
                // distinctUntilChanged drops that duplicate.
                publishState();
                this.log.log("%s resumed, loading ad", bannerView);
                loadAdView(bannerView);
            }
        }
    }

    /**
     * Clearing configReady makes the next configure recreate and reload even when nothing else
     * changed; the banner reports COLLAPSED until then.
     */
    public final void reset() {
        this.configReady = false;
        removeAdView();
        publishState();
    }

    private final void publishState() {
        // The mapping is: not configured gives COLLAPSED, configured and resumed gives SHOWING,
        // and configured but paused gives IDLE.
        if (this.configReady) {
            this.stateProcessor.onNext(this.resumed ? NBanner.BannerState.SHOWING : NBanner.BannerState.IDLE);
        } else {
            this.stateProcessor.onNext(NBanner.BannerState.COLLAPSED);
        }
    }

    private final void removeAdView() {
        E bannerView = getBannerView();
        if (bannerView != null) {
            this.log.log("%s destroyAdView", bannerView);
            // The subclass releases the ad before the view leaves the layout.
            destroyAdView(bannerView);
            removeView(bannerView);
        }
        // Loading goes back to IDLE even when there was no child, so a pending observeLoaded sees
        // IDLE and emits false.
        this.loadingStateProcessor.onNext(LoadingState.IDLE);
    }

    private final E createAndAddAdView(AdSize adSize2, String unitId) {
        // Removing first keeps a single ad view at child 0 instead of stacking a new one on top.
        removeAdView();
        E createAdView = createAdView(adSize2, unitId);
        addView(createAdView);
        return createAdView;
    }

    private final void loadAdView(E e) throws NoSuchAlgorithmException {
        this.log.log("%s load Ad", e);
        // LOADING is published before the request, so the listener's COMPLETED or ERROR always
        // arrives after it.
        this.loadingStateProcessor.onNext(LoadingState.LOADING);
        loadAd(e);
    }

    @NotNull
    public final Flowable<NBanner.BannerState> observeState() {
        // Repeated states are dropped, and the buffer keeps slow subscribers from failing on
        // backpressure.
        return this.stateProcessor.distinctUntilChanged().onBackpressureBuffer();
    }

    @NotNull
    public final Single<Boolean> observeLoaded() {
        // The processor replays its current value; leading IDLE values are skipped, LOADING is
        // filtered out, and the first remaining value maps to true only for COMPLETED. For
        // example, IDLE, LOADING, COMPLETED gives true; IDLE, LOADING, IDLE (from reset) gives
        // false. If the current value is already ERROR from an earlier load, false is emitted at
        // once.
        return this.loadingStateProcessor.skipWhile(IdlePredicate.INSTANCE).filter(NotLoadingPredicate.INSTANCE).map(CompletedStateMapper.INSTANCE).firstOrError();
    }

    @NotNull
    protected final AdListener createAdListener(@NotNull final E adView) {
        // The listener holds adView only for log text; failures and successes update the shared
        // loading state, and the other callbacks only log.
        return new AdListener() {
            @Override
            public void onAdClosed() {
                BaseBannerView.this.getLog().log(String.valueOf(adView) + " onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String errorName;
                // Known error codes get a readable name for the log; any other code is logged as
                // "unknown".
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        errorName = "ERROR_CODE_INTERNAL_ERROR";
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        errorName = "ERROR_CODE_INVALID_REQUEST";
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        errorName = "ERROR_CODE_NETWORK_ERROR";
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        errorName = "ERROR_CODE_NO_FILL";
                        break;
                    default:
                        errorName = "unknown";
                        break;
                }
                BaseBannerView.this.getLog().log(String.valueOf(adView) + " onAdFailedToLoad " + errorCode + " " + errorName);
                BaseBannerView.this.loadingStateProcessor.onNext(LoadingState.ERROR);
            }

            @Override
            public void onAdLeftApplication() {
                BaseBannerView.this.getLog().log(String.valueOf(adView) + " onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                BaseBannerView.this.getLog().log(String.valueOf(adView) + " onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                BaseBannerView.this.getLog().log(String.valueOf(adView) + " onAdLoaded");
                BaseBannerView.this.loadingStateProcessor.onNext(LoadingState.COMPLETED);
            }
        };
    }
}
