/*
 * Defines the ad service contract and its value types: per-placement permission and ad unit
 * lookup, navigation-event tracking, readiness and an ads-enabled stream, and creation of a
 * BannerController that a banner view drives. AdUnitConfig pairs ad unit ids with a session
 * minimum. NavigationEvent and AdPlacement map enum constants to string codes, and
 * AdPlacement.Companion.fromCode reverses that mapping for placement codes read from layout
 * attributes. NBanner relies on isAdAllowed, isAdsReady, observeAdsEnabled and
 * createBannerController when it decides whether to load a banner.
 */
package com.sysator.common.services.advertisement;

import android.content.Context;
import android.view.View;

import com.sysator.common.base.optional.Optional;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdvertisementService {
    void refresh();

    boolean isAdAllowed(@NotNull AdPlacement adPlacement);

    @Nullable
    AdUnitConfig getAdUnitConfig(@NotNull AdPlacement adPlacement);

    @Nullable
    AdvertisementService.AdUnitConfig getEventAdUnitConfig(@NotNull AdvertisementService.NavigationEvent event);

    void trackNavigationEvent(@NotNull AdvertisementService.NavigationEvent event);

    void clearNavigationEvent(@NotNull AdvertisementService.NavigationEvent event);

    boolean isAdsReady();

    boolean isEnabled();

    /**
     * Emits Optional values; NBanner treats an absent value as false.
     */
    @NotNull
    Flowable<Optional<Boolean>> observeAdsEnabled();

    @NotNull
    AdvertisementService.BannerController createBannerController(@NotNull Context context);

    /**
     * Per-view banner handle. NBanner checks canShow before loadAd, adds getView to its layout
     * when it is non-null, and calls detach when it releases the banner.
     */
    public interface BannerController {
        void detach();

        @NotNull
        Flowable<NBanner.BannerState> observeState();

        boolean canShow(@NotNull AdvertisementService.AdPlacement adPlacement);

        @NotNull
        Single<Boolean> loadAd(@NotNull AdvertisementService.AdPlacement adPlacement, @NotNull AdvertisementService.BannerSize bannerSize, boolean resumed);

        @Nullable
        View getView();
    }

    /**
     * Immutable value with structural equality over the id list and minSessions, so two configs
     * with equal lists and equal counts compare equal and hash alike.
     */
    public static final class AdUnitConfig implements Serializable {
        @NotNull
        private final List<String> googleAdUnitIds;
        private final int minSessions;

        public AdUnitConfig(@NotNull List<String> googleAdUnitIds, int minSessions) {
            Intrinsics.checkParameterIsNotNull(googleAdUnitIds, "googleAdUnitIds");
            this.googleAdUnitIds = googleAdUnitIds;
            this.minSessions = minSessions;
        }

        @NotNull
        public final List<String> getGoogleAdUnitIds() {
            return this.googleAdUnitIds;
        }

        public final int getMinSessions() {
            return this.minSessions;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if(this != other) {
                if(other instanceof AdvertisementService.AdUnitConfig) {
                    AdvertisementService.AdUnitConfig config = (AdvertisementService.AdUnitConfig)other;
                    if(Intrinsics.areEqual(this.googleAdUnitIds, config.googleAdUnitIds) && this.minSessions == config.minSessions) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            List<String> ids = this.googleAdUnitIds;
            // Example: ids hashing to 10 with minSessions 3 give 10 * 31 + 3 = 313.
            return (ids != null?ids.hashCode():0) * 31 + this.minSessions;
        }

        @Override
        @NotNull
        public String toString() {
            return "AdUnitConfig(googleAdUnitIds=" + this.googleAdUnitIds + ", minSessions=" + this.minSessions + ")";
        }
    }

    /**
     * Each constant carries a lowercase string code; unlike AdPlacement, this enum has no reverse
     * lookup.
     */
    public enum NavigationEvent {
        STOP_NAVIGATION("stop_navigation"),
        AFTER_DOWNLOAD("after_download"),
        AFTER_UPDATE("after_update"),
        SHARE_DETAILS("share_details"),
        EXIT_SIMULATION("exit_simulation"),
        ENTER_ROUTE_PLANNER("enter_route_planner"),
        START_NAVIGATION("start_navigation");

        @NotNull
        private final String code;

        private NavigationEvent(String code) {
            this.code = code;
        }

        @NotNull
        public final String getCode() {
            return this.code;
        }
    }

    /**
     * Banner sizes that NBanner parses case-insensitively from the size attribute names "SMART"
     * and "LIST".
     */
    public enum BannerSize {
        LIST,
        SMART;

    }

    /**
     * Screen placements for banners. Each code is the value a layout's placement attribute must
     * carry for fromCode to resolve it.
     */
    public enum AdPlacement {
        MAP("map"),
        QUICK_SEARCH("quick_search"),
        PEOPLE("people"),
        NEARBY("nearby"),
        ROADBOOK("roadbook"),
        SETTINGS("settings"),
        OFFER_DETAILS("offer_details"),
        DETAILS("details");

        public static final AdPlacement.Companion Companion = new AdPlacement.Companion((DefaultConstructorMarker)null);

        @NotNull
        private final String code;

        private AdPlacement(String code) {
            this.code = code;
        }

        @NotNull
        public final String getCode() {
            return this.code;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Scans the constants in declaration order and returns the first whose code equals the
             * argument exactly. The comparison is case sensitive, so "map" yields MAP but "Map"
             * throws a RuntimeException that names the code. NBanner calls this with the placement
             * attribute from its layout.
             */
            @NotNull
            public final AdPlacement fromCode(@NotNull String code) throws Throwable {
                Intrinsics.checkParameterIsNotNull(code, "code");
                AdPlacement[] placements = AdPlacement.values();
                int count = placements.length;
                AdPlacement found = null;

                AdPlacement result;
                for(int index = 0; index < count; ++index) {
                    AdPlacement value = placements[index];
                    if(Intrinsics.areEqual(value.getCode(), code)) {
                        result = value;
                        found = result;
                        break;
                    }
                }

                result = found;
                if(found != null) {
                    return result;
                } else {
                    throw (Throwable)(new RuntimeException("Code not found:" + code));
                }
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
