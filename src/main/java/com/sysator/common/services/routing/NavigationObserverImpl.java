/*
 * On start, builds a navigation monitor from the factory, creates route, alert, distance-marker
 * and sunrise observers from it, and relays their output into BehaviorProcessors that callers
 * read. It also feeds the monitor location fixes, GPS timeouts and compass readings from the
 * location and compass services. The started flag gates every call into the monitor. readySubject
 * emits once start has built the monitor, so getNavigationMonitor can wait for it. lastSpeed and
 * lastAngle keep the latest accepted compass values and are sent along with every location update.
 */
package com.sysator.common.services.routing;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.guidance.state.AlertState;
import com.sysator.common.services.guidance.state.DistanceMarkerState;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationSnapshot;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.guidance.AlertObserver;
import com.sysator.guidance.DistanceMarkerObserver;
import com.sysator.guidance.InstructionObserver;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.guidance.NavigationMonitorFactory;
import com.sysator.guidance.SunriseSource;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NavigationObserverImpl implements NavigationObserver {

    public static final Companion Companion = new Companion();

    private NavigationMonitor monitorObject;
    private AlertMonitor alertObserver;
    private RouteStateHolder routeObserver;
    private DistanceMarkerMonitor distanceMarkerObserver;
    private boolean started;

    private final NavigationMonitorFactory navigation;
    private final LocationController locationService;
    private final GpsState compassService;
    /**
     * Passed to the alert observer as its maximum alert distance when start runs.
     */
    private final int alertMode;
    /**
     * May be null; it is handed unchanged to RouteStateHolder.
     */
    private final Function1<RouteObserverState, RouteObserverState> routeStateTransform;

    /**
     * -1.0 means no compass reading yet, and updateSpeed always accepts the next reading while
     * lastSpeed holds that value.
     */
    private float lastSpeed;
    private float lastAngle;

    private final BehaviorProcessor<Unit> readySubject;
    private final BehaviorProcessor<RouteObserverState> routeStateSubject;
    private final BehaviorProcessor<AlertState> alertStateSubject;
    private final BehaviorProcessor<Optional<DistanceMarkerState>> distanceMarkerSubject;
    private final BehaviorProcessor<SunriseSource.SunriseInfo> sunriseSubject;

    @SuppressWarnings("unchecked")
    public NavigationObserverImpl(@NotNull NavigationMonitorFactory navigation,
            @NotNull LocationController locationService, @NotNull GpsState compassService, int alertMode,
            @Nullable Function1<? super RouteObserverState, RouteObserverState> routeStateTransform) {
        this.navigation = navigation;
        this.locationService = locationService;
        this.compassService = compassService;
        this.alertMode = alertMode;
        this.routeStateTransform = (Function1<RouteObserverState, RouteObserverState>) routeStateTransform;
        lastSpeed = -1.0F;
        lastAngle = -1.0F;
        // Created empty rather than with a default, so subscribers get nothing until start feeds
        // them; readySubject receives a single Unit.
        readySubject = BehaviorProcessor.create();
        routeStateSubject = BehaviorProcessor.create();
        alertStateSubject = BehaviorProcessor.create();
        distanceMarkerSubject = BehaviorProcessor.create();
        sunriseSubject = BehaviorProcessor.create();
    }

    @Override
    @NotNull
    public RouteObserverState getKey() {
        RouteObserverState state;
        // Before start, routeObserver is still null, so a fresh default state is returned instead.
        if (started) {
            state = routeObserver.getRouteState();
        } else {
            state = new RouteObserverState();
        }
        return state;
    }

    @Override
    public void start(@NotNull SpeechSynthesizer soundManager) {
        monitorObject = navigation.createNavigationMonitor("monitor");

        InstructionObserver routeSource = monitorObject.createInstructionObserver("route", 2);
        routeObserver = new RouteStateHolder(routeSource, soundManager, routeStateTransform);

        AlertObserver alertSource = monitorObject.createAlertObserver("alerts");
        alertSource.setMaxAlertDistance(alertMode);
        alertObserver = new AlertMonitor(alertSource);

        DistanceMarkerObserver distanceMarkerSource = monitorObject.createDistanceMarkerObserver("distance_marker");
        distanceMarkerObserver = new DistanceMarkerMonitor(distanceMarkerSource);

        SunriseSource sunriseSource = monitorObject.createSunriseObserver("sunrise");

        // started is set and ready is signalled before the streams are wired, so callbacks that
        // fire on subscribe reach the monitor instead of being dropped by the started checks.
        started = true;
        RxExtensionsKt.emitUnit(readySubject);

        // start route observer
        routeObserver.updateState();
        // Each processor subscribes straight to its source, so a completion or error from that
        // source also ends the matching processor.
        routeObserver.observeState().subscribe(routeStateSubject);

        alertObserver.subscribe();
        alertObserver.getStates().subscribe(alertStateSubject);

        // subscribeOn moves the subscription work to the io scheduler instead of the thread
        // calling start.
        distanceMarkerObserver.getDistanceMarkers()
                .subscribeOn(Schedulers.io())
                .subscribe(distanceMarkerSubject);

        sunriseSource.observeSunrise()
                .subscribeOn(Schedulers.io())
                .subscribe(sunriseSubject);

        // Seeds the monitor with the last known position when there is one, before live fixes
        // arrive.
        GeoPoint lastKnownLocation = locationService.getLastKnownLocation();
        if (lastKnownLocation != null) {
            monitorObject.updateToLastKnownLocation(lastKnownLocation.toCor3());
        }

        Function1<Integer, Unit> onTimeout = timeout -> {
            setGpsTimeout(timeout);
            return Unit.INSTANCE;
        };
        locationService.getTimeoutUpdates().subscribe(new GpsTimeoutConsumer(onTimeout));

        locationService.getLocationUpdates().subscribe(new Consumer<LocationSnapshot>() {
            @Override
            public void accept(LocationSnapshot it) {
                onLocationUpdate(it);
            }

            public final void onLocationUpdate(LocationSnapshot it) {
                // Runs under the same lock as the synchronized updateSpeed, so a fix never reads
                // lastSpeed and lastAngle halfway through a compass update. A missing altitude is
                // sent as -1.0.
                synchronized (NavigationObserverImpl.this) {
                    updatePosition(
                            it.longitude, it.latitude, it.accuracy, it.altitude != null ? it.altitude : -1.0F,
                            it.noValue, it.speed, it.bearing, lastSpeed, lastAngle, it.time);
                }
            }
        });

        // send (invalid) angle and count if compass is unavailable
        Flowable<Boolean> compassEnabled = compassService.observeEnabled().observeOn(Schedulers.computation());
        // A disabled compass sends -1.0 with count -1, which angleFor turns into angle -1.0; that
        // always passes the change check, because either lastSpeed is already -1.0 or it differs
        // from -1.0 by at least 1.
        RxExtensionsKt.filterFalse(compassEnabled).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit it) {
                onCompassDisabled(it);
            }

            public final void onCompassDisabled(Unit ignored) {
                updateSpeed(-1.0F, -1);
            }
        });

        // Accuracy and count are zipped in order into pairs, and each pair goes to updateSpeed as
        // speed and count.
        RxExtensionsKt.zipPair(compassService.observeAccuracy(), compassService.observeCount())
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<Pair<Float, Integer>>() {
                    @Override
                    public void accept(Pair<Float, Integer> t) {
                        onSpeedAndAngle(t);
                    }

                    public final void onSpeedAndAngle(Pair<Float, Integer> it) {
                        float speed = ((Number) it.component1()).floatValue();
                        int count = ((Number) it.component2()).intValue();
                        updateSpeed(speed, count);
                    }
                });
    }

    private Completable observeInitialized() {
        // Completes when the first Unit arrives, which happens only in start; if the processor
        // completed without an item, this would error instead.
        return readySubject.firstOrError().ignoreElement();
    }

    @Override
    @NotNull
    public Single<NavigationMonitor> getNavigationMonitor() {
        // fromCallable reads monitorObject only after ready has fired, so the field has already
        // been set by start.
        return observeInitialized().andThen(Single.fromCallable(() -> monitorObject));
    }

    private void setGpsTimeout(int time) {
        // Timeouts that arrive before start are dropped.
        if (!started) {
            return;
        }

        monitorObject.setGpsTimeout(time);
    }

    private void updatePosition(
            float longitude,
            float latitude,
            float accuracy,
            float altitude,
            float noValue,
            float speed,
            float bearing,
            float lastSpeed,
            float lastAngle,
            long time) {
        // Fixes that arrive before start are dropped.
        if (started) {
            monitorObject.updateToLocation(new JsonPoint(longitude, latitude), accuracy, altitude, noValue, speed,
                    bearing, lastSpeed, lastAngle, time);
        }
    }

    private synchronized void updateSpeed(float speed, int count) {
        float previous = lastSpeed;
        // A reading is accepted only if it is the first or moves at least 1 from the last one:
        // from 10.0, a reading of 10.5 is ignored (its angle too, even if the count changed),
        // while 11.2 is stored. Accepted values are kept even before start.
        if (previous == -1.0F || Math.abs(previous - speed) >= 1.0F) {
            lastSpeed = speed;
            lastAngle = angleFor(count);

            if (started) {
                monitorObject.updateCompassHeading(lastSpeed, lastAngle);
            }
        }
    }

    @Override
    @NotNull
    public Flowable<AlertState> getAlertStates() {
        return alertStateSubject;
    }

    @Override
    @NotNull
    public Flowable<RouteObserverState> getRouteStates() {
        return routeStateSubject;
    }

    // negative counts mean no value
    private float angleFor(int rawCount) {
        if (rawCount < 0) {
            return -1.0F;
        }
        switch (rawCount) {
            case 1:
                return 90.0F;
            case 2:
                return 60.0F;
            case 3:
                return 30.0F;
            default:
                return 180.0F;
        }
    }

    /**
     * Has no members; its private constructor leaves the static field as the only instance.
     */
    public static final class Companion {
        private Companion() {}
    }
}
