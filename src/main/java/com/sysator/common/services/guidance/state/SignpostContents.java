/*
 * Holds what one signpost shows: a required id, color info, text, direction and list of Shield
 * entries, plus an optional exit number and towards text. Both constructors and copy null-check
 * the required fields, and the static copy uses a bit mask to keep chosen source values. Shield
 * describes one route shield; its bitmap is transient, so Java serialization does not write it and
 * it reads back as null. Equality, hashing and the string form of both types cover every field,
 * bitmap included.
 */
package com.sysator.common.services.guidance.state;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sysator.guidance.model.Maneuver;
import com.sysator.guidance.model.SignpostInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The constructor and copy both check id, colorInfo, signpostText, shields and direction for null,
 * so only exitNumber and towards may be null.
 */
public final class SignpostContents implements Serializable {
    @NotNull
    private final String id;
    @NotNull
    private final SignpostInfo.ColorInfo colorInfo;
    @Nullable
    private final String exitNumber;
    @NotNull
    private final String signpostText;
    /**
     * Stored as the reference passed in, so later changes to the caller's list show through
     * getShields, equals and hashCode of this object.
     */
    @NotNull
    private final List<Shield> shields;
    @NotNull
    private final Maneuver.Direction direction;
    @Nullable
    private final String towards;

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getExitNumber() {
        return this.exitNumber;
    }

    @NotNull
    public final String getSignpostText() {
        return this.signpostText;
    }

    @NotNull
    public final List<Shield> getShields() {
        return this.shields;
    }

    @NotNull
    public final Maneuver.Direction getDirection() {
        return this.direction;
    }

    /**
     * Checks the five non-null parameters before assigning anything, so a failed check throws
     * before any field is set.
     */
    public SignpostContents(@NotNull String id, @NotNull SignpostInfo.ColorInfo colorInfo, @Nullable String exitNumber, @NotNull String signpostText, @NotNull List<Shield> shields, @NotNull Maneuver.Direction direction, @Nullable String towards) {
        super();
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(colorInfo, "colorInfo");
        Intrinsics.checkParameterIsNotNull(signpostText, "signpostText");
        Intrinsics.checkParameterIsNotNull(shields, "shields");
        Intrinsics.checkParameterIsNotNull(direction, "direction");
        this.id = id;
        this.colorInfo = colorInfo;
        this.exitNumber = exitNumber;
        this.signpostText = signpostText;
        this.shields = shields;
        this.direction = direction;
        this.towards = towards;
    }

    // Each set bit in mask keeps the source's value instead of the matching argument.
    @NotNull
    public static SignpostContents copy(SignpostContents signpostContents, String id, SignpostInfo.ColorInfo colorInfo, String exitNumber, String signpostText, List shields, Maneuver.Direction direction, String towards, int mask, Object handler) {
        // Bits run from 1 for id to 64 for towards. For example, mask 126 keeps everything except
        // id, giving a copy with only the id replaced.
        return signpostContents.copy((mask & 1) != 0 ? signpostContents.id : id, (mask & 2) != 0 ? signpostContents.colorInfo : colorInfo, (mask & 4) != 0 ? signpostContents.exitNumber : exitNumber, (mask & 8) != 0 ? signpostContents.signpostText : signpostText, (mask & 16) != 0 ? signpostContents.shields : shields, (mask & 32) != 0 ? signpostContents.direction : direction, (mask & 64) != 0 ? signpostContents.towards : towards);
    }

    /**
     * Repeats the constructor's null checks, then builds a new object that shares the passed
     * shields list and other references.
     */
    @NotNull
    public final SignpostContents copy(@NotNull String id, @NotNull SignpostInfo.ColorInfo colorInfo, @Nullable String exitNumber, @NotNull String signpostText, @NotNull List<Shield> shields, @NotNull Maneuver.Direction direction, @Nullable String towards) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(colorInfo, "colorInfo");
        Intrinsics.checkParameterIsNotNull(signpostText, "signpostText");
        Intrinsics.checkParameterIsNotNull(shields, "shields");
        Intrinsics.checkParameterIsNotNull(direction, "direction");
        return new SignpostContents(id, colorInfo, exitNumber, signpostText, shields, direction, towards);
    }

    /**
     * The shields lists compare through List.equals, so order matters and each Shield is compared
     * by its own equals, bitmap included.
     */
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof SignpostContents) {
                SignpostContents that = (SignpostContents) other;
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.colorInfo, that.colorInfo) && Intrinsics.areEqual(this.exitNumber, that.exitNumber) && Intrinsics.areEqual(this.signpostText, that.signpostText) && Intrinsics.areEqual(this.shields, that.shields) && Intrinsics.areEqual(this.direction, that.direction) && Intrinsics.areEqual(this.towards, that.towards)) {
                    return true;
                }

                return false;
            }
        } else {
            return true;
        }

        // Reached only when other is null or not a SignpostContents.
        return false;
    }

    /**
     * Follows the field order of equals with the 31-multiplier scheme; the shields list
     * contributes List.hashCode, which is built from each Shield's hashCode.
     */
    public int hashCode() {
        String text = this.id;
        int result = (text != null ? text.hashCode() : 0) * 31;
        SignpostInfo.ColorInfo colorInfoValue = this.colorInfo;
        result = (result + (colorInfoValue != null ? colorInfoValue.hashCode() : 0)) * 31;
        text = this.exitNumber;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.signpostText;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List shieldList = this.shields;
        result = (result + (shieldList != null ? shieldList.hashCode() : 0)) * 31;
        Maneuver.Direction directionValue = this.direction;
        result = (result + (directionValue != null ? directionValue.hashCode() : 0)) * 31;
        text = this.towards;
        return result + (text != null ? text.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "SignpostContents(id=" + this.id + ", colorInfo=" + this.colorInfo + ", exitNumber=" + this.exitNumber + ", signpostText=" + this.signpostText + ", shields=" + this.shields + ", direction=" + this.direction + ", towards=" + this.towards + ")";
    }

    /**
     * The int shieldId needs no null check, while the three reference fields other than bitmap are
     * checked.
     */
    public static final class Shield implements Serializable {
        private final int shieldId;
        @NotNull
        private final String routeNumber;
        @NotNull
        private final String routeShieldNumber;
        @NotNull
        private final SignpostInfo.SignpostData.Direction directional;
        /**
         * Java serialization skips this field, so a deserialized Shield has a null bitmap and no
         * longer equals an original whose bitmap was set.
         */
        @Nullable
        private final transient Bitmap bitmap;

        public final int getShieldId() {
            return this.shieldId;
        }

        @NotNull
        public final String getRouteNumber() {
            return this.routeNumber;
        }

        @NotNull
        public final String getRouteShieldNumber() {
            return this.routeShieldNumber;
        }

        public Shield(int shieldId, @NotNull String routeNumber, @NotNull String routeShieldNumber, @NotNull SignpostInfo.SignpostData.Direction directional, @Nullable Bitmap bitmap) {
            super();
            Intrinsics.checkParameterIsNotNull(routeNumber, "routeNumber");
            Intrinsics.checkParameterIsNotNull(routeShieldNumber, "routeShieldNumber");
            Intrinsics.checkParameterIsNotNull(directional, "directional");
            this.shieldId = shieldId;
            this.routeNumber = routeNumber;
            this.routeShieldNumber = routeShieldNumber;
            this.directional = directional;
            this.bitmap = bitmap;
        }

        // Bit 16 of mask drops the bitmap argument.
        public Shield(int shieldId, String routeNumber, String routeShieldNumber, SignpostInfo.SignpostData.Direction directional, Bitmap bitmap, int mask, DefaultConstructorMarker constructorMarker) {
            // Only bit 16 is tested; the other four arguments pass through, and a null string or
            // direction still fails the main constructor's checks.
            this(shieldId, routeNumber, routeShieldNumber, directional, (mask & 16) != 0 ? (Bitmap) null : bitmap);
        }

        @Nullable
        public final Bitmap getBitmap() {
            return this.bitmap;
        }

        // Each set bit in mask keeps the source's value instead of the matching argument.
        @NotNull
        public static Shield copy(Shield shield, int shieldId, String routeNumber, String routeShieldNumber, SignpostInfo.SignpostData.Direction directional, Bitmap bitmap, int mask, Object handler) {
            // Bits 1 to 16 map to shieldId through bitmap. For example, mask 15 keeps everything
            // except bitmap, so only the passed bitmap is applied.
            return shield.copy((mask & 1) != 0 ? shield.shieldId : shieldId, (mask & 2) != 0 ? shield.routeNumber : routeNumber, (mask & 4) != 0 ? shield.routeShieldNumber : routeShieldNumber, (mask & 8) != 0 ? shield.directional : directional, (mask & 16) != 0 ? shield.bitmap : bitmap);
        }

        @NotNull
        public final Shield copy(int shieldId, @NotNull String routeNumber, @NotNull String routeShieldNumber, @NotNull SignpostInfo.SignpostData.Direction directional, @Nullable Bitmap bitmap) {
            Intrinsics.checkParameterIsNotNull(routeNumber, "routeNumber");
            Intrinsics.checkParameterIsNotNull(routeShieldNumber, "routeShieldNumber");
            Intrinsics.checkParameterIsNotNull(directional, "directional");
            return new Shield(shieldId, routeNumber, routeShieldNumber, directional, bitmap);
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Shield) {
                    Shield that = (Shield) other;
                    // The int shieldId is compared with ==, and the reference fields use
                    // Intrinsics.areEqual, so two null bitmaps count as equal.
                    if ((this.shieldId == that.shieldId ? true : false) && Intrinsics.areEqual(this.routeNumber, that.routeNumber) && Intrinsics.areEqual(this.routeShieldNumber, that.routeShieldNumber) && Intrinsics.areEqual(this.directional, that.directional) && Intrinsics.areEqual(this.bitmap, that.bitmap)) {
                        return true;
                    }

                    return false;
                }
            } else {
                return true;
            }

            return false;
        }

        public int hashCode() {
            // The primitive id seeds the hash directly; for example, shieldId 3 gives 93 before
            // routeNumber's hash is added.
            int result = this.shieldId * 31;
            String text = this.routeNumber;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            text = this.routeShieldNumber;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            SignpostInfo.SignpostData.Direction directionalValue = this.directional;
            result = (result + (directionalValue != null ? directionalValue.hashCode() : 0)) * 31;
            Bitmap bitmapValue = this.bitmap;
            // A null bitmap adds 0; otherwise the bitmap's own hashCode is added last with no
            // further multiply.
            return result + (bitmapValue != null ? bitmapValue.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            // String concatenation prints the bitmap's toString, or null when there is none.
            return "Shield(shieldId=" + this.shieldId + ", routeNumber=" + this.routeNumber + ", routeShieldNumber=" + this.routeShieldNumber + ", directional=" + this.directional + ", bitmap=" + this.bitmap + ")";
        }
    }
}
