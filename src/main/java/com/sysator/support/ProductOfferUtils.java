/*
 * Walks a ProductOffer and its children recursively: collectOfferTypes gathers the set of offer
 * types found anywhere in the tree, and containsOfferType searches depth-first and stops at the
 * first match.
 */
package com.sysator.support;

import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import java.util.HashSet;
import java.util.Set;

public class ProductOfferUtils {
    public static Set<ProductOffer.OfferType> collectOfferTypes(ProductOffer offer) {
        final Set<ProductOffer.OfferType> result = new HashSet<>();
        // The root's own type is included, so an offer with no children yields a one-element set.
        result.add(offer.getOfferType());

        for (ProductOffer childOffer : offer.getChildren()) {
            result.addAll(collectOfferTypes(childOffer));
        }
        return result;
    }

    public static boolean containsOfferType(ProductOffer offer, ProductOffer.OfferType offerType) {
        if (offerType == offer.getOfferType()) {
            return true;
        }

        for (ProductOffer childOffer : offer.getChildren()) {
            if (containsOfferType(childOffer, offerType)) {
                return true;
            }
        }
        return false;
    }
}
