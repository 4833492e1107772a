package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;

import rx.functions.Func1;

/**
 * Passes each StoreOffer through unchanged, giving a shared Func1 for typed map calls.
 */
final class IdentityOfferMapper<T, R> implements Func1<StoreOffer, StoreOffer> {

   public static final IdentityOfferMapper INSTANCE = new IdentityOfferMapper<>();


   @Override
   public StoreOffer call(StoreOffer it) {
      return it;
   }
}
