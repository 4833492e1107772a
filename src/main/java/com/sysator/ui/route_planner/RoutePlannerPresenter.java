/*
 * Builds RoutePlannerState values from the RouteController's endpoints and options and from the
 * location status, keeps the latest in stateObservable, and delivers each one to the attached
 * view. In ROUTE_PLANNER mode every refreshSubject emission runs loadRoute, and switchMap drops
 * any load still running. The loaded states flow back into stateObservable, and the same states
 * feed the avoid options shown to the view and a watch that refreshes once location updates
 * appear. In NAVIGATION mode only one initial state is emitted. The public setters change options
 * or endpoints in the RouteController, then call requestRefresh.
 */
package com.sysator.ui.route_planner;

import android.os.Bundle;

import com.evernote.android.state.State;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.routing.RoutingState;
import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.model.MyLocationPlace;
import com.sysator.common.services.model.SearchResult;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.EnumSet;

import javax.inject.Inject;

public class RoutePlannerPresenter extends BaseRxFragment<RoutePlannerPresenter.PlannerView> {

    @Inject RouteController routeService;
    @Inject LocationController navigationSettings;
    @Inject LocationStatusProvider locationProvider;

    private final Logger2 logger = LoggerFactory.create(this).enabled(true).build();

    public interface PlannerView {
        void showResults(RoutePlannerState state);

        void showAvoidOptions(EnumSet<AvoidOption> avoidOptions);
    }

    public enum PlannerMode {
        ROUTE_PLANNER,
        NAVIGATION
    }

    public enum AvoidOption {
        TOLLS,
        MOTORWAYS,
        FERRIES
    }

    /**
     * Emits null only as a trigger; as a BehaviorSubject it replays the last trigger to a later
     * subscriber.
     */
    private final rx.subjects.BehaviorSubject<Void> refreshSubject = rx.subjects.BehaviorSubject.create();

    /**
     * Saved and restored by the generated StateSaver; shared by the loader, the avoid-option and
     * location streams, and the view.
     */
    @State(LegacyBehaviorSubjectBundler.class) rx.subjects.BehaviorSubject<RoutePlannerState> stateObservable = rx.subjects.BehaviorSubject.create();
    private final PlannerMode mode;

    public RoutePlannerPresenter(PlannerMode mode) {
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mode == PlannerMode.ROUTE_PLANNER) {
            RoutePlannerState currentState = stateObservable.getValue();
            // No restored state, or a restored one that was still loading: start over
            if (currentState == null || currentState.isLoading()) {
                // The trigger is sent before the subscription below exists, and the replayed
                // trigger then starts a load at once. A finished restored state sends no trigger,
                // so nothing loads until requestRefresh.
                refreshSubject.onNext((Void) null);
                stateObservable.onNext(buildInitialState());
            }

            // Each state left after distinctUntilChanged is written back into stateObservable
            // through isNotTerminal.
            refreshSubject
                    .switchMap(this::loadRoute)
                    .distinctUntilChanged()
                    .compose(untilHidden()).subscribe(this::isNotTerminal);

            stateObservable.map(this::toCompletable)
                    .compose(untilHidden())
                    .compose(toDeliveries())
                    .subscribe(deliveryAction(PlannerView::showAvoidOptions));

            // For each view from valueStream, deliveryAction signals when a missing location
            // becomes available, and negate then refreshes.
            valueStream()
                    .switchMap(this::deliveryAction)
                    .compose(untilHidden())
                    .subscribe(this::negate);

        } else {
            // refreshSubject gets no subscriber in this mode, so requestRefresh has no effect
            // here.
            stateObservable.onNext(buildInitialState().withError(null));
        }

        stateObservable.compose(untilHidden())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(this::updateUi, this::showUiError));

    }

    /**
     * The argument is ignored; each refresh rebuilds the state from the controller so that changes
     * made by the setters apply. If the route needs a location that is unknown, the result is one
     * GENERIC error state and routing is never asked.
     */
    private rx.Observable<RoutePlannerState> loadRoute(@SuppressWarnings("unused") Void v /* null */) {
        RoutePlannerState initialState = buildInitialState();

        if (initialState.routeUsesLocation() && !initialState.hasUserLocation()) {
            return rx.Observable.just(initialState.withError(RoutePlannerState.RouteErrorType.GENERIC));
        }

        // startWith follows observeOn, so initialState comes first on subscribing. Every event is
        // reduced against initialState, and unfinished events return it unchanged for
        // distinctUntilChanged to drop. A failure becomes one GENERIC error state that ends the
        // stream.
        return RxBridge.toV1ObservableFromFlowable(routeService.observeRouteEvents(false))
                .map(routingState -> reduceRouteResult(initialState, routingState))
                .distinctUntilChanged()
                .onErrorReturn(e -> applyRouteError(initialState, e))
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(uiScheduler)
                .startWith(initialState);
    }

    private RoutePlannerState reduceRouteResult(RoutePlannerState state, RoutingState routingState) {
        return applyRouteResult(state, routingState);
    }

    private static RoutePlannerState applyRouteError(RoutePlannerState state, @SuppressWarnings("unused") Throwable e) {
        return state.withError(RoutePlannerState.RouteErrorType.GENERIC);
    }

    /**
     * Sole writer of loaded states into stateObservable.
     */
    private void isNotTerminal(RoutePlannerState s) {
        stateObservable.onNext(s);
    }

    // Roads the route uses although the options ask to avoid them
    private EnumSet toCompletable(RoutePlannerState s) {
        EnumSet<AvoidOption> result = EnumSet.noneOf(AvoidOption.class);

        // Loading or failed states, or a null current instruction, give an empty set.
        if (!s.isLoading() && !s.hasError()) {
            ItineraryController roadBook = routeService.getCurrentInstruction();
            RouteOptions options = s.getRouteOptions();
            if (roadBook == null) return result;

            // Tolls and motorways count only for non-pedestrian routes, ferries for any route, and
            // a null allow flag never counts. For example, a car route with tolls disallowed and
            // isAvoidTolls true gives {TOLLS}.
            if (!options.isPedestrian() && options.getAllows().getTolls() == Boolean.FALSE && roadBook.isAvoidTolls()) {
                result.add(AvoidOption.TOLLS);
            }

            if (!options.isPedestrian() && options.getAllows().getMotorways() == Boolean.FALSE && roadBook.isAvoidMotorways()) {
                result.add(AvoidOption.MOTORWAYS);
            }

            if (options.getAllows().getFerries() == Boolean.FALSE && roadBook.isAvoidFerries()) {
                result.add(AvoidOption.FERRIES);
            }
        }
        return result;
    }

    private rx.Observable<Boolean> deliveryAction(PlannerView v) {
        // A null view yields never, so the switchMap in onCreate drops the previous view's watch.
        if (v == null) return rx.Observable.never();

        // A wait starts only when hasUserLocation changes, so a refresh that still lacks a
        // location starts no second wait. The first() in observeDeviceState ends each wait after
        // one true.
        return stateObservable
                .map(RoutePlannerState::hasUserLocation)
                .distinctUntilChanged()
                .switchMap(this::observeDeviceState);
    }

    // Without a position, waits until location updates become available
    private rx.Observable<Boolean> observeDeviceState(Boolean hasPosition) {
        if (hasPosition) return rx.Observable.never();
        return locationProvider.getHasLocationUpdates().filter(b -> b).first();
    }

    private void negate(Boolean disabledGPS) {
        requestRefresh();
    }

    private void updateUi(PlannerView view, RoutePlannerState state) {
        view.showResults(state);
        logger.debug("updateUi %s ", state);
    }

    /**
     * Errors are only logged; the view is not updated.
     */
    private void showUiError(@SuppressWarnings("UnusedParameters") PlannerView view, Throwable error) {
        logger.debug("updateUi Error %s ", error);
    }

    private RoutePlannerState buildInitialState() {
        SearchResult startPoint = routeService.getStartPoint();
        // The destination is read with getOrigin, as swapEndpoints also does.
        SearchResult destination = routeService.getOrigin();
        SearchResult waypoint = routeService.getVia();
        RouteOptions activeRoute = routeService.getActiveRoute();

        boolean needsRecalculation = needsRouteRecalc(startPoint, destination);

        // A fallback location always counts as a position; otherwise only a non-null fresh
        // location does.
        boolean hasPosition = !navigationSettings.hasFallbackLocation() ? navigationSettings.getFreshLocation() != null : true;
        return new RoutePlannerState(startPoint, destination, waypoint, activeRoute, needsRecalculation, hasPosition, true, null);
    }

    private RoutePlannerState applyRouteResult(RoutePlannerState previousState, RoutingState result) {

        if (!result.isFinished()) return previousState;

        final RoutePlannerState.RouteErrorType errorType;
        // SAME_POINT keeps its own type, other errors become GENERIC, and a finished success
        // clears the error.
        if (result instanceof RoutingState.Error) {
            RoutingState.Error error = (RoutingState.Error) result;

            if (error.getError() == RoutingState.Error.ErrorType.SAME_POINT) {
                errorType = RoutePlannerState.RouteErrorType.SAME_POINT;
            } else {
                errorType = RoutePlannerState.RouteErrorType.GENERIC;
            }
        } else {
            errorType = null;
        }

        return previousState.withError(errorType);
    }

    private boolean needsRouteRecalc(SearchResult startPoint, SearchResult destination) {

        // For example, a MyLocationPlace destination or a null start point gives true.
        return startPoint == null || destination == null || destination instanceof MyLocationPlace;
    }

    public void setTolls(boolean on) {
        RouteOptions active = routeService.getActiveRoute();
        // Allows takes ferries, motorways and tolls in that order; setMotorways and setFerries
        // below replace their own slot in the same way.
        updateRouteOptions(new RouteOptions(active.getVehicleType(),
                new RouteOptions.Allows(active.getAllows().getFerries(), active.getAllows().getMotorways(), on)));
    }

    public void setMotorways(boolean on) {
        RouteOptions active = routeService.getActiveRoute();
        updateRouteOptions(new RouteOptions(active.getVehicleType(),
                new RouteOptions.Allows(active.getAllows().getFerries(), on, active.getAllows().getTolls())));
    }

    public void setFerries(boolean on) {
        RouteOptions active = routeService.getActiveRoute();
        updateRouteOptions(new RouteOptions(active.getVehicleType(),
                new RouteOptions.Allows(on, active.getAllows().getMotorways(), active.getAllows().getTolls())));
    }

    public void setCarMode(boolean on) {
        if (on) serviceManager.onSelectCarMode();
        else serviceManager.onSelectPedestrianMode();

        RouteOptions active = routeService.getActiveRoute();
        // The vehicle type switches between CAR and PEDESTRIAN while all three allow flags are
        // copied.
        updateRouteOptions(new RouteOptions(on ? RouteOptions.VehicleType.CAR : RouteOptions.VehicleType.PEDESTRIAN,
                new RouteOptions.Allows(active.getAllows().getFerries(), active.getAllows().getMotorways(), active.getAllows().getTolls())));
    }

    public void updateRouteOptions(RouteOptions routeOptions) {
        // Options equal to the active ones start no reload.
        if (!routeOptions.equals(routeService.getActiveRoute())) {
            routeService.setRoute(routeOptions);
            requestRefresh();
        }
    }

    /**
     * The old destination goes to setOrigin and the old start to setDestination, then a refresh
     * recomputes the route.
     */
    public void swapEndpoints() {
        SearchResult oldStart = routeService.getStartPoint();
        SearchResult oldDestination = routeService.getOrigin();
        // Both endpoints are read before either setter runs, so neither read sees a replaced
        // value.
        routeService.setOrigin(oldDestination);
        routeService.setDestination(oldStart);
        requestRefresh();
    }

    public void requestRefresh() {
    	refreshSubject.onNext((Void) null);
    }

    public void clearRoute() {
        // While guidance is active nothing happens.
        if (!routeService.isGuidanceActive()) routeService.pause();
    }
}
