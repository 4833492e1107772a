/*
 * Searches within one discover category and turns each outcome into loading, list and status calls
 * on the view. Trimmed queries from submitQuery enter a subject that starts empty. On each
 * distinct query, search either replays the results the category was opened with or runs a
 * discover search, and switchMap drops any search still running. deliverState maps each state to a
 * loading flag, a result list and a status: OK when there are results, otherwise no network or no
 * results, depending on the connectivity check.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;
import android.text.TextUtils;

import com.sysator.common.base.ViewState;
import com.sysator.common.search.DiscoverData;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.model.SearchResult;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Presenter of the search inside one discover category (DiscoverSearchFragment,
 * AutomotiveDiscoverSearchFragment): starts with the category's results and searches the category
 * again for each submitted query.
 */
public class SearchFragment extends BaseRxFragment<SearchFragment.SearchView> {

  @Inject SearchService searchService;
  @Inject ConnectivityMonitor connectivityMonitor;

  private final DiscoverData discoverData;
  private final SearchResult origin;
  private final List<SearchResult> initialResults;
  /**
   * Starts empty, so the initial results are delivered as soon as onCreate subscribes.
   */
  private final BehaviorSubject<String> querySubject = BehaviorSubject.create("");

  public SearchFragment(DiscoverData discoverData, SearchResult origin, List<SearchResult> initialResults) {
    this.discoverData = discoverData;
    this.origin = origin;
    this.initialResults = initialResults;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Submitting the same text twice runs one search: "pizza " and then "pizza" are equal after
    // trimming, so distinctUntilChanged drops the second.
    querySubject
        .distinctUntilChanged()
        .switchMap(this::search)
        .compose(this.<ViewState<List<SearchResult>>>defaultTransformer())
        .compose(this.<ViewState<List<SearchResult>>>deliveryTransformer())
        .subscribe(deliveryAction((Action2<SearchView, ViewState<List<SearchResult>>>) this::deliverState));
  }

  /** An empty query shows the results the category was opened with. */
  private Observable<ViewState<List<SearchResult>>> search(String query) {
    if (TextUtils.isEmpty(query)) {
      // No loading state on this path; the initial results appear at once. If they are null or
      // empty, deliverState reports no results or no network.
      return Observable.just(ViewState.content(initialResults));
    }
    // The origin and discoverData given at construction go into every search. Errors become an
    // empty error state, so the query stream keeps running after a failure.
    return RxBridge.toV1ObservableFromFlowable(searchService.discoverSearch(discoverData, origin, query, null))
        .map(ViewState::content)
        .onErrorReturn(e -> ViewState.<List<SearchResult>>emptyError())
        .startWith(ViewState.<List<SearchResult>>emptyLoading())
        .subscribeOn(Schedulers.io());
  }

  private void deliverState(SearchView view, ViewState<List<SearchResult>> state) {
    // The loading flag is sent for every state, so content and error states also hide the spinner.
    view.showLoading(state.isLoading());
    if (state.isLoading()) {
      return;
    }
    final List<SearchResult> results = state.getContent();
    // Error states get no branch of their own: their content goes through this same check, so an
    // empty or null list shows the connectivity-based status.
    if (results != null && !results.isEmpty()) {
      view.showResults(results);
      view.showDetails(SearchResultState.OK);
    } else {
      view.showResults(java.util.Collections.<SearchResult>emptyList());
      // Connectivity is read when the state is delivered, not when the search ran.
      view.showDetails(!connectivityMonitor.isConnected() ? SearchResultState.NO_NET : SearchResultState.NO_RESULTS);
    }
  }

  public void submitQuery(String query) {
    // Null becomes the empty query, which brings back the initial results; whitespace is trimmed,
    // so "   " does the same.
    querySubject.onNext(query == null ? "" : query.trim());
  }

  public enum SearchResultState {
    OK, NO_NET, NO_RESULTS
  }

  public interface SearchView {
    void showDetails(SearchResultState state);

    void showResults(List<SearchResult> results);

    void showLoading(boolean showLoading);
  }
}
