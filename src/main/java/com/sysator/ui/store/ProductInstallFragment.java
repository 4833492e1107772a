/*
 * Buys a single store offer and hands the outcome to the InstallResultListener. The purchase runs
 * as task 0, a cached restartable task registered in onCreate, so a result that arrives while no
 * view is attached is still delivered later. A missing offer, a missing sale option or a failed
 * purchase all reach the listener as an ERROR result and never as a stream error.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import javax.inject.Inject;

import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.BaseRxFragment;

/**
 * Purchases a store offer and delivers the result to the listener.
 */
public class ProductInstallFragment extends BaseRxFragment<ProductInstallFragment.InstallResultListener> {
    /**
     * The offer comes in through the constructor and is not saved in the arguments Bundle.
     */
    private final StoreOffer product;
    @Inject
    LicenseManager downloadManager;
    @Inject
    ProductStore installer;
    @Inject
    com.sysator.ui.common.fragments.FragmentNavigator navigator;

    public interface InstallResultListener {
        void onResult(ProductStore.Result result);
    }

    public ProductInstallFragment(StoreOffer product) {
        this.product = product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration runs on every onCreate so that a recreated fragment can receive the cached
        // result again.
        registerTask(0, this::purchaseResults, InstallResultListener::onResult);
        // The purchase starts only on first creation, so restoring the fragment from saved state
        // does not buy the offer a second time.
        if (savedInstanceState == null) {
            startTask(0);
        }
    }

    /**
     * Registers a restartable task: the fetcher's values are cached and delivered to each view
     * taken, also after the presenter is recreated; the task only runs once started.
     */
    private <T> void registerTask(int id, rx.functions.Func0<rx.Observable<T>> fetcher,
                                  rx.functions.Action2<InstallResultListener, T> next) {
        // The rx1 source is bridged to an Optional-wrapped flowable. Its value is unwrapped and
        // cast back to T before it is passed to the listener callback.
        restartableLatestCache(id,
                (nucleus5.presenter.Factory) () -> RxBridge.toOptionalV2Flowable(fetcher.call()).toObservable(),
                (io.reactivex.functions.BiConsumer<InstallResultListener, com.sysator.common.base.optional.Optional>) (view, optional) -> next.call(view, (T) optional.getValue()));
    }

    private void startTask(int id) {
        start(id);
    }

    /**
     * onErrorReturn turns a failed purchase into an ERROR result, so the listener gets an answer
     * even on failure. The result is then delivered on the UI scheduler.
     */
    private rx.Observable purchaseResults() {
        return purchase(product)
                .toObservable()
                .onErrorReturn(ProductInstallFragment::errorResult)
                .compose(observeOnUi());
    }

    /**
     * The Throwable is discarded, so the listener cannot tell different failures apart.
     */
    private static ProductStore.Result errorResult(Throwable throwable) {
        return new ProductStore.Result(ProductStore.ResultCode.ERROR, null);
    }


    private rx.Single<ProductStore.Result> purchase(StoreOffer product) {
        // A purchase needs both an underlying store offer and at least one sale option. Only the
        // first sale option is ever used.
        if (product.storeOffer != null && product.storeOffer.getFirstSaleOption() != null) {
            return installer.purchase(product.storeOffer, product.storeOffer.getFirstSaleOption());
        } else {
            // Without those, an ERROR result is emitted right away and the installer is not
            // called.
            return rx.Single.just(new ProductStore.Result(ProductStore.ResultCode.ERROR, null));
        }
    }
}
