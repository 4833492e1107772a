/*
 * Loads Google Mobile Ads banners and interstitials, taking the ad unit ids for each placement or
 * navigation event from the AdvertisementService configuration. Interstitials are built by the
 * AdFactory once per ad unit id and kept in a map, so observeEvent can only report ads that an
 * earlier handleEvent began loading. A banner controller wraps one factory-made view that points
 * back to this provider. Both load paths walk the id list in order, stop at the first success and
 * turn errors into false.
 */
package com.sysator.common.services.advertisement.banner

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.sysator.androidtmndrive.R
import com.sysator.app.App2
import com.sysator.common.services.advertisement.AdvertisementService
import com.sysator.common.services.advertisement.NBanner
import com.sysator.common.services.text.TimeSource
import com.sysator.log.LoggerFactory
import com.sysator.support.rxutils.materializeRoundTrip
import com.sysator.text.NonEmptyStrings
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

class GoogleAdsProvider(
    private val advertisementService: AdvertisementService,
    private val testMode: Boolean,
    private val timeService: TimeSource,
    private val adsFactory: AdFactory
) : GoogleAdsService {
    /**
     * Hands out the concrete interstitial and banner objects, so the provider never constructs ad
     * classes itself.
     */
    interface AdFactory {
        fun createInterstitial(
            adUnitId: String,
            timeService: TimeSource,
            googleAdsService: GoogleAdsService
        ): AdReadiness

        fun createBanner(
            testMode: Boolean,
            context: Context
        ): BaseBannerView<*>
    }

    private val logger = LoggerFactory.forClass(this).setEnabled(false).build()
    /**
     * Keyed by ad unit id and read or written only inside main-thread steps (the map after
     * observeOn, the callable in observeEvent), so every event for the same id reuses one
     * AdReadiness.
     */
    private val interstitials: MutableMap<String, AdReadiness> = mutableMapOf()

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun setAdUnitId(adUnitId: String?) {
        // A null or empty id skips SDK initialization entirely.
        if (NonEmptyStrings.isNotEmpty(adUnitId)) {
            runOnMainThread { com.google.android.gms.ads.MobileAds.initialize(App2.getInstance(), adUnitId) }
        }
    }

    private fun runOnMainThread(action: () -> Unit) {
        // Already on the main looper runs the action at once; any other thread queues it on the
        // main handler and returns without waiting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke()
        } else {
            mainHandler.post {
                action.invoke()
            }
        }
    }

    override fun handleEvent(adUnitInterstitial: AdvertisementService.NavigationEvent) {
        logger.debug("load interstitial with code: ${adUnitInterstitial.getCode()}")
        // The returned Single is discarded, and onErrorReturn in the chain means the subscription
        // never sees an error; callers learn readiness later through observeEvent.
        tryLoadInterstitials(getInterstitialIdList(adUnitInterstitial)).subscribe()
    }

    // Tries the ids in order until one interstitial loads
    private fun tryLoadInterstitials(interstitialIdList: List<String>): Single<Boolean> {
        // No configured ids, or every id already failed, ends the chain with false.
        return if (interstitialIdList.isEmpty()) {
            Single.just(false)
        } else {
            Single.just(interstitialIdList[0])
                .observeOn(AndroidSchedulers.mainThread())
                .map { adUnitId ->
                    logger.debug("trying to load interstitial: $adUnitId")
                    // The factory runs only for ids not yet in the map; later events get the
                    // cached object back.
                    interstitials.getOrPut(adUnitId, {
                        logger.debug("creating a new interstitial")
                        adsFactory.createInterstitial(adUnitId, timeService, this)
                    })
                }
                .flatMap {
                    it.observeReady()
                }
                .flatMap {
                    logger.debug("interstitial: %s %s", interstitialIdList[0], if (it) "loaded" else "failed to load")
                    // Recursion on the tail: for ids [a, b, c] where a fails and b loads, a is
                    // tried, then [b, c], and the result is true at b, so no object is ever
                    // created for c.
                    if (it) Single.just(true) else tryLoadInterstitials(interstitialIdList.subList(1, interstitialIdList.size))
                }
                .onErrorReturn { false }
        }
    }

    override fun observeEvent(adUnitInterstitial: AdvertisementService.NavigationEvent): Single<Boolean> {
        return Single.fromCallable<Boolean> {
            // Stops at the first ready id; ids that were never loaded have no map entry and count
            // as not ready.
            getInterstitialIdList(adUnitInterstitial).any {
                interstitials[it]?.isReady() ?: false
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun getAdRequest(): com.google.android.gms.ads.AdRequest {
        val builder = com.google.android.gms.ads.AdRequest.Builder()
        // The hashed device id is added only when the test-ads resource flag is true.
        if (isTestAds()) builder.addTestDevice(getHashedDeviceId())
        return builder.build()
    }

    /**
     * Uses the same test-device rule as getAdRequest but builds a PublisherAdRequest.
     */
    override fun getLegacyAdSize(): com.google.android.gms.ads.doubleclick.PublisherAdRequest {
        val builder = com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder()
        if (isTestAds()) builder.addTestDevice(getHashedDeviceId())
        return builder.build()
    }

    // testMode picks the banner kind (AdManager hands in the Google Ad Manager flag), so whether
    // this device asks for test ads comes from the ads settings.
    private fun isTestAds(): Boolean = App2.getInstance().resources.getBoolean(R.bool.moca_ads_test_ads)

    fun getBannerIds(adUnit: AdvertisementService.AdPlacement): List<String> {
        return advertisementService.getAdUnitConfig(adUnit)?.googleAdUnitIds.orEmpty()
    }

    private fun getInterstitialIdList(navigationEvent: AdvertisementService.NavigationEvent): List<String> {
        return advertisementService.getEventAdUnitConfig(navigationEvent)?.googleAdUnitIds.orEmpty()
    }

    override fun createBannerController(context: Context): AdvertisementService.BannerController {
        // testMode goes to the factory to pick the banner kind.
        val banner: BaseBannerView<*> = adsFactory.createBanner(testMode, context)
        // Set before the controller is returned, so the view already has this provider when a load
        // starts.
        banner.googleAdsService = this
        return object : AdvertisementService.BannerController {
            private val bannerView: BaseBannerView<*> = banner
            override fun getView(): View = bannerView

            override fun observeState(): Flowable<NBanner.BannerState> = banner.observeState()

            override fun detach() {
                banner.reset()
            }

            override fun canShow(adUnitBanner: AdvertisementService.AdPlacement): Boolean {
                // True only when the placement's config lists at least one Google ad unit id.
                return getBannerIds(adUnitBanner).isNotEmpty()
            }

            override fun loadAd(adUnitBanner: AdvertisementService.AdPlacement,
                                bannerSize: AdvertisementService.BannerSize, onlyIfVisible: Boolean): Single<Boolean> {
                // The id list is read at each call, so config changes apply to the next load.
                return loadBannerChain(banner, bannerSize, onlyIfVisible, getBannerIds(adUnitBanner))
            }
        }
    }

    // Tries the ids in order until one banner loads
    private fun loadBannerChain(banner: BaseBannerView<*>,
                                bannerSize: AdvertisementService.BannerSize,
                                onlyIfVisible: Boolean,
                                bannerList: List<String>): Single<Boolean> {
        return if (bannerList.isEmpty()) {
            Single.just(false)
        } else {
            Flowable.just(bannerList[0])
                    .materializeRoundTrip()
                    .firstOrError()
                    .flatMap {
                    logger.debug("creating/loading banner: $it")
                    // The same view is reconfigured for each id in turn, so a failed id is
                    // replaced in place rather than by a new view.
                    banner.configure(bannerSize, it, onlyIfVisible)
                    banner.observeLoaded()
                }
                .flatMap {
                    logger.debug("banner: ${bannerList[0]} %s", if (it) "loaded" else "failed to load")
                    // Same tail recursion as tryLoadInterstitials: the first id that loads ends
                    // the chain with true.
                    if (it) Single.just(true) else loadBannerChain(banner, bannerSize, onlyIfVisible, bannerList.subList(1, bannerList.size))
                }
                .onErrorReturn { false }
        }
    }

    // Upper-case MD5 of the Android ID
    @SuppressLint("HardwareIds")
    private fun getHashedDeviceId(): String {
        // This hash is the value given to addTestDevice in both request builders.
        return md5Hex(Settings.Secure.getString(App2.getInstance().contentResolver, Settings.Secure.ANDROID_ID)).toUpperCase()
    }

    private fun md5Hex(message: String): String {
        val md5 = MessageDigest.getInstance("MD5")
        md5.update(message.toByteArray())
        // BigInteger(1, …) reads the digest as positive, and %032X left-pads with zeros, so a
        // digest starting with byte 0x0F still gives "0F…", 32 upper-case hex digits.
        return String.format(Locale.US, "%032X", BigInteger(1, md5.digest()))
    }

    override fun getResultStream(): InterstitialAdWrapper<*> {
        // testMode true wraps a PublisherInterstitialAd in the V2 wrapper; otherwise a standard
        // InterstitialAd goes in the V1 wrapper.
        return if (testMode) {
            InterstitialAdV2Wrapper(com.google.android.gms.ads.doubleclick.PublisherInterstitialAd(App2.getInstance()))
        } else {
            InterstitialAdV1Wrapper(com.google.android.gms.ads.InterstitialAd(App2.getInstance()))
        }
    }
}
