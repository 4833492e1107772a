/*
 * Describes one detected beacon for capture upload: MAC address, major, minor, mumm, UUID,
 * distance and layout name. All of these are required strings except the double distance. The
 * constructor rejects any null string argument, and the object cannot change once it returns.
 * equals, hashCode and toString each use all seven fields, so adding or changing a field means
 * updating all three.
 */
package io.vallelin.observation.beacon;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CaptureBeaconParams {

    @SerializedName("mac_address")
    @NotNull
    private final String macAddress;

    @SerializedName("major")
    @NotNull
    private final String major;

    @SerializedName("minor")
    @NotNull
    private final String minor;

    @SerializedName("mumm")
    @NotNull
    private final String mumm;

    @SerializedName("uuid")
    @NotNull
    private final String uuid;

    @SerializedName("distance")
    private final double distance;

    @SerializedName("layout_name")
    @NotNull
    private final String layoutName;

    /**
     * The argument called mac is stored as macAddress and sent under "mac_address", while toString
     * labels it "mac".
     */
    public CaptureBeaconParams(@NotNull String mac, @NotNull String major, @NotNull String minor, @NotNull String mumm, @NotNull String uuid, double distance, @NotNull String layoutName) {
        Intrinsics.checkParameterIsNotNull(mac, "mac");
        Intrinsics.checkParameterIsNotNull(major, "major");
        Intrinsics.checkParameterIsNotNull(minor, "minor");
        Intrinsics.checkParameterIsNotNull(mumm, "mumm");
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        Intrinsics.checkParameterIsNotNull(layoutName, "layoutName");
        this.macAddress = mac;
        this.major = major;
        this.minor = minor;
        this.mumm = mumm;
        this.uuid = uuid;
        this.distance = distance;
        this.layoutName = layoutName;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof CaptureBeaconParams) {
                CaptureBeaconParams other = (CaptureBeaconParams)o;
                // Every string must match exactly, and distance uses Double.compare, so two params
                // with distances 0.0 and -0.0 are unequal.
                if (Intrinsics.areEqual(macAddress, other.macAddress) && Intrinsics.areEqual(this.major, other.major) && Intrinsics.areEqual(this.minor, other.minor) && Intrinsics.areEqual(this.mumm, other.mumm) && Intrinsics.areEqual(this.uuid, other.uuid) && Double.compare(this.distance, other.distance) == 0 && Intrinsics.areEqual(this.layoutName, other.layoutName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier chain over the fields in declaration order; the null checks
        // matter only if an instance ends up with null fields without passing through the
        // constructor.
        int result = this.macAddress != null ? this.macAddress.hashCode() : 0;
        result = result * 31 + (this.major != null ? this.major.hashCode() : 0);
        result = result * 31 + (this.minor != null ? this.minor.hashCode() : 0);
        result = result * 31 + (this.mumm != null ? this.mumm.hashCode() : 0);
        result = result * 31 + (this.uuid != null ? this.uuid.hashCode() : 0);
        long distanceBits = Double.doubleToLongBits(this.distance);
        // The 64-bit pattern is folded to an int by XORing its halves: distance 0.0 adds 0, while
        // -0.0 has only the sign bit set and adds Integer.MIN_VALUE, in line with equals treating
        // them as different.
        result = result * 31 + (int)(distanceBits ^ distanceBits >>> 32);
        result = result * 31 + (this.layoutName != null ? this.layoutName.hashCode() : 0);
        return result;
    }

    @NotNull
    public String toString() {
        return "CaptureBeaconParams(mac=" + this.macAddress + ", major=" + this.major + ", minor=" + this.minor + ", mumm=" + this.mumm + ", uuid=" + this.uuid + ", distance=" + this.distance + ", layoutName=" + this.layoutName + ")";
    }
}
