/*
 * Holds fourteen nullable traffic settings in final fields that are never reassigned after
 * construction. Each with* method builds a new instance from all current fields with one value
 * swapped in, so earlier instances stay valid and the field objects are shared between copies. The
 * main constructor takes the values by position. The second constructor takes a bit mask and a
 * DefaultConstructorMarker, nulls each parameter whose bit is set, and hands the rest to the main
 * constructor.
 */
package com.sysator.traffic;

import com.sysator.cor3.value.JsonPoint;
import com.sysator.cor3.value.NamedValue;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The traffic manager's settings, sent by TrafficService.applySettings; a null value is left out.
 * Each with* call returns a copy with one value changed.
 */
public final class TrafficParameters {
    /**
     * Mask bit 1, replaced by withFollowGpsPosition.
     */
    @Nullable
    private final Boolean followGpsPosition;
    /**
     * Mask bit 2, replaced by withFollowMapPosition.
     */
    @Nullable
    private final Boolean followMapPosition;
    /**
     * Mask bit 4, replaced by withFollowApiGpsPosition.
     */
    @Nullable
    private final Boolean followApiGpsPosition;
    /**
     * Mask bit 8, replaced by withNavigationMonitor.
     */
    @Nullable
    private final NamedValue navigationMonitor;
    /**
     * Mask bit 16, replaced by withMapView, the one with* method whose name differs from its
     * field.
     */
    @Nullable
    private final NamedValue mapName;
    /**
     * Mask bits 32, 64, 128, 256, 512 and 1024 cover this field and the next five strings, in the
     * order they are declared, each replaced by the with* method named after it.
     */
    @Nullable
    private final String deviceUniqueId;
    @Nullable
    private final String model;
    @Nullable
    private final String oem;
    @Nullable
    private final String appName;
    @Nullable
    private final String appVersion;
    @Nullable
    private final String accountName;
    /**
     * Mask bit 2048. withPosition passes the JsonPoint reference into the copy as it is.
     */
    @Nullable
    private final JsonPoint position;
    /**
     * Mask bit 4096. Any Integer is accepted, null or negative included, without checks.
     */
    @Nullable
    private final Integer connectionStateCheckTimeout;
    /**
     * Mask bit 8192, the highest bit the mask constructor reads, so any higher bits are ignored.
     */
    @Nullable
    private final Integer updatePositionDistance;

    /**
     * Parameters follow field order. Every with* method and the mask constructor pass values by
     * position, so adding, removing or reordering a parameter means changing all fifteen call
     * sites.
     */
    public TrafficParameters(@Nullable Boolean followGpsPosition, @Nullable Boolean followMapPosition, @Nullable Boolean followApiGpsPosition, @Nullable NamedValue navigationMonitor, @Nullable NamedValue mapName, @Nullable String deviceUniqueId, @Nullable String model, @Nullable String oem, @Nullable String appName, @Nullable String appVersion, @Nullable String accountName, @Nullable JsonPoint position, @Nullable Integer connectionStateCheckTimeout, @Nullable Integer updatePositionDistance) {
        // Values are kept as passed, with no defaults, copies or checks.
        this.followGpsPosition = followGpsPosition;
        this.followMapPosition = followMapPosition;
        this.followApiGpsPosition = followApiGpsPosition;
        this.navigationMonitor = navigationMonitor;
        this.mapName = mapName;
        this.deviceUniqueId = deviceUniqueId;
        this.model = model;
        this.oem = oem;
        this.appName = appName;
        this.appVersion = appVersion;
        this.accountName = accountName;
        this.position = position;
        this.connectionStateCheckTimeout = connectionStateCheckTimeout;
        this.updatePositionDistance = updatePositionDistance;
    }

    /** Default-argument constructor: bit n of the mask sets parameter n to null. */
    public TrafficParameters(Boolean followGpsPosition, Boolean followMapPosition, Boolean followApiGpsPosition, NamedValue navigationMonitor, NamedValue mapName, String deviceUniqueId, String model, String oem, String appName, String appVersion, String accountName, JsonPoint position, Integer connectionStateCheckTimeout, Integer updatePositionDistance, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 (2 + 4) nulls followMapPosition and followApiGpsPosition and keeps the
        // other twelve values, while mask 0 passes all fourteen through. The marker argument is
        // never read.
        this((mask & 1) != 0 ? null : followGpsPosition, (mask & 2) != 0 ? null : followMapPosition, (mask & 4) != 0 ? null : followApiGpsPosition, (mask & 8) != 0 ? null : navigationMonitor, (mask & 16) != 0 ? null : mapName, (mask & 32) != 0 ? null : deviceUniqueId, (mask & 64) != 0 ? null : model, (mask & 128) != 0 ? null : oem, (mask & 256) != 0 ? null : appName, (mask & 512) != 0 ? null : appVersion, (mask & 1024) != 0 ? null : accountName, (mask & 2048) != 0 ? null : position, (mask & 4096) != 0 ? null : connectionStateCheckTimeout, (mask & 8192) != 0 ? null : updatePositionDistance);
    }

    /**
     * Null when it was never set, or was cleared by a with* call or by the mask constructor.
     */
    @Nullable
    public final Boolean getFollowGpsPosition() {
        return followGpsPosition;
    }

    @Nullable
    public final Boolean getFollowMapPosition() {
        return followMapPosition;
    }

    @Nullable
    public final Boolean getFollowApiGpsPosition() {
        return followApiGpsPosition;
    }

    @Nullable
    public final NamedValue getNavigationMonitor() {
        return navigationMonitor;
    }

    @Nullable
    public final NamedValue getMapName() {
        return mapName;
    }

    @Nullable
    public final String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    @Nullable
    public final String getModel() {
        return model;
    }

    @Nullable
    public final String getOem() {
        return oem;
    }

    @Nullable
    public final String getAppName() {
        return appName;
    }

    @Nullable
    public final String getAppVersion() {
        return appVersion;
    }

    @Nullable
    public final String getAccountName() {
        return accountName;
    }

    /**
     * Returns the JsonPoint itself, the same object every copy made from this instance holds.
     */
    @Nullable
    public final JsonPoint getPosition() {
        return position;
    }

    /**
     * Returns the boxed Integer, so a caller that unboxes it must check for null first.
     */
    @Nullable
    public final Integer getConnectionStateCheckTimeout() {
        return connectionStateCheckTimeout;
    }

    @Nullable
    public final Integer getUpdatePositionDistance() {
        return updatePositionDistance;
    }

    /**
     * Builds a full copy with value in the first slot. Passing null clears the setting in the
     * copy, and this instance stays as it was.
     */
    @NotNull
    public final TrafficParameters withFollowGpsPosition(@Nullable Boolean value) {
        // Order here mirrors the main constructor. Swapping two neighbours of the same type, such
        // as the Boolean flags or the String fields, still compiles, so check each slot against
        // the field list.
        return new TrafficParameters(value, followMapPosition, followApiGpsPosition, navigationMonitor, mapName, deviceUniqueId, model, oem, appName, appVersion, accountName, position, connectionStateCheckTimeout, updatePositionDistance);
    }

    @NotNull
    public final TrafficParameters withFollowMapPosition(@Nullable Boolean value) {
        return new TrafficParameters(followGpsPosition, value, followApiGpsPosition, navigationMonitor, mapName, deviceUniqueId, model, oem, appName, appVersion, accountName, position, connectionStateCheckTimeout, updatePositionDistance);
    }

    @NotNull
    public final TrafficParameters withFollowApiGpsPosition(@Nullable Boolean value) {
        return new TrafficParameters(followGpsPosition, followMapPosition, value, navigationMonitor, mapName, deviceUniqueId, model, oem, appName, appVersion, accountName, position, connectionStateCheckTimeout, updatePositionDistance);
    }

    /**
     * The NamedValue goes in by reference, as every other field does in the copy.
     */
    @NotNull
    public final TrafficParameters withNavigationMonitor(@Nullable NamedValue value) {
        return new TrafficParameters(followGpsPosition, followMapPosition, followApiGpsPosition, value, mapName, deviceUniqueId, model, oem, appName, appVersion, accountName, position, connectionStateCheckTimeout, updatePositionDistance);
    }

    /**
     * Writes the mapName field in the fifth slot, and getMapName reads the result back.
     */
    @NotNull
    public final TrafficParameters withMapView(@Nullable NamedValue value) {
        return new TrafficParameters(followGpsPosition, followMapPosition, followApiGpsPosition, navigationMonitor, value, deviceUniqueId, model, oem, appName, appVersion, accountName, position, connectionStateCheckTimeout, updatePositionDistance);
    }

    @NotNull
    public final TrafficParameters withDeviceUniqueId(@Nullable String value) {
        return new TrafficParameters(followGpsPosition, followMapPosition, followApiGpsPosition, navigationMonitor, mapName, value, model, oem, appName, appVersion, accountName, position, connectionStateCheckTimeout, updatePositionDistance);
    }

    @NotNull
    public final TrafficParameters withModel(@Nullable String value) {
        return new TrafficParameters(followGpsPosition, followMapPosition, followApiGpsPosition, navigationMonitor, mapName, deviceUniqueId, value, oem, appName, appVersion, accountName, position, connectionStateCheckTimeout, updatePositionDistance);
    }

    @NotNull
    public final TrafficParameters withOem(@Nullable String value) {
        return new TrafficParameters(followGpsPosition, followMapPosition, followApiGpsPosition, navigationMonitor, mapName, deviceUniqueId, model, value, appName, appVersion, accountName, position, connectionStateCheckTimeout, updatePositionDistance);
    }

    @NotNull
    public final TrafficParameters withAppName(@Nullable String value) {
        return new TrafficParameters(followGpsPosition, followMapPosition, followApiGpsPosition, navigationMonitor, mapName, deviceUniqueId, model, oem, value, appVersion, accountName, position, connectionStateCheckTimeout, updatePositionDistance);
    }

    @NotNull
    public final TrafficParameters withAppVersion(@Nullable String value) {
        return new TrafficParameters(followGpsPosition, followMapPosition, followApiGpsPosition, navigationMonitor, mapName, deviceUniqueId, model, oem, appName, value, accountName, position, connectionStateCheckTimeout, updatePositionDistance);
    }

    @NotNull
    public final TrafficParameters withAccountName(@Nullable String value) {
        return new TrafficParameters(followGpsPosition, followMapPosition, followApiGpsPosition, navigationMonitor, mapName, deviceUniqueId, model, oem, appName, appVersion, value, position, connectionStateCheckTimeout, updatePositionDistance);
    }

    /**
     * The JsonPoint goes in by reference, so the new instance and any later copies share it.
     */
    @NotNull
    public final TrafficParameters withPosition(@Nullable JsonPoint value) {
        return new TrafficParameters(followGpsPosition, followMapPosition, followApiGpsPosition, navigationMonitor, mapName, deviceUniqueId, model, oem, appName, appVersion, accountName, value, connectionStateCheckTimeout, updatePositionDistance);
    }

    @NotNull
    public final TrafficParameters withConnectionStateCheckTimeout(@Nullable Integer value) {
        return new TrafficParameters(followGpsPosition, followMapPosition, followApiGpsPosition, navigationMonitor, mapName, deviceUniqueId, model, oem, appName, appVersion, accountName, position, value, updatePositionDistance);
    }

    @NotNull
    public final TrafficParameters withUpdatePositionDistance(@Nullable Integer value) {
        // A chain such as withModel(a).withOem(b) builds one new instance per call, and only the
        // last one holds both changes.
        return new TrafficParameters(followGpsPosition, followMapPosition, followApiGpsPosition, navigationMonitor, mapName, deviceUniqueId, model, oem, appName, appVersion, accountName, position, connectionStateCheckTimeout, value);
    }
}
