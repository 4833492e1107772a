package com.sysator.ui.settings;

import android.content.Context;

import com.sysator.common.services.map.CameraController;
import com.sysator.ui.gesture.MapGestureListener;

/**
 * Map gestures of the locator preview: the map only turns around the locator (rotate gesture);
 * panning and zooming are ignored so the locator stays in view.
 */
public class LocatorPreviewGestureListener extends MapGestureListener.EmptyMapGestureListener {

    private final CameraController cameraController;
    private float rotation;

    public LocatorPreviewGestureListener(CameraController cameraController, Context context) {
        this.cameraController = cameraController;
    }

    @Override
    public void onRotate(float rotateAngle, float focusX, float focusY) {
        rotation = (rotation + rotateAngle) % 360f;
        cameraController.setRotation(rotation);
    }
}
