/*
 * Holds one snapshot of the installation queue: the product currently running, its progress and
 * the list of enqueued products. The constructor derives isRunning and a set of the enqueued
 * product ids, so containsProductId is a single hash lookup.
 */
package com.sysator.common.services.download;

import com.sysator.common.services.store.item.StoreOffer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Describes current state of {@link InstallationManager}
 */
public class InstallationState {

    public final boolean isRunning;
    public final StoreOffer runningProduct;
    public final float runningProductPercentage;
    public final List<StoreOffer> enqueuedProducts;
    private final Set<Long> enqueuedProductIds;

    public InstallationState(StoreOffer runningProduct,
                             float runningProductPercentage, List<StoreOffer> enqueuedProducts) {
        // Example: no running product and an empty list gives false; a single enqueued product
        // gives true. A null list throws here.
        this.isRunning = runningProduct != null || !enqueuedProducts.isEmpty();
        this.runningProduct = runningProduct;
        this.runningProductPercentage = runningProductPercentage;
        this.enqueuedProducts = enqueuedProducts;
        // The set is built once from the list, which is stored by reference, so later changes to
        // that list do not reach the set; duplicate ids collapse into one entry.
        this.enqueuedProductIds = new HashSet<>();
        for (StoreOffer p : enqueuedProducts) {
            enqueuedProductIds.add(p.getId());
        }
    }

    /**
     * Only enqueued products are checked, so the running product matches only if it is also in the
     * list.
     */
    public boolean containsProductId(long id) {
        return enqueuedProductIds.contains(id);
    }

    @Override
    public String toString() {
        return "InstallationState{"
               + "isRunning="
               + isRunning
               + ", runningProduct="
               + runningProduct
               + ", runningProductPercentage="
               + runningProductPercentage
               + ", enqueuedProducts="
               + enqueuedProducts
               + ", enqueuedProductsIds="
               + enqueuedProductIds
               + '}';
    }
}
