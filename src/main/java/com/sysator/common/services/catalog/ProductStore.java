/*
 * Declares the catalog contract as RxJava streams: Observable methods for product, offer and
 * availability queries, and Single methods for one-shot lookups, the purchase and its Result.
 * Result pairs a ResultCode with the StoreItem it concerns, and OfferInfo pairs a StoreOffer with
 * a display name, which Listing collects.
 */
package com.sysator.common.services.catalog;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.store.item.Listing;
import com.sysator.common.services.store.item.PurchaseInfo;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;

import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.Single;

public interface ProductStore {

    enum ResultCode {ERROR, OK, CANCEL}

    class Result implements Serializable {
        public final StoreItem product;
        public final ResultCode status;

        public Result(ResultCode status, StoreItem product) {
            this.status = status;
            this.product = product;
        }

        /**
         * Only OK counts as ok, so ERROR, CANCEL and a null status all read as not ok.
         */
        public boolean isOk() {
            return status == ResultCode.OK;
        }
    }

    class OfferInfo {
        public final StoreOffer offer;
        public final String name;

        public OfferInfo(StoreOffer offer, String name) {
            this.offer = offer;
            this.name = name;
        }
    }

    Observable<StoreItem> fetchProduct();

    Observable<List<StoreOffer>> fetchOfferList();

    Observable<StoreOffer> fetchCurrentOffer();

    Observable<StoreOffer> fetchOffers(List<Long> productIds);

    Single<StoreOffer> observeOffer(long productId);

    Single<List<StoreOffer>> observeOffers();

    Single<Listing> observeListing();

    Single<Optional<StoreOffer>> observeResponse();

    Single<Result> observeResult();

    /**
     * Takes the item to buy plus its PurchaseInfo and emits a single Result rather than a stream
     * of values.
     */
    Single<Result> purchase(StoreItem item, PurchaseInfo purchaseInfo);

    Observable<Boolean> checkAvailability();
}
