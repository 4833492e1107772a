/*
 * Immutable, serializable value holding an ad placement, a banner size and a resumed flag.
 * Equality and hashing cover all three fields, and copy builds a new instance rather than changing
 * this one. The extra constructor and copy$default use bit masks to choose defaults or kept
 * values.
 */
package com.sysator.common.services.advertisement.config;

import com.sysator.common.services.advertisement.AdvertisementService;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerAdConfig implements Serializable {

    @Nullable
    private final AdvertisementService.AdPlacement adUnit;

    @Nullable
    private final AdvertisementService.BannerSize bannerSize;

    private final boolean resumed;

    public BannerAdConfig() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments take their defaults: null, null and
        // false.
        this(null, null, false, 7, null);
    }

    public BannerAdConfig(@Nullable AdvertisementService.AdPlacement adPlacement, @Nullable AdvertisementService.BannerSize bannerSize, boolean resumed) {
        this.adUnit = adPlacement;
        this.bannerSize = bannerSize;
        this.resumed = resumed;
    }

    @Nullable
    public final AdvertisementService.AdPlacement getAdUnit() {
        return this.adUnit;
    }

    @Nullable
    public final AdvertisementService.BannerSize getBannerSize() {
        return this.bannerSize;
    }

    public final boolean isResumed() {
        return this.resumed;
    }

    // Bits set in i select the default value for the matching argument.
    public BannerAdConfig(AdvertisementService.AdPlacement adPlacement, AdvertisementService.BannerSize bannerSize, boolean resumed, int i, DefaultConstructorMarker marker) {
        // Bit 1 nulls the placement, bit 2 nulls the size and bit 4 forces resumed to false.
        this((i & 1) != 0 ? null : adPlacement, (i & 2) != 0 ? null : bannerSize, (i & 4) != 0 ? false : resumed);
    }

    // Bits set in i keep the current value of the matching property.
    @NotNull
    public static BannerAdConfig copy$default(BannerAdConfig bannerAdConfig, AdvertisementService.AdPlacement adPlacement, AdvertisementService.BannerSize bannerSize, boolean resumed, int i, Object obj) {
        // For example, i = 2 keeps this config's bannerSize but takes the passed placement and
        // resumed flag; i = 7 returns an equal copy.
        return bannerAdConfig.copy((i & 1) != 0 ? bannerAdConfig.adUnit : adPlacement, (i & 2) != 0 ? bannerAdConfig.bannerSize : bannerSize, (i & 4) != 0 ? bannerAdConfig.resumed : resumed);
    }

    @NotNull
    public final BannerAdConfig copy(@Nullable AdvertisementService.AdPlacement adPlacement, @Nullable AdvertisementService.BannerSize bannerSize, boolean resumed) {
        return new BannerAdConfig(adPlacement, bannerSize, resumed);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // The same instance is equal at once; otherwise the other object must be a BannerAdConfig
        // with equal placement, size and resumed flag.
        if (this != obj) {
            if (obj instanceof BannerAdConfig) {
                BannerAdConfig bannerAdConfig = (BannerAdConfig) obj;
                if (Intrinsics.areEqual(this.adUnit, bannerAdConfig.adUnit) && Intrinsics.areEqual(this.bannerSize, bannerAdConfig.bannerSize) && this.resumed == bannerAdConfig.resumed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        AdvertisementService.AdPlacement adPlacement = this.adUnit;
        // Computes 31 * (31 * hash(adUnit) + hash(bannerSize)) + (resumed ? 1 : 0), with null
        // hashing to 0. For example, both fields null and resumed true gives 1.
        int i = 31 * (adPlacement != null ? adPlacement.hashCode() : 0);
        AdvertisementService.BannerSize bannerSize = this.bannerSize;
        int i2 = 31 * (i + (bannerSize != null ? bannerSize.hashCode() : 0));
        boolean z = this.resumed;
        if (z) {
            z = true;
        }
        return i2 + (z ? 1 : 0);
    }

    @Override
    @NotNull
    public final String toString() {
        // The text uses the label NBannerAdConfig and the key adUnitBanner for the adUnit field,
        // so log searches must use those words.
        return "NBannerAdConfig(adUnitBanner=" + this.adUnit + ", bannerSize=" + this.bannerSize + ", resumed=" + this.resumed + ")";
    }
}
