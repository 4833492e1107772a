/*
 * Closed set of tilt policies for CameraMode: a shared DYNAMIC singleton, or a StaticTilt with a
 * fixed float level that compares by value.
 */
package com.sysator.common.services.map;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CameraTilt implements Serializable {

    /**
     * The private constructor lets only the nested classes extend CameraTilt.
     */
    private CameraTilt() {
    }

    public static final class DynamicTilt extends CameraTilt {
        public static final DynamicTilt DYNAMIC = new DynamicTilt();

        private DynamicTilt() {
        }

        /**
         * Deserialization returns the shared DYNAMIC instance, so identity equality still holds
         * after a round trip.
         */
        private Object readResolve() {
            return DYNAMIC;
        }
    }

    public static final class StaticTilt extends CameraTilt {
        private final float tiltLevel;

        public StaticTilt(float tiltLevel) {
            this.tiltLevel = tiltLevel;
        }

        public final float getTiltLevel() {
            return tiltLevel;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof StaticTilt) {
                    StaticTilt staticTilt = (StaticTilt) other;
                    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                    // which matches floatToIntBits in hashCode.
                    if (Float.compare(tiltLevel, staticTilt.tiltLevel) == 0) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return Float.floatToIntBits(tiltLevel);
        }

        @NotNull
        public String toString() {
            return "Static(" +
                    "tiltLevel=" + tiltLevel +
                    ")";
        }
    }
}
