/*
 * Shows the current route as a roadbook list in a fragment. The list holds a route summary header,
 * an optional simulation button and ad, and one row per maneuver; a summary view above the list is
 * bound to the same route. The constructor registers lifecycle callbacks. On each view creation
 * the presenter injects itself, binds views in the given container, builds the list and subscribes
 * to route data; the list is rebuilt whenever the routing outcome, itinerary or route options
 * change. Clicking the simulation button or a maneuver pushes a simulation fragment starting at
 * the first or at the chosen maneuver.
 */
package com.sysator.ui.route_planner;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.routing.RoutingState;
import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.guidance.state.RoadbookEntryOld;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import kotlin.Triple;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.adapter_delegate.AdAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.ManeuverAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.RunSimulationButtonAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.YourLocationAdapterDelegate;
import com.sysator.ui.common.lists.decoration.DividerDecoration;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.ItemDrawer;
import com.sysator.ui.common.lists.decoration.LineDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class RoadbookPresenter {

  private static final String TAG = "RoadbookPresenter";

  @Inject
  DistanceFormatter distanceFormatter;

  @Inject
  RouteController routeRepository;

  @Inject
  AnalyticsSink analyticsSink;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.fab)
  View fab;

  @BindView(R.id.animation_itinerary_view)
  ItineraryView animationItineraryView;

  /**
   * adapter and decoratedAdapter stay null until setupRecyclerView runs, and showRoadbook checks
   * both before touching the list.
   */
  private DelegateAdapter adapter = null;

  private ItemDrawer listDecoration;

  private DrawerDecoration<Object> decoratedAdapter = null;

  private final boolean compactMode;

  private final NBanner.ActiveStateSource bannerProvider;
  private final NFragment fragment;
  private final ExitListener exitListener;

  public interface ExitListener {
    void onExit();
  }

  public RoadbookPresenter(final NFragment fragment, int containerId, final boolean compactMode,
                           final NBanner.ActiveStateSource bannerProvider, final ExitListener exitListener) {
    this.fragment = fragment;
    this.compactMode = compactMode;
    this.bannerProvider = bannerProvider;
    this.exitListener = exitListener;

    fragment.addLifecycleListener(new NFragmentCallbacks() {
      private Unbinder unbinder;

      @Override
      public void onViewCreated(NFragment fragment, View view, Bundle savedInstanceState) {
        App2.getInstance().getComponent().inject(RoadbookPresenter.this);

        ViewGroup container = ButterKnife.findById(view, containerId);
        unbinder = ButterKnife.bind(RoadbookPresenter.this, container);

        // Ads are added only in portrait; compact mode also hides the fab and removes the list's
        // padding.
        setupRecyclerView(container.getContext(), !fragment.isLandscape());
        if (compactMode) {
          fab.setVisibility(View.GONE);
          recyclerView.setPadding(0, 0, 0, 0);
        }
      }

      @Override
      public void onDestroyView(NFragment fragment) {
        unbinder.unbind();
        super.onDestroyView(fragment);
      }
    });
  }

  private void setupRecyclerView(Context context, boolean addAds) {
    // Divider between maneuver rows, built from a theme colour and dp sizes converted to pixels;
    // buildItems assigns it to every maneuver except the last.
    listDecoration = new DividerDecoration(
      ThemeUtils.resolveColor(context, R.attr.detail_reviews_list_cells_divider_color),
      DimensionUtils.dpToPx(1, context),
      DimensionUtils.dpToPx(72, context), 0);

    toolbar.setTitle(R.string.navigation_roadbook_header);
    toolbar.setNavigationOnClickListener(RoadbookPresenter.this::onNavigationClick);
    ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);

    // Each item type that buildItems places in the list needs a delegate registered here: the
    // route info header, the simulation button row, the ad item and the maneuver items.
    adapter = new DelegateAdapter.AdapterBuilder()
      .addDelegate(new RunSimulationButtonAdapterDelegate())
      .addDelegate(new YourLocationAdapterDelegate())
      .addDelegate(new ManeuverAdapterDelegate(distanceFormatter, compactMode))
      .addDelegate(new RoadbookRouteInfoAdapterDelegate(distanceFormatter))
      .addDelegate(new AdAdapterDelegate(AdvertisementService.AdPlacement.ROADBOOK, bannerProvider))
      .build();

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    LineDivider drawer =
      new LineDivider(ThemeUtils.resolveColor(context, R.attr.detail_list_cells_divider_color), DimensionUtils.dpToPx(1, context));

    // setDrawOver(true) draws decorations over the items; the per-item drawers are replaced each
    // time showRoadbook runs.
    decoratedAdapter = new DrawerDecoration.Builder<>(adapter, drawer).setDrawOver(true).build();
    recyclerView.addItemDecoration(decoratedAdapter);

    // combineLatest emits once all three sources have emitted, then again on any change, and
    // distinctUntilChanged ignores repeated states with the same success value. switchMap drops a
    // roadbook still loading for an older combination, so only the latest route reaches the list.
    Observable.combineLatest(
      //Check if route is successful
      RxBridge.toV1Observable(routeRepository.observeRouteState()).map(RoutingState::isSuccess).distinctUntilChanged(),
      //get route
      RxBridge.toV1Observable(routeRepository.observeInstructions()),
      //get options
      RxBridge.toV1Observable(routeRepository.observeRoutes()),
      Triple::new)
      .switchMap(RoadbookPresenter::loadRouteDetails)
      .compose(RxUtils.traceChain())
      .compose(fragment.applyRxDefaults())
      .subscribe(routeData -> RoadbookPresenter.this.onRouteDataLoaded(addAds, routeData));
  }

  private void onNavigationClick(View view) {
    if (exitListener != null) {
      exitListener.onExit();
    }
  }

  /**
   * On failure or a null itinerary, one empty result is emitted so the list is cleared instead of
   * keeping an old route. Otherwise toList waits for the roadbook stream to complete and emits all
   * its entries as one list.
   */
  private static Observable<Triple<ItineraryController, RouteOptions, List<RoadbookEntryOld>>> loadRouteDetails(Triple<Boolean, ItineraryController, RouteOptions> data) {
    Boolean success = data.getFirst();
    ItineraryController itinerary = data.getSecond();
    RouteOptions routeOptions = data.getThird();

    if (itinerary == null || !success) {
      return Observable.just(new Triple<>(null, null, Collections.emptyList()));
    }

    return RxBridge
      .toV1Observable(itinerary.getState().getRoadbook())
      .compose(RxUtils.logOnError(TAG))
      .toList()
      .map(roadbookEntries -> combineRouteData(itinerary, routeOptions, roadbookEntries));
  }

  private static Triple<ItineraryController, RouteOptions, List<RoadbookEntryOld>> combineRouteData(ItineraryController itinerary, RouteOptions routeOptions, List<RoadbookEntryOld> roadbookEntries) {
    return new Triple<>(itinerary, routeOptions, roadbookEntries);
  }

  private void onRouteDataLoaded(boolean addAds, Triple<ItineraryController, RouteOptions, List<RoadbookEntryOld>> routeData) {
    ItineraryController itinerary = routeData.getFirst();
    RouteOptions routeOptions = routeData.getSecond();
    List<RoadbookEntryOld> items = routeData.getThird();

    // The header is null when either part is missing, which is always the case after a failed
    // route.
    RoadbookRouteInfoAdapterDelegate.RoadbookRouteInfoItem headerItem =
      itinerary != null && routeOptions != null ? new RoadbookRouteInfoAdapterDelegate.RoadbookRouteInfoItem(routeOptions, itinerary) : null;

    showRoadbook(headerItem, items, addAds);
  }

  private void showRoadbook(RoadbookRouteInfoAdapterDelegate.RoadbookRouteInfoItem headerItem, List<RoadbookEntryOld> items, boolean addAds) {
    Pair<List<Object>, Map<Object, ItemDrawer>> itemsAndDrawers = buildItems(headerItem, items, addAds);

    // Drawers are replaced before the new items are handed to the adapter.
    if (adapter != null && decoratedAdapter != null) {
      decoratedAdapter.replaceDrawers(itemsAndDrawers.second);
      adapter.setItems(itemsAndDrawers.first);

      if (headerItem != null) {
        // The summary view is rebound only when route data exists, so after a failure it keeps
        // showing the last route.
        animationItineraryView.bindRoute(distanceFormatter, headerItem.itinerary, headerItem.route);
      }
    }
  }

  private Pair<List<Object>, Map<Object, ItemDrawer>> buildItems(
    RoadbookRouteInfoAdapterDelegate.RoadbookRouteInfoItem headerItem,
    List<RoadbookEntryOld> items,
    boolean addAds) {
    List<Object> list = new ArrayList<>();
    Map<Object, ItemDrawer> drawerMap = new HashMap<>();

    if (headerItem != null) {
      list.add(headerItem);
    }

    // For example, three entries in non-compact portrait mode give header, button, ad, m0, m1, m2,
    // with dividers on m0 and m1; compact mode gives header, m0, m1, m2. With no entries only the
    // header, if present, remains.
    if (!compactMode && !items.isEmpty()) {
      list.add(new RunSimulationButtonAdapterDelegate.RunSimulationButtonRow(v -> onSimulateClick(items, v)));
      if (addAds) {
        list.add(AdAdapterDelegate.ITEM);
      }
    }

    for (int i = 0; i < items.size(); i++) {
      // A final copy of i is needed for the lambda; each click passes the whole list along with
      // that row's index.
      final int finalI = i;
      ManeuverAdapterDelegate.ManeuverItem maneuverItem = new ManeuverAdapterDelegate.ManeuverItem(items.get(i), v -> onManeuverClick(items, finalI, v));
      list.add(maneuverItem);
      // The last maneuver gets no divider.
      if (i < items.size() - 1) {
        drawerMap.put(maneuverItem, listDecoration);
      }
    }

    return new Pair<>(list, drawerMap);
  }

  private void onSimulateClick(List<RoadbookEntryOld> maneuvers, View v) {
    analyticsSink.trackRunSimulationClick();
    // Index 0 with true starts the simulation from the first maneuver, whereas a maneuver click
    // passes its own index and false.
    fragment.pushFragment(RouteSimulationFragment.class, RouteSimulationFragment.createArguments(maneuvers, 0, true));
  }

  private void onManeuverClick(List<RoadbookEntryOld> maneuvers, int index, View v) {
    analyticsSink.trackManeuverClick();
    fragment.pushFragment(RouteSimulationFragment.class, RouteSimulationFragment.createArguments(maneuvers, index, false));
  }

}
