// Stand-in for the ads SDK's serving (play-services-ads-lite: its ad views, interstitials and MobileAds need Google
// Play services' ad engine, which this host lacks): Robolectric shadows that keep what the app sets on them and
// answer every ad request with no fill on the main thread, as the SDK reports a request nothing fills. No request
// leaves this machine.
package com.sysator.stubs.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The shadows are registered one by one in robolectric.properties (ShadowAds$ShadowBaseAdView, ...). */
public final class ShadowAds {

    private static final List<String> requested = new ArrayList<>();

    private ShadowAds() {
    }

    /** The ad unit ids asked for so far, in order. */
    public static synchronized List<String> requested() {
        return new ArrayList<>(requested);
    }

    /** Records the request and reports no fill to the listener, as a later main-thread callback. */
    private static void noFill(String adUnitId, AdListener listener) {
        synchronized (ShadowAds.class) {
            requested.add(adUnitId);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** AdView's base: the view stays empty and measures by its size. */
    @Implements(className = "com.google.android.gms.ads.BaseAdView", isInAndroidSdk = false)
    public static class ShadowBaseAdView {
        private AdListener listener;
        private String adUnitId;
        private AdSize adSize;

        @Implementation
        protected void setAdListener(AdListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Implementation
        protected void __constructor__(Context context, int type) {
        }

        /**
         * An empty body in this stub, so the SDK constructor's work is skipped: an ad view
         * inflated from a layout does not get its ad size or ad unit id from the XML attributes,
         * as it does in the SDK, but only from setAdSize and setAdUnitId.
         */
        @Implementation
        protected void __constructor__(Context context, AttributeSet attributes, int type) {
        }

        @Implementation
        protected void __constructor__(Context context, AttributeSet attributes, int style, int type) {
        }

        @Implementation
        protected void setAdSize(AdSize adSize) {
            this.adSize = adSize;
        }

        @Implementation
        protected AdSize getAdSize() {
            return adSize;
        }

        @Implementation
        protected void loadAd(AdRequest request) {
            noFill(adUnitId, listener);
        }

        @Implementation
        protected void pause() {
        }

        @Implementation
        protected void resume() {
        }

        @Implementation
        protected void destroy() {
        }
    }

    @Implements(value = PublisherAdView.class, isInAndroidSdk = false)
    public static class ShadowPublisherAdView {
        private AdListener listener;
        private String adUnitId;
        private AdSize[] adSizes = new AdSize[0];

        @Implementation
        protected void setAdListener(AdListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Implementation
        protected void __constructor__(Context context) {
        }

        /**
         * An empty body in this stub: sizes and unit id named in the layout's attributes are not
         * read, unlike the SDK, so getAdSize stays null until setAdSizes.
         */
        @Implementation
        protected void __constructor__(Context context, AttributeSet attributes) {
        }

        @Implementation
        protected void __constructor__(Context context, AttributeSet attributes, int style) {
        }

        @Implementation
        protected void setAdSizes(AdSize... adSizes) {
            this.adSizes = adSizes;
        }

        @Implementation
        protected AdSize getAdSize() {
            return adSizes.length == 0 ? null : adSizes[0];
        }

        @Implementation
        protected void loadAd(PublisherAdRequest request) {
            noFill(adUnitId, listener);
        }

        @Implementation
        protected void pause() {
        }

        @Implementation
        protected void resume() {
        }

        @Implementation
        protected void destroy() {
        }
    }

    @Implements(value = InterstitialAd.class, isInAndroidSdk = false)
    public static class ShadowInterstitialAd {
        private AdListener listener;
        private String adUnitId;

        @Implementation
        protected void setAdListener(AdListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Implementation
        protected boolean isLoading() {
            // Always false in this stub, even between loadAd and its posted no-fill callback,
            // unlike the SDK, where isLoading is true while a request is in flight.
            return false;
        }

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void loadAd(AdRequest request) {
            noFill(adUnitId, listener);
        }

        @Implementation
        protected boolean isLoaded() {
            return false;
        }

        @Implementation
        protected void show() {
        }
    }

    @Implements(value = PublisherInterstitialAd.class, isInAndroidSdk = false)
    public static class ShadowPublisherInterstitialAd {
        private AdListener listener;
        private String adUnitId;

        @Implementation
        protected void setAdListener(AdListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Implementation
        protected boolean isLoading() {
            return false;
        }

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void loadAd(PublisherAdRequest request) {
            noFill(adUnitId, listener);
        }

        @Implementation
        protected boolean isLoaded() {
            return false;
        }

        @Implementation
        protected void show() {
        }
    }

    /** Initialising has nothing to reach here. */
    @Implements(value = MobileAds.class, isInAndroidSdk = false)
    public static class ShadowMobileAds {
        @Implementation
        protected static void initialize(Context context, String applicationId) {
        }
    }
}
