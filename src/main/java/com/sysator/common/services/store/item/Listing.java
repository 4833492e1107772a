/*
 * Holds one listing snapshot: sections, each pairing a ProductNode with its offers and an expanded
 * flag, plus a flat offer list and named OfferInfo entries. The constructors store the given lists
 * as they are, without copying.
 */
package com.sysator.common.services.store.item;

import com.sysator.common.services.catalog.ProductStore;

import java.io.Serializable;
import java.util.List;

public class Listing implements Serializable {

    public static class Section implements Serializable {
        public final ProductNode node;
        public final List<StoreOffer> sectionOffers;
        public final boolean expanded;

        public Section(ProductNode node, List<StoreOffer> sectionOffers, boolean expanded) {
            this.node = node;
            this.sectionOffers = sectionOffers;
            this.expanded = expanded;
        }
    }

    /**
     * Callers get these lists directly, so a change made through one shows in every holder of this
     * Listing.
     */
    public final List<Section> sections;
    public final List<ProductStore.OfferInfo> offerInfos;
    public final List<StoreOffer> offers;

    public Listing(List<Section> sections, List<ProductStore.OfferInfo> offerInfos, List<StoreOffer> offers) {
        this.sections = sections;
        this.offerInfos = offerInfos;
        this.offers = offers;
    }

}
