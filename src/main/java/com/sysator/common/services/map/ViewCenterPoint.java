/*
 * Immutable value holding two float center coordinates plus an optional camera displacement,
 * stored as one MapStyle field. equals, hashCode and toString cover all three fields, so points
 * compare by value when styles are merged or compared.
 */
package com.sysator.common.services.map;

import com.sysator.camera.MapCameraController;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewCenterPoint {
    private final float centerPercentageX;
    private final float centerPercentageY;
    /**
     * May be null. equals and hashCode treat null as an ordinary value, so two points without a
     * displacement can still be equal.
     */
    @Nullable
    private final MapCameraController.Displacement displacement;

    public ViewCenterPoint(float centerPercentageX, float centerPercentageY, @Nullable MapCameraController.Displacement displacement) {
        this.centerPercentageX = centerPercentageX;
        this.centerPercentageY = centerPercentageY;
        this.displacement = displacement;
    }

    public final float getCenterPercentageX() {
        return this.centerPercentageX;
    }

    public final float getCenterPercentageY() {
        return this.centerPercentageY;
    }

    @Nullable
    public final MapCameraController.Displacement getDisplacement() {
        return this.displacement;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
            // agrees with the floatToIntBits values used in hashCode.
            if ((obj instanceof ViewCenterPoint) && Float.compare(this.centerPercentageX, ((ViewCenterPoint) obj).centerPercentageX) == 0) {
                if (Float.compare(this.centerPercentageY, ((ViewCenterPoint) obj).centerPercentageY) == 0) {
                    if (Intrinsics.areEqual(this.displacement, ((ViewCenterPoint) obj).displacement)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: both coordinates 0.0f and no displacement give ((0*31)+0)*31 + 0 = 0. A null
        // displacement always contributes 0.
        int floatToIntBits = ((Float.floatToIntBits(this.centerPercentageX) * 31) + Float.floatToIntBits(this.centerPercentageY)) * 31;
        MapCameraController.Displacement displacement = this.displacement;
        return floatToIntBits + (displacement != null ? displacement.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "ViewCenterPoint(centerPercentageX=" + this.centerPercentageX + ", centerPercentageY=" + this.centerPercentageY + ", displacement=" + this.displacement + ")";
    }
}
