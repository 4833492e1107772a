/*
 * Starts the store's observeResult request as soon as the fragment is created. It hands the one
 * result to the CatalogResultCallback the base class delivers to.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.sysator.common.services.catalog.ProductStore;
import com.sysator.ui.common.fragments.BaseRxFragment;

import javax.inject.Inject;

import rx.functions.Action2;
import rx.schedulers.Schedulers;

/**
 * Presenter of RestoreFragment: restores the user's purchases once and reports the outcome; a
 * failure is reported as an ERROR result.
 */
public class StoreCatalogFragment extends BaseRxFragment<StoreCatalogFragment.CatalogResultCallback> {

  @Inject ProductStore productStore;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onErrorReturn turns any failure into Result(ERROR, null), so the callback always gets a
    // result instead of an error. subscribeOn runs the store call on the io scheduler. cache keeps
    // the emitted result, so a resubscription of this chain replays it instead of calling the
    // store again.
    productStore.observeResult().toObservable()
        .onErrorReturn(e -> new ProductStore.Result(ProductStore.ResultCode.ERROR, null))
        .subscribeOn(Schedulers.io())
        .cache()
        .compose(this.<ProductStore.Result>defaultTransformer())
        .compose(this.<ProductStore.Result>deliveryTransformer())
        .subscribe(deliveryAction((Action2<CatalogResultCallback, ProductStore.Result>) CatalogResultCallback::onResult));
  }

  public interface CatalogResultCallback {
    void onResult(ProductStore.Result result);
  }
}
