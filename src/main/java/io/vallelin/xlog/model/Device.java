/*
 * An immutable device description; its model, manufacturer and combined OS string feed exception
 * reports.
 */
package io.vallelin.xlog.model;

import org.jetbrains.annotations.NotNull;

/**
 * The device facts stored with each exception report.
 */
public final class Device {
    /**
     * Reached only through getOs, as the number after "API ".
     */
    private final int sdkInt;
    @NotNull private final String device;
    @NotNull private final String model;
    @NotNull private final String manufacturer;
    /**
     * The release name alone; getOs adds the API level.
     */
    @NotNull private final String os;

    public Device(int sdkInt, @NotNull String device, @NotNull String model,
                  @NotNull String manufacturer, @NotNull String os) {
        this.sdkInt = sdkInt;
        this.device = device;
        this.model = model;
        this.manufacturer = manufacturer;
        this.os = os;
    }

    @NotNull public String getModel() {
        return model;
    }

    @NotNull public String getManufacturer() {
        return manufacturer;
    }

    /**
     * The release name with the API level, for example "9 (API 28)".
     */
    @NotNull public String getOs() {
        return os + " (API " + sdkInt + ")";
    }
}
