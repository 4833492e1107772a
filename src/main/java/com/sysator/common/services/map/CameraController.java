/*
 * Declares the operations for driving a map camera and reading its state. Plain setters such as
 * setRotation, setZoomAt and setElevation change a value at once, while the animate* methods take
 * similar values plus a MapCameraController.Animation and a float duration. Further methods manage
 * layers, styles, markers, highlights and item selection, expose map state through Flowable and
 * Single streams, and set or return the current CameraMode. CameraControllerDefaults offers a
 * static route into createIndexManagerGroup with one argument filled in.
 */
package com.sysator.common.services.map;

import android.graphics.Point;
import android.graphics.Rect;

import com.sysator.common.services.model.SearchResult;
import com.sysator.camera.CameraAttributes;
import com.sysator.camera.CameraFlightController;
import com.sysator.camera.MapCameraController;
import com.sysator.camera.TrafficLayerApi;
import com.sysator.map.category.Categories;
import com.sysator.routing.Itinerary;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CameraController {
    /**
     * Static helper that calls createIndexManagerGroup on a given controller, substituting a fixed
     * selection when a flag bit asks for it.
     */
    public static final class CameraControllerDefaults {

        /**
         * Only bit 16 of flags is read and other bits are ignored. For example, flags = 16 or 17
         * forwards selection 15 whatever the caller passed, while flags = 0 forwards the caller's
         * selection unchanged.
         */
        public static void createIndexManagerGroup(@NotNull CameraController controller, @NotNull String tag, int tagType, @NotNull String packRegex, @Nullable String resources, int selection, int flags, Object obj) {
            // A non-null trailing obj is rejected with UnsupportedOperationException before
            // anything is forwarded.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createIndexManagerGroup");
            }
            if ((flags & 16) != 0) {
                selection = 15;
            }
            // Arguments pass through in the interface method's order.
            controller.createIndexManagerGroup(tag, tagType, packRegex, resources, selection);
        }
    }

    /**
     * Holds no state; the private constructor keeps INSTANCE the only object, which is published
     * as COMPANION.
     */
    public static final class CameraModeHolder {
        static final CameraModeHolder INSTANCE = new CameraModeHolder();

        private CameraModeHolder() {
        }
    }

    public enum MapTheme {
        AUTOMATIC, NIGHT, DAY
    }

    /**
     * Interface fields are implicitly public static final, so every implementer and caller shares
     * this one instance.
     */
    CameraModeHolder COMPANION = CameraModeHolder.INSTANCE;

    @NotNull
    MapCameraController getCor3Map();

    @Nullable
    CameraFlightController findMapObject(@NotNull String id, @NotNull Itinerary itinerary);

    void setRotation(float rotation);

    void animateCamera(float zoom, float tilt, float rotation, @NotNull MapCameraController.Animation animation, float duration);

    void setZoomAt(float zoom, int x, int y);

    void animateZoomAt(float zoom, int x, int y, @NotNull MapCameraController.Animation animation, float duration);

    void animateTilt(float tilt, @NotNull MapCameraController.Animation animation, float duration);

    void setDisplayOffset(int x, int y);

    void animateToPoint(int x, int y, float zoom, @NotNull MapCameraController.Animation animation, float duration);

    void setLayerVisible(@NotNull CameraAttributes layer, boolean visible);

    void setCameraMode(@NotNull CameraMode mode);

    void setSearchResult(@Nullable SearchResult place);

    /**
     * duration is a nullable Float, unlike the plain float durations of the animate* methods.
     */
    void showMarkerAt(@NotNull SearchResult place, @NotNull Rect rect, float zoom, @Nullable Float duration);

    void observeEvents(@NotNull Flowable<MapStyle> events);

    void loadStyle(@NotNull String styleName);

    void createIndexManagerGroup(@NotNull String formatUrl, int startIndex, @NotNull String endIndex, @Nullable String formatName, int center);

    void highlightRect(@NotNull String id, @NotNull Rect lightParameters, float animation);

    void setMapLayer(@NotNull String layer, @Nullable String opacity);

    void showLayers(@NotNull List<String> rect, @NotNull Rect visible, boolean animation);

    @NotNull
    Single<MapCameraController> observeCor3Map();

    void setElevation(float rotation);

    void animateElevation(float direction, @NotNull MapCameraController.Animation rotation, float animation);

    void setViewport(int width, int height);

    @NotNull
    Point getCenterPoint();

    @NotNull
    Flowable<String> observeLabelAt(int x, int y);

    @Nullable
    Categories getSelectedItem();

    @NotNull
    Flowable<String> observeItemAt(int x, int y);

    @NotNull
    Single<Categories> observeSelectedItem();

    void selectItemAt(int x, int y);

    @Nullable
    TrafficLayerApi getCurrentRoute();

    @NotNull
    Single<CameraAttributes> observeMapEvents();

    /**
     * CameraStateSource implements the returned type.
     */
    @NotNull
    CameraStateStream getCameraState();

    @NotNull
    CameraMode getCameraMode();

    void resetMap();

    void clearHighlights();

    @NotNull
    Flowable<MapCameraController.DayNightMode> observeStyleType();

    void pauseMap();

    void resumeMap();

    void refreshMap();

    void releaseMap();

}
