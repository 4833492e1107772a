package com.sysator.ui.store;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

/**
 * Picks the image shown for a store offer while its own image loads, or when it has none: one for
 * maps, one for voices and one for everything else, in a small (rows) and a big (header) size.
 */
public class StorePlaceholderIcons {

    public int getSmallPlaceholderRes(final StoreOffer offer) {
        if (isVoice(offer)) return R.drawable.store_placeholder_voice_small;
        if (isMap(offer)) return R.drawable.store_placeholder_map_small;
        return R.drawable.store_placeholder_other_small;
    }

    public int getBigPlaceholderRes(final StoreOffer offer) {
        if (isVoice(offer)) return R.drawable.store_placeholder_voice_big;
        if (isMap(offer)) return R.drawable.store_placeholder_map_big;
        return R.drawable.store_placeholder_other_big;
    }

    private static boolean isVoice(final StoreOffer offer) {
        if (offer.storeOffer != null) return offer.storeOffer.getType() == StoreItem.ItemType.VOICE;
        return offer.licensingOffer != null && offer.licensingOffer.getOfferType() == ProductOffer.OfferType.VOICE;
    }

    private static boolean isMap(final StoreOffer offer) {
        if (offer.storeOffer != null) {
            final StoreItem.ItemType type = offer.storeOffer.getType();
            return type == StoreItem.ItemType.MAP || type == StoreItem.ItemType.MAP_PACKAGE;
        }
        return offer.licensingOffer != null && offer.licensingOffer.getOfferType() == ProductOffer.OfferType.MAP;
    }
}
