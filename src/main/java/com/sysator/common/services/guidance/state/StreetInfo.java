/*
 * Immutable, serializable value holding a street's name, house number id, route type and shield
 * number, each of which may be null. equals, hashCode and toString all cover the four fields, so
 * two instances built from equal values compare equal and hash alike. houseNumberId has no getter
 * but still takes part in all three.
 */
package com.sysator.common.services.guidance.state;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StreetInfo implements Serializable {
    @Nullable
    private final String name;
    @Nullable
    private final String houseNumberId;
    @Nullable
    private final Integer routeType;
    @Nullable
    private final String shieldNumber;

    public StreetInfo(@Nullable String name, @Nullable String houseNumberId, @Nullable Integer routeType, @Nullable String shieldNumber) {
        this.name = name;
        this.houseNumberId = houseNumberId;
        this.routeType = routeType;
        this.shieldNumber = shieldNumber;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Integer getRouteType() {
        return this.routeType;
    }

    @Nullable
    public final String getShieldNumber() {
        return this.shieldNumber;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof StreetInfo) {
                StreetInfo other = (StreetInfo) o;
                // Intrinsics.areEqual is null-safe: two nulls match, a null and a non-null do not,
                // and routeType is compared with equals, so two separately boxed 300 values still
                // match.
                if (!Intrinsics.areEqual((Object) this.name, (Object) other.name) || !Intrinsics.areEqual((Object) this.houseNumberId, (Object) other.houseNumberId) || !Intrinsics.areEqual(this.routeType, other.routeType) || !Intrinsics.areEqual((Object) this.shieldNumber, (Object) other.shieldNumber)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Each field folds in with factor 31 and null counts as 0, matching equals; with all four
        // fields null the result is 0.
        int result = (name != null ? name.hashCode() : 0) * 31;
        String houseNumberId = this.houseNumberId;
        result = (result + (houseNumberId != null ? houseNumberId.hashCode() : 0)) * 31;
        Integer routeType = this.routeType;
        result = (result + (routeType != null ? routeType.hashCode() : 0)) * 31;
        String shieldNumber = this.shieldNumber;
        return result + (shieldNumber != null ? shieldNumber.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "StreetInfo(name=" + this.name + ", houseNumberId=" + this.houseNumberId + ", routeType=" + this.routeType + ", shieldNumber=" + this.shieldNumber + ")";
    }
}
