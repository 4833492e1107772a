/*
 * Holds the current street's name, house-number id, route type and shield number as immutable,
 * serializable data in which any field may be null. It compares, hashes and prints all four
 * fields.
 */
package com.sysator.guidance.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Street information for current street
 * @property name Name of the street
 * @property houseNumberId ID of current house number
 * @property routeType Route shield information
 * @property shieldNumber Route shield information
 */
public final class StreetInfo implements Serializable {
@Nullable private final String name;
@Nullable private final String houseNumberId;
@Nullable private final Integer routeType;
@Nullable private final String shieldNumber;

@Nullable
public final String getName() {
   return this.name;
}

@Nullable
public final String getHouseNumberId() {
   return this.houseNumberId;
}

@Nullable
public final Integer getRouteType() {
   return this.routeType;
}

@Nullable
public final String getShieldNumber() {
   return this.shieldNumber;
}

/**
 * No null checks are made here, unlike in the signpost types, so an instance with all four values
 * null is valid.
 */
public StreetInfo(@Nullable String name, @Nullable String houseNumberId, @Nullable Integer routeType, @Nullable String shieldNumber) {
   super();
   this.name = name;
   this.houseNumberId = houseNumberId;
   this.routeType = routeType;
   this.shieldNumber = shieldNumber;
}

@Override
@NotNull
   public String toString() {
      return "StreetInfo(name=" + this.name + ", houseNumberId=" + this.houseNumberId + ", routeType=" + this.routeType + ", shieldNumber=" + this.shieldNumber + ")";
}

@Override
public int hashCode() {
      // Nulls count as 0 in the fold ((h(name) * 31 + h(houseNumberId)) * 31 + h(routeType)) * 31
      // + h(shieldNumber). All four null gives 0, and routeType 5 alone gives 5 * 31 = 155.
      return ((
                  ((this.name != null ? this.name.hashCode(): 0) * 31 + (this.houseNumberId != null ? this.houseNumberId.hashCode(): 0)) * 31
                  + (this.routeType != null ? this.routeType.hashCode(): 0)) * 31
               + (this.shieldNumber != null ? this.shieldNumber.hashCode(): 0));
}

@Override
public boolean equals(@Nullable Object o) {
      // Intrinsics.areEqual treats two nulls as equal. So two instances are equal when their
      // fields are null in the same places and equal everywhere else.
      if(this != o) {
         if(o instanceof StreetInfo) {
            StreetInfo other = (StreetInfo)o;
            if(Intrinsics.areEqual((Object)this.name, (Object)other.name) && Intrinsics.areEqual((Object)this.houseNumberId, (Object)other.houseNumberId) && Intrinsics.areEqual(this.routeType, other.routeType) && Intrinsics.areEqual((Object)this.shieldNumber, (Object)other.shieldNumber)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
