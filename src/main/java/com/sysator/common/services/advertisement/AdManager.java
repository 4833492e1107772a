/*
 * Decides whether banner and interstitial ads may be shown and sends ad requests to one ad-network
 * controller. The constructor picks that controller from the app config: the factory's AdMob or
 * Google Ad Manager controller, or else a no-op one. It also registers a lifecycle callback that
 * counts sessions in preferences. Until refresh has loaded the remote ads config, whose banner and
 * interstitial unit maps parseConfig rebuilds under a lock, placement lookups return null. Each ad
 * check combines the enable flag read at construction, the licensing result, connectivity and the
 * stored session count measured against the unit's minimum.
 */
package com.sysator.common.services.advertisement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sysator.app.App2;
import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.advertisement.banner.GoogleAdsService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.licensing2.ProductOfferService;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.common.services.text.TimeSource;
import com.sysator.config.AppConfig;
import com.sysator.preference.AppPreferences;
import com.sysator.preference.IntPreference;
import com.sysator.ui.common.lifecycle.ActivityLifecycleAdapter;
import com.sysator.support.EmptyHolder;
import com.sysator.support.JsonUtils;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

public final class AdManager implements AdvertisementService {

	public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
	private final AppConfig appSettings;
	private final ConnectivityMonitor connectivityService;
	private final AppPreferences.AdsPreferences persistentSettings;
	private final ProductOfferService appLicensing;
	private final AdControllerFactory adNetworkFactory;
	private final RemoteConfigApi remoteConfig;
	private final AnalyticsSink taggingService;
	private final TimeSource timeService;
	/**
	 * Read once in the constructor, so later changes to the ads setting do not reach it; isEnabled
	 * reads the setting afresh instead.
	 */
	private final boolean adsEnabled;
	/**
	 * Monitor for both ad-unit maps, so a lookup never sees a map that parseConfig has cleared but
	 * not yet refilled.
	 */
	private final EmptyHolder lock;
	/**
	 * Keyed by placement code, filled only by parseConfig and read through getAdUnitConfig.
	 */
	private final HashMap<String, AdvertisementService.AdUnitConfig> bannerAdUnits;
	/**
	 * Keyed by navigation event code and read through getEventAdUnitConfig.
	 */
	private final HashMap<String, AdvertisementService.AdUnitConfig> interstitialAdUnits;
	@Nullable
	private GoogleAdsService bannerAd;
	@NotNull
	private final AdSessionManager interstitialAd;

	public AdManager(@NotNull AppConfig appSettings, @NotNull ConnectivityMonitor connectivityService, @NotNull AppPreferences.AdsPreferences persistentSettings, @NotNull ProductOfferService appLicensing, @NotNull AdControllerFactory adNetworkFactory, @NotNull RemoteConfigApi remoteConfigService, @NotNull AnalyticsSink taggingService, @NotNull TimeSource timeService) {
		Intrinsics.checkParameterIsNotNull(appSettings, "appSettings");
		Intrinsics.checkParameterIsNotNull(connectivityService, "connectivityService");
		Intrinsics.checkParameterIsNotNull(persistentSettings, "persistentSettings");
		Intrinsics.checkParameterIsNotNull(appLicensing, "appLicensing");
		Intrinsics.checkParameterIsNotNull(adNetworkFactory, "adNetworkFactory");
		Intrinsics.checkParameterIsNotNull(remoteConfigService, "remoteConfigService");
		Intrinsics.checkParameterIsNotNull(taggingService, "taggingService");
		Intrinsics.checkParameterIsNotNull(timeService, "timeService");
		this.appSettings = appSettings;
		this.connectivityService = connectivityService;
		this.persistentSettings = persistentSettings;
		this.appLicensing = appLicensing;
		this.adNetworkFactory = adNetworkFactory;
		this.remoteConfig = remoteConfigService;
		this.taggingService = taggingService;
		this.timeService = timeService;
		this.adsEnabled = appSettings.getAdsSettings().isEnabled();
		this.lock = new EmptyHolder();
		this.bannerAdUnits = new HashMap();
		this.interstitialAdUnits = new HashMap();
		AdSessionManager networkController = null;
		if(this.adsEnabled) {
			// Having both networks enabled is a configuration error and fails construction at
			// once.
			if(appSettings.getAdMobSettings().isEnabled() && appSettings.getGoogleAdManagerSettings().isEnabled()) {
				throw new RuntimeException("You can't enable both Admob and Google Ad Manager at the same time");
			}

			boolean forAppInstalls = appSettings.getAdMobSettings().isEnabled() || appSettings.getGoogleAdManagerSettings().isEnabled();
			if(forAppInstalls) {
				// The flag is true when Google Ad Manager is the enabled network and false when
				// AdMob is.
				this.bannerAd = adNetworkFactory.createController((AdvertisementService)this, appSettings.getGoogleAdManagerSettings().isEnabled(), timeService);
				// One object serves both as the banner holder and as the session manager.
				networkController = (AdSessionManager)this.bannerAd;
			}
		}

		// Without an enabled ad network, fall back to a controller that never shows ads
		this.interstitialAd = networkController == null ? new NoOpAdNetwork() : networkController;
		// Each activity creation, recreations included, adds one session, so opening several
		// activities counts several sessions.
		App2.getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
			@Override
			public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
				Intrinsics.checkParameterIsNotNull(activity, "activity");
				AdManager.this.incrementSessionCount();
			}
		});
	}

	@Override
	public void refresh() {
		// Does nothing when ads were disabled at construction, so both maps stay empty and every
		// placement check fails.
		if(this.adsEnabled) {
			// Each config the remote source emits replaces both maps through parseConfig.
			this.remoteConfig.getAdsConfig().subscribe(new Consumer<JSONObject>() {
				@Override
				public void accept(JSONObject config) {
					AdManager.this.parseConfig(config);
				}
			});
			GoogleAdsService bannerController = this.bannerAd;
			if(bannerController != null) {
				bannerController.setAdUnitId(this.appSettings.getAdMobSettings().getAppId());
			}

		}
	}

	private final void incrementSessionCount() {
		// The session counter is stored under the sessionCount preference. Reads here and in
		// meetsSessionThreshold must use that same preference.
		int lastValue = ((Number)this.persistentSettings.sessionCount().get()).intValue();
		// Stops at Integer.MAX_VALUE so the counter cannot wrap to a negative number.
		if(lastValue < Integer.MAX_VALUE) {
			IntPreference sessionCount = this.persistentSettings.sessionCount();
			++lastValue;
			sessionCount.set(Integer.valueOf(lastValue));
		}

	}

	private final void parseConfig(JSONObject config) {
		synchronized(this.lock) {
			// Both maps are emptied first, so a null config, or one lacking a section, leaves that
			// kind of ad with no units.
			this.bannerAdUnits.clear();
			this.interstitialAdUnits.clear();
			if(config != null) {
				String segmentId = (String)null;
				try {
					// A missing key yields null, and that null is still passed to the analytics
					// sink below.
					segmentId = config.optString("ad_segment_id", (String)null);
					JSONObject bannerAdUnits = config.optJSONObject("banner_ad_units");
					if(bannerAdUnits != null) {
						Iterator<String> adUnitNames = bannerAdUnits.keys();

						while(adUnitNames.hasNext()) {
							String adUnitName = adUnitNames.next();
							// Entries whose value is not a JSON object are skipped without error.
							JSONObject adUnit = bannerAdUnits.optJSONObject(adUnitName);
							if(adUnit != null) {
								List<String> admobIds = JsonUtils.toStringList(adUnit.optJSONArray("admob_ids"));
								Intrinsics.checkExpressionValueIsNotNull(admobIds, "JsonUtils.parseStringArr…ptJSONArray(\"admob_ids\"))");
								Intrinsics.checkExpressionValueIsNotNull(adUnitName, "adUnitName");
								// min_sessions defaults to 1, and because meetsSessionThreshold
								// compares strictly, ads then start from the second counted
								// session.
								AdvertisementService.AdUnitConfig adUnitConfig = new AdvertisementService.AdUnitConfig(admobIds, adUnit.optInt("min_sessions", 1));
								this.bannerAdUnits.put(adUnitName, adUnitConfig);
							}
						}
					}

					JSONObject interstitialAdUnits = config.optJSONObject("interstitial_ad_units");
					if(interstitialAdUnits != null) {
						Iterator<String> adUnitNames = interstitialAdUnits.keys();

						while(adUnitNames.hasNext()) {
							String adUnitName = adUnitNames.next();
							JSONObject adUnit = interstitialAdUnits.optJSONObject(adUnitName);
							if(adUnit != null) {
								List<String> admobIds = JsonUtils.toStringList(adUnit.optJSONArray("admob_ids"));
								Intrinsics.checkExpressionValueIsNotNull(admobIds, "JsonUtils.parseStringArr…ptJSONArray(\"admob_ids\"))");
								Intrinsics.checkExpressionValueIsNotNull(adUnitName, "adUnitName");
								AdvertisementService.AdUnitConfig adUnitConfig = new AdvertisementService.AdUnitConfig(admobIds, adUnit.optInt("min_sessions", 1));
								this.interstitialAdUnits.put(adUnitName, adUnitConfig);
							}
						}
					}
				} catch (Throwable error) {
					// Any parse failure discards every unit read so far, so part of a config never
					// takes effect; a segment id read before the failure is still reported.
					this.bannerAdUnits.clear();
					this.interstitialAdUnits.clear();
				}

				// Skipped for a null config, so the analytics sink keeps its previous segment id.
				this.taggingService.setAdSegmentId(segmentId);
			}
		}
	}

	@Override
	public boolean isAdsReady() {
		// Requires a licensing result of exactly false; a null result, meaning none yet, blocks
		// ads just as true does.
		return this.adsEnabled && Intrinsics.areEqual(this.appLicensing.getLastResult(), Boolean.valueOf(false));
	}

	@Override
	@NotNull
	public Flowable<Optional<Boolean>> observeAdsEnabled() {
		if(!this.adsEnabled) {
			Flowable adsDisabled = Flowable.just(Boolean.valueOf(false));
			Intrinsics.checkExpressionValueIsNotNull(adsDisabled, "Flowable.just(false)");
			// Emits false once and then stays open without completing, so subscribers get a single
			// value and no end signal.
			return RxExtensionsKt.concatWithNever(RxExtensionsKt.toOptional(adsDisabled));
		} else {
			// InvertBoolean reverses each licensing result, so a true result is reported as ads
			// disabled and false as enabled.
			return RxExtensionsKt.mapOptional(this.appLicensing.observeResults(), (Function1)InvertBoolean.INSTANCE);
		}
	}

	@Override
	public boolean isAdAllowed(@NotNull AdvertisementService.AdPlacement adUnitBanner) {
		Intrinsics.checkParameterIsNotNull(adUnitBanner, "adUnitBanner");
		// getAdUnitConfig returns null for a code absent from the config, and the threshold check
		// treats that as not allowed.
		return this.meetsSessionThreshold(this.getAdUnitConfig(adUnitBanner));
	}

	public boolean shouldShowInterstitial(@NotNull AdvertisementService.NavigationEvent adUnitInterstitial) {
		Intrinsics.checkParameterIsNotNull(adUnitInterstitial, "adUnitInterstitial");
		return this.meetsSessionThreshold(this.getEventAdUnitConfig(adUnitInterstitial));
	}

	private final boolean meetsSessionThreshold(AdvertisementService.AdUnitConfig adConfig) {
		// The comparison is strict: with min_sessions 3, a session count of 4 is the first that
		// allows ads.
		if(this.isAdReady() && adConfig != null && ((Number)this.persistentSettings.sessionCount().get()).intValue() > adConfig.getMinSessions()) {
			return true;
		} else {
			return false;
		}
	}

	private final boolean isAdReady() {
		// Adds a live connectivity check on top of the enable and licensing checks in isAdsReady.
		return this.isAdsReady() && this.connectivityService.isConnected();
	}

	@Override
	public void trackNavigationEvent(@NotNull AdvertisementService.NavigationEvent adUnitInterstitial) {
		Intrinsics.checkParameterIsNotNull(adUnitInterstitial, "adUnitInterstitial");
		// Events that fail the threshold are dropped, not queued.
		if(this.shouldShowInterstitial(adUnitInterstitial)) {
			this.interstitialAd.handleEvent(adUnitInterstitial);
		}

	}

	@Override
	public void clearNavigationEvent(@NotNull AdvertisementService.NavigationEvent adUnitInterstitial) {
		Intrinsics.checkParameterIsNotNull(adUnitInterstitial, "adUnitInterstitial");
		// Errors are swallowed and the result is thrown away; what remains is subscribing to the
		// controller's Single for the event.
		this.loadInterstitial(adUnitInterstitial).toFlowable().onErrorResumeNext((Publisher)Flowable.empty()).subscribe();
	}

	@NotNull
	public Single<Boolean> loadInterstitial(@NotNull AdvertisementService.NavigationEvent adUnitInterstitial) {
		Intrinsics.checkParameterIsNotNull(adUnitInterstitial, "adUnitInterstitial");
		Single result;
		// Returns false without calling the controller when the event is not allowed, for example
		// when the config lacks it or the device is offline.
		if(this.shouldShowInterstitial(adUnitInterstitial)) {
			result = this.interstitialAd.observeEvent(adUnitInterstitial);
		} else {
			result = Single.just(Boolean.valueOf(false));
			Intrinsics.checkExpressionValueIsNotNull(result, "Single.just(false)");
		}

		return result;
	}

	@Override
	public boolean isEnabled() {
		return this.appSettings.getAdsSettings().isEnabled();
	}

	@Override
	@Nullable
	public AdvertisementService.AdUnitConfig getAdUnitConfig(@NotNull AdvertisementService.AdPlacement adUnit) {
		Intrinsics.checkParameterIsNotNull(adUnit, "adUnit");
		synchronized(this.lock) {
			// Null until parseConfig has loaded a config that contains this code.
			return this.bannerAdUnits.get(adUnit.getCode());
		}
	}

	@Override
	@Nullable
	public AdvertisementService.AdUnitConfig getEventAdUnitConfig(@NotNull AdvertisementService.NavigationEvent adUnit) {
		Intrinsics.checkParameterIsNotNull(adUnit, "adUnit");
		synchronized(this.lock) {
			return this.interstitialAdUnits.get(adUnit.getCode());
		}
	}

	@Override
	@NotNull
	public AdvertisementService.BannerController createBannerController(@NotNull Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		// With no network enabled this is NoOpAdNetwork, so callers get a NoOpBannerView rather
		// than null.
		return this.interstitialAd.createBannerController(context);
	}

	/**
	 * Has no members; it exists only as the static Companion instance.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
