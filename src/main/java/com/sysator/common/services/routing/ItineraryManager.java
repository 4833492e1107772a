/*
 * Plans routes between stored places, keeps one main and two alternative itineraries, and drives
 * guidance and demonstration through a NavigationMonitor, publishing all state through
 * BehaviorProcessors. reset() has to run first: it blocks until the monitor is available, wires
 * the reroute and location-mode subscriptions, and then signals readySubject. calculateRoute waits
 * on that signal, lazily builds the route profile and itineraries, and then chains the clear,
 * parameter, calculate and finish stages. Each calculation and each clear is composed with
 * calculationLine's operator and serialized on it, and every resulting state is pushed into
 * routingStateSubject, which getState, isOnline and tryReroute read back.
 */
package com.sysator.common.services.routing;

import android.graphics.Rect;

import com.sysator.common.base.SimpleTask;
import com.sysator.common.services.analytics.AnalyticsListener;
import com.sysator.common.services.map.CameraController;
import com.sysator.routing.Itinerary;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.MyLocationPlace;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.camera.CameraFlightController;
import com.sysator.routing.Roadbook;
import com.sysator.routing.RouteProfile;
import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.routing.RoutingModule;
import com.sysator.routing.Suggestion;
import com.sysator.routing.calculation.result.CalculationBase;
import com.sysator.routing.calculation.result.RouteProfileParameters;
import com.sysator.routing.calculation.result.SuggestionState;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.ticketing.TicketLine;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Subscription;

/**
 * The place accessors pair with fields crosswise: getOrigin/setDestination use startRoute,
 * getVia/setVia use endRoute, and getStartPoint/setOrigin use intermediateRoute, so callers must
 * use exactly these pairs.
 */
public final class ItineraryManager implements RouteController {

  /**
   * Being false, this builds the logger disabled and skips the RoutingState debug subscription in
   * the constructor.
   */
  private static final boolean DEBUG = false;

  private final LocationController locationService;
  private final AnalyticsListener taggingService;
  private final NavigationObserver monitorService;
  private final SpeechSynthesizer soundManager;
  private final CameraController mapObject;
  private final RoutingModule cor3Routing;
  private final RendererController cor3GlRenderer;
  /**
   * Passed to the itinerary as the alternatives count for non-quick, non-pedestrian calculations;
   * setUpItineraries creates two alternative itineraries whatever this value is.
   */
  private final int alternativeCount;
  /**
   * observeCalculating passes this value as the fuelPercentage argument of requestRoute.
   */
  private final float defaultRadius;
  private final Logger2 logger;

  /**
   * Returned by getRoute and used as the initial value of routeOptionsSubject.
   */
  @NotNull private final RouteOptions defaultRouteOptions;
  /**
   * Keyed by getItineraryId(). Insertion order is main, then alternative_1 and alternative_2, and
   * finishCalculation numbers the alternatives by that iteration order.
   */
  private final Map<String, ItineraryController> itineraries;
  // Holds a value once the navigation monitor has been set up.
  private final BehaviorProcessor<Unit> readySubject;
  /**
   * Starts at Empty, so getState never returns null; every calculation and clear state is pushed
   * here.
   */
  private final BehaviorProcessor<RoutingState> routingStateSubject;
  /**
   * True while guidance is requested. It is read by isGuidanceActive and reroute through
   * isInNavigationDelegate and streamed by observeGpsFix.
   */
  private final BehaviorProcessor<Boolean> navigationMode;
  /**
   * Written by setMuted and read by getDashboardRunning and isRecalculating; its default is false.
   */
  private final BehaviorProcessor<Boolean> dashboardMode;
  /**
   * Written by setFollowing and read by isFollowing.
   */
  private final BehaviorProcessor<Boolean> simulationModeSubject;
  /**
   * Has no initial value, so subscribers see nothing until setUpItineraries emits the main
   * itinerary; after that setProfile emits each change of selection.
   */
  private final BehaviorProcessor<ItineraryController> activeItinerarySubject;
  /**
   * Backs getActiveRoute and setRoute through routeOptionsDelegate and starts at
   * defaultRouteOptions.
   */
  private final BehaviorProcessor<RouteOptions> routeOptionsSubject;
  /**
   * Fed by the merged suggestion observers of all itineraries once setUpItineraries has run.
   */
  private final BehaviorProcessor<SuggestionState> suggestionStateSubject;
  /**
   * Named after this class. Every calculation stage is composed with its operator, and whole
   * calculation and clear flows are passed through TicketLine.serialize on it.
   */
  private final TicketLine calculationLine;
  @Nullable private SearchResult startRoute;
  @Nullable private SearchResult endRoute;
  @Nullable private SearchResult intermediateRoute;
  /**
   * Null until setUpItineraries runs; each calculation overwrites its parameters before the main
   * itinerary is calculated.
   */
  private RouteProfile routeService;
  /**
   * Created on the first calculation and kept for the life of the manager; clearing resets it but
   * does not replace it.
   */
  private ItineraryController mainItinerary;
  /**
   * Returned by getCurrentInstruction and changed only by setUpItineraries and setProfile.
   */
  @Nullable private ItineraryController selectedItinerary;
  /**
   * Assigned in reset(). Methods that dereference it directly either check isRoutingReady first or
   * run after readySubject has fired.
   */
  private NavigationMonitor navigationMonitorObject;

  public ItineraryManager(@NotNull LocationController locationService,
                          @NotNull AnalyticsListener taggingService,
                          @NotNull NavigationObserver monitorService,
                          @NotNull SpeechSynthesizer soundManager,
                          @NotNull CameraController mapObject,
                          @NotNull RoutingModule cor3Routing,
                          @NotNull RendererController cor3GlRenderer,
                          int alternativeCount,
                          float defaultRadius) {
    this.locationService = locationService;
    this.taggingService = taggingService;
    this.monitorService = monitorService;
    this.soundManager = soundManager;
    this.mapObject = mapObject;
    this.cor3Routing = cor3Routing;
    this.cor3GlRenderer = cor3GlRenderer;
    this.alternativeCount = alternativeCount;
    this.defaultRadius = defaultRadius;

    // With DEBUG false, debug and info calls on this logger produce no output.
    this.logger = LoggerFactory.forClass(ItineraryManager.class).setEnabled(DEBUG).build();
    this.defaultRouteOptions = new RouteOptions(
            RouteOptions.VehicleType.CAR,
            new RouteOptions.Allows(true, true, true, null, null, null, null, null, null, 504, null),
            null, null, null, null, null, null, null, null, null, null, null, null, null, 32764, null);
    this.itineraries = new LinkedHashMap<>();
    this.readySubject = BehaviorProcessor.create();
    // The cast types the processor as RoutingState rather than Empty, so every other state can be
    // pushed later.
    this.routingStateSubject = BehaviorProcessor.createDefault((RoutingState) RoutingState.Empty.INSTANCE);
    this.navigationMode = BehaviorProcessor.createDefault(false);
    this.dashboardMode = BehaviorProcessor.createDefault(false);
    this.simulationModeSubject = BehaviorProcessor.createDefault(false);
    this.activeItinerarySubject = BehaviorProcessor.create();
    // getRoute returns defaultRouteOptions, which is assigned above; moving this line before that
    // assignment would seed the subject with null.
    this.routeOptionsSubject = BehaviorProcessor.createDefault(getRoute());
    this.suggestionStateSubject = BehaviorProcessor.create();
    this.calculationLine = new TicketLine(ItineraryManager.class.getSimpleName());
    // The three delegates wrap the processors created above, so they must be built after them;
    // getActiveRoute, isGuidanceActive and getState read through them.
    this.routeOptionsDelegate = RxExtensionsKt.asProperty(routeOptionsSubject);
    this.isInNavigationDelegate = RxExtensionsKt.asProperty(navigationMode);
    this.routingStateDelegate = RxExtensionsKt.asProperty(routingStateSubject);

    // Dead while DEBUG is false; when enabled it logs every routing state through an unbounded
    // subscription.
    if (DEBUG) {
      RxExtensionsKt.debugLog(observeRouteState(), "RoutingState").subscribe();
    }
  }

  @Override
  @NotNull
  public Flowable observeCalculationStates() {
    // Calculation states here are the merged suggestion states of the itineraries, not routing
    // states.
    return getSuggestionStateSubject();
  }

  @Override
  @NotNull
  public RouteOptions getRoute() {
    return defaultRouteOptions;
  }

  /**
   * Set by requestRoute when a demonstration starts and cleared by stopItineraryDemonstration;
   * isRouting reports it and setZoomLevel checks it.
   */
  private boolean navigating;

  @Override
  @Nullable
  public SearchResult getOrigin() {
    return startRoute;
  }

  @Override
  public void setDestination(@Nullable SearchResult value) {
    // The first call marks the manager ready for isReady, even when the resulting place is null.
    startSet = true;
    SearchResult destination = value;
    // A null value means the current position: it becomes a MyLocationPlace at a fresh fix, or
    // stays null when no fresh fix exists.
    if (destination == null) {
      GeoPoint location = locationService.getFreshLocation();
      destination = location != null ? (SearchResult) new MyLocationPlace(location) : null;
    }
    startRoute = destination;
  }

  @Override
  public void setOrigin(@Nullable SearchResult value) {
    // A MyLocationPlace is stored as null here, so intermediateRoute only ever holds explicit
    // places.
    intermediateRoute = value instanceof MyLocationPlace ? null : value;
  }

  @Override
  @Nullable
  public SearchResult getVia() {
    return endRoute;
  }

  @Override
  @Nullable
  public SearchResult getStartPoint() {
    return intermediateRoute;
  }

  @Override
  public void setVia(@Nullable SearchResult value) {
    endRoute = value;
  }

  @Override
  @Nullable
  public ItineraryController getCurrentInstruction() {
    return selectedItinerary;
  }

  /**
   * Set by the first setDestination call, including the one observeRouteEvents makes, and never
   * cleared.
   */
  private boolean startSet;

  @Override
  public boolean isRouting() {
    return navigating;
  }

  @Override
  public boolean isReady() {
    return startSet;
  }

  @Override
  public void setMuted(boolean value) {
    // The log line is only written on a change, but the value is always emitted;
    // getDashboardModeFlow drops the repeats.
    if (!Intrinsics.areEqual(value, dashboardMode.getValue())) {
      logger.debug("setDashboardRunning: " + value);
    }
    dashboardMode.onNext(value);
  }

  @Override
  public void setFollowing(boolean value) {
    if (!Intrinsics.areEqual(value, simulationModeSubject.getValue())) {
      logger.debug("setSimulationMode: " + value);
    }
    simulationModeSubject.onNext(value);
  }

  @Override
  @Nullable
  public SearchResult getDestination() {
    // Prefers the via place; e.g. with endRoute null and startRoute set to a search result, that
    // search result is returned.
    return getVia() == null ? getOrigin() : getVia();
  }

  @Override
  public boolean isRecalculating() {
    // During guidance this is true unless the active route options are pedestrian; outside
    // guidance it follows dashboard mode.
    if (isGuidanceActive()) {
      return !getActiveRoute().isPedestrian();
    }
    return getDashboardRunning();
  }

  @NotNull
  public Flowable<Boolean> getDashboardModeFlow() {
    // Buffering keeps slow subscribers from failing, and distinctUntilChanged drops repeated
    // values from setMuted.
    return dashboardMode.onBackpressureBuffer().distinctUntilChanged();
  }

  @NotNull
  @Override
  public List<ItineraryController> getRouteInstructions() {
    // Empty before setUpItineraries has run or when no itinerary has been calculated; otherwise it
    // keeps map order with main first.
    Collection calculated = new ArrayList();
    for (ItineraryController itinerary : itineraries.values()) {
      if (itinerary.isCalculated()) {
        calculated.add(itinerary);
      }
    }
    return (List<ItineraryController>) calculated;
  }

  @Override
  public void refresh() {
    // Guidance mode is switched on before the quick calculation, so reroute treats the new route
    // as one in navigation.
    navigationMode.onNext(true);
    // Waits for the first state accepted by CompletedRouteFilter from a quick calculation, then
    // starts guidance through observeGuidance.
    Completable completable = RxExtensionsKt.firstWhere(observeRouteEvents(true), (Function1) CompletedRouteFilter.INSTANCE).flatMapCompletable((Function) new Function() {
      public final Object apply(Object obj) {
        return startSelected((RoutingState) obj);
      }

      @NotNull
      public final Completable startSelected(@NotNull RoutingState it) {
        return observeGuidance();
      }
    });
    // Runs on a new thread and ignores the outcome beyond logging the Boolean that succeeded
    // emits.
    RxExtensionsKt.succeeded(completable).subscribeOn(Schedulers.newThread()).subscribe((Consumer) new Consumer() {
      public final void accept(Object obj) {
        logQuickRoute((Boolean) obj);
      }

      public final void logQuickRoute(Boolean it) {
        getLogger(ItineraryManager.this).debug("calculateQuickRoute success:%s", it);
      }
    });
  }

  @Override
  @NotNull
  public Flowable<RoutingState> observeRouteEvents(boolean quick) {
    // The last known position is used when a fallback exists, otherwise a fresh fix, which can be
    // null.
    GeoPoint location = locationService.hasFallbackLocation() ? locationService.getLastKnownLocation() : locationService.getFreshLocation();

    SearchResult origin;
    // An explicit non-location origin is kept. Otherwise the origin is re-created at the current
    // position through setDestination, which also marks isReady, or becomes null without a
    // position.
    if (getOrigin() != null && !(getOrigin() instanceof MyLocationPlace)) {
      origin = getOrigin();
    } else if (location == null) {
      origin = null;
    } else {
      setDestination(new MyLocationPlace(location));
      origin = getOrigin();
    }

    RoutingState value = getState();
    // Set when a via point was added since the last successful calculation.
    boolean flag = false;
    // Only a prior Success state can raise the flag, and only when that success had no stop while
    // a via place is now set.
    if (value instanceof RoutingState.Success) {
      RoutingState routingState = value;
      if (((RoutingState.Success) routingState).getRoutingParameters().getStop() == null && getVia() != null) {
        flag = true;
      }
    }

    RoutingParameters parameters = new RoutingParameters(
            getStartPoint(),
            getVia(),
            origin, getActiveRoute(),
            quick,
            flag);
    Flowable<RoutingState> flowable;
    // Example: with no position and a MyLocationPlace origin, origin is null, so an error Flowable
    // is returned and nothing is calculated or published.
    if (location == null && (parameters.getDestination() == null || parameters.getOrigin() == null)) {
      flowable = Flowable.error(new RuntimeException("Routing to/from your location without last known position"));
    } else {
      flowable = calculateRoute(parameters);
    }
    return flowable;
  }

  private final Flowable<RoutingState> calculateRoute(RoutingParameters parameters) {
    // firstOrError waits for readySubject's value, so a calculation requested before reset() has
    // signalled stays pending until then.
    Flowable flowable = readySubject.firstOrError().flatMapPublisher((Function) new Function() {
      public final Object apply(Object obj) {
        return triggerCalculation((Unit) obj);
      }

      public final Flowable triggerCalculation(@NotNull Unit it) {
        // Clearing emits Clearing then Empty; lastElement keeps only Empty, so each later stage
        // runs once per calculation.
        return getClearItinerariesObservable(ItineraryManager.this).lastElement().toFlowable().compose(getCalculationLine(ItineraryManager.this).asOperator());
      }
    }).doOnNext((Consumer) new Consumer() {
      public final void accept(Object obj) {
        prepareItineraries((RoutingState) obj);
      }

      public final void prepareItineraries(RoutingState it) {
        // Builds the profile and itineraries on the first calculation only; later calls return at
        // once because of itinerariesReady.
        setUpItineraries(ItineraryManager.this);
      }
    }).compose(calculationLine.asOperator()).doOnNext((Consumer) new Consumer() {
      public final void accept(Object obj) {
        applyRouting((RoutingState) obj);
      }

      public final void applyRouting(RoutingState it) {
        // Throwing here ends the flow, and onErrorReturn below turns the exception into a GENERIC
        // Error state.
        if (parameters.getDestination() == null) throw new RuntimeException("Invalid destination: null");
        RouteProfileParameters profileParams;

        // Pedestrian routing sets the third and fourth profile flags to true and the twelfth to
        // false; car routing takes tolls, motorways and ferries from the options and sets the
        // twelfth to true. Ferries come from the options in both cases.
        if (parameters.getRouteOptions().isPedestrian()) {
          Boolean allSet = true;
          Boolean bValue = false;
          Boolean allows = parameters.getRouteOptions().getAllows().getFerries();
          Boolean sAllSet = true;

          profileParams = new RouteProfileParameters(RouteProfileParameters.RouteMode.PEDESTRIAN,
                  RouteProfileParameters.TransportationType.CAR,
                  sAllSet,
                  allSet,
                  allows, null, null, null, null, null, null,
                  bValue, null, null, null, null, null, null, null, null, null, null,
                  4192224, null);
        } else {
          Boolean allSet = parameters.getRouteOptions().getAllows().getMotorways();
          Boolean bValue = true;
          Boolean allows = parameters.getRouteOptions().getAllows().getFerries();
          Boolean sAllSet = parameters.getRouteOptions().getAllows().getTolls();
          profileParams = new RouteProfileParameters(RouteProfileParameters.RouteMode.FASTEST,
                  RouteProfileParameters.TransportationType.CAR,
                  sAllSet,
                  allSet,
                  allows, null, null, null, null, null, null,
                  bValue, null, null, null, null, null, null, null, null, null, null,
                  4192224, null);
        }

        // Throws NullPointerException if setUpItineraries has not created the profile.
        RouteProfile orNull = getRouteService(ItineraryManager.this);
        if (orNull == null) {
          Intrinsics.throwNpe();
        }
        orNull.setParameters(profileParams);
        // Nulls are dropped but the order is kept; e.g. with no stop the main itinerary gets two
        // waypoints, origin then destination.
        List stops = CollectionsKt.listOfNotNull(new SearchResult[]{parameters.getOrigin(), parameters.getStop(), parameters.getDestination()});
        ItineraryController mainItin = getMainItinerary(ItineraryManager.this);
        if (mainItin == null) {
          Intrinsics.throwNpe();
        }
        ItineraryController itinerary = mainItin;
        itinerary.setWaypoints(stops);
      }
    }).compose(calculationLine.asOperator()).concatMap((Function) new Function() {
      public final Object apply(Object obj) {
        return calculate((RoutingState) obj);
      }

      public final Flowable calculate(@NotNull RoutingState it) {
        NavigationMonitor navMon;
        // The monitor is passed only when the parameters hold no origin; with an origin, null is
        // passed.
        if (parameters.getOrigin() == null) {
          navMon = getNavigationMonitor(ItineraryManager.this);
        } else {
          navMon = null;
        }

        // Example: with alternativeCount 2, a car route that is not quick asks for 2 alternatives,
        // and a pedestrian or quick route asks for 0.
        int alternatives = (parameters.getRouteOptions().isPedestrian() || parameters.isQuickRoute()) ? 0
                : getAlternativeCount(ItineraryManager.this);

        ItineraryController mainItin = getMainItinerary(ItineraryManager.this);
        if (mainItin == null) {
          Intrinsics.throwNpe();
        }
        ItineraryController itinerary = mainItin;
        RouteProfile profile = getRouteService(ItineraryManager.this);
        if (profile == null) {
          Intrinsics.throwNpe();
        }
        // The renderer is slowed on subscribe and restored in doFinally, which also runs on error
        // and cancellation. Tagging refresh is skipped for quick routes.
        Flowable<RoutingState> flowable =
                itinerary.calculateRoute(navMon, profile, alternatives, CollectionsKt.emptyList())
                .doOnSubscribe((Consumer) new Consumer() {
            public final void accept(Object obj) {
              markSlow((Subscription) obj);
            }

            public final void markSlow(Subscription subscription) {
              getCor3GlRenderer(ItineraryManager.this).setFrameRateMode(RendererController.FrameRateMode.SLOW);
              if (!parameters.isQuickRoute()) {
                getTaggingService(ItineraryManager.this).refresh();
              }
            }
          }).doFinally((Action) new Action() {
            public final void run() {
              getCor3GlRenderer(ItineraryManager.this).setFrameRateMode(RendererController.FrameRateMode.DEFAULT);
            }
          }).compose(getCalculationLine(ItineraryManager.this).asOperator());
        return flowable;
      }
    }).map((Function) new CalculationStateMapper(parameters)).compose(calculationLine.asOperator()).doOnNext((Consumer) new Consumer() {
      public final void accept(Object obj) {
        finishCalculation((RoutingState) obj);
      }

      public final void finishCalculation(RoutingState it) {
        // Progress states pass through untouched; only finished states trigger the work below.
        if (!it.isFinished()) {
          return;
        }

        // A failed calculation is only logged, so the alternatives keep their earlier state.
        if (it instanceof RoutingState.Error) {
          getLogger(ItineraryManager.this).debug("calculation failed %s", ((RoutingState.Error) it).getError());
          return;
        }

        // Non-quick routes pair the tagging refresh made at subscription with this reset.
        if (!parameters.isQuickRoute()) {
          getTaggingService(ItineraryManager.this).reset();
        }

        ItineraryController mainItin = getMainItinerary(ItineraryManager.this);
        if (mainItin == null) {
          Intrinsics.throwNpe();
        }
        ItineraryController itinerary = mainItin;
        itinerary.setAllFlags(true);

        // Collects every itinerary except main, in map insertion order.
        Collection others = new ArrayList();
        for (Object element : getItineraries(ItineraryManager.this).values()) {
          ItineraryController candidate = (ItineraryController) element;
          if (!Intrinsics.areEqual(candidate, getMainItinerary(ItineraryManager.this))) {
            others.add(element);
          }
        }

        // The index is incremented before use, so alternatives are numbered from 1: alternative_1
        // is updated with index 1 and alternative_2 with index 2.
        int index = 0;
        for (Object element : (List) others) {
          int i = index;
          index = i + 1;
          if (i < 0) {
            CollectionsKt.throwIndexOverflow();
          }
          ItineraryController alternative = (ItineraryController) element;
          ItineraryController currentMain = getMainItinerary(ItineraryManager.this);
          if (currentMain == null) {
            Intrinsics.throwNpe();
          }
          // Only alternatives whose updateFrom returns true get their flags set; the others keep
          // their previous flags.
          if (alternative.updateFrom(currentMain, index)) {
            alternative.setFlags(true, false, false);
          }
        }
      }
    }).onErrorReturn((Function) new Function() {
      public final Object apply(Object obj) {
        return toErrorState((Throwable) obj);
      }

      @NotNull
      public final RoutingState.Error toErrorState(@NotNull Throwable error) {
        getLogger(ItineraryManager.this).debug(error, "Error calculating route");
        return new RoutingState.Error(parameters, RoutingState.Error.ErrorType.GENERIC);
      }
    }).startWith(new RoutingState.Calculating(parameters, 0.0f, RoutingState.Calculating.CalculatingPhase.CALCULATING_MAIN_ROUTE));

    TicketLine scheduler = getCalculationLine(ItineraryManager.this);
    // Every state, including the initial Calculating and a final Error, is forwarded into
    // routingStateSubject as it passes.
    Function1 subject = new RouteStateForwarder(routingStateSubject);

    Flowable<RoutingState> observeOnScheduler =
            TicketLine.serialize(scheduler,
                    flowable.doOnNext((Consumer) new ConsumerAdapter(subject)),
            null, 2, null);

    return observeOnScheduler;
  }

  @Override
  @NotNull
  public Completable observeCalculating() {
    // Guidance mode is switched on before the demonstration is requested; the Completable does
    // nothing until it is subscribed.
    navigationMode.onNext(true);
    return requestRoute(defaultRadius, null);
  }

  @Override
  @NotNull
  public Completable requestRoute(float fuelPercentage, @Nullable String tankId) {
    // Runs on subscription. It fails with NullPointerException without a selected itinerary and
    // with "No active itinerary" when that itinerary is not calculated.
    Completable completable = Completable.fromCallable((Callable) new Callable<Object>() {
      public final Object call() throws Exception {
        run();
        return Unit.INSTANCE;
      }

      public final void run() throws Exception {
        ItineraryController current = getCurrentInstruction();
        if (current == null) {
          Intrinsics.throwNpe();
        }
        ItineraryController itinerary = current;
        if (!itinerary.isCalculated()) throw new Exception("No active itinerary");
        // Set before the monitor call, so isRouting reports true even if demonstrateItinerary then
        // throws.
        navigating = true;
        NavigationMonitor monitor = getNavigationMonitor(ItineraryManager.this);
        ItineraryController selected = getCurrentInstruction();
        if (selected == null) {
          Intrinsics.throwNpe();
        }
        monitor.demonstrateItinerary(selected.getItineraryName(), fuelPercentage, tankId);
      }
    });
    return completable;
  }

  @Override
  @NotNull
  public Completable observeRecalculation() {
    // Deferred until subscription; before reset() has signalled, the stop does nothing.
    Completable completable = Completable.fromCallable((Callable) new Callable<Object>() {
      public final Object call() {
        run();
        return Unit.INSTANCE;
      }

      public final void run() {
        stopItineraryDemonstration(ItineraryManager.this);
      }
    });
    return completable;
  }

  @Override
  @NotNull
  public synchronized Completable observeGuidance() {
    Completable completable = Completable.fromCallable((Callable) new Callable<Object>() {
      public final Object call() throws Exception {
        run();
        return Unit.INSTANCE;
      }

      public final void run() throws Exception {
        ItineraryController itinerary = getCurrentInstruction();
        // Without a calculated selected itinerary the Completable fails and the monitor is not
        // touched.
        if (itinerary == null ||
                !itinerary.isCalculated()) {
          throw new Exception("No active itinerary");
        }

        getNavigationModeSubject(ItineraryManager.this).onNext(true);
        // Resets the unselected itineraries before navigation starts, so only the chosen route
        // stays calculated.
        clearOtherItineraries(ItineraryManager.this);
        NavigationMonitor monitor = getNavigationMonitor(ItineraryManager.this);
        ItineraryController current = getCurrentInstruction();
        if (current == null) {
          Intrinsics.throwNpe();
        }
        monitor.navigateItinerary(current.getItineraryName());
        AnalyticsListener taggingService = getTaggingService(ItineraryManager.this);
        // Analytics receives the via place, or else the origin; if both are null a
        // NullPointerException fails the Completable after navigation has already started.
        SearchResult orPlace = getVia();
        if (orPlace == null) {
          orPlace = getOrigin();
          if (orPlace == null) {
            Intrinsics.throwNpe();
          }
        }
        taggingService.onNavigationStarted(orPlace);
      }
    });
    return completable;
  }

  @Override
  @NotNull
  public Flowable<ItineraryController> observeInstructions() {
    // Buffered; a new subscriber gets the latest itinerary once one has been emitted.
    return activeItinerarySubject.onBackpressureBuffer();
  }

  @Override
  @NotNull
  public Flowable<Boolean> observeFollowingState() {
    // Combines navigation mode, route options mapped by IdleStateFilter and dashboard mode;
    // TripleBooleanFilter reduces them to one Boolean, and repeats are dropped.
    Flowable<Boolean> gpsFixObs = observeGpsFix();
    Flowable notPedestrian = observeRoutes().map((Function) IdleStateFilter.INSTANCE);
    return RxExtensionsKt.combineLatest(gpsFixObs, notPedestrian, getDashboardModeFlow())
            .map((Function) TripleBooleanFilter.INSTANCE).distinctUntilChanged();
  }

  @Override
  public void pause() {
    // Switches guidance mode off when the clear is subscribed and forwards Clearing and Empty into
    // routingStateSubject, serialized after any running calculation.
    Flowable<RoutingState> flowable = TicketLine.serialize(calculationLine,
            clearItinerariesObs().doOnNext((Consumer) new Consumer() {
              public final void accept(Object obj) {
                routingState((RoutingState) obj);
              }

              public final void routingState(RoutingState it) {
                getRoutingStateSubject(ItineraryManager.this).onNext(it);
              }
            }).doOnSubscribe((Consumer) new Consumer() {
              public final void accept(Object obj) {
                clearNavigationMode((Subscription) obj);
              }

              public final void clearNavigationMode(Subscription subscription) {
                getNavigationModeSubject(ItineraryManager.this).onNext(false);
              }
            }),
            null, 2, null);
    // Runs on an io thread and is subscribed here, so the call returns before the clear completes;
    // states and errors are only logged.
    Flowable scheduledCalculation = flowable.subscribeOn(Schedulers.io());
    final class ClearedItinerariesLogger extends Lambda implements Function1 {
      ClearedItinerariesLogger() {
        super(1);
      }

      public final Object invoke(Object obj) {
        logState((RoutingState) obj);
        return Unit.INSTANCE;
      }

      public final void logState(RoutingState state) {
        getLogger(ItineraryManager.this).info("clearItineraries %s", state);
      }
    }
    Function1 onNext = (Function1) new ClearedItinerariesLogger();
    final class ClearErrorLogger extends Lambda implements Function1 {
      ClearErrorLogger() {
        super(1);
      }

      public final Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
      }

      public final void logError(@NotNull Throwable throwable) {
        getLogger(ItineraryManager.this).error(throwable, "clearItineraries");
      }
    }
    SubscribersKt.subscribeBy(scheduledCalculation, (Function1) new ClearErrorLogger(), (Function0) () -> Unit.INSTANCE, onNext);
  }

  @Override
  @NotNull
  public Completable observeRouteLoaded() {
    // Same clear as pause(), but nothing runs until the caller subscribes to the returned
    // Completable, which ignores the emitted states.
    Flowable<RoutingState> flowable = TicketLine.serialize(calculationLine,
            clearItinerariesObs().doOnNext((Consumer) new ConsumerAdapter(new StateForwarder(routingStateSubject)))
                    .doOnSubscribe(s -> navigationMode.onNext(false)),
            null, 2, null);
    return flowable.ignoreElements();
  }

  private final Flowable<RoutingState> clearItinerariesObs() {
    // Emits Clearing first, then Empty once navigation and demonstration are stopped, each
    // itinerary is reset, main is selected again and the map is resumed.
    Flowable<RoutingState> flowable = Flowable.fromCallable((Callable) new Callable() {
      public final Object call() {
        return clearItinerary();
      }

      @NotNull
      public final RoutingState.Empty clearItinerary() {
        logger.debug("clearItinerary e:%s", getRoutingStateSubject(ItineraryManager.this).getValue());
        stopNavigation(ItineraryManager.this);
        stopItineraryDemonstration(ItineraryManager.this);
        for (ItineraryController itinerary : (Collection<ItineraryController>) getItineraries(ItineraryManager.this).values()) {
          itinerary.reset();
        }
        ItineraryController main = getMainItinerary(ItineraryManager.this);
        // Before setUpItineraries there is no main itinerary and the map is empty, so clearing
        // only stops the monitor and resumes the map.
        if (main != null) {
          setProfile(main.getItineraryId());
        }
        getMapObject(ItineraryManager.this).resumeMap();
        logger.debug("onItineraryCleared");
        return RoutingState.Empty.INSTANCE;
      }
    }).startWith(RoutingState.Clearing.INSTANCE);
    return flowable;
  }

  @Override
  @NotNull
  public Flowable<RouteOptions> observeRoutes() {
    // Slow subscribers only get the newest options; intermediate values are dropped.
    return routeOptionsSubject.onBackpressureLatest();
  }

  @Override
  @NotNull
  public Flowable<Boolean> observeGpsFix() {
    // Streams the navigation mode flag, buffered for slow subscribers.
    return navigationMode.onBackpressureBuffer();
  }

  @Override
  public boolean isOnline() {
    // Reports whether the last published routing state is calculating.
    return getState().isCalculating();
  }

  @Override
  public void reset() {
    // Blocks the calling thread until the navigation monitor is available; everything below
    // depends on it.
    Object value = monitorService.getNavigationMonitor().blockingGet();
    navigationMonitorObject = (NavigationMonitor) value;

    // Each time the route-state stream switches to a value ReadyFilter maps to true, a reroute is
    // scheduled on an io thread.
    Flowable monitorAvailable = monitorService.getRouteStates()
            .map((Function) ReadyFilter.INSTANCE)
            .distinctUntilChanged();
    RxExtensionsKt.whenTrue(monitorAvailable)
            .observeOn(Schedulers.io())
            .subscribe((Consumer) new Consumer() {
              public final void accept(Object obj) {
                refreshRoute((Unit) obj);
              }

              public final void refreshRoute(Unit it) {
                scheduleReroute(ItineraryManager.this);
              }
            });

    // Location mode becomes NAVIGATION when PairOrFilter yields true for following state and
    // navigation mode, and FREEROAD otherwise.
    RxExtensionsKt
            .combineLatest(observeFollowingState(), observeGpsFix())
            .map((Function) PairOrFilter.INSTANCE)
            .distinctUntilChanged().subscribe((Consumer) new Consumer() {
              public final void accept(Object obj) {
                applyAccuracy((Boolean) obj);
              }

              public final void applyAccuracy(Boolean highAccuracyLocation) {
                LocationController locationController = getLocationService(ItineraryManager.this);
                LocationController.Mode mode = highAccuracyLocation.booleanValue() ? LocationController.Mode.NAVIGATION : LocationController.Mode.FREEROAD;
                locationController.setMode(mode);
              }
            });

    // Signalled last so that waiting calculations and isRoutingReady only see the manager as ready
    // after the monitor and subscriptions are in place.
    RxExtensionsKt.signal((FlowableProcessor) readySubject);
  }

  /**
   * Set once by setUpItineraries; setViewport does nothing until it is true.
   */
  private boolean itinerariesReady;

  /**
   * The synchronized check keeps concurrent first calculations from building the itineraries
   * twice. The flag is set before the suggestion streams are wired, so those are subscribed only
   * once as well.
   */
  private synchronized void setUpItineraries() {
    if (itinerariesReady) {
      return;
    }

    RoutingModule routing = cor3Routing;
    Boolean all = true;
    Boolean takeLastKnownLocation = true;
    Boolean minZoom = true;
    Boolean allSet = true;
    routeService = routing.createRouteProfile("route_profile", new RouteProfileParameters(RouteProfileParameters.RouteMode.FASTEST,
            RouteProfileParameters.TransportationType.CAR,
            allSet, minZoom, takeLastKnownLocation, null, null, null, null, null, null,
            all, null, null, null, null, null, null, null, null, null, null,
            4192224, null));
    mainItinerary = createItinerary("main");
    Map<String, ItineraryController> target = itineraries;
    ItineraryController main = mainItinerary;
    if (main == null) {
      Intrinsics.throwNpe();
    }
    String mainId = main.getItineraryId();

    ItineraryController main2 = mainItinerary;
    if (main2 == null) {
      Intrinsics.throwNpe();
    }
    ItineraryController itinerary = main2;
    target.put(mainId, itinerary);

    // Always two alternatives, keyed by their itinerary ids after main, which fixes the numbering
    // used in finishCalculation.
    for (int i = 0; i < 2; ++i) {
      ItineraryController alternative = createItinerary("alternative_" + (i + 1));
      itineraries.put(alternative.getItineraryId(), alternative);
    }

    selectedItinerary = mainItinerary;
    activeItinerarySubject.onNext(getCurrentInstruction());

    // Only the main itinerary's map layer starts enabled; setProfile moves the enabled layer
    // later.
    for (ItineraryController candidate : itineraries.values()) {
      candidate.setLayerEnabled(Intrinsics.areEqual(candidate, mainItinerary));
    }

    itinerariesReady = true;

    Iterable<ItineraryController> allItineraries = itineraries.values();
    List<Flowable<SuggestionState>> observations = new ArrayList(CollectionsKt.collectionSizeOrDefault(allItineraries, 10));
    for (ItineraryController candidate : allItineraries) {
      // Each itinerary's suggestions are de-duplicated by ResultFilter, and an enabled suggestion
      // marks that itinerary as suggested.
      Flowable flowable = candidate.getSuggestionObserver().observe(navigationMonitorObject).distinctUntilChanged((Function) ResultFilter.INSTANCE)
              .doOnNext(state -> { if (((SuggestionState) state).isEnabled()) candidate.setSuggested(); });
      observations.add(flowable);
    }

    Flowable flowableList = Flowable.merge((Iterable) observations);
    // The merged flow is subscribed directly into suggestionStateSubject, which
    // observeCalculationStates exposes.
    flowableList.subscribe((FlowableSubscriber) suggestionStateSubject);
  }

  private final ItineraryController createItinerary(String id) {
    // Derived names follow the id; e.g. "main" gives "itinerary_main", "itinerary_layer_main",
    // "roadbook_main" and "suggestion_observer_main".
    Itinerary routingItinerary = cor3Routing.createItinerary("itinerary_" + id);
    CameraFlightController layer = mapObject.findMapObject("itinerary_layer_" + id, routingItinerary);

    // Throws NullPointerException when the camera controller finds no layer for this itinerary.
    if (layer == null) {
      Intrinsics.throwNpe();
    }

    Roadbook roadbook = routingItinerary.createRoadbook("roadbook_" + id);
    NavigationObserver observer = monitorService;
    // Captures the monitor at creation, so reset() must have assigned it first; calculateRoute
    // ensures this by waiting on readySubject.
    NavigationMonitor monitor = navigationMonitorObject;
    SpeechSynthesizer soundManager = this.soundManager;
    RouteController routeController = (RouteController) this;
    Suggestion suggestion = routingItinerary.createSuggestionObserver("suggestion_observer_" + id);

    return new ItineraryController(id,
            routingItinerary,
            layer, roadbook,
            observer,
            monitor,
            soundManager,
            routeController,
            suggestion);
  }

  @Override
  public void setProfile(@NotNull String id) {
    // An unknown id or the already selected itinerary leaves everything unchanged and emits
    // nothing.
    ItineraryController itinerary = getItineraryById(id);
    if (itinerary != null && !Intrinsics.areEqual(itinerary, getCurrentInstruction())) {
      ItineraryController current = getCurrentInstruction();
      if (current != null) {
        // The old layer is disabled before the new one is enabled, so only the selected itinerary
        // is shown.
        current.setLayerEnabled(false);
      }

      selectedItinerary = itinerary;

      getCurrentInstruction().setLayerEnabled(true);
      activeItinerarySubject.onNext(getCurrentInstruction());
    }
  }

  private final ItineraryController getItineraryById(String id) {
    return itineraries.get(id);
  }

  private synchronized void clearOtherItineraries() {
    // Collects first and then resets, so resetting never runs while the map values are being
    // iterated.
    Collection others = new ArrayList();

    for (ItineraryController itinerary : itineraries.values()) {
      if (!Intrinsics.areEqual(itinerary, getCurrentInstruction())) {
        others.add(itinerary);
      }
    }

    for (ItineraryController itinerary : (List<ItineraryController>) others) {
      itinerary.reset();
    }
  }

  @Override
  public synchronized void setViewport(@NotNull Rect box, boolean immediate) {
    // Does nothing before setup or when no itinerary is calculated. Otherwise the map fits the box
    // to the layers of all calculated itineraries, named by getItineraryName().
    if (!itinerariesReady) {
      return;
    }

    List<ItineraryController> instructions = getRouteInstructions();
    if (instructions.isEmpty()) {
      return;
    }
    CameraController object = mapObject;
    Collection<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instructions, 10));
    for (ItineraryController itinerary : instructions) {
      ids.add(itinerary.getItineraryName());
    }
    object.showLayers((List) ids, box, immediate);
  }

  @NotNull
  public BehaviorProcessor<SuggestionState> getSuggestionStateSubject() {
    return suggestionStateSubject;
  }

  @Override
  public void stopGuidance() {
    // Clears the via place and intermediateRoute, then refresh() starts a quick route from the
    // origin and guidance on it.
    setVia(null);
    setOrigin(null);
    refresh();
  }

  @Override
  public void startGuidance() {
    setVia(null);
    setOrigin(null);
    // Guidance starts only when the current routing state is finished; a guidance failure calls
    // stopGuidance(), which starts a quick route.
    Flowable completed = routingStateSubject.firstOrError().toFlowable().filter((Predicate) CompletedPredicate.INSTANCE);
    // When the filter rejects the state, firstOrError fails with NoSuchElementException, which
    // also lands in the stopGuidance handler.
    RxExtensionsKt.toUnit(completed).firstOrError().flatMapCompletable((Function) new Function() {
      public final Object apply(Object obj) {
        return waitForRoute((Unit) obj);
      }

      @NotNull
      public final Completable waitForRoute(@NotNull Unit it) {
        // On an accepted state, guidance skips to the next checkpoint of the itinerary on an io
        // thread.
        return getNavigationMonitor(ItineraryManager.this).skipToNextItineraryCheckpoint().subscribeOn(Schedulers.io());
      }
    }).doOnError((Consumer) new Consumer() {
      public final void accept(Object obj) {
        logFailure((Throwable) obj);
      }

      public final void logFailure(Throwable e) {
        stopGuidance();
      }
    }).onErrorComplete().subscribeOn(Schedulers.io()).subscribe();
  }

  @Override
  @NotNull
  public Flowable<RoutingState> observeRouteState() {
    // Buffered stream of every routing state, starting with the current one.
    return routingStateSubject.onBackpressureBuffer();
  }

  private final boolean isRoutingReady() {
    // True once reset() has signalled readySubject; before that navigationMonitorObject may still
    // be null.
    return readySubject.getValue() != null;
  }

  private final void stopItineraryDemonstration() {
    if (!isRoutingReady()) {
      return;
    }
    // Cleared only when ready; before reset() the navigating flag keeps its value.
    navigating = false;
    NavigationMonitor monitor = navigationMonitorObject;
    monitor.stopItineraryDemonstration();
  }

  @Override
  public void setZoomLevel(float cameraZoom) {
    if (isRoutingReady()) {
      if (isRouting()) {
        NavigationMonitor monitor = navigationMonitorObject;
        monitor.setDemonstrationSpeedMultiplier(cameraZoom);
      }
    }
  }

  private final void stopNavigation() {
    if (!isRoutingReady()) {
      return;
    }

    // Guarded by isRoutingReady so that clearing before reset() does not dereference a null
    // monitor.
    NavigationMonitor monitor = navigationMonitorObject;
    monitor.stopItineraryNavigation();
  }

  @Override
  public void setRoute(@NotNull RouteOptions value) {
    // Writes through the delegate into routeOptionsSubject, so observeRoutes subscribers and
    // getActiveRoute see the new options.
    routeOptionsDelegate.setValue(this, PROPERTIES[0], value);
  }

  private final void tryReroute() {
    RoutingState state = getState();
    // Only a Success state can be rerouted; any other state is ignored.
    RoutingState.Success success = (RoutingState.Success) (!(state instanceof RoutingState.Success) ? null : state);

    if (success != null) {
      reroute(success);
      return;
    }
  }

  @Override
  @NotNull
  public RouteOptions getActiveRoute() {
    return (RouteOptions) routeOptionsDelegate.getValue(this, PROPERTIES[0]);
  }

  private final void reroute(RoutingState.Success success) {
    // Rerouting happens only while guidance mode is on.
    if (!((Boolean) isInNavigationDelegate.getValue(this, PROPERTIES[1]))) {
      return;
    }

    logger.debug("starting rerouting");

    RoutingParameters routingParameters = success.getRoutingParameters();

    // Publishes Calculating with the previous parameters before the blocking wait, so observers
    // see the reroute start.
    routingStateSubject.onNext(new RoutingState.Calculating(routingParameters, 0.0f,
            RoutingState.Calculating.CalculatingPhase.CALCULATING_MAIN_ROUTE));

    ItineraryController current = getCurrentInstruction();
    if (current == null) {
      Intrinsics.throwNpe();
    }
    ItineraryController itinerary = current;

    NavigationMonitor monitor = navigationMonitorObject;
    // Blocks the calling thread until the itinerary's navigation observation completes; the result
    // is null when it completes without a CalculationBase.
    CalculationBase calculationBase = itinerary.observeNavigation(monitor).lastElement().ofType(CalculationBase.class).blockingGet();

    // The earlier Success is published again only when the last CalculationBase is present and not
    // finished; otherwise only a log line is written and the Calculating state stays published.
    if (calculationBase != null && !calculationBase.isFinished()) {
      routingStateSubject.onNext(success);
      logger.debug("reroute success");
    } else {
      logger.debug("reroute failed");
    }
  }

  private final void scheduleReroute() {
    // Wraps tryReroute in a RerouteTask and hands it to SimpleTask.create.
    SimpleTask.create((Function0) new RerouteTask());
  }

  // Property metadata handed to the Rx-backed delegates below.
  static final KProperty[] PROPERTIES =
          new KProperty[]{Reflection.mutableProperty1(
                  new MutablePropertyReference1Impl(
                          Reflection.getOrCreateKotlinClass(ItineraryManager.class), "routeOptions",
                          "getRouteOptions()Lcom/sysator/common/services/cor3/navigation/data_model/RouteOptions;")),
                  Reflection.property1(new PropertyReference1Impl(
                                  Reflection.getOrCreateKotlinClass(ItineraryManager.class), "isInNavigation",
                                  "isInNavigation()Z")),
                  Reflection.property1(new PropertyReference1Impl(
                                  Reflection.getOrCreateKotlinClass(ItineraryManager.class), "lastRoutingState",
                                  "getLastRoutingState()Lcom/sysator/common/services/cor3/navigation/RoutingState;"))};

  /**
   * Backed by routeOptionsSubject and indexed by PROPERTIES[0].
   */
  @NotNull
  private final ReadWriteProperty routeOptionsDelegate;

  /**
   * Backed by navigationMode and indexed by PROPERTIES[1]; read only, since isInNavigation is a
   * read-only property.
   */
  @NotNull
  private final ReadWriteProperty isInNavigationDelegate;

  /**
   * Backed by routingStateSubject and indexed by PROPERTIES[2].
   */
  @NotNull
  private final ReadWriteProperty routingStateDelegate;

  @Override
  @NotNull
  public RoutingState getState() {
    // Never null, since the processor starts at Empty.
    return (RoutingState) routingStateDelegate.getValue(this, PROPERTIES[2]);
  }

  @Override
  public boolean isGuidanceActive() {
    // Unboxes the navigation mode value, which starts at false.
    return (Boolean) isInNavigationDelegate.getValue(this, PROPERTIES[1]);
  }

  @Override
  public boolean isFollowing() {
    // Compares against TRUE, so an absent value reads as false.
    return Boolean.TRUE.equals(simulationModeSubject.getValue());
  }

  public boolean getDashboardRunning() {
    // Unboxes dashboardMode, which always holds a value because it starts at false.
    return dashboardMode.getValue();
  }

  /**
   * Static accessors below give the anonymous and inner classes access to private members; each
   * takes the manager as its argument.
   */
  public static final Flowable getClearItinerariesObservable(ItineraryManager manager) {
    return manager.clearItinerariesObs();
  }

  public static final LocationController getLocationService(ItineraryManager manager) {
    return manager.locationService;
  }

  public static final TicketLine getCalculationLine(ItineraryManager manager) {
    return manager.calculationLine;
  }

  public static final void setUpItineraries(ItineraryManager manager) {
    manager.setUpItineraries();
  }

  public static final NavigationMonitor getNavigationMonitor(ItineraryManager manager) {
    return manager.navigationMonitorObject;
  }

  /**
   * Writes the same navigating flag that requestRoute and stopItineraryDemonstration change.
   */
  public static final void setNavigating(ItineraryManager manager, boolean value) {
    manager.navigating = value;
  }

  public static final int getAlternativeCount(ItineraryManager manager) {
    return manager.alternativeCount;
  }

  public static final void stopItineraryDemonstration(ItineraryManager manager) {
    manager.stopItineraryDemonstration();
  }

  public static final BehaviorProcessor getNavigationModeSubject(ItineraryManager manager) {
    return manager.navigationMode;
  }

  public static final Logger2 getLogger(ItineraryManager manager) {
    return manager.logger;
  }

  public static final void clearOtherItineraries(ItineraryManager manager) {
    manager.clearOtherItineraries();
  }

  public static final RouteProfile getRouteService(ItineraryManager manager) {
    return manager.routeService;
  }

  public static final RendererController getCor3GlRenderer(ItineraryManager manager) {
    return manager.cor3GlRenderer;
  }

  public static final void scheduleReroute(ItineraryManager manager) {
    manager.scheduleReroute();
  }

  public static final BehaviorProcessor getRoutingStateSubject(ItineraryManager manager) {
    return manager.routingStateSubject;
  }

  public static final void tryReroute(ItineraryManager manager) {
    manager.tryReroute();
  }

  public static final void stopNavigation(ItineraryManager manager) {
    manager.stopNavigation();
  }

  public static final Map getItineraries(ItineraryManager manager) {
    return manager.itineraries;
  }

  public static final ItineraryController getMainItinerary(ItineraryManager manager) {
    return manager.mainItinerary;
  }

  public static final CameraController getMapObject(ItineraryManager manager) {
    return manager.mapObject;
  }

  public static final AnalyticsListener getTaggingService(ItineraryManager manager) {
    return manager.taggingService;
  }

  public static final class Companion {
    private Companion() {
    }
  }

  public static final Companion Companion = new Companion();

  /**
   * Zero-argument function handed to SimpleTask; running it calls tryReroute and returns Unit.
   */
  private final class RerouteTask extends Lambda implements Function0 {
    RerouteTask() {
      super(0);
    }

    public final Object invoke() {
      run();
      return Unit.INSTANCE;
    }

    public final void run() {
      ItineraryManager.tryReroute(ItineraryManager.this);
    }
  }
}
