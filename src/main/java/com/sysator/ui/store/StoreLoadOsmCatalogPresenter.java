/*
 * Finds the first visible top-level node in the product listing and publishes it as a ViewState
 * for the catalog view. Each load attempt emits a loading state and then either content or error
 * into mapsCategorySubject. A separate subscription maps every state in that subject to one of the
 * view's three callbacks. Loading runs once at creation and again on each later reconnect, and
 * stops once content is present.
 */
package com.sysator.ui.store;

import android.os.Bundle;
import android.util.Log;

import com.evernote.android.state.State;
import com.sysator.common.base.ViewState;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.store.item.Listing;
import com.sysator.common.services.store.item.ProductNode;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class StoreLoadOsmCatalogPresenter extends BaseRxFragment<StoreLoadOsmCatalogPresenter.CatalogView> {

  @Inject ProductStore catalogService;
  @Inject ConnectivityMonitor appService;

  /**
   * Starts in the empty loading state, so getValue is never null before any load and the view
   * first shows its spinner.
   */
  @State(LegacyBehaviorSubjectBundler.class)
  BehaviorSubject<ViewState<ProductNode>> mapsCategorySubject = BehaviorSubject
      .create(ViewState.<ProductNode>emptyLoading());

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Load the catalog now and again once connected, until content is available
    if (!mapsCategorySubject.getValue().isContent()) {
      // The immediate null covers the first attempt. skip(1) drops the first connectivity
      // emission, so only later true values retrigger a load. switchMap abandons an in-flight load
      // when a new trigger comes. takeUntil ends the whole chain as soon as the subject holds
      // content.
      Observable.just((Void) null)
          .mergeWith(appService.observeConnected().skip(1)
              .filter(connected -> isTrue(connected))
              .compose(RxUtils.toVoid()))
          .switchMap(v -> loadCategory(v))
          .takeUntil(mapsCategorySubject.filter((Func1<ViewState<ProductNode>, Boolean>) ViewState::isContent))
          .compose(defaultTransformer())
          .subscribe(state -> publishState(state));
    }

    // Runs whether or not loading was started, so a restored content state is still delivered to
    // the view.
    mapsCategorySubject
        .compose(deliveryTransformer())
        .subscribe(deliveryAction((Action2<CatalogView, ViewState<ProductNode>>) StoreLoadOsmCatalogPresenter::deliverState));
  }

  private Observable<ViewState<ProductNode>> loadCategory(Void v) {
    // first() fails when no section node is visible. onErrorReturn turns that failure, like any
    // load error, into an empty error state. The leading loading state puts each retry back on the
    // spinner.
    return catalogService.observeListing()
        .flatMapObservable(listing -> fromProducts(listing))
        .map(section -> extractValue(section))
        .filter(node -> node.isVisible())
        .first()
        .map(ViewState::content)
        .onErrorReturn(e -> reportError(e))
        .startWith(ViewState.<ProductNode>emptyLoading())
        .subscribeOn(Schedulers.newThread());
  }

  private static Observable<Listing.Section> fromProducts(Listing listing) {
    return Observable.from(listing.sections);
  }

  private static ProductNode extractValue(Listing.Section section) {
    return section.node;
  }

  private static ViewState<ProductNode> reportError(Throwable e) {
    Log.e(StoreLoadOsmCatalogPresenter.class.getSimpleName(), "error finding catalog", e);
    return ViewState.emptyError();
  }

  private void publishState(ViewState<ProductNode> state) {
    mapsCategorySubject.onNext(state);
  }

  /**
   * Content wins over error, and anything else counts as loading.
   */
  private static void deliverState(CatalogView view, ViewState<ProductNode> state) {
    if (state.isContent()) {
      view.showCategory(state.getContent());
    } else if (state.isError()) {
      view.showError();
    } else {
      view.showLoading();
    }
  }

  private static Boolean isTrue(Boolean value) {
    return value;
  }

  public interface CatalogView {
    void showLoading();

    void showError();

    void showCategory(ProductNode product);
  }
}
