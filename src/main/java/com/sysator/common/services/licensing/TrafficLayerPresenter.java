/*
 * Drives the map's traffic layer from three boolean inputs: a persisted preference, a
 * forced-visible flag and a notification gate. start() configures the TrafficService and wires two
 * pipelines. In the first, the preference OR the forced flag toggles traffic drawing on the
 * current route. In the second, the gate enables or disables the service and, while it is enabled,
 * relays connection states and route traffic events into BehaviorProcessors. The processors keep
 * their latest value and replay it on subscription, but nothing reacts to them until start() has
 * run. Service calls in the subscribers run on the io scheduler.
 */
package com.sysator.common.services.licensing;

import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.camera.TrafficLayerApi;
import com.sysator.guidance.LaneInfoSource;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.guidance.model.TrafficEvent;
import com.sysator.traffic.TrafficConnectionState;
import com.sysator.traffic.TrafficObserver;
import com.sysator.traffic.TrafficParameters;
import com.sysator.traffic.TrafficService;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.preference.BooleanPreference;
import com.sysator.preference.Preference;
import com.sysator.preference.PropertyDelegatesKt;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class TrafficLayerPresenter implements TrafficLayerController {

    /**
     * Created in start(). The enable branch subscribes to it, so start() must assign it before the
     * gate first turns true.
     */
    private TrafficObserver trafficConnectionObserver;
    private LaneInfoSource trafficEventsObserver;
    /**
     * Holds the connection-state and traffic-event subscriptions while the service is enabled; it
     * is null while the service is disabled.
     */
    private CompositeDisposable connectionDisposable;
    private final @NotNull TrafficService trafficObject;
    private final @NotNull CameraController mapObject;
    private final @NotNull AccountManager2 inesService;
    private final @NotNull NavigationObserver monitorService;
    private final @NotNull LocationController locationService;
    private final @NotNull DeviceIdSource licensingIdService;
    /**
     * minZoom and maxZoom go into TrafficParameters in start(), as the connection-state check
     * timeout and the update-position distance respectively.
     */
    private final int minZoom;
    private final int maxZoom;
    private final BooleanPreference trafficLayerVisible;
    private final TrafficObserver.ConnectionState connectionState;
    private final BehaviorProcessor<TrafficConnectionState> connectionStateSubject;
    private final BehaviorProcessor<List<TrafficEvent>> trafficEventsSubject;
    /**
     * Notification gate: it starts false and is set by pauseNotifications and resumeNotifications.
     */
    private final BehaviorProcessor<Boolean> visibleSubject;
    /**
     * Starts false and is ORed with the preference in observeTrafficVisibility.
     */
    private final BehaviorProcessor<Boolean> forcedVisibleSubject;
    private final BehaviorProcessor<Unit> refreshSubject;
    /**
     * Read/write view of trafficLayerVisible, used by setTrafficLayerVisible and
     * isTrafficLayerVisible.
     */
    private final @NotNull ReadWriteProperty visibleProperty;

    @Override
    public void start() {
        // Blocks the calling thread until the navigation monitor is available. The monitor is
        // needed both for the traffic parameters and for the route traffic observer created below.
        NavigationMonitor navigationMonitor = this.monitorService.getNavigationMonitor().blockingGet();
        this.trafficConnectionObserver = this.trafficObject.createObserver("traffic_connection_observer");
        // 16383 sets the low fourteen bits, one for each of the fourteen null arguments.
        TrafficParameters params = (new TrafficParameters(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null)).withNavigationMonitor(navigationMonitor).withMapView(this.mapObject.getCurrentRoute()).withFollowApiGpsPosition(Boolean.valueOf(true)).withFollowGpsPosition(Boolean.valueOf(true)).withFollowMapPosition(Boolean.valueOf(true));
        GeoPoint position = this.locationService.getFreshLocation();
        // Without a fresh fix, the position is left out of the parameters.
        if (position != null) {
            JsonPoint point = position.toCor3();
            Intrinsics.checkExpressionValueIsNotNull(point, "position.toCor3()");
            params = params.withPosition(point);
        }

        params = params.withConnectionStateCheckTimeout(Integer.valueOf(this.minZoom)).withUpdatePositionDistance(Integer.valueOf(this.maxZoom));
        this.trafficObject.applySettings(params);
        // Each visibility change toggles traffic drawing on the current route and hides traffic in
        // itinerary layers when not visible; changes are delivered on the io scheduler.
        this.observeTrafficVisibility().observeOn(Schedulers.io()).subscribe((Consumer) (new Consumer() {
            public final void onTrafficVisibilityChanged(Boolean visible) {
                TrafficLayerApi route = TrafficLayerPresenter.this.mapObject.getCurrentRoute();
                // Throws NullPointerException when the camera controller has no current route at
                // the moment of the change.
                if (route == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(visible, "visible");
                route.setTrafficVisible(visible.booleanValue());
                TrafficLayerPresenter.this.trafficObject.setHideInItineraryLayers(!visible.booleanValue());
            }

            @Override
            public void accept(Object value) {
                this.onTrafficVisibilityChanged((Boolean) value);
            }
        }));
        this.trafficEventsObserver = navigationMonitor.createRouteTrafficObserver("traffic_events");
        // distinctUntilChanged makes repeated resume or pause calls do nothing. The first value,
        // false by default, runs the disable branch with nothing to dispose. Because the processor
        // replays its latest value, a resumeNotifications call made before start() enables the
        // service as soon as this subscription is made.
        this.visibleSubject.distinctUntilChanged().observeOn(Schedulers.io()).subscribe((Consumer) (new Consumer() {
            public final void onEnableChanged(Boolean enable) {
                Intrinsics.checkExpressionValueIsNotNull(enable, "enable");
                if (enable.booleanValue()) {
                    // Identity settings are applied before the service is enabled, on every change
                    // from false to true.
                    TrafficLayerPresenter.this.reportUsage();
                    TrafficLayerPresenter.this.trafficObject.enable();
                    TrafficLayerPresenter.this.connectionDisposable = new CompositeDisposable(TrafficLayerPresenter.this.trafficConnectionObserver.observeState().subscribe((Consumer) (new Consumer() {
                        public final void onConnectionStateChanged(TrafficConnectionState state) {
                            TrafficLayerPresenter.this.connectionStateSubject.onNext(state);
                        }

                        @Override
                        public void accept(Object value) {
                            this.onConnectionStateChanged((TrafficConnectionState) value);
                        }
                    })), TrafficLayerPresenter.this.trafficEventsObserver.observeLanes(50000.0F).subscribe((Consumer) (new Consumer() {
                        public final void onTrafficEvents(List<TrafficEvent> events) {
                            TrafficLayerPresenter.this.trafficEventsSubject.onNext(events);
                        }

                        @Override
                        public void accept(Object value) {
                            this.onTrafficEvents((List) value);
                        }
                    })));
                } else {
                    // Disposing first stops the relays before the service is disabled; clearing
                    // the field lets the next enable build a fresh set.
                    CompositeDisposable disposable = TrafficLayerPresenter.this.connectionDisposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }

                    TrafficLayerPresenter.this.connectionDisposable = (CompositeDisposable) null;
                    TrafficLayerPresenter.this.trafficObject.disable();
                }

            }

            @Override
            public void accept(Object value) {
                this.onEnableChanged((Boolean) value);
            }
        }));
        // Pushes a Unit to refreshSubject once setup is complete.
        RxExtensionsKt.emitUnit((FlowableProcessor) this.refreshSubject);
    }

    @Override
    @NotNull
    public Flowable<Boolean> observeVisibility() {
        return this.trafficLayerVisible.observeFlowable();
    }

    @NotNull
    public Flowable<Boolean> observeTrafficVisibility() {
        // combineLatest emits only after both inputs have a value; forcedVisibleSubject starts
        // with false, so the first emission follows the preference. Example: preference false and
        // forced true give true, and distinctUntilChanged then drops a repeat such as a later
        // change of the preference to true.
        Flowable combined = RxExtensionsKt.combineLatest(this.observeVisibility(), (Flowable) this.forcedVisibleSubject).map((Function) VisibilityMapper.INSTANCE).distinctUntilChanged();
        Intrinsics.checkExpressionValueIsNotNull(combined, "combineLatest(observeTra\u2026  .distinctUntilChanged()");
        return combined;
    }

    @Override
    public void stop() {
        // Only the stored preference is cleared; the service is enabled or disabled solely through
        // the notification gate.
        this.trafficLayerVisible.clear();
    }

    private final void reportUsage() {
        TrafficService service = this.trafficObject;
        // Built with the same fourteen-null construction as in start(), with device id, model and
        // OEM set on top.
        TrafficParameters baseParams = (new TrafficParameters(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null)).withDeviceUniqueId(this.licensingIdService.getStableId()).withModel("ANDROID").withOem("NAVAPP");
        String inesUid = this.inesService.getUid();
        // Throws if the account manager returns a null uid.
        Intrinsics.checkExpressionValueIsNotNull(inesUid, "inesService.inesUid");
        TrafficParameters params = baseParams.withAppName(inesUid).withAppVersion("3.5").withAccountName("");
        service.applySettings(params);
    }

    @Override
    public void pauseNotifications() {
        this.visibleSubject.onNext(false);
    }

    @Override
    public void resumeNotifications() {
        this.visibleSubject.onNext(true);
    }

    @Override
    public void setTrafficLayerVisible(boolean visible) {
        // The write goes to the trafficLayerVisible preference through the delegate made in the
        // constructor.
        this.visibleProperty.setValue(this, visibilityDelegates[0], Boolean.valueOf(visible));
    }

    @Override
    public boolean isTrafficLayerVisible() {
        return ((Boolean) this.visibleProperty.getValue(this, visibilityDelegates[0])).booleanValue();
    }

    public TrafficLayerPresenter(@NotNull TrafficService trafficObject, @NotNull CameraController mapObject, @NotNull AccountManager2 inesService, @NotNull NavigationObserver monitorService, @NotNull LocationController locationService, @NotNull DeviceIdSource licensingIdService, int minZoom, int maxZoom, @NotNull BooleanPreference trafficLayerVisible) {
        Intrinsics.checkParameterIsNotNull(trafficObject, "trafficObject");
        Intrinsics.checkParameterIsNotNull(mapObject, "mapObject");
        Intrinsics.checkParameterIsNotNull(inesService, "inesService");
        Intrinsics.checkParameterIsNotNull(monitorService, "monitorService");
        Intrinsics.checkParameterIsNotNull(locationService, "locationService");
        Intrinsics.checkParameterIsNotNull(licensingIdService, "licensingIdService");
        Intrinsics.checkParameterIsNotNull(trafficLayerVisible, "trafficLayerVisible");
        this.trafficObject = trafficObject;
        this.mapObject = mapObject;
        this.inesService = inesService;
        this.monitorService = monitorService;
        this.locationService = locationService;
        this.licensingIdService = licensingIdService;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.trafficLayerVisible = trafficLayerVisible;
        this.connectionState = TrafficObserver.ConnectionState.DISABLED;
        // Connection states and traffic events start empty. The two boolean processors start with
        // false, so combineLatest and the gate pipeline have a value from the outset.
        BehaviorProcessor processor = BehaviorProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(processor, "BehaviorProcessor.create\u2026onnectionStateWithSkus>()");
        this.connectionStateSubject = processor;
        processor = BehaviorProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(processor, "BehaviorProcessor.create<List<TrafficEvent>>()");
        this.trafficEventsSubject = processor;
        processor = BehaviorProcessor.createDefault(Boolean.valueOf(false));
        Intrinsics.checkExpressionValueIsNotNull(processor, "BehaviorProcessor.createDefault(false)");
        this.visibleSubject = processor;
        processor = BehaviorProcessor.createDefault(Boolean.valueOf(false));
        Intrinsics.checkExpressionValueIsNotNull(processor, "BehaviorProcessor.createDefault(false)");
        this.forcedVisibleSubject = processor;
        processor = BehaviorProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(processor, "BehaviorProcessor.create<Unit>()");
        this.refreshSubject = processor;
        this.visibleProperty = PropertyDelegatesKt.asProperty((Preference) this.trafficLayerVisible);
    }

    static final KProperty[] visibilityDelegates;

    public static final TrafficLayerPresenter.Companion Companion;

    static {
        // Property reference passed to the delegate's getValue and setValue as the KProperty
        // argument.
        MutablePropertyReference1Impl visibilityReference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrafficLayerPresenter.class), "trafficLayerVisibility", "getTrafficLayerVisibility()Z");
        visibilityDelegates = new KProperty[]{(KProperty) Reflection.mutableProperty1(visibilityReference)};
        Companion = new TrafficLayerPresenter.Companion((DefaultConstructorMarker) null);
    }

    /**
     * Holds no members and exists only as the static Companion instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
