/*
 * Drives a route screen that shows calculated itineraries over a map. It has a swipeable pager of
 * alternatives, a roadbook panel that slides up over them, avoid-option switches and
 * origin/destination/stop labels. The presenter pushes state into showResults, which fills the
 * labels, switches and pager. User input goes back through presenter calls or the route
 * controller. A single float, roadbookProgress, runs from 0 (hidden) to 1 (shown), and
 * applyRoadbookProgress turns it into every roadbook translation, visibility and margin; drags,
 * fades and lifecycle restores all feed it. The touchingMap, showingRoadbook and showingAvoids
 * flags are saved state and are reapplied in onViewCreated and notifyReady. overviewMode must be
 * read in onCreate before the view is set up, since it decides which controls exist and are wired.
 */
package com.sysator.ui.route_planner;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.base.SimpleTask;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.map.CameraMode;
import com.sysator.common.services.map.MapGestureHandler;
import com.sysator.common.services.map.MapStyle;
import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.model.MyLocationPlace;
import com.sysator.common.services.model.SearchResult;
import com.sysator.ui.common.views.DragDetectorFrame;
import com.sysator.support.AnimationHelper;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.EdgeTapObserver;
import com.sysator.support.FragmentFader;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.BehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.text.TextHelper;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NDialogMessage;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.icons.FavouriteUtilsKt;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter.PagerItemAdapter;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.LoadingStateView;
import com.sysator.ui.common.views.TabIconWithBadge;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.main.DefaultStateKt;
import com.sysator.ui.navigation.dialogs.RetCodeDialog;
import com.sysator.ui.quick_search.QuickSearchFragment;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Runs in one of the presenter's planner modes. ROUTE_PLANNER wires endpoint editing, transport
 * tabs, avoid switches and the options menu. NAVIGATION makes the endpoint texts read-only, hides
 * those controls, shows the overview padding, skips location warnings and suppresses the roadbook
 * transition view.
 */
public class RoutePlannerFragment extends PresenterFragment<RoutePlannerPresenter> implements RoutePlannerPresenter.PlannerView {
  private static final String TAG = "RoutePlannerFragment";
  /**
   * Checked once when the class loads. The whole transition-view and roadbook-margin block at the
   * end of applyRoadbookProgress runs only when this is true.
   */
  private final static boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

  /**
   * Assigned in onCreate from the arguments, falling back to ROUTE_PLANNER. It is read by the
   * presenter factory, view setup, analytics screen selection, ad tracking and the roadbook
   * animation.
   */
  private RoutePlannerPresenter.PlannerMode overviewMode;
  private RoadbookPresenter roadbookPresenter;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tabs) TabLayout transportationTabLayout;
  @BindView(R.id.transportation_car_btn) View transportationCarBtn;
  @BindView(R.id.transportation_walk_btn) View transportationWalkBtn;
  @BindView(R.id.transportation_options_view) ViewGroup transportationOptionsView;

  @BindView(R.id.origin_destination_container) View originDestinationContainer;
  @BindView(R.id.switch_origin_destination) View switchOriginDestination;
  @BindView(R.id.from_text) TextView fromText;
  @BindView(R.id.to_text) TextView toText;
  @BindView(R.id.waypoint_text_layout) View waypointTextLayout;
  @BindView(R.id.waypoint_text) TextView waypointText;
  @BindView(R.id.waypoint_circles_layout) View waypointCircles;
  @BindView(R.id.delete_waypoint_btn) View waypointDeleteBtn;

  @BindView(R.id.avoids_btn) View avoidsBtn;
  @BindView(R.id.switch_avoid_tolls) SwitchCompat switchTolls;
  @BindView(R.id.switch_avoid_highways) SwitchCompat switchHighways;
  @BindView(R.id.switch_avoid_ferry) SwitchCompat switchFerry;
  @BindView(R.id.avoids_popup) View avoidsPopup;
  @BindView(R.id.avoids_popup_container) View avoidsPopupContainer;

  @BindView(R.id.location_warnings_layout) ViewGroup locationWarningsLayout;

  @BindView(R.id.calculating_view) LoadingStateView calculatingView;
  @BindView(R.id.error_view) EmptyStateView errorView;
  @BindView(R.id.route_overview_padding) View routeOverviewPaddingView;

  @BindView(R.id.animation_view) View animationView;
  @BindView(R.id.animation_navigate_btn) View animationViewBtn;
  @BindView(R.id.animation_itinerary_view) View animationViewItineary;

  @BindView(R.id.map_box) View mapBox;
  @BindView(R.id.hiding_top_content) View hidingTopContent;
  @BindView(R.id.alternatives_view_pager) ViewPager alternativesViewPager;
  /**
   * Set to the pager in onViewCreated before any slide or visibility code reads it. Every offset,
   * alpha and visibility change for the alternatives goes through this reference.
   */
  View alternativesPanel;

  @BindView(R.id.fab) FloatingActionButton fab;

  @BindView(R.id.roadbook_content) ViewGroup roadbookContent;
  @BindView(R.id.roadbook_toolbar) View roadbookToolbar;
  @BindView(R.id.roadbook_list) RecyclerView roadbookList;
  /**
   * Rebuilt in every onViewCreated and set back to null by a lifecycle listener when the view is
   * destroyed.
   */
  private DelegateAdapter2<RouteInfoAdapterDelegate.RouteInfoItem> routeInfoAdapter;

  @BindView(R.id.route_drag_detector) DragDetectorFrame dragDetectorAlternatives;
  @BindView(R.id.drag_detector_roadbook_list) DragDetectorFrame dragDetectorList;

  /**
   * True while the header and the alternatives panel are translated out of view to expose the map.
   * onViewCreated hides both views when it is restored true, and notifyReady puts them back at
   * their offsets.
   */
  @State boolean touchingMap = false;

  @State boolean showingRoadbook = false;
  /**
   * Emits on every setRoadbookShowing call, including repeats. observeRoadbookVisibility combines
   * it with the active state for the roadbook presenter. It starts with showingRoadbook's value at
   * construction time and is saved through the bundler class.
   */
  @State(BehaviorSubjectBundler.class) io.reactivex.processors.BehaviorProcessor<Boolean> showingRoadbookProcessor = io.reactivex.processors.BehaviorProcessor.createDefault(showingRoadbook);

  /**
   * When restored as true, notifyReady reopens the avoid popup by calling onAvoidButtonClicked.
   */
  @State boolean showingAvoids = false;

  /**
   * 0 means the roadbook is hidden and 1 means it is fully raised. Values in between occur during
   * drags and FragmentFader animations, and slideRoadbook reads this value to decide where a
   * release should settle.
   */
  private float roadbookProgress = 0;

  /**
   * Measured lazily, so the toolbar's laid-out height at animation time is used. For example, a
   * 56px toolbar gives a range of -56 to 0.
   */
  private final AnimationHelper.Range roadbookToolbarSlide = new AnimationHelper.Range() {
    @Override
    public int getMin() {
      return -roadbookToolbar.getHeight();
    }

    @Override
    public int getMax() {
      return 0;
    }
  };

  /**
   * The list drag handlers divide the finger offset by this min to get progress. For example,
   * content 1000px tall with a 200px panel gives a min of 800. A 400px upward drag on the
   * alternatives (dY -400) then yields progress 400/800 = 0.5.
   */
  private AnimationHelper.Range roadbookContentSlide = new AnimationHelper.Range() {
    @Override
    public int getMin() {
      return roadbookContent.getHeight() - alternativesPanel.getHeight();
    }

    @Override
    public int getMax() {
      return 0;
    }
  };

  /**
   * The min is the negated horizontal slide offset. That offset is 0 in portrait, so the header
   * only moves sideways in landscape.
   */
  private AnimationHelper.Range hidingTopHorizontalSlide = new AnimationHelper.Range() {
    @Override
    public int getMin() {
      return -getHorizontalSlideOffset();
    }

    @Override
    public int getMax() {
      return 0;
    }
  };

  /**
   * The min is the negated vertical slide offset. That offset is 0 in landscape, so the header
   * only moves vertically in portrait.
   */
  private AnimationHelper.Range hidingTopVerticalSlide = new AnimationHelper.Range() {
    @Override
    public int getMin() {
      return -getVerticalSlideOffset();
    }

    @Override
    public int getMax() {
      return 0;
    }
  };

  /**
   * Stores the mode under "overview_mode", the key that onCreate reads back.
   */
  public static Bundle createArguments(RoutePlannerPresenter.PlannerMode mode) {
    return new Bundles.BundleBuilder()
        .putSerializable("overview_mode", mode)
        .getBundle();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Without arguments, or without the key, the fragment behaves as a ROUTE_PLANNER.
    overviewMode = getArguments() != null && getArguments().containsKey("overview_mode") ?
        (RoutePlannerPresenter.PlannerMode) getArguments().getSerializable("overview_mode") :
        RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER;

    // The factory reads overviewMode, which is assigned just above, so the presenter is built for
    // the mode from the arguments.
    setPresenterFactory(this::createPresenter);
    super.onCreate(savedInstanceState);

    // Location warnings are created only outside NAVIGATION. The listener forwards the
    // call-to-action click and warning display to analytics and ignores hiding.
    if (overviewMode != RoutePlannerPresenter.PlannerMode.NAVIGATION) {
      new LocationWarningsPresenter(this, R.id.location_warnings_layout, R.string.routeplanner_no_gps,
          R.string.routeplanner_no_gps_call_to_action, new LocationWarningsPresenter.Listener() {
            @Override
            public void onActionClicked() {
              analyticsSink.onEnableLocation();
            }

            @Override
            public void onWarningShown() {
              analyticsSink.onNoLocationServices();
            }

            @Override
            public void onWarningHidden() {
            }
          });
    }

    // The roadbook presenter receives a NAVIGATION flag, an active-state source and
    // collapseRoadbook as its callback. The source emits true only while this fragment is active
    // and the roadbook is showing.
    roadbookPresenter = new RoadbookPresenter(this,
        R.id.roadbook_container,
        overviewMode == RoutePlannerPresenter.PlannerMode.NAVIGATION,
        createActiveStateSource(),
        this::collapseRoadbook);
  }

  private RoutePlannerPresenter createPresenter() {
    return new RoutePlannerPresenter(overviewMode);
  }

  /**
   * combineLatest waits for both sources. The processor has a default value, so output starts with
   * the first active-state emission. distinctUntilChanged drops repeats: with active true, setting
   * the roadbook to shown twice still produces a single true.
   */
  private io.reactivex.Flowable<Boolean> observeRoadbookVisibility() {
    return io.reactivex.Flowable.combineLatest(observeActive(), showingRoadbookProcessor, RoutePlannerFragment::bothTrue).distinctUntilChanged();
  }

  private NBanner.ActiveStateSource createActiveStateSource() {
    return this::observeRoadbookVisibility;
  }

  /**
   * Unboxing makes this throw NullPointerException if either source emits null.
   */
  private static Boolean bothTrue(Boolean t1, Boolean t2) throws Exception {
    return t1 && t2;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Tracks the ad navigation event on every resume in ROUTE_PLANNER mode. openNavigationScreen
    // clears the same event when guidance starts.
    if (overviewMode == RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER) {
      adService.trackNavigationEvent(AdvertisementService.NavigationEvent.START_NAVIGATION);
    }
  }

  @Override
  public void activate() {
    super.activate();
    updateAnalyticsScreen();
    // Lays out the roadbook, header and panel again for the current showingRoadbook value each
    // time the fragment is activated.
    applyRoadbookProgress(showingRoadbook ? 1 : 0);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Assigned first because the touchingMap restore and the drag setup below read
    // alternativesPanel.
    alternativesPanel = alternativesViewPager;

    AppCompatActivity activityCompat = (AppCompatActivity) getActivity();
    activityCompat.setSupportActionBar(toolbar);

    ActionBar actionBar = activityCompat.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle((CharSequence) null);
      actionBar.setDisplayHomeAsUpEnabled(true);
      // The options menu is enabled only in ROUTE_PLANNER mode, and only when the activity has an
      // action bar.
      setHasOptionsMenu(overviewMode == RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER);
    }

    ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_secondary_color);

    if (overviewMode == RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER) {
      // The tab layout and the car/walk buttons are both null-checked. Whichever set is absent is
      // skipped, and setTransportationSelected applies the same check.
      if (transportationTabLayout != null) {
        ColorStateList colors = ThemeUtils.getColorStateList(getContext(), R.attr.selector_routeplanner_tab);

        // Tab order matters: index 0 is car and index 1 is walking. Both the initial selection and
        // the listener's position == 0 test depend on it.
        for (int icon : new int[]{R.drawable.ic_automotive, R.drawable.ic_walking}) {
          TabIconWithBadge tabView = new TabIconWithBadge(getContext());
          tabView.setIcon(icon);
          tabView.setColors(colors);
          transportationTabLayout.addTab(transportationTabLayout.newTab().setCustomView(tabView));
        }
        // Selects the tab from the active route's pedestrian flag. This happens before the
        // listener is attached, so the initial selection does not call setCarMode.
        transportationTabLayout.getTabAt(routeController.getActiveRoute().isPedestrian() ? 1 : 0).select();

        transportationTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            getPresenter().setCarMode(tab.getPosition() == 0);
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {
          }

          @Override
          public void onTabReselected(TabLayout.Tab tab) {
          }
        });
      }

      if (transportationCarBtn != null && transportationWalkBtn != null) {
        transportationCarBtn.setOnClickListener(this::onTransportationCarClicked);
        transportationWalkBtn.setOnClickListener(this::onWalkModeClick);
      }
    }

    routeInfoAdapter = new DelegateAdapter2<>(
        new RouteInfoAdapterDelegate(distanceFormatter, new RouteInfoAdapterDelegate.RouteInfoClickListener() {
          @Override
          public void onNavigateClicked(RouteInfoAdapterDelegate.RouteInfoItem item) {
            // Both callbacks act only when the item's itinerary is the very object the route
            // controller reports as current. This is an identity comparison, so clicks on other
            // pages do nothing.
            if (routeController.getCurrentInstruction() == item.itinerary) {
              confirmStartPoint();
            }
          }

          @Override
          public void onRouteClicked(RouteInfoAdapterDelegate.RouteInfoItem item) {
            if (routeController.getCurrentInstruction() == item.itinerary) {
              setRoadbookShowing(true, 300);
            }
          }
        },
            overviewMode == RoutePlannerPresenter.PlannerMode.NAVIGATION));
    // Drops the adapter when the view is destroyed, then unregisters itself so it fires once for
    // each view it was added for.
    addLifecycleListener(new NFragmentCallbacks() {
      @Override
      public void onDestroyView(NFragment owner) {
        routeInfoAdapter = null;
        removeLifecycleListener(this);
      }
    });

    alternativesViewPager.setAdapter(new PagerItemAdapter<>(routeInfoAdapter));
    alternativesViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Switching pages makes the selected itinerary's id the active profile and pushes full map
        // bounds.
        ItineraryController selected = routeInfoAdapter.getItem(position).itinerary;
        String itineraryId = selected.getItineraryId();
        routeController.setProfile(itineraryId);
        updateMapBounds(true);
      }
    });

    switchTolls.setOnCheckedChangeListener(this::onTollsToggled);
    switchHighways.setOnCheckedChangeListener(this::onHighwaysToggled);
    switchFerry.setOnCheckedChangeListener(this::onFerryToggled);

    // In ROUTE_PLANNER mode without a ready route, the fragment requests dismissal and returns
    // early. Padding, drag detectors, the list scroll listener, demo taps and the FAB icon are
    // then left unset.
    if (overviewMode == RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER) {
      if (!routeController.isReady()) {
        requestDismiss();
        return;
      }
    } else {
      // Outside ROUTE_PLANNER, the endpoint texts lose their click and background, and
      // route-editing controls are hidden.
      fromText.setClickable(false);
      fromText.setBackgroundDrawable(null);
      toText.setClickable(false);
      toText.setBackgroundDrawable(null);

      avoidsBtn.setVisibility(View.GONE);
      switchOriginDestination.setVisibility(View.GONE);
      transportationOptionsView.setVisibility(View.GONE);
    }

    if (routeOverviewPaddingView != null) {
      routeOverviewPaddingView.setVisibility(overviewMode == RoutePlannerPresenter.PlannerMode.NAVIGATION ? View.VISIBLE : View.GONE);
    }

    // Keeps slid-aside content invisible until notifyReady makes it visible again at its restored
    // offsets.
    if (touchingMap) {
      hidingTopContent.setVisibility(View.INVISIBLE);
      alternativesPanel.setVisibility(View.INVISIBLE);
    }

    // Applies the restored roadbook state immediately, without animation. notifyReady later
    // recomputes the exact translations.
    roadbookProgress = showingRoadbook ? 1 : 0;
    roadbookToolbar.setVisibility(showingRoadbook ? View.VISIBLE : View.INVISIBLE);
    roadbookContent.setVisibility(showingRoadbook ? View.VISIBLE : View.INVISIBLE);

    // Both detectors start disabled, with horizontal detection off. updateDragDetectors enables
    // the right one once the views are ready.
    dragDetectorAlternatives.setDetectHorizontalDrag(false);
    dragDetectorAlternatives.setEnabled(false);
    dragDetectorAlternatives.setListener(new DragDetectorFrame.DragListener() {
      @Override
      public boolean onDrag(float dX, float dY) {
        // An upward drag on the alternatives (negative dY) raises progress, clamped to 0..1 by
        // dividing by the content slide min. With a min of 800, dY -200 gives 0.25.
        applyRoadbookProgress(AnimationHelper.clampFloat(0, 1, -dY / roadbookContentSlide.getMin()));
        return true;
      }

      @Override
      public void onDragReleased(float dX, float dY) {
        // slideRoadbook decides from the released offset and the current progress whether the
        // roadbook ends shown or hidden.
        slideRoadbook(dY);
      }
    });
    dragDetectorList.setDetectHorizontalDrag(false);
    dragDetectorList.setEnabled(false);
    dragDetectorList.setListener(new DragDetectorFrame.DragListener() {
      @Override
      public boolean onDrag(float dX, float dY) {
        // On the list, a downward drag lowers progress from 1. With a min of 800, dY 200 gives 1 -
        // 0.25 = 0.75. The result is true only for downward or zero movement.
        applyRoadbookProgress(1.0f - AnimationHelper.clampFloat(0, 1, dY / roadbookContentSlide.getMin()));
        return dY >= 0.0f;
      }

      @Override
      public void onDragReleased(float dX, float dY) {
        slideRoadbook(dY);
      }
    });
    // Clears both drag listeners when the view is destroyed, then removes itself.
    addLifecycleListener(new NFragmentCallbacks() {
      @Override
      public void onDestroyView(NFragment owner) {
        dragDetectorAlternatives.setListener(null);
        dragDetectorList.setListener(null);
        removeLifecycleListener(this);
      }
    });

    roadbookList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of 0 counts as a downward scroll.
        boolean scrollUp = dy < 0;
        boolean scrollDown = !scrollUp;

        // The list detector can only turn on at the top of a shown roadbook, so an update is
        // needed only when scrolling up with the detector off, or down with it on.
        if ((scrollUp && !dragDetectorList.isDetectorEnabled()) || (scrollDown && dragDetectorList.isDetectorEnabled())) {
          // Re-evaluate whether the list may start the roadbook dismiss drag
          updateDragDetectors();
        }
      }
    });

    // Edge taps on the roadbook toolbar trigger demo mode. bindToLifecycle ties the subscription
    // to the fragment's lifecycle.
    EdgeTapObserver.observeEdgeTaps(roadbookToolbar, 64)
        .compose(bindToLifecycle())
        .subscribe(this::onDemoModeClicked);

    // The FAB icon reflects the point selection manager's current mode.
    fab.setImageResource(pointSelectionManager.getMode().iconRes);
  }

  private void onTransportationCarClicked(View v) {
    getPresenter().setCarMode(true);
  }

  private void onWalkModeClick(View v) {
    getPresenter().setCarMode(false);
  }

  /**
   * updateRouteOptions calls setChecked, so a presenter state that flips a switch also reaches
   * this handler, the presenter setter and analytics.
   */
  private void onTollsToggled(CompoundButton b, boolean toggled) {
    getPresenter().setTolls(toggled);
    analyticsSink.onTollsToggle(toggled);
  }

  private void onHighwaysToggled(CompoundButton b, boolean toggled) {
    getPresenter().setMotorways(toggled);
    analyticsSink.onHighwaysToggle(toggled);
  }

  private void onFerryToggled(CompoundButton b, boolean toggled) {
    getPresenter().setFerries(toggled);
    analyticsSink.onFerriesToggle(toggled);
  }

  /**
   * After the toast, waits for route calculation to complete before opening the main navigation
   * fragment. A failure is only reported to analytics.
   */
  private void onDemoModeClicked(Void nothing) {
    Toast.makeText(getContext(), "Demo Mode", Toast.LENGTH_SHORT).show();

    RxBridge.convert(routeController.observeCalculating())
        .compose(applyRxCompletable())
        .subscribe(this::showMainFragment, this::showError);
  }

  /**
   * Sets the camera mode first. If a navigation fragment is already on the stack the stack pops
   * back to it, otherwise one is pushed with REPLACE.
   */
  private void showMainFragment() {
    stateTracker.setCameraMode(cameraModePresets.getDynamicZoomStaticTiltMode());

    NFragment result = fragmentStack.findFragment(navigationService.getNavigationFragmentClass());
    if (result == null) {
      pushFragment(navigationService.getNavigationFragmentClass(), null, FragmentNavigator.BackStackMode.REPLACE);
    } else {
      fragmentStack.popTo(result);
    }
  }

  private void showError(Throwable e) {
    analyticsSink.reportError(e, false);
  }

  /**
   * Returns three gesture listeners: the renderer's, the shared map handler bound to the state
   * tracker, and the route planner handler below that manages content sliding and itinerary
   * picking.
   */
  @Override
  protected List<MapGestureListener> createTouchListeners() {
    return Arrays.asList(
        rendererController.getTouchListener(),
        new MapGestureHandler(stateTracker),
        new com.sysator.ui.route_planner.MapGestureHandler(getContext(), new com.sysator.ui.route_planner.MapGestureHandler.GestureCallback() {
          @Override
          public void onScrollOrDoubleTap() {
            // Slides the content aside only when it is not already aside, the view exists and
            // there is at least one route.
            if (!touchingMap && getView() != null) {
              if (!routeController.getRouteInstructions().isEmpty()) {
                moveContentAside();
              }
            }
          }

          @Override
          public void onSingleTap(int x, int y) {
            if (getView() == null) {
              return;
            }

            // Hit-tests the tapped pixel and takes the first item name. A name goes to
            // selectItinerary, and an error toggles the content instead.
            RxBridge.convert(stateTracker.observeItemAt(x, y))
                .first()
                .compose(applyRxDefaults())
                .subscribe(this::selectItinerary, this::onHitTestError);
          }

          // Finds the itinerary by name, then finds its pager page by object identity and scrolls
          // to it. A hit brings slid-aside content back, and a miss toggles the content.
          private void selectItinerary(String itineraryName) {
            ItineraryController hit = null;

            for (ItineraryController itinerary : routeController.getRouteInstructions()) {
              if (TextUtils.equals(itinerary.getItineraryName(), itineraryName)) {
                hit = itinerary;
                break;
              }
            }

            if (hit != null) {
              for (int i = 0; i < routeInfoAdapter.getItemCount(); ++i) {
                if (routeInfoAdapter.getItem(i).itinerary == hit) {
                  alternativesViewPager.setCurrentItem(i, true);
                  break;
                }
              }

              if (touchingMap) {
                restoreContent();
              }
            } else {
              toggleContent();
            }
          }

          private void onHitTestError(Throwable throwable) {
            toggleContent();
          }

          // Restores content when it is aside. Otherwise it moves the content aside, but only if
          // routes exist.
          private void toggleContent() {
            if (touchingMap) {
              restoreContent();
            } else if (!routeController.getRouteInstructions().isEmpty()) {
              moveContentAside();
            }
          }
        })
    );
  }

  @Override
  public void showResults(RoutePlannerState pState) {
    // Labels and switches are refreshed for every state, including loading and error states.
    updateEndpointLabels(pState.getOrigin(), pState.getDestination(), pState.getStop());
    updateRouteOptions(pState.getRouteOptions());

    setTransportationSelected(!pState.getRouteOptions().isPedestrian());

    final boolean isRouteLoading = pState.isLoading();
    // While loading, both flags are false, so neither the error view nor the pager data changes
    // and only the loading view is shown.
    final boolean hasRoutes = !isRouteLoading && pState.hasNoError();
    final boolean hasError = !isRouteLoading && pState.hasError();

    errorView.setVisibility(hasError ? View.VISIBLE : View.GONE);
    // The location warning shows only in ROUTE_PLANNER mode, when the route depends on the user's
    // location and no routes are available.
    locationWarningsLayout.setVisibility(overviewMode == RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER
        && pState.routeUsesLocation()
        && !hasRoutes ? View.VISIBLE : View.GONE);

    if (hasError) {
      // SAME_POINT gets its own text and image; every other error shows the no-routes variant.
      // Both share the same call-to-action line.
      if (pState.getError() == RoutePlannerState.RouteErrorType.SAME_POINT) {
        errorView.setFirstLine(R.string.routeplanner_invalid_route);
        errorView.setImage(R.drawable.edge_routeplanner_start_end);
        analyticsSink.onSameStartDestination();
      } else {
        errorView.setFirstLine(R.string.routeplanner_no_routes_found);
        errorView.setImage(R.drawable.edge_routeplanner_no_routes);
        analyticsSink.onNoRoutesFound();
      }

      errorView.setSecondLine(R.string.routeplanner_no_routes_found_call_to_action);
    } else if (hasRoutes) {
      // Rebuilds the pager items from the controller's current itineraries on each successful
      // state and resets the pager to the first alternative.
      updateMapBounds(false);
      List<ItineraryController> itineraries = routeController.getRouteInstructions();
      List<RouteInfoAdapterDelegate.RouteInfoItem> data = new ArrayList<>(itineraries.size());
      for (ItineraryController c : itineraries) {
        data.add(new RouteInfoAdapterDelegate.RouteInfoItem(pState.getRouteOptions(), c));
      }

      routeInfoAdapter.setItems(data);
      alternativesViewPager.setCurrentItem(0);
    }

    calculatingView.setVisibility(isRouteLoading ? View.VISIBLE : View.GONE);
    if (isRouteLoading) {
      analyticsSink.onCalculatingRoute();
    }
  }

  private void setTransportationSelected(boolean isCar) {
    if (transportationCarBtn != null && transportationWalkBtn != null) {
      transportationCarBtn.setActivated(isCar);
      transportationWalkBtn.setActivated(!isCar);
    }
  }

  private void updateRouteOptions(RouteOptions options) {
    // Boolean.TRUE.equals treats a null allowance as unchecked.
    switchTolls.setChecked(Boolean.TRUE.equals(options.getAllows().getTolls()));
    switchHighways.setChecked(Boolean.TRUE.equals(options.getAllows().getMotorways()));
    switchFerry.setChecked(Boolean.TRUE.equals(options.getAllows().getFerries()));

    // Pedestrian routes hide the toll and highway switches, but the ferry switch stays visible.
    switchTolls.setVisibility(options.isPedestrian() ? View.GONE : View.VISIBLE);
    switchHighways.setVisibility(options.isPedestrian() ? View.GONE : View.VISIBLE);
  }

  /**
   * The negated drag offset, a 300ms base duration and the current progress go to
   * computeSwipeDismiss. It returns the target shown state and the animation duration.
   */
  private void slideRoadbook(float dY) {
    Pair<Boolean, Long> p = AnimationHelper.computeSwipeDismiss(getContext(),
        -dY, 300, roadbookProgress);
    setRoadbookShowing(p.getFirst(), p.getSecond());
  }

  private void collapseRoadbook() {
    setRoadbookShowing(false, 300);
  }

  /**
   * Builds the localized labels in a fixed order: tolls, highways, ferries. Nothing is shown when
   * none apply or the view is gone.
   */
  @Override
  public void showAvoidOptions(EnumSet<RoutePlannerPresenter.AvoidOption> options) {
    List<String> avoidOptions = new ArrayList<>();
    if (options.contains(RoutePlannerPresenter.AvoidOption.TOLLS)) {
      avoidOptions.add(getString(R.string.routeplanner_avoid_options_tolls_lbl));
    }
    if (options.contains(RoutePlannerPresenter.AvoidOption.MOTORWAYS)) {
      avoidOptions.add(getString(R.string.routeplanner_avoid_options_highways_lbl));
    }
    if (options.contains(RoutePlannerPresenter.AvoidOption.FERRIES)) {
      avoidOptions.add(getString(R.string.routeplanner_avoid_options_ferries_lbl));
    }
    if (!avoidOptions.isEmpty() && getView() != null) {
      String colouredOptions = TextHelper.join(avoidOptions, " / ");
      SpannableStringBuilder text = new SpannableStringBuilder(
          getString(R.string.routeplanner_unable_to_avoid_warning, colouredOptions));
      // The bold span covers the last colouredOptions.length characters, so it lands on the joined
      // labels only if the placeholder ends the formatted string. Two labels give "<tolls> /
      // <ferries>" in bold.
      text.setSpan(new StyleSpan(Typeface.BOLD), text.length() - colouredOptions.length(), text.length(), 0);

      Snackbar snackbar = Snackbar.make(getView(), text, Snackbar.LENGTH_LONG);
      Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
      TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
      textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
      snackbar.show();
    }
  }

  /**
   * In landscape this is the larger of the header and panel widths, positive on tablets and
   * negative on phones. For widths 400 and 360 it is 400 on a tablet and -400 on a phone; in
   * portrait it is 0.
   */
  private int getHorizontalSlideOffset() {
    if (isLandscape()) {
      return (isTablet() ? 1 : -1) * Math.max(hidingTopContent.getWidth(), alternativesPanel.getWidth());
    }

    return 0;
  }

  /**
   * In portrait this is the larger of the header and panel heights, for example 300 for heights
   * 300 and 220. In landscape it is 0.
   */
  private int getVerticalSlideOffset() {
    if (isLandscape()) {
      return 0;
    }

    return Math.max(hidingTopContent.getHeight(), alternativesPanel.getHeight());
  }

  /**
   * The header takes the negated offsets and the panel the positive ones, so they move apart. In
   * portrait with an offset of 300, the header rises 300px and the panel drops 300px.
   */
  private void moveContentAside() {
    touchingMap = true;

    this.hidingTopContent.animate()
        .translationX(-getHorizontalSlideOffset())
        .translationY(-getVerticalSlideOffset())
        .setInterpolator(AnimationHelper.getInterpolator());
    this.alternativesPanel.animate()
        .translationX(getHorizontalSlideOffset())
        .translationY(getVerticalSlideOffset())
        .setInterpolator(AnimationHelper.getInterpolator());
  }

  /**
   * Returns both views to zero translation and pushes full map bounds.
   */
  private void restoreContent() {
    touchingMap = false;

    this.hidingTopContent.animate()
        .translationY(0.0f)
        .translationX(0.0f)
        .setInterpolator(AnimationHelper.getInterpolator());
    this.alternativesPanel.animate()
        .translationY(0.0f)
        .translationX(0.0f)
        .setInterpolator(AnimationHelper.getInterpolator());

    updateMapBounds(true);
  }

  @Override
  public boolean handleBackPressed() {
    // Back first collapses the roadbook, then restores slid-aside content, and only then defers to
    // the base class. It returns false in the first two cases.
    if (showingRoadbook) {
      collapseRoadbook();
      return false;
    } else if (touchingMap) {
      restoreContent();
      return false;
    }

    return super.handleBackPressed();
  }

  /**
   * Runs after layout. Progress, visibility, the drag rect, the detectors, the slide offsets and
   * the map bounds all depend on measured sizes, and the avoid popup reopens last.
   */
  @Override
  protected void notifyReady() {
    super.notifyReady();

    applyRoadbookProgress(showingRoadbook ? 1 : 0);

    hidingTopContent.setVisibility(View.VISIBLE);
    alternativesPanel.setVisibility(View.VISIBLE);

    // Limits list drags to the roadbook list's bounds, expressed relative to the detector frame.
    dragDetectorList.setDraggableRect(new RectF(ThemeUtils.getRelativeRect(roadbookList, dragDetectorList)));

    updateDragDetectors();

    if (touchingMap) {
      // Restores the slid-aside offsets after recreation, the same values moveContentAside
      // animates to.
      this.hidingTopContent.setTranslationX(-getHorizontalSlideOffset());
      this.hidingTopContent.setTranslationY(-getVerticalSlideOffset());
      this.alternativesPanel.setTranslationX(getHorizontalSlideOffset());
      this.alternativesPanel.setTranslationY(getVerticalSlideOffset());
    }

    updateMapBounds(false);

    if (showingAvoids) {
      onAvoidButtonClicked();
    }
  }

  /**
   * Exactly one detector can be active. The alternatives detector works only while the roadbook is
   * hidden; the list detector works only while it is shown and the list is scrolled to the top.
   */
  private void updateDragDetectors() {
    dragDetectorAlternatives.setDetectorEnabled(!showingRoadbook);
    dragDetectorList.setDetectorEnabled(showingRoadbook && (roadbookList.computeVerticalScrollOffset() == 0));
  }

  private void setRoadbookShowing(boolean showing, long duration) {
    // Hiding scrolls the list to the top if the first item is not fully visible. The next opening
    // then starts at the top, where the list detector can be enabled.
    if (!showing && roadbookList.getLayoutManager() instanceof LinearLayoutManager) {
      if (((LinearLayoutManager) roadbookList.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != 0) {
        roadbookList.scrollToPosition(0);
      }
    }

    // FragmentFader receives the target, the current progress, the duration and
    // applyRoadbookProgress as its progress callback.
    FragmentFader.fadeFragmentView(showing, roadbookProgress, this, duration,
        this::applyRoadbookProgress);

    // The processor and the analytics screen update on every call, even when nothing changes.
    // Detectors are refreshed only when the shown state actually flips.
    boolean changed = showingRoadbook != showing;
    showingRoadbook = showing;
    showingRoadbookProcessor.onNext(showing);
    if (changed) {
      updateDragDetectors();
    }
    updateAnalyticsScreen();
  }

  /**
   * Every roadbook-dependent view property is derived here from progress alone, so any caller can
   * reapply it at any time.
   */
  private void applyRoadbookProgress(float progress) {
    roadbookProgress = progress;

    if (progress > 0) {
      roadbookToolbar.setVisibility(View.VISIBLE);
      roadbookContent.setVisibility(View.VISIBLE);

      roadbookContent.setTranslationY(AnimationHelper.interpolateInt(roadbookContentSlide, progress));
    } else {
      roadbookToolbar.setVisibility(View.INVISIBLE);
      roadbookContent.setVisibility(View.INVISIBLE);

      // When fully hidden, the content is moved down by its own height and made invisible.
      roadbookContent.setTranslationY(roadbookContent.getHeight());
    }

    roadbookToolbar.setTranslationY(AnimationHelper.interpolateInt(roadbookToolbarSlide, progress));

    // The header uses the inverse progress, so it moves opposite to the roadbook.
    float invProgress = 1 - progress;

    hidingTopContent.setTranslationX(AnimationHelper.interpolateInt(hidingTopHorizontalSlide, invProgress));
    hidingTopContent.setTranslationY(AnimationHelper.interpolateInt(hidingTopVerticalSlide, invProgress));

    // The panel does not interpolate. Any progress above 0 snaps it to the header's min offsets at
    // alpha 0, and exactly 0 restores it at full alpha.
    if (progress > 0) {
      alternativesPanel.setTranslationX(hidingTopHorizontalSlide.getMin());
      alternativesPanel.setTranslationY(hidingTopVerticalSlide.getMin());
      alternativesPanel.setAlpha(0);
    } else {
      alternativesPanel.setTranslationX(hidingTopHorizontalSlide.getMax());
      alternativesPanel.setTranslationY(hidingTopVerticalSlide.getMax());
      alternativesPanel.setAlpha(1);
    }

    if (isKitKatOrLater) {
      // The transition view appears only strictly between 0 and 1, and never in NAVIGATION mode.
      boolean showAnimationView = (0 < progress) && (progress < 1) && overviewMode != RoutePlannerPresenter.PlannerMode.NAVIGATION;

      animationView.setVisibility(showAnimationView ? View.VISIBLE : View.INVISIBLE);

      if (showAnimationView) {
        // The button fades over progress 0 to 0.66. The itinerary view's margin shifts over 0.33
        // to 1, toward minus the button width less 16dp, on the right for tablets and on the left
        // otherwise.
        animationViewBtn.setAlpha(1.0f - AnimationHelper.fractionOfFloat(0, 0.66f, progress));
        int offset = (int) AnimationHelper.lerpFloat(0, -(animationViewBtn.getWidth() - DimensionUtils.dpToPx(16.f, getContext())), AnimationHelper.fractionOfFloat(0.33f, 1.0f, progress));
        if (isTablet()) {
          ThemeUtils.setRightMargin(animationViewItineary, offset);
        } else {
          ThemeUtils.setLeftMargin(animationViewItineary, offset);
        }
      }

      // The side inset is interpolated between 0 and 16dp (12dp in NAVIGATION) by the inverse
      // progress, so it changes as the roadbook rises.
      int intND;
      if (overviewMode != RoutePlannerPresenter.PlannerMode.NAVIGATION) {
        intND = (int) AnimationHelper.lerpFloat(0, DimensionUtils.dpToPx(16.f, getContext()), invProgress);
      } else {
        intND = (int) AnimationHelper.lerpFloat(0, DimensionUtils.dpToPx(12.f, getContext()), invProgress);
      }

      int leftRoadbookMargin = 0;
      int rightRoadbookMargin = 0;
      // In landscape, the side covered by the header gets its width adjusted by the header's
      // horizontal slide, clamped at 0. Tablets use the right side and phones the left.
      if (isLandscape()) {
        if (isTablet()) {
          rightRoadbookMargin = Math.max(0, hidingTopContent.getWidth() + AnimationHelper.interpolateInt(hidingTopHorizontalSlide, invProgress));
        } else {
          leftRoadbookMargin = Math.max(0, hidingTopContent.getWidth() - AnimationHelper.interpolateInt(hidingTopHorizontalSlide, invProgress));
        }
      }

      rightRoadbookMargin += intND;
      leftRoadbookMargin += intND;

      ThemeUtils.setMargins(roadbookContent, null, leftRoadbookMargin, null, rightRoadbookMargin);
    }
  }

  /**
   * Reports ROADBOOK while the roadbook is shown. Otherwise it reports by mode: ROUTE_PLANNER, or
   * ROUTE_OVERVIEW for any other mode.
   */
  private void updateAnalyticsScreen() {
    if (showingRoadbook) {
      analyticsSink.trackScreen(AnalyticsConstants.TrackingLabel.ROADBOOK);
    } else {
      if (RoutePlannerPresenter.PlannerMode.ROUTE_PLANNER == overviewMode) {
        analyticsSink.trackScreen(AnalyticsConstants.TrackingLabel.ROUTE_PLANNER);
      } else {
        analyticsSink.trackScreen(AnalyticsConstants.TrackingLabel.ROUTE_OVERVIEW);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Resets the camera to the default mode through a SimpleTask on every start.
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
    // The map is resumed through the state tracker whenever the fragment stops.
    stateTracker.resumeMap();
  }

  @Override
  public boolean canClose() {
    // Always reports false.
    return false;
  }

  @Override
  public void dismissAll() {
    super.dismissAll();
    // After the base dismissal, the presenter clears the route.
    getPresenter().clearRoute();
  }

  private void updateEndpointLabels(SearchResult origin, SearchResult destination,
                                    SearchResult waypoint) {
    // A null origin, or a null or MyLocationPlace destination, shows the my-location label.
    if (origin == null) {
      fromText.setText(R.string.routeplanner_my_location_lbl);
    } else {
      fromText.setText(FavouriteUtilsKt.getFavouriteTitle(origin));
    }

    if (destination == null || destination instanceof MyLocationPlace) {
      toText.setText(R.string.routeplanner_my_location_lbl);
    } else {
      toText.setText(FavouriteUtilsKt.getFavouriteTitle(destination));
    }

    // The waypoint circles, delete button and text appear or hide together. The text is emptied
    // when there is no stop and is never clickable.
    waypointCircles.setVisibility(waypoint != null ? View.VISIBLE : View.GONE);
    waypointDeleteBtn.setVisibility(waypoint != null ? View.VISIBLE : View.GONE);
    waypointTextLayout.setVisibility(waypoint != null ? View.VISIBLE : View.GONE);
    waypointText.setText(waypoint != null ? FavouriteUtilsKt.getFavouriteTitle(waypoint) : "");
    waypointText.setClickable(false);
    waypointText.setBackgroundDrawable(null);
  }

  private void updateMapBounds(boolean full) {
    final Rect fullBounds = getMapBoxRect();

    // Skips null or empty rectangles, which occur before layout. Otherwise the viewport is set on
    // the io scheduler.
    if (null != fullBounds && fullBounds.height() > 0 && fullBounds.width() > 0) {
      rx.Single.fromCallable(() -> applyMapBounds(fullBounds, full))
          .subscribeOn(rx.schedulers.Schedulers.io())
          .subscribe();
    }
  }

  /**
   * Returns null only so it can serve as the Callable in updateMapBounds.
   */
  private Object applyMapBounds(Rect bounds, boolean full) throws Exception {
    routeController.setViewport(bounds, full);

    return null;
  }

  private Rect getMapBoxRect() {
    if (mapBox == null) {
      return null;
    }

    // Builds the map box rectangle in the fragment root's coordinates. A 1080x1200 box offset by
    // (0, 300) gives Rect(0, 300, 1080, 1500).
    Rect ret = new Rect(0, 0,
        mapBox.getWidth(), mapBox.getHeight());

    Rect parentRect = ThemeUtils.getRelativeRect(mapBox, getView());
    ret.offset(parentRect.left, parentRect.top);

    return ret;
  }

  private void confirmStartPoint() {
    // With a start point set, a warning dialog keyed "popup_origin_warning" is shown first, and
    // restoreFragmentState starts navigation when it is confirmed. Without one, navigation starts
    // directly.
    if (routeController.getStartPoint() != null) {
      pushFragment(NDialogMessage.class, NDialogMessage.createArguments(
          null,
          getString(R.string.routeplanner_different_start_point_warning),
          getString(R.string.continue_btn_uppercase),
          null,
          "popup_origin_warning",
          AnalyticsConstants.TrackingLabel.DIFFERENT_START_POINT_WARNING));
    } else {
      startNavigation();
    }
  }

  private void startNavigation() {
    // Opens the navigation screen only after guidance completes. An error is only reported to
    // analytics.
    RxBridge.convert(routeController.observeGuidance())
        .compose(applyRxCompletable())
        .subscribe(this::openNavigationScreen, this::showRouteStartError);
  }

  private void openNavigationScreen() {
    // Clears the ad event that onResume tracks, then replaces this screen with navigation.
    adService.clearNavigationEvent(AdvertisementService.NavigationEvent.START_NAVIGATION);
    pushFragment(navigationService.getNavigationFragmentClass(), null, FragmentNavigator.BackStackMode.REPLACE);
  }

  private void showRouteStartError(Throwable t) {
    analyticsSink.reportError(t, false);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.route_planner_fragment;
  }

  @OnClick(R.id.switch_origin_destination)
  void onSwitchOriginDestination() {
    // Clears any running flip, swaps the endpoints, then animates the container from -180° back to
    // 0 to flip it into view.
    originDestinationContainer.clearAnimation();
    getPresenter().swapEndpoints();
    originDestinationContainer.setRotationX(-180);
    originDestinationContainer.animate().rotationX(0).setInterpolator(AnimationHelper.getInterpolator());

    analyticsSink.onSwitchStartEnd();
  }

  @OnClick(R.id.from_text)
  void onFromClicked() {
    // Registers the selection mode with this fragment before quick search opens.
    pointSelectionManager.pushModeWithFragment(PointSelectionManager.SelectionMode.ORIGIN, this);
    pushFragment(QuickSearchFragment.class, QuickSearchFragment.createArguments(true));
  }

  @OnClick(R.id.to_text)
  void onToClicked() {
    pointSelectionManager.pushModeWithFragment(PointSelectionManager.SelectionMode.CHOOSE_DESTINATION, this);
    pushFragment(QuickSearchFragment.class, QuickSearchFragment.createArguments(true));
  }

  @OnClick(R.id.avoids_btn)
  void onAvoidButtonClicked() {
    // The flag lets notifyReady reopen the popup after recreation. In landscape the popup shifts
    // by the panel width, left on tablets and right on phones.
    showingAvoids = true;

    avoidsPopupContainer.setVisibility(View.VISIBLE);
    if (isLandscape()) {
      avoidsPopup.setTranslationX(-alternativesPanel.getWidth() * (isTablet() ? 1 : -1));
    }
    avoidsPopupContainer.setAlpha(0);
    avoidsPopupContainer.animate().alpha(1);

    analyticsSink.onShowRouteOptions();
  }

  @OnClick(R.id.avoids_popup_container)
  void onDismissAvoidPopup() {
    showingAvoids = false;

    // Fades the popup out and hides it only when the fade finishes. The null check covers a view
    // that is already gone by then.
    AnimationHelper.setAnimatorListener(avoidsPopupContainer.animate().alpha(0), new AnimationHelper.SimpleAnimatorListener() {
      @Override
      protected void onFinished(boolean canceled) {
        if (avoidsPopupContainer != null) {
          avoidsPopupContainer.setVisibility(View.GONE);
        }
      }
    });

    analyticsSink.onHideRouteOptions();
  }

  @OnClick(R.id.fab)
  public void onFabPressed() {
    confirmStartPoint();
  }

  @OnClick(R.id.delete_waypoint_btn)
  public void onDeleteWaypointClicked() {
    // The "popup_remove_stop_warning" result key is read back in restoreFragmentState.
    pushFragment(RetCodeDialog.class, RetCodeDialog.createArguments(
        getString(R.string.remove_stop_warning_title),
        getString(R.string.remove_stop_warning_msg),
        getString(R.string.yes_btn_uppercase), "popup_remove_stop_warning"));
  }

  @Override
  protected void restoreFragmentState(Bundle args) {
    super.restoreFragmentState(args);
    // The presence of the "recalculate" key triggers a refresh. Otherwise a confirmed origin
    // warning starts navigation.
    if (args.containsKey("recalculate")) {
      getPresenter().requestRefresh();
    } else if (args.getBoolean("popup_origin_warning", false)) {
      startNavigation();
    }

    // After returning from the simulation screen, full map bounds are pushed again.
    if (RouteSimulationFragment.class.getName().equals(args.getString("ResultFragmentName"))) {
      updateMapBounds(true);
    }

    // A confirmed stop-removal dialog removes this fragment from the stack by its tag.
    if (RetCodeDialog.class.getName().equals(args.getString("ResultFragmentName")) &&
        args.getBoolean("popup_remove_stop_warning", false)) {
      fragmentStack.remove(getTag(), false);
    }
  }

  @Override
  public rx.Observable<MapStyle> getEventsObservable() {
    // Emits a single map style: the default state, non-navigation styling, a themed overlay color
    // and default POI visibility.
    return rx.Observable.just(new MapStyle.MapStyleBuilder(DefaultStateKt.createDefaultState())
        .setNavigationStyle(false)
        .setSmokeLayerColor(ThemeUtils.getColor(getContext(), R.attr.routeplanner_map_overlay_color))
        .setVisiblePois(MapStyle.PoiVisibility.DEFAULT)
        .build());
  }
}
