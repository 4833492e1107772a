/*
 * Presenter behind PeoplesListFragment that turns search text into a contact search. Text pushed
 * through onSearchTextChanged flows through searchSubject into a LegacyLoader, which runs
 * searchContacts for each distinct value. The loader's stream of ViewState lists is delivered to
 * the attached view's showResults. refresh reruns the loader, as the fragment does after a
 * permission grant. listTask exists only after onCreate, so refresh needs onCreate to have run.
 */
package com.sysator.ui.people;

import android.os.Bundle;

import com.sysator.common.base.ViewState;
import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.search.Query;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;
import com.sysator.reactive.rxutils.LegacyLoader;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action2;
import rx.subjects.BehaviorSubject;

public class PeoplesListPresenter extends BaseRxFragment<PeoplesListPresenter.PeoplesListView> {
    @Inject LocationController contactsService;
    @Inject SearchService requestExecutor;
    /**
     * Created without a default, so the loader has no input until the view sends its first text,
     * which the fragment does with its initial "".
     */
    private final BehaviorSubject<String> searchSubject;
    private LegacyLoader<String, List<SearchResult>> listTask;

    public PeoplesListPresenter() {
        this.searchSubject = BehaviorSubject.create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PeoplesListPresenter presenter = this;
        listTask =
                LegacyLoader.create(
                        searchSubject.distinctUntilChanged(),
                        text -> presenter.searchContacts(text))
                        .setResultTransform(untilHidden())
                        .setTag("PeoplesListTask")
                        .build();

        listTask
                .resultStream()
                .compose(defaultTransformer())
                .compose(RxUtils.logAllEventsWithUnsubscribe("PeoplesListPresenter"))
                .compose(deliveryTransformer())
                .subscribe(deliveryAction((Action2<PeoplesListView, ViewState<List<SearchResult>>>) PeoplesListPresenter::deliverResult));
    }

    /**
     * Builds a query for user results from the contacts source only, with no result limit and
     * filtered by the text. It passes a fresh location and collects every emitted result into one
     * list.
     */
    private Observable<List<SearchResult>> searchContacts(String text) {
        return RxBridge.fromSource(requestExecutor.search(
                new Query.QueryBuilder().withTypes(EnumSet.of(OnlineSearchResult.ResultType.USER))
                        .withSources(EnumSet.of(PlaceSource.CONTACTS))
                        .withMaxResults((Integer) null)
                        .withFilter(text)
                        .build(),
                contactsService.getFreshLocation()))
                .compose(RxUtils.collectToList());
    }

    /**
     * Null states are skipped, so the view never receives one.
     */
    private static void deliverResult(PeoplesListView listView, ViewState<List<SearchResult>> result) {
        if (result != null) {
            listView.showResults(result);
        }
    }

    public void refresh() {
        listTask.refresh();
    }

    public void onSearchTextChanged(String text) {
        searchSubject.onNext(text);
    }

    public interface PeoplesListView {
        void showResults(com.sysator.common.base.ViewState<List<SearchResult>> result);
    }
}
