/*
 * Loads category data for origin once in onCreate, on an io thread, wraps each emission in a
 * ViewState and stores it in resultsSubject. deliverState then turns the latest state into calls
 * on the attached DiscoverView. resultsSubject starts as an empty loading state, so the first
 * delivery shows loading before any result exists.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.discovery.SearchService.SearchCategoryData;
import com.sysator.common.services.model.SearchResult;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Presenter of the discover screens (DiscoverFragment, AutomotiveDiscoverFragment): loads the
 * discovery categories with their results around one origin and tells the view which state to show.
 */
public class DiscoverFragment2 extends BaseRxFragment<DiscoverFragment2.DiscoverView> {

  @Inject SearchService searchService;
  @Inject ConnectivityMonitor connectivityMonitor;

  private final SearchResult origin;
  private final BehaviorSubject<ViewState<List<SearchCategoryData>>> resultsSubject = BehaviorSubject.create(ViewState.<List<SearchCategoryData>>emptyLoading());

  public DiscoverFragment2(SearchResult origin) {
    this.origin = origin;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each emission of the service is a fuller list of categories; an error keeps the last content.
    RxBridge.toV1ObservableFromFlowable(searchService.searchCategoryData(origin, null))
        .map(ViewState::content)
        .onErrorReturn(e -> ViewState.error(resultsSubject.getValue().getContent()))
        .subscribeOn(Schedulers.io())
        .compose(this.<ViewState<List<SearchCategoryData>>>defaultTransformer())
        .subscribe(resultsSubject::onNext);

    resultsSubject
        .compose(this.<ViewState<List<SearchCategoryData>>>deliveryTransformer())
        .subscribe(deliveryAction((Action2<DiscoverView, ViewState<List<SearchCategoryData>>>) this::deliverState));
  }

  private void deliverState(DiscoverView view, ViewState<List<SearchCategoryData>> state) {
    view.showLoading(state.isLoading());
    final List<SearchCategoryData> results = state.getContent();
    // Results are pushed even while loading, so partial lists appear while loading goes on.
    if (results != null) {
      view.showResults(results);
    }
    if (state.isLoading()) {
      return;
    }
    if (results != null && !results.isEmpty()) {
      view.showDetails(DiscoverResultState.OK);
    } else {
      // Empty or null content gives NO_NET only for an error while isConnected() is false at
      // delivery time. An error while online, or a finished load with nothing, gives NO_RESULTS.
      view.showDetails(state.isError() && !connectivityMonitor.isConnected() ? DiscoverResultState.NO_NET : DiscoverResultState.NO_RESULTS);
    }
  }

  public enum DiscoverResultState {
    OK, NO_NET, NO_RESULTS
  }

  public interface DiscoverView {
    void showDetails(DiscoverResultState state);

    void showResults(List<SearchCategoryData> results);

    void showLoading(boolean showLoading);
  }
}
