/*
 * Wraps a map view that the font service creates. resetMap builds the map and its navigation,
 * landmark, smoke and POI layers, wires preferences and style streams into it, restores the saved
 * camera and then signals initialization. Callers reach the map in two ways: methods that act
 * directly check the initialized flag and silently do nothing before setup, while methods routed
 * through postWhenInitialized queue their work on the ticket line to run after the initialization
 * signal. Styles arrive as Flowables through observeEvents, are merged into one current MapStyle
 * and fanned out per property to route style, POI categories, smoke colour and view centre. The
 * camera position is written to preferences whenever any activity pauses and read back on the next
 * resetMap.
 */
package com.sysator.common.services.map;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.sysator.app.App2;
import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.camera.CameraAttributes;
import com.sysator.camera.CameraFlightController;
import com.sysator.camera.MapCameraController;
import com.sysator.camera.LocatorLayerApi;
import com.sysator.camera.NavigationFollower;
import com.sysator.camera.SmokeLayerApi;
import com.sysator.camera.TrafficLayerApi;
import com.sysator.map.category.Categories;
import com.sysator.map.category.IndexManagerGroup;
import com.sysator.map.category.OverlayManager;
import com.sysator.map.category.StaticPoisGroup;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.routing.Itinerary;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.preference.BooleanPreference;
import com.sysator.preference.FloatPreference;
import com.sysator.preference.NullableFloatPreference;
import com.sysator.ui.common.lifecycle.ActivityLifecycleAdapter;
import com.sysator.support.DimensionUtils;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.ticketing.TicketLine;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.schedulers.Schedulers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapViewController implements CameraController {
    public static final Companion Companion = new Companion();
    private static final String TAG = MapViewController.class.getSimpleName();

    static String getTag() {
        return TAG;
    }

    private final FontService cor3Service;
    private final GpsState compassService;
    private final NavigationObserver monitorService;
    private final AssetRepository assetManager;
    /**
     * Supplier invoked once per resetMap, so each call subscribes to a fresh theme stream.
     */
    private final Function0<? extends Flowable<CameraController.MapTheme>> mapColorsSetting;
    /**
     * May be null, in which case resetMap skips custom zoom configuration entirely.
     */
    private final Function0<? extends Flowable<String>> customZoomSetting;
    /**
     * Multiplied by the display density and truncated to int before it reaches the map.
     */
    private final FloatPreference cor3ScaleFactor;
    private final BooleanPreference map3dPerspective;
    private final BooleanPreference map3dBuildings;
    private final Flowable<Set<String>> mapVisibleCategories;
    /**
     * Saved camera state, written on activity pause and read in restoreCameraAttributes; latitude
     * and longitude are only used as a pair.
     */
    private final NullableFloatPreference lastLat;
    private final NullableFloatPreference lastLon;
    private final NullableFloatPreference lastTilt;
    private final NullableFloatPreference lastRotation;
    private final NullableFloatPreference lastZoom;
    /**
     * Merged into the user's visible categories when the style's POI visibility is CAR; the
     * pedestrian list is used for PEDESTRIAN.
     */
    private final List<String> alwaysVisibleCategoriesCar;
    private final List<String> alwaysVisibleCategoriesPedestrian;
    private final ViewCenterPoint defaultViewCenterPoint;
    /**
     * When null and no saved position exists, the map is reset to its own default view instead of
     * being zoomed.
     */
    private final Float defaultZoom;
    private final float defaultRotation;
    private final float defaultTilt;
    private final float defaultLatitude;
    private final float defaultLongitude;
    /**
     * Receives a single Unit at the very end of resetMap; observeInitialized completes on its
     * first value, so anything waiting on it waits for the whole setup.
     */
    private final BehaviorProcessor<Unit> initializedSubject;
    /**
     * Attached to the map in resetMap and returned as the camera state stream; its style-type
     * stream feeds themeProcessor.
     */
    private final CameraStateSource touchHandler;
    private final BehaviorProcessor<MapCameraController.DayNightMode> themeProcessor;
    /**
     * Holds the latest merged MapStyle; observeMapStyleProperty derives every per-property stream
     * from it.
     */
    private final BehaviorProcessor<MapStyle> mapStyleProcessor;
    /**
     * Holds the most recent style Flowable passed to observeEvents; only that one is followed.
     */
    private final BehaviorProcessor<Flowable<MapStyle>> mapStyleObservableSubject;
    /**
     * Serializes deferred map work; the constructor queues the initialization wait on it before
     * any action from postWhenInitialized.
     */
    private final TicketLine ticketLineDisposer;
    /**
     * Surface size in pixels, seeded with the display size and replaced by selectItemAt.
     */
    private final BehaviorProcessor<MapBounds> mapBoundsProcessor;
    /**
     * Fractional view centre plus displacement, seeded with the default and replaced by the
     * style's view-centre property.
     */
    private final BehaviorProcessor<ViewCenterPoint> mapViewCenterProcessor;
    /**
     * Assigned only in resetMap, so direct uses are guarded by initialized or deferred until the
     * initialization signal.
     */
    private MapCameraController cor3Map;
    private NavigationMonitor navigationMonitorObject;
    private LocatorLayerApi navigationLayerObject;
    private NavigationFollower landmarksLayer;
    private SmokeLayerApi smokeLayer;
    private OverlayManager poisLayer;
    private StaticPoisGroup poisLayerStaticGroup;
    private Categories poisLayerUserGroup;
    /**
     * Written only inside posted actions: set from canFitRoute in showLayers and cleared in
     * releaseMap once the camera has been moved.
     */
    private boolean cameraFollowing;
    /**
     * Set to true midway through resetMap, before the POI layers and style subscriptions are
     * assigned; initializedSubject only fires at the end.
     */
    private boolean initialized;
    /**
     * The last mode applied by setCameraMode; it is updated inside the posted action, so it lags
     * the call until that action runs.
     */
    private CameraMode cameraMode;

    /**
     * Width and height in pixels; value equality lets distinctUntilChanged drop repeated sizes
     * reported through selectItemAt.
     */
    private static final class MapBounds {
        private final int width;
        private final int height;

        public MapBounds(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Uses the point's x as width and its y as height.
         */
        public MapBounds(@NotNull Point size) {
            this(size.x, size.y);
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Identity short-circuits to true; otherwise both dimensions of another MapBounds must
            // match.
            if (this != other) {
                if (other instanceof MapBounds) {
                    MapBounds otherMapBounds = (MapBounds) other;
                    if (this.width == otherMapBounds.width && this.height == otherMapBounds.height) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: 1080 by 1920 hashes to 1080 * 31 + 1920 = 35400.
            return this.width * 31 + this.height;
        }

        @Override
        @NotNull
        public String toString() {
            return "MapBounds(width=" + this.width + ", height=" + this.height + ")";
        }
    }

    /**
     * Holds no members and is reachable only through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Stores collaborators and creates the processors but does not build the map; resetMap must be
     * called for that.
     */
    public MapViewController(@NotNull FontService cor3Service, @NotNull GpsState compassService,
                             @NotNull NavigationObserver monitorService,
                             @NotNull AssetRepository assetManager,
                             @NotNull Function0<? extends Flowable<CameraController.MapTheme>> mapColorsSetting,
                             @Nullable Function0<? extends Flowable<String>> customZoomSetting,
                             @NotNull FloatPreference cor3ScaleFactor,
                             @NotNull BooleanPreference map3dPerspective,
                             @NotNull BooleanPreference map3dBuildings,
                             @NotNull Flowable<Set<String>> mapVisibleCategories,
                             @NotNull NullableFloatPreference lastLat, @NotNull NullableFloatPreference lastLon,
                             @NotNull NullableFloatPreference lastTilt,
                             @NotNull NullableFloatPreference lastRotation, @NotNull NullableFloatPreference lastZoom,
                             @NotNull List<String> alwaysVisibleCategoriesCar,
                             @NotNull List<String> alwaysVisibleCategoriesPedestrian,
                             @NotNull ViewCenterPoint defaultViewCenterPoint, @Nullable Float defaultZoom,
                             float defaultRotation, float defaultTilt, float defaultLatitude, float defaultLongitude) {
        this.cor3Service = cor3Service;
        this.compassService = compassService;
        this.monitorService = monitorService;
        this.assetManager = assetManager;
        this.mapColorsSetting = mapColorsSetting;
        this.customZoomSetting = customZoomSetting;
        this.cor3ScaleFactor = cor3ScaleFactor;
        this.map3dPerspective = map3dPerspective;
        this.map3dBuildings = map3dBuildings;
        this.mapVisibleCategories = mapVisibleCategories;
        this.lastLat = lastLat;
        this.lastLon = lastLon;
        this.lastTilt = lastTilt;
        this.lastRotation = lastRotation;
        this.lastZoom = lastZoom;
        this.alwaysVisibleCategoriesCar = alwaysVisibleCategoriesCar;
        this.alwaysVisibleCategoriesPedestrian = alwaysVisibleCategoriesPedestrian;
        this.defaultViewCenterPoint = defaultViewCenterPoint;
        this.defaultZoom = defaultZoom;
        this.defaultRotation = defaultRotation;
        this.defaultTilt = defaultTilt;
        this.defaultLatitude = defaultLatitude;
        this.defaultLongitude = defaultLongitude;
        this.initializedSubject = BehaviorProcessor.create();
        this.touchHandler = new CameraStateSource();
        this.themeProcessor = BehaviorProcessor.create();
        this.mapStyleProcessor = BehaviorProcessor.create();
        this.mapStyleObservableSubject = BehaviorProcessor.create();
        this.ticketLineDisposer = new TicketLine("MapObjectTicketLine");
        this.cameraMode = CameraMode.DEFAULT;
        // Bounds start at the full display size until selectItemAt reports the real surface size.
        Point windowSize = DimensionUtils.getDisplaySize();
        this.mapBoundsProcessor = BehaviorProcessor.createDefault(new MapBounds(windowSize));
        this.mapViewCenterProcessor = BehaviorProcessor.createDefault(this.defaultViewCenterPoint);
        // Queues the wait for the first initialization signal on the ticket line before anything
        // else is queued.
        this.ticketLineDisposer.serialize(this.observeInitialized()).subscribe();
        // Compass changes go through applyCompassMode, which queues them, so values that arrive
        // before resetMap are applied after it.
        this.compassService.observeEnabled().observeOn(Schedulers.computation())
                .subscribe((Consumer<Boolean>) it -> applyCompassMode(it));
        // Registered on the application, so pausing any activity saves the camera; saving is
        // skipped until the map is initialized.
        App2.getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityPaused(@NotNull Activity activity) {
                MapViewController.this.saveCameraAttributes();
            }
        });
    }

    /**
     * Builds a new map sized to the current bounds and wires everything to it; the final
     * initializedSubject signal releases queued work and waiting streams.
     */
    @Override
    public void resetMap() {
        MapBounds bounds = this.mapBoundsProcessor.getValue();
        // Creates the map at origin 0,0 with the current bounds, for example 1080 by 1920 if
        // selectItemAt has not been called yet.
        MapCameraController cor3MapResult = this.cor3Service.createFontFile("Map", 0, 0, bounds.getWidth(), bounds.getHeight());
        this.cor3Map = cor3MapResult;
        // blockingGet holds the calling thread until the navigation monitor Single delivers.
        this.navigationMonitorObject = this.monitorService.getNavigationMonitor().blockingGet();
        this.landmarksLayer = this.cor3Map.getLandmarksLayer();
        this.smokeLayer = this.cor3Map.getSmokeLayer();
        this.navigationLayerObject = this.cor3Map.createNavigationLayer("navigation_layer", this.navigationMonitorObject);
        this.navigationLayerObject.setVisible(true);
        // From here the direct methods guarded by this flag reach the map; poisLayer and the style
        // subscriptions are assigned further below.
        this.initialized = true;
        this.cor3Map.setNavigationMonitor(this.navigationMonitorObject);
        this.cor3Map.setSkin(this.assetManager.getStyleUri());
        this.touchHandler.attach(this.cor3Map);
        this.poisLayer = this.cor3Map.createPoisLayer("PoisLayer");
        this.poisLayerStaticGroup = this.poisLayer.getStaticPoisGroup();
        // Creates the user POI category group with priority 254; a null result aborts resetMap
        // with a NullPointerException before initialization is signalled.
        Categories userPoisGroup = this.poisLayer.createCategories("UserPoisGroup", 254);
        if (userPoisGroup == null) {
            throw new NullPointerException();
        }
        this.poisLayerUserGroup = userPoisGroup;
        this.cor3ScaleFactor.observe().subscribe((Consumer<Float>) scaleFactor -> {
            // Example: density 3.0 times a preference of 1.5 is 4.5, truncated to 4.
            int perspectiveScaleFactor = (int) (DimensionUtils.getDensity() * scaleFactor);
            cor3Map.setScaleFactor(perspectiveScaleFactor);
        });
        // Starts an ease-in move to the configured default latitude, longitude, rotation and tilt;
        // the queued restoreCameraAttributes action runs after it.
        this.cor3Map.animateBox(this.defaultLatitude, this.defaultLongitude, this.defaultRotation, this.defaultTilt,
                MapCameraController.Animation.QUADRATIC_EASE_IN);
        this.mapColorsSetting.invoke().observeOn(Schedulers.io())
                .subscribe((Consumer<CameraController.MapTheme>) mode -> {
                    MapCameraController.ThemeMode themeModeVal;
                    // Maps each app theme one-to-one to a map theme mode; the default branch is
                    // reached only for a constant not listed here.
                    switch (mode) {
                        case AUTOMATIC:
                            themeModeVal = MapCameraController.ThemeMode.AUTOMATIC;
                            break;
                        case DAY:
                            themeModeVal = MapCameraController.ThemeMode.DAY;
                            break;
                        case NIGHT:
                            themeModeVal = MapCameraController.ThemeMode.NIGHT;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    cor3Map.setThemeMode(themeModeVal);
                });
        this.map3dPerspective.observe().observeOn(Schedulers.io())
                .subscribe((Consumer<Boolean>) perspectiveEnabled -> applyPerspective(perspectiveEnabled));
        this.map3dBuildings.observe().observeOn(Schedulers.io())
                .subscribe((Consumer<Boolean>) it -> setBuildingsVisible(it));
        Function0<? extends Flowable<String>> customZoom = this.customZoomSetting;
        if (customZoom != null) {
            // Each custom zoom string is queued, so the latest value reaches the map after
            // initialization.
            customZoom.invoke().observeOn(Schedulers.io())
                    .subscribe((Consumer<String>) customZoomConfig -> postWhenInitialized(() -> {
                        cor3Map.setCustomZoomConfig(customZoomConfig);
                        return Unit.INSTANCE;
                    }));
        }
        // Forwards the touch handler's style-type stream into themeProcessor, which
        // observeStyleType exposes.
        this.getCameraState().getStyleTypeStream().subscribe(this.themeProcessor);
        Flowable<MapBounds> boundsFlowable = this.mapBoundsProcessor.distinctUntilChanged();
        Flowable<ViewCenterPoint> viewCenterFlowable = this.mapViewCenterProcessor.distinctUntilChanged();
        // Each bounds and view-centre pair sets the map displacement from the full rect, the
        // centre as fractions of it, and the point's displacement.
        RxExtensionsKt.zipPair(boundsFlowable, viewCenterFlowable)
                .subscribe((Consumer<Pair<MapBounds, ViewCenterPoint>>) center -> {
                    MapBounds mapBounds = center.component1();
                    ViewCenterPoint viewCenterPoint = center.component2();
                    cor3Map.applyDisplacement(new Rect(0, 0, mapBounds.getWidth(), mapBounds.getHeight()),
                            new PointF(viewCenterPoint.getCenterPercentageX(), viewCenterPoint.getCenterPercentageY()),
                            viewCenterPoint.getDisplacement());
                });
        // Queues restoring the saved or default camera; it runs only after the initialization
        // signal below.
        this.restoreCameraAttributes();

        // switchMap follows only the latest style Flowable; each emitted style is folded into an
        // accumulated MapStyle that starts empty, with repeats dropped before and after merging.
        this.mapStyleObservableSubject.onBackpressureLatest()
                .switchMap((Function) IoSubscribeOnFunction.INSTANCE)
                .distinctUntilChanged()
                .scan(new MapStyle(), (BiFunction) MapStyleMerger.INSTANCE)
                .distinctUntilChanged()
                .subscribe((Consumer<MapStyle>) it -> mapStyleProcessor.onNext(it));

        // Maps the style's navigation property to a route style and applies it directly on each
        // change.
        this.observeMapStyleProperty((Function1) NavigationStyleFunction.INSTANCE)
                .map((Function) NavigationModeMapper.INSTANCE)
                .subscribe((Consumer<MapCameraController.RouteStyle>) it -> cor3Map.setRouteStyle(it));

        // Combines the style's POI visibility with the user's visible categories and
        // pushes only the categories whose visibility changed to the static POI group.
        io.reactivex.rxkotlin.FlowableKt.combineLatest(this.observeMapStyleProperty((Function1) VisiblePoisFunction.INSTANCE), this.mapVisibleCategories)
                .map((Function<Pair<MapStyle.PoiVisibility, Set<String>>, Set<String>>) pair -> {
                    MapStyle.PoiVisibility mode = pair.component1();
                    Set<String> visible = pair.component2();
                    Set<String> alwaysVisible;
                    // Example: CAR with user set {a} and car list [b] yields {a, b}; NONE adds
                    // nothing, and DEFAULT returns the user set as it is.
                    switch (mode) {
                        case CAR:
                            alwaysVisible = CollectionsKt.toSet(alwaysVisibleCategoriesCar);
                            break;
                        case PEDESTRIAN:
                            alwaysVisible = CollectionsKt.toSet(alwaysVisibleCategoriesPedestrian);
                            break;
                        case NONE:
                            alwaysVisible = SetsKt.emptySet();
                            break;
                        case DEFAULT:
                            alwaysVisible = null;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    return alwaysVisible != null ? CollectionsKt.union(visible, alwaysVisible) : visible;
                })
                .scan(SetsKt.<String>emptySet(), (BiFunction<Set<String>, Set<String>, Set<String>>) (before, after) -> {
                    // Diffs against the previous set, seeded empty so the first set shows every
                    // category: before {a, b} and after {b, c} sends a=false and c=true.
                    Set<String> disappeared = SetsKt.minus(before, after);
                    Set<String> appeared = SetsKt.minus(after, before);
                    List<Pair<String, Boolean>> hidden =
                            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(disappeared, 10));
                    for (String disappearedCategory : disappeared) {
                        hidden.add(TuplesKt.to(disappearedCategory, false));
                    }
                    List<Pair<String, Boolean>> shown =
                            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(appeared, 10));
                    for (String appearedCategory : appeared) {
                        shown.add(TuplesKt.to(appearedCategory, true));
                    }
                    List<Pair<String, Boolean>> changes = CollectionsKt.plus(hidden, shown);
                    // An unchanged set sends nothing to the POI group.
                    if (!changes.isEmpty()) {
                        poisLayerStaticGroup.setCategoriesVisibility(MapsKt.toMap(changes));
                    }
                    // The new set becomes the baseline for the next diff.
                    return after;
                })
                .subscribe();

        // A present colour recolours and shows the smoke layer; an absent one hides it, and both
        // run only after initialization.
        this.observeMapStyleProperty((Function1) MapStyleSmokeLayerColorFunction.INSTANCE)
                .subscribe((Consumer<Optional<Integer>>) color -> postWhenInitialized(() -> {
                    if (color.isPresent()) {
                        smokeLayer.setSmokeColor(color.get());
                        smokeLayer.setSmokeVisible(true);
                    } else {
                        smokeLayer.setSmokeVisible(false);
                    }
                    return Unit.INSTANCE;
                }));
        // The style's view centre feeds mapViewCenterProcessor, which re-applies the displacement
        // and moves the pivot used by setRotation and getCenterPoint.
        this.observeMapStyleProperty((Function1) MapStyleViewCenterPointFunction.INSTANCE)
                .subscribe((Consumer<ViewCenterPoint>) it -> mapViewCenterProcessor.onNext(it));
        // Releases observeInitialized and everything queued on the ticket line.
        this.initializedSubject.onNext(Unit.INSTANCE);
    }

    /**
     * Maps each current style through func, unwraps the optional result and drops repeats, so each
     * subscriber only sees changes of its own property.
     */
    private <T> Flowable<T> observeMapStyleProperty(Function1<? super MapStyle, ? extends T> func) {
        Flowable mapped = this.mapStyleProcessor.onBackpressureLatest().map(new OptionalMapper(func));
        Flowable<T> result = RxExtensionsKt.unwrapOptional(mapped).distinctUntilChanged();
        return result;
    }

    /**
     * Only calls preloadFonts on the font service and does not touch the map.
     */
    @Override
    public void clearHighlights() {
        this.cor3Service.preloadFonts();
    }

    @Override
    @NotNull
    public Flowable<MapCameraController.DayNightMode> observeStyleType() {
        // Keeps only the latest day or night mode for slow subscribers.
        return this.themeProcessor.onBackpressureLatest();
    }

    /**
     * Reads the camera asynchronously on the io scheduler and stores it; on error ErrorLogger
     * receives the failure and nothing is saved.
     */
    private void saveCameraAttributes() {
        if (!this.initialized) {
            return;
        }
        Single<CameraAttributes> cameraAttributes = this.observeMapEvents().subscribeOn(Schedulers.io());
        Function1<CameraAttributes, Unit> onSuccess = attributes -> {
            JsonPoint latlon = attributes.getCoordinate();
            // A missing coordinate leaves the saved latitude and longitude as they were, while
            // rotation, tilt and zoom are still overwritten.
            if (latlon != null) {
                // Latitude comes from the point's y and longitude from its x, matching
                // JsonPoint(lon, lat) in restoreCameraAttributes.
                lastLat.set(latlon.getY());
                lastLon.set(latlon.getX());
            }
            lastRotation.set(attributes.getRotation());
            lastTilt.set(attributes.getTilt());
            lastZoom.set(attributes.getZoom());
            return Unit.INSTANCE;
        };
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(cameraAttributes, (Function1) ErrorLogger.INSTANCE, onSuccess);
    }

    /**
     * Restores the camera without animation; the order of precedence is the saved position, then
     * the default zoom alone, then the map's own reset view.
     */
    private void restoreCameraAttributes() {
        Float lon = this.lastLon.get();
        Float lat = this.lastLat.get();
        // Both coordinates must be saved; the saved rotation, tilt and zoom are passed through
        // even when null.
        if (lon != null && lat != null) {
            JsonPoint coordinates = new JsonPoint(lon, lat);
            setLayerVisible(new CameraAttributes(coordinates, this.lastRotation.get(), this.lastTilt.get(),
                    this.lastZoom.get()), false);
        } else {
            Float zoom = this.defaultZoom;
            if (zoom == null) {
                // This branch calls the map directly rather than queuing, so it runs inside
                // resetMap before initialization is signalled.
                this.cor3Map.resetView(MapCameraController.Animation.NONE, 0.0F);
            } else {
                // Queues a camera with only the default zoom set.
                setLayerVisible(new CameraAttributes(null, null, null, zoom), false);
            }
        }
    }

    @Override
    @NotNull
    public MapCameraController getCor3Map() {
        // Returns the field as it stands; observeCor3Map is the form that waits for the map to
        // exist.
        return this.cor3Map;
    }

    @Override
    @NotNull
    public Single<MapCameraController> observeCor3Map() {
        // Emits the map once the initialization signal has fired; cor3Map is read at that point.
        return this.observeInitialized().toSingle(() -> cor3Map);
    }

    /**
     * Like the other guarded methods, a call before initialization is dropped rather than queued.
     */
    @Override
    public void setDisplayOffset(int x, int y) {
        if (!this.initialized) {
            return;
        }
        this.cor3Map.setDisplayOffset(x, y);
    }

    @Override
    public void setViewport(int x, int y) {
        if (!this.initialized) {
            return;
        }
        this.cor3Map.setViewport(x, y);
    }

    @Override
    public void pauseMap() {
        if (!this.initialized) {
            return;
        }
        this.cor3Map.pause();
    }

    /**
     * Forwards the value to the map's setZoom with the given animation and duration.
     */
    @Override
    public void animateTilt(float zoom, @NotNull MapCameraController.Animation animation, float duration) {
        if (!this.initialized) {
            return;
        }
        this.cor3Map.setZoom(zoom, animation, duration);
    }

    /**
     * Instant form of animateZoomAt, with no animation and zero duration.
     */
    @Override
    public void setZoomAt(float zoom, int x, int y) {
        this.animateZoomAt(zoom, x, y, MapCameraController.Animation.NONE, 0.0F);
    }

    @Override
    public void animateZoomAt(float zoom, int x, int y, @NotNull MapCameraController.Animation animation, float duration) {
        if (!this.initialized) {
            return;
        }
        this.cor3Map.setZoomAt(zoom, x, y, animation, duration);
    }

    @Override
    public void animateToPoint(int x, int y, float zoom, @NotNull MapCameraController.Animation animation, float duration) {
        if (!this.initialized) {
            return;
        }
        this.cor3Map.animateToPoint(x, y, zoom, animation, duration);
    }

    private Flowable<String> pickCoordinate(int x, int y) {
        // The pick waits for initialization. cor3Map is read only once initialization has
        // completed.
        return this.observeInitialized().andThen(Flowable.defer(() -> this.cor3Map.pickCoordinate(x, y)));
    }

    /**
     * Delegates to pickCoordinate, so subscribing before initialization waits instead of failing.
     */
    @Override
    @NotNull
    public Flowable<String> observeLabelAt(int x, int y) {
        return this.pickCoordinate(x, y);
    }

    @Override
    @NotNull
    public Flowable<String> observeItemAt(int x, int y) {
        // Same deferral as pickCoordinate, but picks itineraries at the point.
        return this.observeInitialized().andThen(Flowable.defer(() -> this.cor3Map.pickItineraries(x, y)));
    }

    @Override
    public void animateElevation(float elevation, @NotNull MapCameraController.Animation animation, float duration) {
        if (!this.initialized) {
            return;
        }
        this.cor3Map.setElevation(elevation, animation, duration);
    }

    /**
     * Rotates instantly about the view centre: bounds 1080 by 1920 with centre fractions 0.5 and
     * 0.6 give a pivot of 540, 1152.
     */
    @Override
    public void setRotation(float rotation) {
        if (!this.initialized) {
            return;
        }
        MapBounds bounds = this.mapBoundsProcessor.getValue();
        ViewCenterPoint viewCenterPoint = this.mapViewCenterProcessor.getValue();
        this.animateCamera(rotation, bounds.getWidth() * viewCenterPoint.getCenterPercentageX(),
                bounds.getHeight() * viewCenterPoint.getCenterPercentageY(), MapCameraController.Animation.NONE, 0.0F);
    }

    @Override
    public void animateCamera(float rotation, float x, float y, @NotNull MapCameraController.Animation animation, float duration) {
        if (!this.initialized) {
            return;
        }
        // The pixel pivot is truncated toward zero, so 540.9 becomes 540.
        int orbitCenterX = (int) x;
        int orbitCenterY = (int) y;
        this.cor3Map.setRotationAt(rotation, orbitCenterX, orbitCenterY, animation, duration);
    }

    /**
     * Unlike pauseMap, resume is queued, so a resume requested before initialization is applied
     * once the map exists.
     */
    @Override
    public void resumeMap() {
        this.postWhenInitialized(() -> {
            cor3Map.resume();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setSearchResult(@Nullable SearchResult searchResult) {
        // An identifier takes priority over a coordinate; a null result, or one with neither, does
        // nothing.
        String id = searchResult != null ? searchResult.getIdentifier() : null;
        if (id != null) {
            showItineraryId(id);
        } else if ((searchResult != null ? searchResult.getCoordinate() : null) != null) {
            GeoPoint coordinate = searchResult.getCoordinate();
            showCoordinate(coordinate);
        }
    }

    /**
     * A null id is ignored.
     */
    public void showItineraryId(@Nullable String itineraryId) {
        if (itineraryId != null) {
            this.showItineraryIds(CollectionsKt.listOf(itineraryId));
        }
    }

    /**
     * The itineraries are shown after initialization; a null list queues nothing.
     */
    public void showItineraryIds(@Nullable List<String> itineraryIds) {
        if (itineraryIds != null) {
            postWhenInitialized(() -> {
                cor3Map.showItineraries(itineraryIds);
                return Unit.INSTANCE;
            });
        }
    }

    public void showCoordinate(@NotNull GeoPoint coordinate) {
        this.showCoordinates(CollectionsKt.listOf(coordinate));
    }

    public void showCoordinates(@Nullable List<? extends GeoPoint> coordinates) {
        if (coordinates != null) {
            postWhenInitialized(() -> {
                // Converts each point with toCor3 inside the queued action, so the list is read
                // when the action runs, not at the call.
                List<JsonPoint> markers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coordinates, 10));
                for (GeoPoint coordinate : coordinates) {
                    markers.add(coordinate.toCor3());
                }
                cor3Map.setMarkers(markers);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Applies the compass setting to both the map and the navigation layer once initialized.
     */
    private void applyCompassMode(final boolean enabled) {
        postWhenInitialized(() -> {
            cor3Map.setCompassEnabled(enabled);
            navigationLayerObject.setCompassVisible(enabled);
            return Unit.INSTANCE;
        });
    }

    /**
     * Stops the current camera animation; setCameraMode calls this before applying an
     * auto-positioning mode.
     */
    @Override
    public void refreshMap() {
        if (!this.initialized) {
            return;
        }
        this.cor3Map.stopAnimation();
    }

    /**
     * With animation this uses ORBIT over 0.5 seconds, otherwise no animation and zero duration.
     */
    @Override
    public void showLayers(@NotNull List<String> itineraryIds, @NotNull Rect box, boolean animated) {
        postWhenInitialized(() -> {
            MapCameraController.Animation animation;
            float duration;
            if (animated) {
                animation = MapCameraController.Animation.ORBIT;
                duration = 0.5F;
            } else {
                animation = MapCameraController.Animation.NONE;
                duration = 0.0F;
            }
            // While following, the map flies to the route if it is visible; otherwise
            // canFitRoute's result decides whether following starts.
            if (cameraFollowing) {
                cor3Map.flyToRouteIfVisible(itineraryIds, box, animation, duration);
            } else {
                cameraFollowing = cor3Map.canFitRoute(itineraryIds, box, animation, duration);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void releaseMap() {
        postWhenInitialized(() -> {
            // Following ends once the map reports the camera was moved; when not following,
            // nothing changes.
            if (cameraFollowing) {
                cameraFollowing = !cor3Map.isCameraMoved();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Driven by the 3D buildings preference and queued, so early values apply after setup.
     */
    private void setBuildingsVisible(final boolean visible) {
        postWhenInitialized(() -> {
            cor3Map.setBuildingsVisible(visible);
            return Unit.INSTANCE;
        });
    }

    /**
     * Driven by the 3D perspective preference and queued like setBuildingsVisible.
     */
    private void applyPerspective(final boolean enabled) {
        postWhenInitialized(() -> {
            cor3Map.setPerspectiveEnabled(enabled);
            return Unit.INSTANCE;
        });
    }

    /**
     * Records a new surface size; equal sizes are dropped by distinctUntilChanged before they
     * reach the displacement.
     */
    @Override
    public void selectItemAt(int width, int height) {
        this.mapBoundsProcessor.onNext(new MapBounds(width, height));
    }

    /**
     * Same arithmetic as the setRotation pivot, truncated to ints; it works before initialization
     * because both processors have seed values.
     */
    @Override
    @NotNull
    public Point getCenterPoint() {
        MapBounds bounds = this.mapBoundsProcessor.getValue();
        ViewCenterPoint viewCenterPoint = this.mapViewCenterProcessor.getValue();
        return new Point((int) (bounds.getWidth() * viewCenterPoint.getCenterPercentageX()),
                (int) (bounds.getHeight() * viewCenterPoint.getCenterPercentageY()));
    }

    /**
     * Follows setSearchResult's precedence but fits the target into box over duration, with an
     * optional zoom.
     */
    @Override
    public void showMarkerAt(@NotNull SearchResult searchResult, @NotNull Rect box, float duration, @Nullable Float zoom) {
        String id = searchResult.getIdentifier();
        if (id != null) {
            this.fitIds(CollectionsKt.listOf(id), box, duration, zoom);
        } else if (searchResult.getCoordinate() != null) {
            this.fitCoordinate(searchResult.getCoordinate(), box, duration, zoom);
        }
    }

    @Override
    public void highlightRect(@NotNull String cor3Id, @NotNull Rect box, float duration) {
        // Fits the object with an ease-out animation over the given duration.
        this.postWhenInitialized(() -> {
            cor3Map.fitMapObject(cor3Id, box, MapCameraController.Animation.QUADRATIC_EASE_OUT, duration);
            return Unit.INSTANCE;
        });
    }

    public void fitCoordinate(@Nullable final GeoPoint coordinate, @NotNull final Rect box,
                              final float duration, @Nullable final Float zoom) {
        // A null coordinate returns before anything is queued.
        if (coordinate == null) {
            return;
        }
        this.postWhenInitialized(() -> {
            JsonPoint coordinatesGeoPl = coordinate.toCor3();
            cor3Map.fitCoordinate(coordinatesGeoPl, box, MapCameraController.Animation.ORBIT, duration, zoom);
            return Unit.INSTANCE;
        });
    }

    /**
     * Fits every id into box with an ORBIT animation; zoom may be null.
     */
    public void fitIds(@NotNull final List<String> ids, @NotNull final Rect box, final float duration,
                       @Nullable final Float zoom) {
        this.postWhenInitialized(() -> {
            cor3Map.fitIds(ids, box, MapCameraController.Animation.ORBIT, duration, zoom);
            return Unit.INSTANCE;
        });
    }

    @Override
    @Nullable
    public Categories getSelectedItem() {
        // Stays null until resetMap has set the flag.
        Categories userPoisGroup;
        if (this.initialized) {
            userPoisGroup = this.poisLayerUserGroup;
        } else {
            userPoisGroup = null;
        }
        return userPoisGroup;
    }

    @Override
    @NotNull
    public Single<Categories> observeSelectedItem() {
        // Waits for initialization, then emits the user POI group.
        return this.observeInitialized().toSingle(() -> poisLayerUserGroup);
    }

    @Override
    @Nullable
    public CameraFlightController findMapObject(@NotNull String name, @NotNull Itinerary itinerary) {
        // Returns null before initialization; afterwards the flight is created with the shared
        // navigation monitor.
        if (!this.initialized) {
            return null;
        }
        return this.cor3Map.createFlight(name, itinerary, this.navigationMonitorObject);
    }

    @Override
    @Nullable
    public TrafficLayerApi getCurrentRoute() {
        // Returns the map's traffic layer, or null before initialization.
        if (!this.initialized) {
            return null;
        }
        return this.cor3Map.getTrafficLayer();
    }

    @Override
    public void createIndexManagerGroup(@NotNull String indexId, int priority, @NotNull String backgroundTexture,
                                        @Nullable String backgroundImagePath, int iconWidth) {
        if (!this.initialized) {
            return;
        }
        // Options are set only when the POI layer returns a group; a null group is ignored.
        IndexManagerGroup group = this.poisLayer.createIndexManagerGroup(indexId, priority, backgroundTexture,
                backgroundImagePath);
        if (group != null) {
            group.setOptions(false, false, true, 1.0F, iconWidth);
        }
    }

    @Override
    public void loadStyle(@NotNull String indexId) {
        if (!this.initialized) {
            return;
        }
        // Destroys the group with this index id on the POI layer.
        this.poisLayer.destroyIndexManagerGroup(indexId);
    }

    @Override
    @NotNull
    public Single<CameraAttributes> observeMapEvents() {
        // Waits for initialization, then reads the camera attributes from the map at subscription
        // time.
        return this.observeInitialized().andThen(Single.defer(() -> this.cor3Map.getCameraAttributes()));
    }

    @Override
    public void setLayerVisible(@NotNull final CameraAttributes attributes, final boolean animated) {
        this.postWhenInitialized(() -> {
            // Animated changes ease out over 0.2 seconds; otherwise they jump at once.
            if (animated) {
                cor3Map.setCameraAttributes(attributes, MapCameraController.Animation.QUADRATIC_EASE_OUT, 0.2F);
            } else {
                cor3Map.setCameraAttributes(attributes, MapCameraController.Animation.NONE, 0.0F);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @NotNull
    public CameraStateStream getCameraState() {
        return this.touchHandler;
    }

    @Override
    public void setCameraMode(@NotNull final CameraMode newCameraMode) {
        this.postWhenInitialized(() -> {
            // Turns a mode into map arguments: zoom and tilt levels are passed only for the static
            // variants and are null otherwise, and staticTiltEnabled says which tilt variant
            // applies.
            Function1<CameraMode, Unit> applyCameraMode = mode -> {
                Boolean autoPosition = mode.getAutoPosition();
                Boolean autoRotation = mode.getAutoRotation();
                MapCameraController.ShadowMode zoomMode = mode.getCameraZoom().getMode();
                CameraZoom cameraZoom = mode.getCameraZoom();
                CameraZoom.StaticZoom staticZoom =
                        cameraZoom instanceof CameraZoom.StaticZoom ? (CameraZoom.StaticZoom) cameraZoom : null;
                Float zoomLevel = staticZoom != null ? Float.valueOf(staticZoom.getZoomLevel()) : null;
                Boolean staticTiltEnabled = mode.getCameraTilt() instanceof CameraTilt.StaticTilt;
                CameraTilt cameraTilt = mode.getCameraTilt();
                CameraTilt.StaticTilt staticTilt =
                        cameraTilt instanceof CameraTilt.StaticTilt ? (CameraTilt.StaticTilt) cameraTilt : null;
                cor3Map.setCameraMode(autoPosition, zoomMode, autoRotation, staticTiltEnabled, zoomLevel,
                        staticTilt != null ? Float.valueOf(staticTilt.getTiltLevel()) : null);
                return Unit.INSTANCE;
            };
            // Transitions: auto to auto applies DEFAULT, stops the animation, then applies the new
            // mode; manual to auto stops the animation, applies the mode and starts following;
            // auto to manual applies DEFAULT and stops following; manual to manual only records
            // the mode.
            boolean wasAutoPosition = cameraMode.getAutoPosition();
            boolean autoPosition = newCameraMode.getAutoPosition();
            if (autoPosition) {
                if (wasAutoPosition) {
                    applyCameraMode.invoke(CameraMode.DEFAULT);
                }
                refreshMap();
                applyCameraMode.invoke(newCameraMode);
            } else if (wasAutoPosition) {
                applyCameraMode.invoke(CameraMode.DEFAULT);
            }
            if (autoPosition && !wasAutoPosition) {
                landmarksLayer.startFollowing(navigationMonitorObject);
            } else if (!autoPosition && wasAutoPosition) {
                landmarksLayer.stopFollowing(navigationMonitorObject);
            }
            // Recorded last, so the next call compares against this mode.
            cameraMode = newCameraMode;
            return Unit.INSTANCE;
        });
    }

    @Override
    public void observeEvents(@NotNull Flowable<MapStyle> mapStyleObservable) {
        // Replaces the style source; the switchMap in resetMap drops the previous one.
        this.mapStyleObservableSubject.onNext(mapStyleObservable);
    }

    @Override
    public void setMapLayer(@NotNull final String sku, @Nullable final String variant) {
        this.postWhenInitialized(() -> {
            // Passes the product sku and optional variant to the navigation layer's locator once
            // initialized.
            navigationLayerObject.selectLocatorProduct(sku, variant);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setElevation(final float scale) {
        this.postWhenInitialized(() -> {
            // Forwards the value as the navigation layer's locator scale.
            navigationLayerObject.setLocatorScale(scale);
            return Unit.INSTANCE;
        });
    }

    @Override
    @NotNull
    public CameraMode getCameraMode() {
        return this.cameraMode;
    }

    /**
     * Completes once the map has been initialized.
     */
    private Completable observeInitialized() {
        // firstOrError waits for the first Unit; because the processor keeps its last value,
        // subscribers after resetMap complete at once.
        return this.initializedSubject.firstOrError().toCompletable();
    }

    /**
     * Runs the action on the ticket line once the map has been initialized.
     */
    private void postWhenInitialized(final Function0<Unit> action) {
        // Wraps the action in a Completable and queues it; the action runs when the ticket line
        // reaches it.
        this.ticketLineDisposer.serialize(Completable.fromCallable(new ActionCallable(action))).subscribe();
    }
}
