/*
 * Loads recent history items and pushes them to a SearchResultsListener. onCreate connects
 * loadResults to observeTask through RxUtils.restartOn. The delivery transformer then hands each
 * resulting ViewState to deliverResults, which passes the content as a list along with whether it
 * counts as content.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.history.HistoryItem;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;

public class SearchResultsFragment extends BaseRxFragment<SearchResultsFragment.SearchResultsListener> {

    @Inject
    RecentsRepository listService;

    @Inject
    LocationController recentsService;

    /**
     * The boolean reports whether the delivered state holds content, so listeners can tell real
     * results from other states.
     */
    public interface SearchResultsListener {
        void onResults(List<HistoryItem> recentsList, boolean isNewContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxUtils.restartOn(observeTask(), this::loadResults)
                .compose(deliveryTransformer())
                .subscribe(deliveryAction((rx.functions.Action2<SearchResultsListener, ViewState>) (listener, viewState) -> deliverResults(listener, viewState)))
        ;
    }

    private rx.Observable loadResults() {
        // Errors are swallowed before results are collected, and the switch to the UI scheduler
        // comes last so delivery happens there.
        rx.Observable loadResults = listService.searchItems(null, recentsService.getFreshLocation())
                .compose(RxUtils.ignoreErrors())
                .compose(RxUtils.collectResults())
                .compose(observeOnUi());

        return loadResults;
    }

    private static void deliverResults(SearchResultsListener listener, ViewState events) {
        // Content is cast to a raw List; isNewContent is true only when the ViewState reports
        // content.
        listener.onResults((List) events.getContent(), events.isContent());
    }

}
