/*
 * Default AdControllerFactory that wires each request into a new GoogleAdsProvider, giving it the
 * service, the collapsible-banner flag, the time source and a fresh DefaultAdViewFactory for
 * building ad views.
 */
package com.sysator.common.services.advertisement;

import com.sysator.common.services.advertisement.banner.GoogleAdsProvider;
import com.sysator.common.services.advertisement.banner.GoogleAdsService;
import com.sysator.common.services.text.TimeSource;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DefaultAdControllerFactory implements AdControllerFactory {

    @Override
    @NotNull
    public GoogleAdsService createController(@NotNull AdvertisementService advertisementService,
            boolean useCollapsibleBanner, @NotNull TimeSource timeService) {
        Intrinsics.checkParameterIsNotNull(advertisementService, "advertisementService");
        Intrinsics.checkParameterIsNotNull(timeService, "timeService");
        // Each controller gets its own view factory instance; the factory holds no fields.
        return (GoogleAdsService)(new GoogleAdsProvider(advertisementService, useCollapsibleBanner, timeService, (GoogleAdsProvider.AdFactory)(new DefaultAdViewFactory())));
    }
}
