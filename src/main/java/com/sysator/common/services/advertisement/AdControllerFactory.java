/*
 * Builds the GoogleAdsService that runs ads for a given AdvertisementService, choosing collapsible
 * or standard banners and using the supplied time source.
 */
package com.sysator.common.services.advertisement;

import com.sysator.common.services.advertisement.banner.GoogleAdsService;
import com.sysator.common.services.text.TimeSource;

import org.jetbrains.annotations.NotNull;

public interface AdControllerFactory {

    @NotNull
    GoogleAdsService createController(@NotNull AdvertisementService advertisementService,
            boolean useCollapsibleBanner, @NotNull TimeSource timeService);
}
