package com.sysator.camera;

import com.sysator.cor3.value.JsonPoint;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

/**
 * Camera position, rotation, tilt and zoom; a null field is left as it is when the attributes are
 * set.
 */
public final class CameraAttributes implements Serializable {
    /** North up and flat: rotation and tilt to zero, position and zoom left as they are. */
    public static final CameraAttributes ZERO_ROTATION_TILT = new CameraAttributes(null, 0f, 0f, null);

    @Nullable
    private final JsonPoint position;
    @Nullable
    private final Float rotation;
    @Nullable
    private final Float tilt;
    @Nullable
    private final Float zoom;

    public CameraAttributes(@Nullable JsonPoint position, @Nullable Float rotation, @Nullable Float tilt, @Nullable Float zoom) {
        this.position = position;
        this.rotation = rotation;
        this.tilt = tilt;
        this.zoom = zoom;
    }

    @Nullable
    public final JsonPoint getPosition() {
        return this.position;
    }

    @Nullable
    public final JsonPoint getCoordinate() {
        return this.position;
    }

    @Nullable
    public final Float getRotation() {
        return this.rotation;
    }

    @Nullable
    public final Float getTilt() {
        return this.tilt;
    }

    @Nullable
    public final Float getZoom() {
        return this.zoom;
    }
}
