/*
 * Keeps the latest front-page state in listingSubject and feeds it to the FrontPageCallback. Loads
 * run at creation and again on connectivity signals until a content state has been seen. Each load
 * first publishes a loading state, then content or an error state.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.store.item.Listing;
import com.sysator.ui.common.fragments.BaseRxFragment;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Presenter of the store's front page (StoreFragment): loads the catalogue listing now and again
 * each time the device gets connected, while no listing has loaded yet.
 */
public class StoreFrontPageFragment extends BaseRxFragment<StoreFrontPageFragment.FrontPageCallback> {

  @Inject ProductStore productStore;
  @Inject ConnectivityMonitor connectivityMonitor;

  /**
   * Starts as an empty loading state, so a callback subscribing before any load finishes still
   * sees loading. BehaviorSubject replays the latest state to later subscribers.
   */
  private final BehaviorSubject<ViewState<Listing>> listingSubject = BehaviorSubject.create(ViewState.<Listing>emptyLoading());

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // just(true) triggers the first load at once. skip(1) drops the first value observeConnected
    // emits, and filter keeps only true values. takeUntil ends the triggers once a content state
    // reaches listingSubject. switchMap drops a running load when a new trigger arrives. Example:
    // offline at start, the first load ends in emptyError. A later connected signal then reloads
    // (loading, then content), and no further triggers follow.
    Observable.just(true)
        .concatWith(connectivityMonitor.observeConnected().skip(1).filter(connected -> connected))
        .takeUntil(listingSubject.filter(ViewState::isContent))
        .switchMap(ignored -> loadListing())
        .compose(this.<ViewState<Listing>>defaultTransformer())
        .subscribe(listingSubject::onNext);

    listingSubject
        .compose(this.<ViewState<Listing>>deliveryTransformer())
        .subscribe(deliveryAction((Action2<FrontPageCallback, ViewState<Listing>>) FrontPageCallback::showResults));
  }

  private Observable<ViewState<Listing>> loadListing() {
    // onErrorReturn sits inside the inner stream so a failed load becomes emptyError instead of
    // ending the trigger chain; later connectivity signals can still retry.
    return productStore.observeListing().toObservable()
        .map(ViewState::content)
        .onErrorReturn(e -> ViewState.<Listing>emptyError())
        .startWith(ViewState.<Listing>emptyLoading())
        .subscribeOn(Schedulers.io());
  }

  public interface FrontPageCallback {
    void showResults(ViewState<Listing> listState);
  }
}
