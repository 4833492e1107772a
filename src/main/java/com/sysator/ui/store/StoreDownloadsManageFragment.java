package com.sysator.ui.store;

import android.os.Bundle;

import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads of one licensed offer: its parts (or the offer itself when it has none), each of
 * which can be installed or stopped like the maps of a category.
 */
public class StoreDownloadsManageFragment extends StoreOsmDownloadsFragment {

    public static Bundle createArgs(StoreOffer offer) {
        final List<StoreOffer> parts = new ArrayList<>();
        final List<? extends ProductOffer> children = offer.licensingOffer == null ? null : offer.licensingOffer.getChildren();
        if (children == null || children.isEmpty()) {
            parts.add(offer);
        } else {
            for (ProductOffer child : children) {
                parts.add(new StoreOffer(child));
            }
        }
        return createOfferArguments(parts, false, false);
    }
}
