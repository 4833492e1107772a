/*
 * Builds a Flowable that first emits every renewed offer in its given order, then each known offer
 * from the constructor map whose id has no renewed counterpart. Renewed offers are indexed by id,
 * the known map's keys are checked against that index, and the leftover offers are looked up and
 * appended.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Emits the renewed offers followed by the known offers that were not renewed
 */
final class RenewedOffersMerger<T, R> implements Function<List<StoreOffer>, io.reactivex.Flowable<StoreOffer>> {

    @NotNull
    private final Map<Long, StoreOffer> offersById;

    RenewedOffersMerger(
            @NotNull final Map<Long, StoreOffer> offersById) {
        this.offersById = offersById;
    }

    @NotNull
    @Override
    public io.reactivex.Flowable<StoreOffer> apply(@NotNull final List<StoreOffer> renewedOffers) {
        return mergeRenewed(renewedOffers);
    }

    @NotNull
    public final io.reactivex.Flowable<StoreOffer> mergeRenewed(@NotNull final List<StoreOffer> renewedOffers) {
        // Pairs each renewed offer with its id. For duplicate ids toMap keeps the last pair, but
        // the renewed list itself is still emitted in full.
        final Collection pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(renewedOffers, 10));
        for (StoreOffer it : renewedOffers) {
            pairs.add(TuplesKt.to(it.getId(), it));
        }
        final Map<Long, StoreOffer> renewedById = MapsKt.toMap((List) pairs);

        final List<Long> missingIds = new ArrayList<>();
        // The leftover offers follow the iteration order of offersById's key set.
        for (Long id : offersById.keySet()) {
            if (!renewedById.keySet().contains(id)) {
                missingIds.add(id);
            }
        }
        final List<StoreOffer> missing = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(missingIds, 10));
        for (Long id : missingIds) {
            // getValue cannot miss here, because each id came from offersById's own keys.
            missing.add(MapsKt.getValue(offersById, id));
        }

        // Example: known ids {1, 2, 3} and renewed offers [2'] emit 2', then known offers 1 and 3.
        // An empty renewed list re-emits every known offer.
        final List<StoreOffer> fullList = CollectionsKt.plus(renewedOffers, missing);
        return io.reactivex.rxkotlin.FlowableKt.toFlowable(fullList);
    }
}
