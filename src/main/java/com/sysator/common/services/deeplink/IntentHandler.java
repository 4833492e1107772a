/*
 * Turns incoming intents into screen changes. handleIntent filters intents by action and either
 * dispatches them at once or keeps one in pendingIntent until execute is called. Dispatch parses
 * the intent through the DeepLinkHandler on the io scheduler. It then switches to the injected
 * scheduler and maps the result's Action onto navigator, fragment and route calls. Both entry
 * points clear pendingIntent before dispatching, so each stored intent is acted on at most once.
 */
package com.sysator.common.services.deeplink;

import android.content.Intent;
import android.text.TextUtils;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.RouteController;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.FragmentNavigator.BackStackMode;
import com.sysator.ui.common.fragments.NDialogMessage;
import com.sysator.ui.people.PeoplesListFragment;
import com.sysator.ui.quick_search.EmptyQuickSearchFragment;
import com.sysator.ui.quick_search.QuickSearchFragment;
import com.sysator.ui.store.StoreOfferDetailsFragment;

import rx.Scheduler;

public class IntentHandler implements DeepLinkListener {

  private final DeepLinkHandler fragmentService;
  private final RouteController navigationService;
  private final PointSelectionManager routeService;
  private final FragmentNavigator fragmentHelper;
  private final NavigationService navigator;
  private final AnalyticsSink analyticsSink;
  private final Scheduler scheduler;

  // Intent received before the UI was ready; handled later by execute()
  private Intent pendingIntent = null;

  public IntentHandler(DeepLinkHandler fragmentService, RouteController navigationService, PointSelectionManager routeService,
                       FragmentNavigator fragmentHelper, NavigationService navigator, AnalyticsSink analyticsSink,
                       Scheduler scheduler) {
    this.fragmentService = fragmentService;
    this.navigationService = navigationService;
    this.routeService = routeService;
    this.fragmentHelper = fragmentHelper;
    this.navigator = navigator;
    this.analyticsSink = analyticsSink;
    this.scheduler = scheduler;
  }

  @Override
  public void handleIntent(Intent intent, boolean ready) {
    // Every intent is tracked, even one whose action is then ignored.
    analyticsSink.trackIntent(intent);
    // Clearing first means a newer intent replaces a stored one, and an intent with another action
    // drops the stored one without handling it.
    this.pendingIntent = null;
    String action = intent.getAction();
    // The first two actions are matched ignoring case, the last two exactly.
    if ("com.sysator.mi9.action.Start".equalsIgnoreCase(action)
            || "android.intent.action.VIEW".equalsIgnoreCase(action)
            || "com.google.android.gms.actions.SEARCH_ACTION".equals(action)
            || "com.sysator.mi9.action.Menu".equals(action)) {
      if (ready) {
        // The work happens in doOnSuccess, so both callbacks are empty; a parse failure ends in
        // the empty error callback and nothing is shown.
        observeIntent(intent).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(v -> { }, e -> { });
      } else {
        // Not ready yet: the intent is kept for execute, and only the latest such intent survives.
        this.pendingIntent = intent;
      }
    }
  }

  private rx.Single<Void> observeIntent(Intent intent) {
    // fromCallable defers parse until subscription, so the caller's subscribeOn picks its thread;
    // observeOn then runs dispatchResult, which changes fragments and shows dialogs, on the
    // injected scheduler.
    return rx.Single.fromCallable(() -> parse(intent))
            .observeOn(this.scheduler)
            .doOnSuccess(result -> dispatchResult(result))
            .compose(RxUtils.toVoidSingleOperator());
  }

  private IntentResult parse(Intent intent) throws Exception {
    return this.fragmentService.parseIntent(intent);
  }

  private void dispatchResult(IntentResult intentResult) {
    // A null parse result means there is nothing to do.
    if (intentResult == null) {
      return;
    }
    // Results built from a query or from coordinates have no type and fall through to the
    // route/query fallback at the end.
    if (intentResult.getType() != null) {
      if (intentResult.getType() == Action.CANT_FIND_LOCATION) {
        showAddressNotFound();
      } else if (intentResult.getType() == Action.STOP_NAVIGATION) {
        // Stop only returns home while guidance is on; otherwise the intent has no effect.
        if (this.navigationService.isGuidanceActive()) {
          this.routeService.goHome();
        }
      } else if (intentResult.getType() == Action.START_NAVIGATION) {
        // The start is set again (a null start takes the current location) before the mode is pushed and the
        // parsed route is selected.
        this.navigationService.setDestination(this.navigationService.getOrigin());
        this.routeService.pushModeWithFragment(PointSelectionManager.SelectionMode.DESTINATION,
                                               this.fragmentHelper.getTopFragment());
        this.routeService.select(intentResult.getRoute());
      } else if (intentResult.getType() == Action.START_NAVIGATION_AUTO) {
        this.navigationService.setDestination(this.navigationService.getOrigin());
        this.routeService.pushModeWithFragment(PointSelectionManager.SelectionMode.QUICK_ROUTE,
                                               this.fragmentHelper.getTopFragment());
        this.routeService.select(intentResult.getRoute());
      } else if (intentResult.getType() == Action.QUICK_SEARCH) {
        // The second flag is true when the query is null or empty: "" gives true, "cafe" gives
        // false.
        this.navigator.showQuickSearch(intentResult.getQuery(), TextUtils.isEmpty(intentResult.getQuery()), BackStackMode.DISMISS_ALL_BUT_BOTTOM);
      } else if (intentResult.getType() == Action.QUICK_SEARCH_FAVOURITES) {
        // Opens quick search on the favourites tab with an empty query.
        this.fragmentHelper.showFragment(QuickSearchFragment.class,
                QuickSearchFragment.createArguments("", EmptyQuickSearchFragment.Tab.FAVOURITES_TAB, false),
                BackStackMode.DISMISS_ALL_BUT_BOTTOM);
      } else if (intentResult.getType() == Action.NAVIGATE_HOME ||
              intentResult.getType() == Action.NAVIGATE_WORK) {
        // Same calls as START_NAVIGATION, but here the mode is pushed before the start is set
        // again.
        this.routeService.pushModeWithFragment(PointSelectionManager.SelectionMode.DESTINATION,
                                               this.fragmentHelper.getTopFragment());
        this.navigationService.setDestination(this.navigationService.getOrigin());
        this.routeService.select(intentResult.getRoute());
      } else if (intentResult.getType() == Action.SET_AND_NAVIGATE_HOME ||
              intentResult.getType() == Action.SET_AND_NAVIGATE_WORK) {
        // Home and work differ only in the mode; it is pushed onto the bottom fragment rather than
        // the top one, and quick search then opens with no query.
        PointSelectionManager.SelectionMode mode = intentResult.getType() == Action.SET_AND_NAVIGATE_HOME ?
                PointSelectionManager.SelectionMode.SET_NAVIGATE_HOME :
                PointSelectionManager.SelectionMode.SET_NAVIGATE_WORK;
        this.routeService.pushModeWithFragment(mode, this.fragmentHelper.getBottomFragment());
        this.navigator.showQuickSearch(null, true, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
      } else if (intentResult.getType() == Action.NEARBY_PLACES) {
        this.navigator.showNearby();
      } else if (intentResult.getType() == Action.NEARBY_PLACES_CATEGORIES) {
        this.navigator.showNearbyCategories();
      } else if (intentResult.getType() == Action.NEARBY_PARKING) {
        // A via point set selects CHOOSE_STOP, no via point selects QUICK_ROUTE.
        PointSelectionManager.SelectionMode mode = this.navigationService.getVia() != null ? PointSelectionManager.SelectionMode.CHOOSE_STOP : PointSelectionManager.SelectionMode.QUICK_ROUTE;
        this.routeService.pushModeWithFragment(mode, this.fragmentHelper.getTopFragment());
        this.navigator.showNearbyParking();
      } else if (intentResult.getType() == Action.STORE_OFFER) {
        // extra carries the offer id as decimal text: "42" opens offer 42, while a null or
        // non-numeric extra such as "abc" opens nothing.
        if (intentResult.getExtra() != null) {
          try {
            this.fragmentHelper.showFragment(StoreOfferDetailsFragment.class, StoreOfferDetailsFragment.argsForId(Long.parseLong(intentResult.getExtra())),
                                                    BackStackMode.DISMISS_ALL_BUT_BOTTOM);
          } catch (NumberFormatException ex) {
            // ignore
          }
        }
      } else if (intentResult.getType() == Action.DETAILS) {
        this.navigator.showDetails(intentResult.getRoute(), BackStackMode.DISMISS_ALL_BUT_BOTTOM);
      } else if (intentResult.getType() == Action.OPEN_MAP) {
        this.fragmentHelper.showMap();
      } else if (intentResult.getType() == Action.OPEN_PEOPLE) {
        this.fragmentHelper.showFragment(PeoplesListFragment.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
      } else if (intentResult.getType() == Action.OPEN_DOWNLOADS) {
        this.navigator.showStore();
      } else if (intentResult.getType() == Action.OPEN_UPDATES) {
        this.navigator.showStoreWithUpdates();
      } else if (intentResult.getType() == Action.OPEN_SETTINGS) {
        this.navigator.showSettings();
      } else if (intentResult.getType() == Action.OPEN_SETTINGS_VOICE) {
        this.navigator.showLocatorsSettings();
      } else if (intentResult.getType() == Action.OPEN_SETTINGS_NAVIGATION) {
        this.navigator.showAccountSettings();
      } else if (intentResult.getType() == Action.OPEN_SETTINGS_LOCATOR) {
        this.navigator.showLocatorsSelection();
      } else if (intentResult.getType() == Action.OPEN_SUPPORT) {
        this.navigator.showSupport();
      } else if (intentResult.getType() == Action.OPEN_SUPPORT_HELP_CENTER) {
        this.navigator.showHelpCenter();
      }
    } else {
      // Untyped result: a route opens its details, otherwise a non-empty query opens quick search
      // with the flag false; a result made only from coordinates matches neither and is ignored.
      if (intentResult.getRoute() != null) {
        this.navigator.showDetails(intentResult.getRoute(), BackStackMode.DISMISS_ALL_BUT_BOTTOM);
      } else if (!TextUtils.isEmpty(intentResult.getQuery())) {
        this.navigator.showQuickSearch(intentResult.getQuery(), false, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
      }
    }
  }

  private void showAddressNotFound() {
    // Message dialog with the not-found title and text and an OK button, read from the app's
    // string resources.
    this.fragmentHelper.showDialog(NDialogMessage.class, NDialogMessage.messageArgs(
            App2.getInstance().getString(R.string.navigation_address_not_found_title),
            App2.getInstance().getString(R.string.address_resolution_failed_msg),
            App2.getInstance().getString(R.string.ok_btn),
            "",
            null));
  }

  /**
   * Declared to throw so it can serve as a Callable; the field is read when the Single is
   * subscribed, not when execute is called.
   */
  private Intent takePendingIntent() throws Exception {
    return this.pendingIntent;
  }

  @Override
  public void reset() {

  }

  @Override
  public rx.Single<Boolean> execute(FragmentNavigator fragmentService) {
    return rx.Single.fromCallable(this::takePendingIntent)
            .flatMap(this::dispatchPending);
  }

  private rx.Single dispatchPending(Intent pending) {
    // The field is cleared before dispatching, so a second execute finds nothing and yields false.
    if (pending != null) {
      this.pendingIntent = null;
      // Emits true once the result has been dispatched; a parse error propagates to the caller
      // instead.
      return observeIntent(pending).subscribeOn(rx.schedulers.Schedulers.io()).map(v -> Boolean.TRUE);
    }
    // With no stored intent, false tells the caller this step did nothing.
    return rx.Single.just(false);
  }
}
