/*
 * Loads one interstitial ad and keeps it for up to 59 minutes, measured from when the load was
 * requested. observeReady starts a load only when the current ad is neither loaded nor still
 * loading, or has expired. It then waits on stateSubject for the first ERROR or COMPLETED state
 * and emits true only for COMPLETED. The ad listener moves stateSubject to COMPLETED or ERROR.
 * isReady shows the ad if it is loaded and not expired, clears loadedAtMillis and puts the state
 * back to IDLE. The listener and both public methods share the ad, loadedAtMillis and stateSubject
 * fields.
 */
package com.sysator.common.services.advertisement.banner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.sysator.common.services.text.TimeSource;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.processors.BehaviorProcessor;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class InterstitialAdManager implements AdReadiness {

	public static final Companion COMPANION = new Companion();
	public static final class Companion {
		private Companion() {
		}
	}

	@NotNull
	private final GoogleAdsService adsService;

	@NotNull
	private final String adUnitId;

	@NotNull
	private final TimeSource timeService;

	@NotNull
	private final Logger2 logger;

	public InterstitialAdManager(@NotNull GoogleAdsService googleAdsService, @NotNull String adUnitId, @NotNull TimeSource timeService) {
		super();
		this.adsService = googleAdsService;
		this.adUnitId = adUnitId;
		this.timeService = timeService;
		this.logger = LoggerFactory.forClass((Object) this).enabled(false).build();
		// The processor starts at IDLE, which the settled filter drops, so a caller waits until a
		// load actually reports a result.
		BehaviorProcessor<InterstitialAdManager.LoadingState> createDefault = BehaviorProcessor.createDefault(InterstitialAdManager.LoadingState.IDLE);
		this.stateSubject = createDefault;
	}

	@Override
	@NotNull
	public Single<Boolean> observeReady() {

		// BehaviorProcessor replays its latest value. When the load is skipped because the ad is
		// still fresh, a settled state left over from the last load (COMPLETED or ERROR) answers
		// at once. A LOADING or IDLE state makes the caller wait for the next ERROR or COMPLETED.
		Single<Boolean> ready = Completable
				.fromAction((Action) (new Action() {
					@Override
					public final void run() throws NoSuchAlgorithmException {
						if (InterstitialAdManager.this.isLoadedAndFresh()) {
							InterstitialAdManager.this.logger.debug(String.valueOf(("skipping loading again because it's still valid - " + InterstitialAdManager.this.ad)));
						} else {
							InterstitialAdManager.this.stateSubject.onNext(InterstitialAdManager.LoadingState.LOADING);
							// The timestamp is set when the request goes out, not when the ad
							// finishes loading, so the 59-minute limit includes the load time.
							InterstitialAdManager.this.loadedAtMillis = Long.valueOf(InterstitialAdManager.this.timeService.elapsedRealtime());
							InterstitialAdManager.this.logger.debug("Requesting new Interstitial");
							final InterstitialAdWrapper<?> ad = InterstitialAdManager.this.adsService.getResultStream();
							ad.setAdUnitId(InterstitialAdManager.this.adUnitId);
							AdListener listener = (AdListener) (new AdListener() {

								@Override
								public void onAdLeftApplication() {
									InterstitialAdManager.this.logger.debug("InterstitialAd onAdLeftApplication - " + InterstitialAdManager.this.ad);
								}

								@Override
								public void onAdOpened() {
									InterstitialAdManager.this.logger.debug(String
											.valueOf(("InterstitialAd onAdOpened - " + InterstitialAdManager.this.ad)));
								}

								@Override
								public void onAdLoaded() {
									InterstitialAdManager.this.logger.debug(String
											.valueOf(("InterstitialAd onAdLoaded - " + InterstitialAdManager.this.ad)));
									InterstitialAdManager.this.stateSubject.onNext(InterstitialAdManager.LoadingState.COMPLETED);
								}

								@Override
								public void onAdFailedToLoad(int code) {
									// The error code is turned into a name for the log only. Every
									// failure code leads to the same ERROR state.
									String errorName = "unknown";
									switch (code) {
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
									}

									InterstitialAdManager.this.logger.debug("InterstitialAd onAdFailedToLoad " + code + " " + errorName + " - " + InterstitialAdManager.this.ad);
									InterstitialAdManager.this.stateSubject.onNext(InterstitialAdManager.LoadingState.ERROR);
								}

								@Override
								public void onAdClosed() {
									InterstitialAdManager.this.logger.debug(String
											.valueOf(("InterstitialAd onAdClosed  - " + InterstitialAdManager.this.ad)));
								}
							});
							ad.setAdListener(listener);
							// loadAd is not on the base wrapper, so each subtype is cast to its
							// own request type. A wrapper of any other subtype is stored without a
							// load being started.
							if (ad instanceof InterstitialAdV1Wrapper) {
								((InterstitialAdV1Wrapper) ad).loadAd(InterstitialAdManager.this.adsService.getAdRequest());
							} else if (ad instanceof InterstitialAdV2Wrapper) {
								((InterstitialAdV2Wrapper) ad)
										.loadAd(InterstitialAdManager.this.adsService.getLegacyAdSize());
							}

							InterstitialAdManager.this.ad = ad;
						}
					}
				}))
				.andThen(this.stateSubject
						.filter(SettledStatePredicate.INSTANCE)
						.map(IsCompletedMapper.INSTANCE)
						.firstOrError());

		return ready;
	}

	@Override
	public boolean isReady() {
		InterstitialAdWrapper ad = this.ad;
		// isReady also shows the ad. Callers get true only after show() has been called.
		if (ad != null && ad.isLoaded()) {
			if (this.isExpired()) {
				this.logger.debug("Could not show Interstitial, expired");
				return false;
			} else {
				// Clearing the timestamp makes isExpired report false from now on, because a null
				// timestamp counts as age 0.
				this.loadedAtMillis = (Long) null;
				this.logger.debug("Showing Interstitial");
				ad.show();
				this.stateSubject.onNext(InterstitialAdManager.LoadingState.IDLE);
				return true;
			}
		} else {
			this.logger.debug("Could not show Interstitial, not loaded");
			return false;
		}
	}

	/**
	 * The age comes from elapsedRealtime. For example, loaded at 1,000 and checked at 3,541,001
	 * gives an age of 3,540,001, which is over 3,540,000, so the ad is expired.
	 */
	private final boolean isExpired() {
		long age;
		if (this.loadedAtMillis != null) {
			Long loadedAt = this.loadedAtMillis;
			long loadedAtValue = loadedAt.longValue();
			age = this.timeService.elapsedRealtime() - loadedAtValue;
		} else {
			age = 0L;
		}

		return age > CACHE_TTL_MS;
	}

	/**
	 * An ad that is still loading counts as fresh, so a second observeReady call during a load
	 * waits on that load instead of starting another.
	 */
	private boolean isLoadedAndFresh() {
		InterstitialAdWrapper ad = this.ad;
		return (ad != null && (ad.isLoaded() || ad.isLoading())) && !this.isExpired();
	}

	enum LoadingState {
		IDLE,
		LOADING,
		ERROR,
		COMPLETED
	}

	private static final long CACHE_TTL_MS;

	private Long loadedAtMillis;

	@NotNull
	private final BehaviorProcessor<LoadingState> stateSubject;

	private InterstitialAdWrapper<?> ad;

	static {
		// 59 minutes is 3,540,000 ms.
		CACHE_TTL_MS = TimeUnit.MINUTES.toMillis(59);
	}
}
