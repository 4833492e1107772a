/*
 * Shows the automotive route planner. The presenter pushes each RoutePlannerState into
 * showResults, which toggles the loading, error and warning views and builds one pager page and
 * one tab per itinerary. In ROUTE_PLANNER mode, the first successful result also starts an
 * auto-navigate countdown. Paging, or tapping a route on the map, makes that itinerary the active
 * profile and refits the map viewport to the mapBox rectangle. Child screens report back through
 * restoreFragmentState, and navigation always starts through confirmOriginThenCalculate, from
 * either the FAB or the countdown. Any touch on the detector frame cancels the countdown, and
 * autoNavigateStatus is kept across recreation by the state saver.
 */
package com.sysator.automotive.ui.route_planner;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveDialogMessage;
import com.sysator.automotive.ui.common.views.AutomotiveEmptyStateView;
import com.sysator.automotive.ui.common.views.AutomotiveIconTab;
import com.sysator.automotive.ui.common.views.AutomotiveLoadingStateView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.automotive.ui.details.AutomotiveAvoidsFragment;
import com.sysator.common.base.SimpleTask;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.map.CameraMode;
import com.sysator.common.services.map.MapStyle;
import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.model.MyLocationPlace;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.AnimationHelper;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.text.TextHelper;
import com.sysator.ui.common.NCircularProgress;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.fragments.PresenterFactory;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.ViewPresenter;
import com.sysator.ui.common.icons.FavouriteUtilsKt;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter.PagerItemAdapter;
import com.sysator.ui.common.views.TouchThroughDetectorFrame;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.main.DefaultStateKt;
import com.sysator.ui.route_planner.MapGestureHandler;
import com.sysator.ui.route_planner.RoutePlannerPresenter;
import com.sysator.ui.route_planner.RoutePlannerState;
import com.sysator.ui.route_planner.RouteSimulationFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AutomotiveRoutePlannerFragment extends PresenterFragment<RoutePlannerPresenter>
        implements RoutePlannerPresenter.PlannerView {
    /**
     * Stores the mode under "overview_mode". onCreate reads that same key and falls back to
     * ROUTE_PLANNER when the arguments or the key are missing.
     */
    public static Bundle createArguments(RoutePlannerPresenter.PlannerMode overviewMode) {
        return new Bundles.BundleBuilder().putSerializable("overview_mode", overviewMode).getBundle();
    }

    private static final String TAG = "AutomotiveRoutePlannerFragment";

    /**
     * Status only moves forward: WAITING_FOR_ROUTE until the first successful result, COUNTDOWN
     * while the timer runs, then DISABLED after it fires or the user touches the map. Nothing sets
     * it back to WAITING_FOR_ROUTE, so the countdown runs at most once per saved state.
     */
    enum NavigateStatus {
        WAITING_FOR_ROUTE,
        COUNTDOWN,
        DISABLED
    }

    @BindView(R.id.toolbar)
    AutomotiveToolbar toolbar;

    @BindView(R.id.actionbar_from_text)
    TextView actionBarFromText;
    @BindView(R.id.actionbar_to_text)
    TextView actionBarToText;
    @BindView(R.id.actionbar_buttons)
    ViewGroup actionBarButtonsContainer;

    @BindView(R.id.alternatives_view_pager)
    ViewPager alternativesViewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.calculating_view)
    AutomotiveLoadingStateView calculatingView;
    @BindView(R.id.error_view)
    AutomotiveEmptyStateView errorView;
    @BindView(R.id.touch_detector)
    TouchThroughDetectorFrame throughDetectorFrame;
    @BindView(R.id.timeout_view)
    NCircularProgress timeoutView;
    @BindView(R.id.fab_roadbook)
    FloatingActionButton fabRoadbook;
    @BindView(R.id.fab_navigate_to)
    FloatingActionButton fab;
    @BindView(R.id.location_warnings_layout)
    ViewGroup locationWarningsLayout;
    @BindView(R.id.origin_destination_container)
    View originDestinationContainer;
    @BindView(R.id.map_box)
    View mapBox;

    /**
     * Saved and restored by the state saver, so a recreated fragment does not rerun a countdown
     * that already fired or was cancelled.
     */
    @State
    NavigateStatus autoNavigateStatus = NavigateStatus.WAITING_FOR_ROUTE;

    private RoutePlannerPresenter.PlannerMode overviewMode;
    /**
     * Holds the pending delayed timeout. It is non-null only between startAutoNavigateCountdown
     * and cancelAutoNavigate, which runs both on touch and after the timer fires.
     */
    private rx.Subscription autoNavigateSubscription = null;
    /**
     * Created in onViewCreated and set to null in onDestroyView, so it lives only as long as the
     * view.
     */
    private DelegateAdapter2<AutomotiveRouteInfoAdapterDelegate.RouteInfo> routeInfoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before the factory is installed, because the factory's buildPresenter reads
        // this field when it creates the presenter.
        overviewMode = getArguments() != null && getArguments().containsKey("overview_mode")
                ? (RoutePlannerPresenter.PlannerMode) getArguments().getSerializable("overview_mode")
                : RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER;
        setPresenterFactory(new PresenterFactory() {
            @Override
            protected ViewPresenter newPresenter() {
                return buildPresenter();
            }

            protected RoutePlannerPresenter buildPresenter() {
                return new RoutePlannerPresenter(overviewMode);
            }
        });

        super.onCreate(savedInstanceState);
        // Without a fallback location, the GPS warnings presenter is attached to the location
        // warnings layout. showResults decides when that layout is visible.
        if (!mainSettings.hasFallbackLocation()) {
            new AutomotiveLocationWarningsPresenter(this, R.id.location_warnings_layout,
                    R.string.routeplanner_no_gps, R.string.routeplanner_no_gps_call_to_action);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setMainMenuClickListener(this::onNavigationClick);

        // Any touch that passes through this frame cancels the auto-navigate countdown.
        throughDetectorFrame.setListener(this::cancelAutoNavigate);

        routeInfoAdapter = new DelegateAdapter2<>(new AutomotiveRouteInfoAdapterDelegate(distanceFormatter));
        // Drops the adapter reference when the view is destroyed and then unregisters itself, so
        // it runs once per view.
        addLifecycleListener(new NFragmentCallbacks() {
            @Override
            public void onDestroyView(NFragment fragment) {
                routeInfoAdapter = null;
                removeLifecycleListener(this);
            }
        });
        alternativesViewPager.setAdapter(new PagerItemAdapter<>(routeInfoAdapter));
        // Selecting a page makes its itinerary the active route profile and animates the map to
        // fit the map box again.
        alternativesViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String itineraryId = routeInfoAdapter.getItem(position).summary.getItineraryId();
                routeController.setProfile(itineraryId);

                updateMapBounds(true);
            }
        });

        // In ROUTE_PLANNER mode the screen closes when there is no route plan. The early
        // return skips the FAB setup for a view that is being dismissed.
        if (overviewMode == RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER && !routeController.isReady()) {
            requestDismiss();
            return;
        }

        // Only ROUTE_PLANNER mode shows the navigate FAB. There, the roadbook FAB's bottom margin
        // is 104dp so it sits above the navigate FAB; otherwise the margin is 24dp.
        fab.setVisibility(overviewMode == RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER ? View.VISIBLE : View.GONE);
        ThemeUtils.setBottomMargin(fabRoadbook, DimensionUtils.dpToPx(overviewMode == RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER ? 104.0F : 24.0F, getContext()));
        // The navigate FAB's icon follows the current point selection mode.
        fab.setImageResource(pointSelectionManager.getMode().iconRes);
    }

    private void onNavigationClick(View view) {
        this.requestDismiss();
    }

    @Override
    protected List<MapGestureListener> createTouchListeners() {
        // Each map gesture is offered to three listeners: the search gesture listener, a handler
        // bound to stateTracker, and a tap handler that selects a route.
        return Arrays.asList(searchListener.getGestureListener(),
                new com.sysator.common.services.map.MapGestureHandler(stateTracker),
                new MapGestureHandler(getContext(), new MapGestureHandler.GestureCallback() {
                    @Override
                    public void onSingleTap(int x, int y) {
                        // A tap that arrives after the view is gone is ignored, because the
                        // callback works on the pager and adapter.
                        if (getView() == null) {
                            return;
                        }
                        // Takes only the first item id reported at the tap point. Errors are
                        // passed to ignoreError, which does nothing.
                        RxBridge.toV1ObservableFromObservable(stateTracker.observeItemAt(x, y)).first()
                                .compose(applyRxDefaults())
                                .subscribe(this::highlightRoute,
                                        error -> ignoreError(error)
                                );
                    }

                    // Finds the itinerary whose name equals the tapped id, then the pager page
                    // whose summary is that same instance, and scrolls there. If no itinerary or
                    // page matches, the selection stays as it is. Changing the page fires
                    // onPageSelected, which updates the profile and the map bounds.
                    private void highlightRoute(String itineraryId) {
                        ItineraryController selected = null;
                        for (ItineraryController itinerary : routeController.getRouteInstructions()) {
                            if (TextUtils.equals(itinerary.getItineraryName(), itineraryId)) {
                                selected = itinerary;
                                break;
                            }
                        }
                        if (selected != null) {
                            for (int i = 0; i < routeInfoAdapter.getItemCount(); i++) {
                                if (routeInfoAdapter.getItem(i).summary == selected) {
                                    alternativesViewPager.setCurrentItem(i, true);
                                    return;
                                }
                            }
                        }
                    }

                    private void ignoreError(Throwable error) {
                    }

                    @Override
                    public void onScrollOrDoubleTap() {
                    }
                })
        );
    }

    @Override
    public void showResults(RoutePlannerState state) {
        updateActionBarTexts(state.getOrigin(), state.getDestination());
        boolean success = !state.isLoading() && state.hasNoError();
        boolean error = !state.isLoading() && state.hasError();
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);

        // Location warnings show only in ROUTE_PLANNER mode, when the route depends on the current
        // location and there is no successful result, that is while loading or after a failure.
        locationWarningsLayout.setVisibility(
                overviewMode == RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER &&
                        state.routeUsesLocation() && !success ? View.VISIBLE : View.GONE);
        if (error) {
            // SAME_POINT gets the invalid-route message, and every other error type is reported as
            // no routes found. Both cases share the same call-to-action second line.
            if (state.getError() == RoutePlannerState.RouteErrorType.SAME_POINT) {
                errorView.setFirstLine(R.string.routeplanner_invalid_route);
                analyticsSink.trackInvalidRoute();
            } else {
                errorView.setFirstLine(R.string.routeplanner_no_routes_found);
                analyticsSink.trackNoRoutesFound();
            }
            errorView.setSecondLine(R.string.routeplanner_no_routes_found_call_to_action);
        } else if (success) {
            if (overviewMode == RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER) {
                // Only the first success actually starts a countdown. Later calls return early
                // because the status has already left WAITING_FOR_ROUTE.
                startAutoNavigateCountdown();
            }
            updateMapBounds(false);

            // Builds one page per itinerary, each paired with the current route options, then
            // resets the pager to the first route.
            List<ItineraryController> itineraries = routeController.getRouteInstructions();
            List<AutomotiveRouteInfoAdapterDelegate.RouteInfo> routesInfo = new ArrayList<>(itineraries.size());
            for (ItineraryController itinerary : itineraries) {
                routesInfo.add(new AutomotiveRouteInfoAdapterDelegate.RouteInfo(state.getRouteOptions(), itinerary));
            }
            routeInfoAdapter.setItems(routesInfo);
            alternativesViewPager.setCurrentItem(0);

            // Tabs are rebuilt after the adapter holds the new items, so the tab count matches the
            // number of routes.
            setupRouteTabs();
        }
        calculatingView.setVisibility(state.isLoading() ? View.VISIBLE : View.GONE);
        if (state.isLoading()) {
            analyticsSink.trackRouteCalculation();
        }
    }

    private void setupRouteTabs() {
        // Auto-refresh is off, so tabs follow adapter changes only when this method runs again.
        // The tab strip is hidden for a single route; two itineraries, for example, give two tabs
        // and show it.
        tabLayout.setupWithViewPager(alternativesViewPager, false);
        tabLayout.setVisibility(tabLayout.getTabCount() > 1 ? View.VISIBLE : View.GONE);

        ColorStateList colors = ThemeUtils.getColorStateList(getContext(), R.attr.automotive_routeplanner_routeinfo_tab);
        int[] resources = {R.drawable.ai_route_alternative_1,
                R.drawable.ai_route_alternative_2,
                R.drawable.ai_route_alternative_3};

        // Only the first three tabs get a custom icon view, so a fourth route's tab keeps the
        // default tab view.
        for (int i=0; i<tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && i < resources.length) {
                AutomotiveIconTab tabView = new AutomotiveIconTab(getContext());
                tabView.setIcon(resources[i]);
                tabView.setColors(colors);
                tab.setCustomView(tabView);
            }
        }
    }

    @Override
    public void showAvoidOptions(EnumSet<RoutePlannerPresenter.AvoidOption> avoidOptions) {
        // Collects labels for the avoid options in a fixed order: tolls, then motorways, then
        // ferries.
        List<String> options = new ArrayList<>();
        if (avoidOptions.contains(RoutePlannerPresenter.AvoidOption.TOLLS)) {
            options.add(getString(R.string.routeplanner_avoid_options_tolls_lbl));
        }
        if (avoidOptions.contains(RoutePlannerPresenter.AvoidOption.MOTORWAYS)) {
            options.add(getString(R.string.routeplanner_avoid_options_highways_lbl));
        }
        if (avoidOptions.contains(RoutePlannerPresenter.AvoidOption.FERRIES)) {
            options.add(getString(R.string.routeplanner_avoid_options_ferries_lbl));
        }

        // No snackbar is shown when no option is listed or the view is gone.
        if (!options.isEmpty() && getView() != null) {
            String avoidsText = TextHelper.join(options, " / ");
            SpannableStringBuilder spannable = new SpannableStringBuilder(
                    getString(R.string.routeplanner_unable_to_avoid_warning, avoidsText));
            // Bolds the last avoidsText.length() characters, so the formatted warning must end
            // with the joined labels. For example, "Tolls / Ferries" bolds the final 15
            // characters.
            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                    spannable.length() - avoidsText.length(), spannable.length(), 0);
            // A long snackbar is shown, with its text view switched to a light sans-serif face
            // before it appears.
            Snackbar snackbar = Snackbar.make(getView(), spannable, Snackbar.LENGTH_LONG);
            ((TextView) ((Snackbar.SnackbarLayout) snackbar.getView())
                    .findViewById(R.id.snackbar_text))
                    .setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            snackbar.show();
        }
    }

    /**
     * A null origin is shown as my location. The destination shows my location when it is null or
     * a MyLocationPlace. The avoids and options buttons appear only in ROUTE_PLANNER mode.
     */
    private void updateActionBarTexts(SearchResult origin, SearchResult destination) {
        if (origin == null) {
            actionBarFromText.setText(R.string.routeplanner_my_location_lbl);
        } else {
            actionBarFromText.setText(FavouriteUtilsKt.getFavouriteTitle(origin));
        }
        if (destination == null || destination instanceof MyLocationPlace) {
            actionBarToText.setText(R.string.routeplanner_my_location_lbl);
        } else {
            actionBarToText.setText(FavouriteUtilsKt.getFavouriteTitle(destination));
        }
        actionBarButtonsContainer.setVisibility(overviewMode == RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.actionbar_avoids)
    public void onActionBarAvoidsClick() {
        // Opens the avoids screen for the active route. Its answer returns through
        // restoreFragmentState as a changed RouteOptions.
        pushFragment(AutomotiveAvoidsFragment.class,
                AutomotiveAvoidsFragment.createArguments(routeController.getActiveRoute()));
    }

    @OnClick(R.id.actionbar_options)
    public void onActionBarSettingsClick() {
        pushFragment(AutomotiveRoutePlannerOptionsDialog.class);
    }

    @OnClick(R.id.fab_navigate_to)
    public void onFabClick() {
        // Takes the same path as the countdown timeout.
        confirmOriginThenCalculate();
    }

    @OnClick(R.id.fab_roadbook)
    public void onFabRoadbookClick() {
        pushFragment(AutomotiveRoadbookFragment.class);
    }

    @Override
    protected void notifyReady() {
        super.notifyReady();
        updateMapBounds(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The camera reset to DEFAULT runs inside a SimpleTask instead of directly in onStart.
        new SimpleTask() {
            @Override
            protected void run() {
                stateTracker.setCameraMode(CameraMode.DEFAULT);
            }
        }.execute();
    }

    @Override
    public void onStop() {
        super.onStop();
        stateTracker.resumeMap();
    }

    @Override
    public void dismissAll() {
        super.dismissAll();
        // Leaving the whole stack also clears the planned route through the presenter.
        getPresenter().clearRoute();
    }

    private void updateMapBounds(boolean animate) {
        // Measures mapBox relative to the fragment's view and passes the rectangle to
        // routeController on the io scheduler. A zero width or height, as before layout, skips the
        // update.
        Rect rectWithMargins = ThemeUtils.getRelativeRect(mapBox, getView());
        if (rectWithMargins.height() > 0 && rectWithMargins.width() > 0) {
            rx.Single.fromCallable(() -> applyMapRect(rectWithMargins, animate))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * Written as a Callable-compatible method so it may throw. The null return only completes the
     * Single.
     */
    private Object applyMapRect(Rect rectWithMargins, boolean animate) throws Exception {
        routeController.setViewport(rectWithMargins, animate);
        return null;
    }

    private void confirmOriginThenCalculate() {
        // When a start point is set, a confirmation dialog appears. Its continue button returns
        // the "popup_origin_warning" key, which restoreFragmentState answers by calling
        // calculateRoute. With no start point, the route is calculated at once.
        if (routeController.getStartPoint() != null) {
            pushFragment(AutomotiveDialogMessage.class,
                    AutomotiveDialogMessage.builder()
                            .setMessage(R.string.routeplanner_different_start_point_warning)
                            .setNegativeButton(getString(R.string.cancel_btn_uppercase))
                            .setPositiveButton(getString(R.string.continue_btn_uppercase), "popup_origin_warning")
                            .build()
            );
        } else {
            calculateRoute();
        }
    }

    private void calculateRoute() {
        // When guidance completes, this screen is replaced by the navigation fragment. Failures
        // are sent to analytics without a fatal flag.
        RxBridge.toV1(routeController.observeGuidance())
                .compose(applyRxCompletable())
                .subscribe(this::showRouteScreen, this::reportNavigationError);
    }

    private void showRouteScreen() {
        pushFragment(navigationService.getNavigationFragmentClass(), null, FragmentNavigator.BackStackMode.REPLACE);
    }

    private void reportNavigationError(Throwable error) {
        analyticsSink.handleError(error, false);
    }

    @Override
    protected void restoreFragmentState(Bundle arguments) {
        super.restoreFragmentState(arguments);
        if (AutomotiveAvoidsFragment.class.getName().equals(arguments.getString("ResultFragmentName"))) {
            RouteOptions changed = (RouteOptions) arguments.getSerializable("changed");

            // Route options are only updated when a changed value came back.
            if (changed != null) {
                getPresenter().updateRouteOptions(changed);
            }
        } else if (AutomotiveRoutePlannerOptionsDialog.class.getName().equals(arguments.getString("ResultFragmentName"))) {
            if (arguments.getBoolean("reverse_direction", false)) {
                animateSwapOriginDestination();
            } else if (arguments.getBoolean("change_origin", false)) {
                // Pushes ORIGIN selection mode tied to this fragment before opening the starting
                // point screen.
                pointSelectionManager.pushModeWithFragment(PointSelectionManager.SelectionMode.ORIGIN, this);
                pushFragment(AutomotiveChangeStartingPointFragment.class);
            } else if (arguments.getBoolean("start_demo", false)) {
                startDemoMode();
            }
        } else if (arguments.containsKey("recalculate")) {
            getPresenter().requestRefresh();
        } else if (arguments.containsKey("popup_origin_warning")) {
            calculateRoute();
        }
        if (RouteSimulationFragment.class.getName().equals(arguments.getString("ResultFragmentName"))) {
            updateMapBounds(true);
        }
    }

    /**
     * Swaps the endpoints in the presenter, then flips the origin and destination container from
     * -180 to 0 degrees around X. clearAnimation first drops any view animation already running on
     * the container.
     */
    private void animateSwapOriginDestination() {
        originDestinationContainer.clearAnimation();
        getPresenter().swapEndpoints();
        originDestinationContainer.setRotationX(-180.0F);
        originDestinationContainer.animate()
                .rotationX(0.0F)
                .setInterpolator(AnimationHelper.getInterpolator());
    }

    /**
     * Once the route finishes calculating, opens navigation with the dynamic-zoom, static-tilt
     * camera mode. Errors go to analytics.
     */
    private void startDemoMode() {
        Toast.makeText(getContext(), "Demo Mode", Toast.LENGTH_SHORT).show();
        RxBridge.toV1(routeController.observeCalculating())
                .compose(applyRxCompletable())
                .subscribe(this::openDemoRoute, this::reportError);
    }

    private void openDemoRoute() {
        stateTracker.setCameraMode(cameraModePresets.getDynamicZoomStaticTiltMode());
        // Reuses a navigation fragment already on the stack by popping back to it; otherwise it
        // replaces this screen with a new one.
        NFragment existing = fragmentStack.findFragment(navigationService.getNavigationFragmentClass());
        if (existing == null) {
            pushFragment(navigationService.getNavigationFragmentClass(), null, FragmentNavigator.BackStackMode.REPLACE);
        } else {
            fragmentStack.popTo(existing);
        }
    }

    private void reportError(Throwable error) {
        analyticsSink.handleError(error, false);
    }

    /**
     * Ends the countdown for good: the status becomes DISABLED, the progress ring empties at once,
     * and any pending timer is unsubscribed. A second call finds no subscription and only resets
     * the ring again.
     */
    private void cancelAutoNavigate() {
        autoNavigateStatus = NavigateStatus.DISABLED;
        timeoutView.animateProgress(0f, 0L);
        if (autoNavigateSubscription != null) {
            autoNavigateSubscription.unsubscribe();
            autoNavigateSubscription = null;
        }
    }

    // Starts navigation once the timeout elapses, unless a touch cancels it first
    private void startAutoNavigateCountdown() {
        if (autoNavigateStatus != NavigateStatus.WAITING_FOR_ROUTE) {
            return;
        }
        autoNavigateStatus = NavigateStatus.COUNTDOWN;
        // The timeout resource is in seconds; for example, 10 becomes 10000 ms.
        long timeoutMs = resourceReader.getInteger(R.integer.moca_route_planner_auto_navigate_timeout) * 1000;
        // The ring jumps to full and then drains to empty over the same time the timer waits.
        timeoutView.animateProgress(1.0F, 0L);
        timeoutView.animateProgress(0.0F, timeoutMs);
        // Emits once after the delay on the main thread. It is tied to the fragment through
        // bindToLifecycle, and the subscription is kept so a touch can cancel it.
        autoNavigateSubscription = rx.Observable.just((Object) null)
                .delay(timeoutMs, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onAutoNavigateTimeout);
    }

    /**
     * Starts navigation the same way as the FAB, then disables the countdown so it cannot run
     * again.
     */
    private void onAutoNavigateTimeout(Object o) {
        confirmOriginThenCalculate();
        cancelAutoNavigate();
    }

    @Override
    public rx.Observable<MapStyle> getEventsObservable() {
        return rx.Observable.just(
                new MapStyle.MapStyleBuilder(DefaultStateKt.createDefaultState()).setNavigationStyle(false)
                        .setSmokeLayerColor(ThemeUtils.getColor(getContext(), R.attr.routeplanner_map_overlay_color))
                        .setVisiblePois(MapStyle.PoiVisibility.DEFAULT)
                        .build()
        );
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_route_planner_fragment;
    }

    @Override
    public boolean canClose() {
        return false;
    }
}
