/*
 * Contract for device id sources: a stable id that is declared not null, plus optional hardware
 * and fallback ids; DeviceIdDefaults gives static defaults that return null.
 */
package com.sysator.common.services.identity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeviceIdSource {
    @NotNull
    String getStableId();

    @Nullable
    String getHardwareId();

    @Nullable
    String getFallbackId();

    public static final class DeviceIdDefaults {

        @Nullable
        public static String defaultHardwareId(DeviceIdSource deviceIdSource) {
            return null;
        }

        @Nullable
        public static String defaultFallbackId(DeviceIdSource deviceIdSource) {
            return null;
        }
    }
}
