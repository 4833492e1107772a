/*
 * Loads recent history items for a host that implements SearchResultsCallback. onCreate starts a
 * task that runs searchItems for the current location on a background scheduler, wraps the results
 * into a ViewState list and delivers it to the callback on the UI thread.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.history.HistoryItem;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.location.LocationController;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.List;

import javax.inject.Inject;

public class SearchResultsFragment extends BaseRxFragment<SearchResultsFragment.SearchResultsCallback> {

    /**
     * Both fields are set by SearchResultsFragment_MembersInjector.injectMembers.
     */
    @Inject
    RecentsRepository searchService;

    @Inject
    LocationController accountProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RxUtils.startTask(observeTask(), new rx.functions.Func0<rx.Observable<ViewState<List<HistoryItem>>>>() {
            @Override
            public rx.Observable<ViewState<List<HistoryItem>>> call() {
                // collectResults turns the item stream into ViewState<List<HistoryItem>>, as the
                // return type requires, before the switch back to the UI.
                return searchService
                    .searchItems(null, accountProvider.getFreshLocation())
                    .compose(RxUtils.backgroundTransformer())
                    .compose(RxUtils.collectResults())
                    .compose(observeOnUi());
            }
        }).compose(deliveryTransformer())
            .subscribe(deliveryAction(new rx.functions.Action2<SearchResultsCallback, ViewState<List<HistoryItem>>>() {
                @Override
                public void call(final SearchResultsCallback callback,
                                 final ViewState<List<HistoryItem>> o) {

                    callback.onResultsLoaded(o.getContent(), o.isContent());
                }
            }));
    }

    public interface SearchResultsCallback {
        void onResultsLoaded(List<HistoryItem> items, boolean empty);
    }
}
