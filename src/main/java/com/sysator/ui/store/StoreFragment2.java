/*
 * Loads the store offers on the I/O scheduler through a LegacyLoader and passes each result state
 * to the attached StoreView on the UI scheduler. A second subscription to the same result stream
 * watches for error states and refreshes the loader when connectivity later reports true, so a
 * failed fetch is retried. untilHidden() bounds both the loader results and the retry chain.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.reactive.rxutils.LegacyLoader;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.List;

import javax.inject.Inject;

public class StoreFragment2 extends BaseRxFragment<StoreFragment2.StoreView> {

    public interface StoreView {

        void showResults(ViewState<List<StoreOffer>> list);
    }

    @Inject ConnectivityMonitor playerService;
    @Inject ProductStore storeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LegacyLoader<Void, List<StoreOffer>> loader = LegacyLoader
                .createFromCall(this::createUpdatesSource)
                .setResultTransform(untilHidden())
                .setScheduler(rx.schedulers.Schedulers.io())
                .setTag("GetUpdates")
                .build()
                ;

        // After an error, reload once the connection is available again
        loader.resultStream()
                .switchMap(state -> toCompletable(state))
                .compose(untilHidden())
                .subscribe(tick -> refreshLoader(loader, tick));

        loader.resultStream()
                .observeOn(uiScheduler)
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(StoreView::showResults));

    }

    /**
     * Identity predicate used as a filter, so only true connectivity values pass.
     */
    private static Boolean isTrue(final Boolean arg) {
        return arg;
    }

    /**
     * For an error state this returns the next true connectivity value as a Void tick, with
     * skip(1) dropping the first emission. Any other state gives an empty stream, so switchMap
     * cancels a pending retry as soon as a newer non-error state arrives.
     */
    private rx.Observable<Void> toCompletable(ViewState state) {
        return state.isError()
            ? playerService.observeConnected().skip(1).filter(StoreFragment2::isTrue).compose(RxUtils.toVoidOperator())
            : rx.Observable.empty()
            ;
    }

    private rx.Observable<List<StoreOffer>> createUpdatesSource() {
        return storeService.observeOffers().toObservable();
    }


    private static void refreshLoader(final LegacyLoader loader, final Void v) {
        loader.refresh();
    }

}
