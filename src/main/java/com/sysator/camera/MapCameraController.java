/*
 * Declares the map operations the app can ask of the core map: getting and creating layers,
 * panning, rotating, zooming and tilting, picking, highlighting, following the navigation monitor,
 * choosing a style, fitting the camera to points or objects, and exporting shields. Picks return
 * RxJava Flowables of ids and camera attributes come back as a Single, so callers receive those
 * answers asynchronously. The nested enums carry the JsonString form of each option. Displacement
 * and ExportedShield are holders with final fields for one call's argument and one call's result.
 */
package com.sysator.camera;

import android.graphics.PointF;
import android.graphics.Rect;

import com.sysator.cor3.value.JsonPoint;
import com.sysator.cor3.value.JsonString;
import com.sysator.cor3.value.NamedValue;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.map.category.OverlayManager;
import com.sysator.routing.Itinerary;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The core's map object: its camera, layers and style. RemoteMapController sends each call as the
 * verb named beside it.
 */
public interface MapCameraController extends NamedValue {

    /**
     * The smoke, landmarks and traffic layers take no name argument and are marked never null. The
     * create methods below, by contrast, make layers under a given name.
     */
    @NotNull
    SmokeLayerApi getSmokeLayer();

    @NotNull
    NavigationFollower getLandmarksLayer();

    @NotNull
    TrafficLayerApi getTrafficLayer();

    /** No call: a wrapper for the named category overlay. */
    @NotNull
    OverlayManager createPoisLayer(@NotNull String name);

    /** CreateNavigationLayer. */
    @NotNull
    LocatorLayerApi createNavigationLayer(@NotNull String name, @NotNull NavigationMonitor navigationMonitor);

    /** CreateItineraryLayer. */
    @NotNull
    CameraFlightController createFlight(@NotNull String name, @NotNull Itinerary itinerary, @NotNull NavigationMonitor navigationMonitor, @NotNull CameraFlightController.CameraFlag... attributes);

    /** StartPan. */
    void setDisplayOffset(int x, int y);

    /** PanChanged. */
    void setViewport(int x, int y);

    /** EndPan. */
    void pause();

    /** ResetHighlight. */
    void resume();

    /** Rotate. */
    void setZoom(float rotation, @NotNull Animation animation, float duration);

    /** RotateOn: rotation about a pixel. */
    void setZoomAt(float rotation, int x, int y, @NotNull Animation animation, float duration);

    /** ZoomOn: zoom factor about a pixel. */
    void setRotationAt(float scale, int x, int y, @NotNull Animation animation, float duration);

    /** Tilt. */
    void setElevation(float tilt, @NotNull Animation animation, float duration);

    /** Swipe. */
    void animateToPoint(int x, int y, float speed, @NotNull Animation animation, float duration);

    /** Pick: ids of the objects under the pixel. */
    @NotNull
    Flowable<String> pickCoordinate(int x, int y);

    /** PickItineraries. */
    @NotNull
    Flowable<String> pickItineraries(int x, int y);

    /** GetCameraAttributes. */
    @NotNull
    Single<CameraAttributes> getCameraAttributes();

    /** SetCameraAttributes. */
    void setCameraAttributes(@NotNull CameraAttributes attributes, @Nullable Animation animation, float duration);

    /** Highlight. */
    void showItineraries(@NotNull List<String> ids);

    /** HighlightCoordinates. */
    void setMarkers(@NotNull List<JsonPoint> coordinates);

    /** SetDpi. */
    void setScaleFactor(int dpi);

    /** StartFollowingNavigationMonitor. */
    void setNavigationMonitor(@NotNull NavigationMonitor navigationMonitor);

    /** Set nav_monitor_*. */
    void setCameraMode(@Nullable Boolean autoPosition, @Nullable ShadowMode zoomMode, @Nullable Boolean autoRotation, @Nullable Boolean autoTilt, @Nullable Float zoom, @Nullable Float tilt);

    /** Set perspective3d. */
    void setPerspectiveEnabled(boolean enabled);

    /** Set buildings3d. */
    void setBuildingsVisible(boolean visible);

    /** Set compass. */
    void setCompassEnabled(boolean enabled);

    /** StopAnimations. */
    void stopAnimation();

    /** ZoomToWorldOverview. */
    void resetView(@NotNull Animation animation, float duration);

    /** StartItineraryOverview. */
    boolean flyToRouteIfVisible(@NotNull List<String> itineraryIds, @NotNull Rect bounds, @NotNull Animation animation, float duration);

    /** UpdateItineraryOverview. */
    boolean canFitRoute(@NotNull List<String> itineraryIds, @NotNull Rect bounds, @NotNull Animation animation, float duration);

    /** StopItineraryOverview. */
    boolean isCameraMoved();

    /** Set style. */
    void setThemeMode(@NotNull ThemeMode scheme);

    /** SetBounds. */
    void applyDisplacement(@NotNull Rect bounds, @NotNull PointF viewCenterPercentage, @Nullable Displacement displacement);

    /** ZoomToPoint. */
    void fitCoordinate(@NotNull JsonPoint coordinate, @NotNull Rect bounds, @NotNull Animation animation, float duration, @Nullable Float zoom);

    /** ZoomTo. */
    void fitIds(@NotNull List<String> ids, @NotNull Rect bounds, @NotNull Animation animation, float duration, @Nullable Float zoom);

    /** FitOn. */
    void fitMapObject(@NotNull String id, @NotNull Rect bounds, @NotNull Animation animation, float duration);

    /** SetPerspectiveSettings. */
    void animateBox(float centerX, float centerY, float width, float height, @NotNull Animation animation);

    /** ExportShieldToPng; null when the core made none. */
    @Nullable
    ExportedShield exportShield(int shield, @NotNull String routeNumber, @NotNull String routeShieldNumber, @NotNull String outputPath, int size, @NotNull String units);

    /** CreateMapEventObserver. */
    @NotNull
    MapState getOverlay(@NotNull String id);

    /** SelectStyleProduct. */
    void setSkin(@NotNull String sku);

    /** SelectStyleFlavour. */
    void setRouteStyle(@NotNull RouteStyle styleFlavor);

    /** CustomizeNavAutoZoom. */
    void setCustomZoomConfig(@NotNull String config);

    /**
     * Each constant builds its JsonString once, so getLabel returns the same object on every call.
     * The label, not name(), is the string form: QUADRATIC_EASE_IN, for example, carries
     * QuadraticEaseIn.
     */
    enum Animation {
        NONE("None"), LINEAR("Linear"), QUADRATIC_EASE_IN("QuadraticEaseIn"), QUADRATIC_EASE_OUT("QuadraticEaseOut"), ORBIT("Orbit");

        private final JsonString label;

        Animation(String label) {
            this.label = new JsonString(label);
        }

        @NotNull
        public final JsonString getLabel() {
            return label;
        }
    }

    /**
     * The labels are lower case and AUTOMATIC carries "auto", so name() cannot stand in for
     * getLabel().
     */
    enum ThemeMode {
        AUTOMATIC("auto"), DAY("day"), NIGHT("night");

        private final JsonString label;

        ThemeMode(String label) {
            this.label = new JsonString(label);
        }

        @NotNull
        public final JsonString getLabel() {
            return label;
        }
    }

    /** The style the map shows now, as its events observer reports it (style_type). */
    enum DayNightMode {
        /**
         * This enum has only day and night, unlike ThemeMode, because a reported style has no
         * automatic value.
         */
        DAY("day"), NIGHT("night");

        private final JsonString style;

        DayNightMode(String style) {
            this.style = new JsonString(style);
        }

        @NotNull
        public final JsonString getStyle() {
            return style;
        }
    }

    /** How the camera zooms while following the navigation monitor. */
    enum ShadowMode {
        /**
         * setCameraMode takes this as zoomMode, which is nullable there. getValue gives the
         * JsonString form, such as Dynamic for DYNAMIC.
         */
        STATIC("Static"), DYNAMIC("Dynamic"), OFF("Off");

        private final JsonString value;

        ShadowMode(String value) {
            this.value = new JsonString(value);
        }

        @NotNull
        public final JsonString getValue() {
            return value;
        }
    }

    /**
     * setRouteStyle takes this. Each constant's JsonString form is its capitalised name, Default
     * or Navigation.
     */
    enum RouteStyle {
        DEFAULT("Default"), NAVIGATION("Navigation");

        private final JsonString value;

        RouteStyle(String value) {
            this.value = new JsonString(value);
        }

        @NotNull
        public final JsonString getValue() {
            return value;
        }
    }

    /** The map's scale and view center to move to, and how. */
    final class Displacement {
        /**
         * The PointF references are stored as given, not copied, so changing a PointF after
         * construction changes what the getters return.
         */
        @NotNull
        private final PointF scale;
        /**
         * applyDisplacement also takes a viewCenterPercentage argument of its own, separately from
         * this object.
         */
        @NotNull
        private final PointF viewCenterPercentage;
        @NotNull
        private final Animation animation;

        public Displacement(@NotNull PointF scale, @NotNull PointF viewCenterPercentage, @NotNull Animation animation) {
            this.scale = scale;
            this.viewCenterPercentage = viewCenterPercentage;
            this.animation = animation;
        }

        @NotNull
        public final PointF getScale() {
            return scale;
        }

        @NotNull
        public final PointF getViewCenterPercentage() {
            return viewCenterPercentage;
        }

        @NotNull
        public final Animation getAnimation() {
            return animation;
        }
    }

    /** A route shield written as a PNG file. */
    final class ExportedShield {
        /**
         * The path may be null even on a returned shield, and exportShield itself may return null,
         * so callers check both.
         */
        @Nullable
        private final String path;
        /**
         * No range check is made, so zero or negative sizes pass through unchanged.
         */
        private final int width;
        private final int height;

        public ExportedShield(@Nullable String path, int width, int height) {
            this.path = path;
            this.width = width;
            this.height = height;
        }

        @Nullable
        public final String getPath() {
            return path;
        }

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }
    }
}
