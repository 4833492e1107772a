/*
 * Loads the store listing, takes the offers of its first visible section, and pushes loading,
 * content or error states to the map selector view through a behavior subject. The subject starts
 * in the loading state. onCreate subscribes to it before calling reload, so the view sees loading
 * first and then whatever the listing yields. reload can be called again from the view's retry:
 * each call resets the state to loading and starts a new listing subscription that feeds the same
 * subject. skip hands control to the startup flow controller.
 */
package com.sysator.ui.onboard;

import android.os.Bundle;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.store.item.Listing;
import com.sysator.common.services.store.item.ProductNode;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Presenter of OnboardMapSelectorFragment: lists the map offers of the catalogue's first visible
 * section, reloading when the connection comes back after an error, and ends the onboarding when
 * the user skips the choice.
 */
public class OnboardMapSelectorPresenter extends BaseRxFragment<OnboardMapSelectorPresenter.MapSelectorView> {

  @Inject StartupFlowController startupFlowController;
  @Inject ClientFactory clientFactory;
  @Inject AccountManager2 accountManager;
  @Inject LicenseManager licenseManager;
  @Inject ProductStore productStore;

  /**
   * Holds the latest state, so a view attached later still receives it. Errors are turned into
   * states before reaching the subject, so it never terminates.
   */
  private final BehaviorSubject<ViewState<List<StoreOffer>>> mapsSubject = BehaviorSubject.create(ViewState.<List<StoreOffer>>emptyLoading());

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mapsSubject
        .compose(this.<ViewState<List<StoreOffer>>>deliveryTransformer())
        .subscribe(deliveryAction((Action2<MapSelectorView, ViewState<List<StoreOffer>>>) OnboardMapSelectorPresenter::deliverState));
    // Runs after the subscription exists, so neither the loading state nor the listing's results
    // are missed.
    reload();
  }

  public void reload() {
    // Resetting to loading makes a retry after an error show the spinner again.
    mapsSubject.onNext(ViewState.<List<StoreOffer>>emptyLoading());
    // Each listing emission is reduced to offers and wrapped as content. An error becomes an empty
    // error state, which ends this subscription but not the subject.
    productStore.observeListing().toObservable()
        .map(OnboardMapSelectorPresenter::mapOffers)
        .map(ViewState::content)
        .onErrorReturn(e -> ViewState.<List<StoreOffer>>emptyError())
        .subscribeOn(Schedulers.io())
        .compose(this.<ViewState<List<StoreOffer>>>defaultTransformer())
        .subscribe(mapsSubject::onNext);
  }

  /** The offers of the first visible section, its leaves' offers for a node with children. */
  private static List<StoreOffer> mapOffers(Listing listing) {
    // Sections are scanned in order, and only the first whose node is present and visible counts:
    // for sections hidden, visible A, visible B, the result is A's offers. No such section gives
    // an empty list, which shows as an empty map list, not an error.
    for (Listing.Section section : listing.sections) {
      if (section.node != null && section.node.isVisible()) {
        final List<StoreOffer> offers = new ArrayList<>();
        addOffers(section.node, offers);
        return offers;
      }
    }
    return new ArrayList<>();
  }

  private static void addOffers(ProductNode node, List<StoreOffer> offers) {
    // Leaves contribute their own offers; an inner node contributes only its descendants' leaves,
    // depth first in child order, so its own offers are never added.
    if (node.getChildren().isEmpty()) {
      offers.addAll(node.getNodeOffers());
    } else {
      for (ProductNode child : node.getChildren()) {
        addOffers(child, offers);
      }
    }
  }

  private static void deliverState(MapSelectorView view, ViewState<List<StoreOffer>> state) {
    // Content is checked before error, and any other state shows loading.
    if (state.isContent()) {
      view.showMaps(state.getContent());
    } else if (state.isError()) {
      view.showError();
    } else {
      view.showLoading();
    }
  }

  /** Skipping the map choice completes the onboarding and opens the map. */
  public void skip() {
    startupFlowController.onLicenseAccepted();
  }

  public interface MapSelectorView {
    void showLoading();

    void showError();

    void showMaps(List<StoreOffer> maps);
  }
}
