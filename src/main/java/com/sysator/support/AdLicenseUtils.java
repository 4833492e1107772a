/*
 * Answers two yes/no questions about a StoreOffer by reading its public licensingOffer and
 * storeOffer fields: whether a licensing offer is present and available, and whether either side
 * is of the ADS type.
 */
package com.sysator.support;

import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

public class AdLicenseUtils {

    public static boolean isAdFreeEntitled(StoreOffer storeOffer) {
        return storeOffer.hasLicensingOffer() && storeOffer.licensingOffer.isAvailable();
    }

    public static boolean hasAdsOffer(StoreOffer storeOffer) {
        // Either source alone is enough, and each side is null-checked before its type is read.
        return storeOffer.storeOffer != null && storeOffer.storeOffer.getType() == StoreItem.ItemType.ADS
            || storeOffer.licensingOffer != null && storeOffer.licensingOffer.getOfferType() == ProductOffer.OfferType.ADS;
    }
}
