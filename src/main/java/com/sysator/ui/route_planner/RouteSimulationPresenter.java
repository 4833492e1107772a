/*
 * Drives a step-by-step route simulation over a fixed copy of the roadbook entries. Three
 * BehaviorSubjects hold the shared state: the selected step index, the speed and whether the demo
 * is running. The constructor seeds them and @State persists them. onCreate subscribes chains to
 * these subjects: the running flag starts or stops the route, the speed goes to the view and to
 * routePlanService, and while the demo runs, route states are mapped back to a step index for the
 * view.
 */
package com.sysator.ui.route_planner;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import com.evernote.android.state.State;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraMode;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.guidance.state.RoadbookEntryOld;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RouteSimulationPresenter extends BaseRxFragment<RouteSimulationPresenter.RouteSimulationView> {

	@Inject NavigationObserver routeService;
	@Inject RouteController routePlanService;
	@Inject CameraController eventTracker;
	@Inject CameraModePresets simulationEvents;

	public interface RouteSimulationView {
		void setSpeed(float speed, boolean demoRunning);
		void selectStep(int position);
	}

	private final List<RoadbookEntryOld> routeItems;
	rx.subjects.BehaviorSubject<Rect> rectSubject = rx.subjects.BehaviorSubject.create();
	/**
	 * Kept so onDestroy can end the route-state chain, which has no untilHidden bound.
	 */
	private rx.Subscription routeStateSubscription;

	@State(LegacyBehaviorSubjectBundler.class) rx.subjects.BehaviorSubject<Integer> indexSubject = rx.subjects.BehaviorSubject.create();
	/**
	 * Seeded with SPEED_1, so cycleSpeed and negate find a value before the user ever changes
	 * speed.
	 */
	@State(LegacyBehaviorSubjectBundler.class) rx.subjects.BehaviorSubject<SimulationSpeed> multiplierEnumBehaviorSubject = rx.subjects.BehaviorSubject.create(SimulationSpeed.SPEED_1);
	/**
	 * Created empty and filled by the constructor. toggleDemo and stopDemo unbox getValue(), so a
	 * value must be present.
	 */
	@State(LegacyBehaviorSubjectBundler.class) rx.subjects.BehaviorSubject<Boolean> demoRunningBehaviorSubject = rx.subjects.BehaviorSubject.create();

	public RouteSimulationPresenter(List<RoadbookEntryOld> routeItems, int position, boolean demoRunning) {
		this.routeItems = new ArrayList<>(routeItems);
		indexSubject.onNext(position);
		demoRunningBehaviorSubject.onNext(demoRunning);
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);

		observeBoolean()
			.subscribe(this::setPlaybackEnabled);

		// set camera mode for route simulation
		eventTracker.setCameraMode(CameraMode.DEFAULT);

		// fetch selected route
		ItineraryController srl = routePlanService.getCurrentInstruction();

		if (srl != null) {
			// select our route
			for (ItineraryController rr : routePlanService.getRouteInstructions()) {
				// Sets all flags to true only for the itinerary whose id equals the current one,
				// and to false for every other.
				rr.setAllFlags(rr.getItineraryId().equals(srl.getItineraryId()));
			}

		}

		// Applies the flags and layer visibility on each real change of the running flag, off the
		// main thread.
		demoRunningBehaviorSubject
			.onBackpressureBuffer()
			.distinctUntilChanged()
			.compose(untilHidden())
			.subscribeOn(rx.schedulers.Schedulers.io())
			.subscribe(demoRunning -> updateRouteState(srl, demoRunning));

		// Emits only once both subjects hold a value, and then on every change. Example: SPEED_2
		// while running yields the pair (2.0, true), which reaches the view as setSpeed(2.0f,
		// true).
		rx.Observable.combineLatest(multiplierEnumBehaviorSubject.onBackpressureBuffer().distinctUntilChanged(), demoRunningBehaviorSubject.onBackpressureBuffer().distinctUntilChanged(), RouteSimulationPresenter::pairSpeedWithRunning)
			.compose(defaultTransformer())
			.compose(deliveryTransformer())
			.subscribe(deliveryAction(RouteSimulationPresenter::applySpeed));

		multiplierEnumBehaviorSubject
			.onBackpressureLatest()
			.distinctUntilChanged()
			.subscribeOn(rx.schedulers.Schedulers.io())
			.subscribe(this::setSpeed);

		// Start - stop the demo
		demoRunningBehaviorSubject
			.onBackpressureLatest()
			.distinctUntilChanged()
			.flatMapCompletable(this::negate)
			.compose(RxUtils.traceChain())
			.compose(untilHidden())
			.subscribeOn(rx.schedulers.Schedulers.io())
			.subscribe();

		// Route states pass only while the demo runs, because selectIfRunning yields null when
		// stopped and filterNonNull drops it. Each new, non-empty last instruction id is mapped to
		// its position in routeItems, and ids that are not in the list are dropped. Example: an id
		// equal to the third entry's gives 2, which setIndex pushes to the view.
		routeStateSubscription = rx.Observable.combineLatest(
			RxBridge.toV1ObservableFromObservable(routeService.getRouteStates()).onBackpressureBuffer(),
			demoRunningBehaviorSubject.onBackpressureBuffer(),
			RouteSimulationPresenter::selectIfRunning
		)
			.compose(RxUtils.filterNonNull())
			.map(RouteObserverState::getLastRouteInstructionId)
			.filter(RouteSimulationPresenter::isNonEmpty)
			.distinctUntilChanged()
			.map(this::findIndexOfStep)
			.compose(RxUtils.filterNonNull())
			.compose(RxUtils.traceChain())
			.subscribeOn(rx.schedulers.Schedulers.io())
			.subscribe(this::setIndex);

		indexSubject
			.onBackpressureLatest()
			.distinctUntilChanged()
			.compose(defaultTransformer())
			.compose(deliveryTransformer())
			.subscribe(deliveryAction(RouteSimulationView::selectStep));

		requestMapUpdate();
	}

	private void setPlaybackEnabled(Boolean enabled) {
		routePlanService.setFollowing(enabled);
	}

	/**
	 * When running, every flag is set and the layer is hidden. When stopped, the flags are (true,
	 * false, true) and the layer is shown. A null itinerary makes this a no-op.
	 */
	private static void updateRouteState(ItineraryController srl, Boolean demoRunning) {
		if (srl == null) {
			return;
		}
		if (demoRunning) {
			srl.setAllFlags(true);
			srl.setLayerVisible(false);
		}
		else {
			srl.setFlags(true, false, true);
			srl.setLayerVisible(true);
		}
	}

	private static android.support.v4.util.Pair pairSpeedWithRunning(SimulationSpeed speed, Boolean running) {
		return new android.support.v4.util.Pair<>(speed.multiplier, running);
	}

	private static void applySpeed(RouteSimulationView view, android.support.v4.util.Pair pair) {
		view.setSpeed((float) pair.first, (boolean) pair.second);
	}

	private void setSpeed(SimulationSpeed speed) {
		routePlanService.setZoomLevel(speed.multiplier);
	}

	/**
	 * When running, requests a route from the selected step's instruction id at the current
	 * multiplier, then switches to the preset camera once that completes. When stopped, it resets
	 * the camera and re-centers once recalculation completes. The running branch needs
	 * indexSubject to hold a valid position in routeItems.
	 */
	private rx.Completable negate(Boolean running) {
		if (running) {
			return RxBridge
				.toV1Completable2(routePlanService.requestRoute(multiplierEnumBehaviorSubject.getValue().multiplier, routeItems.get(indexSubject.getValue()).getRouteInstructionId()))
				.doOnCompleted(this::trackDemoFinished);
		}
		else {
			// set default camera mode when the demo stops
			eventTracker.setCameraMode(CameraMode.DEFAULT);

			return RxBridge
				.toV1Completable2(routePlanService.observeRecalculation())
				.doOnCompleted(this::requestMapUpdate);
		}
	}

	private void trackDemoFinished() {
		// switch to the preset camera mode once the route request completes
		eventTracker.setCameraMode(simulationEvents.getDynamicZoomStaticTiltMode());
	}

	private static RouteObserverState selectIfRunning(RouteObserverState rs, Boolean running) {
		if (!running) {
			return null;
		}

		return rs;
	}

	private static Boolean isNonEmpty(String id) {
		return !TextUtils.isEmpty(id);
	}

	private void setIndex(Integer position) {
		indexSubject.onNext(position);
	}

	/**
	 * Linear search that returns the first match; a null id or no match returns null.
	 */
	private Integer findIndexOfStep(String stepId) {
		for (int i = 0; i < routeItems.size(); i++) {
			if (stepId != null && stepId.equals(routeItems.get(i).getRouteInstructionId())) {
				return i;
			}
		}

		return null;
	}

	/**
	 * Pushing false first lets any chain still subscribed see the demo stop. Afterwards every
	 * itinerary is left with all flags set and its layer hidden.
	 */
	@Override
	protected void onDestroy() {
		demoRunningBehaviorSubject.onNext(false);

		if (routeStateSubscription != null) {
			routeStateSubscription.unsubscribe();
		}

		for (ItineraryController rr : routePlanService.getRouteInstructions()) {
			rr.setAllFlags(true);
			rr.setLayerVisible(false);
		}

		super.onDestroy();
	}

	public void cycleSpeed() {
		// The next speed wraps by ordinal: from SPEED_3, ordinal 2, (2 + 1) % 3 = 0 gives SPEED_1.
		// Analytics receive the new ordinal before the subject emits it.
		SimulationSpeed nextSpeed = SimulationSpeed.values()[(multiplierEnumBehaviorSubject.getValue().ordinal() + 1) % SimulationSpeed.values().length];
		serviceManager.onSimulationSpeedToggle(nextSpeed.ordinal());
		multiplierEnumBehaviorSubject.onNext(nextSpeed);
	}

	public void toggleDemo() {
		boolean demoRunning = !demoRunningBehaviorSubject.getValue();
		if (demoRunning) {
			serviceManager.onStartSimulation();
		}
		else {
			serviceManager.onStopSimulation();
		}
		setDemoRunning(demoRunning);
	}

	public void stopDemo() {
		// Emits false only when the demo is running, and unlike toggleDemo it reports nothing to
		// analytics.
		if (demoRunningBehaviorSubject.getValue()) {
			setDemoRunning(false);
		}
	}

	private void setDemoRunning(boolean running) {
		this.demoRunningBehaviorSubject.onNext(running);
	}

	public void onStepSelected(int position) {
		indexSubject.onNext(position);
		requestMapUpdate();
	}

	public void onMapRectChanged(Rect rect) {
		rectSubject.onNext(new Rect(rect));
	}

	public void requestMapUpdate() {
		// take(1) on the BehaviorSubject yields the latest rectangle, or waits for the first one,
		// and then centers once on the UI scheduler.
		rectSubject.observeOn(uiScheduler).take(1).compose(untilHidden()).subscribe(this::centerOnStep);
	}

	private void centerOnStep(Rect rect) {
		int position = indexSubject.getValue();
		// Centering is skipped when the list is empty, when the index is past its end, or when
		// there is no current itinerary.
		if (routeItems.size() > 0 && position < routeItems.size()) {
			if (routePlanService.getCurrentInstruction() != null) {
				routePlanService.getCurrentInstruction().highlightInstruction(routeItems.get(position).getRouteInstructionId(), rect, 0.5f);
			}
		}
	}

	public void pauseDemo() {
		stopDemo();
	}

	/**
	 * cycleSpeed steps through the constants by ordinal, so declaration order is the cycle order.
	 */
	enum SimulationSpeed {
		SPEED_1(1),
		SPEED_2(2),
		SPEED_3(3);

		public final float multiplier;

		SimulationSpeed(float multiplier) {
			this.multiplier = multiplier;
		}
	}
}
