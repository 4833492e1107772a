/*
 * Turns raw map update events into per-property Rx streams and switches each map property on only
 * while something subscribes to it. attach fetches the events overlay, routes each update into
 * BehaviorProcessors and enables properties that already have subscribers. Each get*Stream call
 * returns a fresh Flowable whose subscription raises a per-property counter and whose cancellation
 * lowers it. The first subscriber enables the property on the map and the last to leave disables
 * it. Counters, the observing flag and the overlay reference share one lock, observerCounts.
 */
package com.sysator.common.services.map;

import android.util.SparseIntArray;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.camera.MapCameraController;
import com.sysator.camera.MapState;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

public final class CameraStateSource implements CameraStateStream {
    /**
     * Set only by attach and read only while holding the observerCounts lock.
     */
    private MapState mapEventsObserver;
    /**
     * Subscriber count per MapState.MapProperty, keyed by ordinal and sized to the number of
     * properties. It doubles as the lock for the mutable state of this class.
     */
    private final SparseIntArray observerCounts = new SparseIntArray(MapState.MapProperty.values().length);
    /**
     * Each processor keeps the latest value it received and replays it to every new subscriber, so
     * a late subscriber sees the current state at once.
     */
    private final BehaviorProcessor<Float> rotationSubject = BehaviorProcessor.create();
    private final BehaviorProcessor<Float> tiltSubject = BehaviorProcessor.create();
    private final BehaviorProcessor<Integer> zoomLevelSubject = BehaviorProcessor.create();
    private final BehaviorProcessor<Float> elevationSubject = BehaviorProcessor.create();
    private final BehaviorProcessor<Boolean> perspective3DSubject = BehaviorProcessor.create();
    private final BehaviorProcessor<Boolean> compassSubject = BehaviorProcessor.create();
    private final BehaviorProcessor<MapCameraController.DayNightMode> styleTypeSubject = BehaviorProcessor.create();
    private final BehaviorProcessor<GeoPoint> positionSubject = BehaviorProcessor.create();
    private final BehaviorProcessor<String> debugInfoSubject = BehaviorProcessor.create();
    private final BehaviorProcessor<Float> northAngleSubject = BehaviorProcessor.create();

    /**
     * Stays false until attach. While it is false, count changes are recorded but nothing is sent
     * to the map.
     */
    private boolean observing;

    /**
     * Connects the map to this source. Subscriptions taken before this call are remembered through
     * their counts and enabled on the map here.
     */
    public final void attach(@NotNull MapCameraController cor3Map) {
        Intrinsics.checkParameterIsNotNull(cor3Map, "cor3Map");
        synchronized (observerCounts) {
            // The overlay is looked up under the fixed key "events_observer".
            mapEventsObserver = cor3Map.getOverlay("events_observer");
            observing = true;
            RxBridge.RxConverter rx = RxBridge.INSTANCE;
            MapState observer = mapEventsObserver;
            // Throws if getOverlay returned null, before any subscription is made.
            if (observer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapEventsObserver");
            }
            // The updates Flowable is bridged to the RxJava 1 API and subscribed with an Action1
            // that casts each item to MapState.MapUpdates.
            rx.toV1ObservableFromFlowable(observer.observeUpdates()).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    dispatchEvent((MapState.MapUpdates) o);
                }

                // An update may carry only some fields. Each null field is skipped, so its
                // processor keeps its previous value instead of receiving a blank.
                private void dispatchEvent(MapState.MapUpdates updates) {
                    Float rotation = updates.getRotation();
                    if (rotation != null) {
                        float v = rotation.floatValue();
                        rotationSubject.onNext(Float.valueOf(v));
                    }
                    Float zoom = updates.getZoom();
                    if (zoom != null) {
                        float v = zoom.floatValue();
                        tiltSubject.onNext(Float.valueOf(v));
                    }
                    Integer zoomLevel = updates.getZoomLevel();
                    if (zoomLevel != null) {
                        int v = zoomLevel.intValue();
                        zoomLevelSubject.onNext(Integer.valueOf(v));
                    }
                    Float tilt = updates.getTilt();
                    if (tilt != null) {
                        float v = tilt.floatValue();
                        elevationSubject.onNext(Float.valueOf(v));
                    }
                    Boolean perspective3d = updates.getPerspective3d();
                    if (perspective3d != null) {
                        boolean v = perspective3d.booleanValue();
                        perspective3DSubject.onNext(Boolean.valueOf(v));
                    }
                    Boolean animationsRunning = updates.getAnimationsRunning();
                    if (animationsRunning != null) {
                        boolean v = animationsRunning.booleanValue();
                        compassSubject.onNext(Boolean.valueOf(v));
                    }
                    MapCameraController.DayNightMode styleType = updates.getStyleType();
                    if (styleType != null) {
                        styleTypeSubject.onNext(styleType);
                    }
                    JsonPoint position = updates.getPosition();
                    if (position != null) {
                        // The JsonPoint is wrapped in a GeoPoint before it is published.
                        positionSubject.onNext(new GeoPoint(position));
                    }
                    Float metersPerPixelScale = updates.getMetersPerPixelScale();
                    if (metersPerPixelScale != null) {
                        float v = metersPerPixelScale.floatValue();
                        northAngleSubject.onNext(Float.valueOf(v));
                    }
                    String debugInfo = updates.getDebugInfo();
                    if (debugInfo != null) {
                        debugInfoSubject.onNext(debugInfo);
                    }
                }
            });
            // Enable on the map every property that already has subscribers
            MapState.MapProperty[] enabledProperties = MapState.MapProperty.values();
            // Pairs every property with whether its count is above zero, then keeps only the true
            // pairs. Example: counts ROTATION=2, POSITION=1 and all others 0 give {ROTATION=true,
            // POSITION=true}; zero-count properties are left out rather than sent as false.
            Collection collection = new ArrayList(enabledProperties.length);
            for (MapState.MapProperty it : enabledProperties) {
                int i = it.ordinal();
                boolean enabled = observerCounts.get(i) > 0;
                collection.add(TuplesKt.to(it, Boolean.valueOf(enabled)));
            }
            Iterable collection1 = (Iterable) collection;
            Collection destination = new ArrayList();
            Iterator iterator = collection1.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                if ((Boolean) ((Pair) element).component2()) {
                    destination.add(element);
                }
            }
            Map enabledMap = MapsKt.toMap((Iterable) destination);
            // With no subscribed properties, setProperties is not called at all.
            if (!(enabledMap.isEmpty()) ? true : false) {
                MapState mapEvents = mapEventsObserver;
                if (mapEvents == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapEventsObserver");
                }
                mapEvents.setProperties(enabledMap);
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    /**
     * Registers one more subscriber for a property; createSubjectFlowable calls it once for each
     * new stream subscription.
     */
    private void startObserving(MapState.MapProperty property) {
        synchronized (observerCounts) {
            // SparseIntArray.get yields 0 for a key never stored, so the first subscriber reads 0
            // and stores 1.
            int count = observerCounts.get(property.ordinal());
            observerCounts.put(property.ordinal(), count + 1);
            // The first subscriber turns the property on once the map is attached
            if (count == 0 && observing) {
                MapState mapState = mapEventsObserver;
                if (mapState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapEventsObserver");
                }
                // Only this one property is sent, with the value true.
                mapState.setProperties(MapsKt.mapOf(TuplesKt.to(property, true)));
            }
            Unit unit = Unit.INSTANCE;
        }
    }

     /**
      * Undoes startObserving for one cancelled subscription.
      */
     private void stopObserving(MapState.MapProperty property) {
        synchronized (observerCounts) {
            // Example: with two subscribers, one cancel gives 2 - 1 = 1 and the property stays on;
            // the second cancel gives 0 and turns it off.
            int count = observerCounts.get(property.ordinal()) - 1;
            observerCounts.put(property.ordinal(), count);
            // The last subscriber leaving turns the property off
            if (count == 0 && observing) {
                MapState mapState = mapEventsObserver;
                if (mapState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapEventsObserver");
                }
                mapState.setProperties(MapsKt.mapOf(TuplesKt.to(property, false)));
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Builds the Flowable behind every get*Stream method. Each subscription reads from the given
     * processor and counts as one observer of the given property for as long as it lasts.
     */
    private <E> Flowable<E> createSubjectFlowable(final MapState.MapProperty property, final BehaviorProcessor<E> subject) {
        // With LATEST backpressure, a slow consumer receives only the newest pending value instead
        // of a growing queue.
        Flowable<E> flowable = RxExtensionsKt.createFlowable(BackpressureStrategy.LATEST, new Function1() {
            @Override
            public Unit invoke(Object o) {
                subscribeSource((FlowableEmitter) o);
                return Unit.INSTANCE;
            }

            public final void subscribeSource(@NotNull final FlowableEmitter<E> source) {
                Intrinsics.checkParameterIsNotNull(source, "source");
                // The processor first replays its latest value; distinctUntilChanged then drops
                // consecutive repeats, so a subscriber gets a value only when it differs from the
                // last one it received.
                final Disposable subscription = subject.distinctUntilChanged().subscribe(new Consumer<E>() {
                    @Override
                    public final void accept(E it) {
                        source.onNext(it);
                    }
                });
                // On cancellation the counter is lowered first, which may switch the property off
                // on the map, and then the processor subscription is disposed.
                source.setCancellable((Cancellable) new Cancellable() {
                    @Override
                    public final void cancel() {
                        stopObserving(property);
                        subscription.dispose();
                    }
                });
                // The subscriber is counted only after its processor subscription and cancel hook
                // exist.
                startObserving(property);
            }
        }).unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull(flowable, "createFlowable<E>(Backpr\u2026scribeOn(Schedulers.io())");
        return flowable;
    }

    @NotNull
    public Flowable<Float> getRotationStream() {
        // Each call returns a new Flowable, and every subscription to it adds one to the ROTATION
        // count. The getters below follow the same pattern for their own property.
        return createSubjectFlowable(MapState.MapProperty.ROTATION, rotationSubject);
    }

    @NotNull
    public Flowable<Integer> getZoomLevelStream() {
        return createSubjectFlowable(MapState.MapProperty.ZOOM_LEVEL, zoomLevelSubject);
    }

    @NotNull
    public Flowable<Boolean> getPerspective3DStream() {
        return createSubjectFlowable(MapState.MapProperty.PERSPECTIVE_3D, perspective3DSubject);
    }

    @NotNull
    public Flowable<MapCameraController.DayNightMode> getStyleTypeStream() {
        return createSubjectFlowable(MapState.MapProperty.STYLE_TYPE, styleTypeSubject);
    }

    @NotNull
    public Flowable<GeoPoint> getPositionStream() {
        // Values are the GeoPoints built from JsonPoint positions in attach.
        return createSubjectFlowable(MapState.MapProperty.POSITION, positionSubject);
    }

    @NotNull
    public Flowable<String> getDebugInfoStream() {
        return createSubjectFlowable(MapState.MapProperty.DEBUG_INFO, debugInfoSubject);
    }
}
