/*
 * Holds one roadbook line as an immutable, serializable value. It carries the translated maneuver
 * text, the leg's distance and time, traffic figures, road flags and an optional checkpoint. The
 * constructor sets every field once, and the getters only read them afterwards. equals and
 * hashCode use all sixteen fields, so two entries are equal only when every field matches.
 */
package com.sysator.common.services.guidance.state;

import java.io.Serializable;

import com.sysator.common.services.model.SearchResult;
import com.sysator.routing.calculation.result.RoadbookEntry;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every field is final and set only in the constructor, so an entry never changes once built.
 * Serializing an entry also writes the Maneuver, SearchResult and TrafficSeverity values it holds.
 * When those values are non-null, they must be serializable at runtime, or writing fails with
 * NotSerializableException.
 */
public final class RoadbookEntryOld implements Serializable {
   @NotNull
   private final String translatedManeuver;
   private final boolean isCar;
   @NotNull
   private final String routeInstructionId;
   /**
    * When RoadbookEntryProvider builds the entry, 0 stands for a missing value in the source
    * entry, so a zero distance and an absent one can't be told apart.
    */
   private final float distance;
   /**
    * Same rule as distance: a missing source time arrives here as 0.
    */
   private final float time;
   @Nullable
   private final String exitNumber;
   @Nullable
   private final String destinationStreetName;
   @NotNull
   private final Maneuver maneuver;
   private final boolean toll;
   private final boolean motorway;
   private final boolean ferry;
   /**
    * trafficDelay and trafficDistance also default to 0 when the source entry has no value, so 0
    * does not prove there is no traffic.
    */
   private final float trafficDelay;
   private final float trafficDistance;
   @Nullable
   private final String towards;
   @Nullable
   private final RoadbookEntry.TrafficSeverity trafficSeverity;
   /**
    * The provider sets this only for critical or recalculated maneuvers, and null otherwise. The
    * two checkpoint tests below read it.
    */
   @Nullable
   private final SearchResult checkpoint;

   public RoadbookEntryOld(@NotNull String translatedManeuver, boolean isCar, @NotNull String routeInstructionId, float distance, float time, @Nullable String exitNumber, @Nullable String destinationStreetName, @NotNull Maneuver maneuver, boolean toll, boolean motorway, boolean ferry, float trafficDelay, float trafficDistance, @Nullable String towards, @Nullable RoadbookEntry.TrafficSeverity trafficSeverity, @Nullable SearchResult checkpoint) {
      super();
      // Kotlin's runtime check throws at once on a null argument and names the parameter. This
      // guards the three non-null fields, so their getters never return null.
      Intrinsics.checkParameterIsNotNull(translatedManeuver, "translatedManeuver");
      Intrinsics.checkParameterIsNotNull(routeInstructionId, "routeInstructionId");
      Intrinsics.checkParameterIsNotNull(maneuver, "maneuver");
      this.translatedManeuver = translatedManeuver;
      this.isCar = isCar;
      this.routeInstructionId = routeInstructionId;
      this.distance = distance;
      this.time = time;
      this.exitNumber = exitNumber;
      this.destinationStreetName = destinationStreetName;
      this.maneuver = maneuver;
      this.toll = toll;
      this.motorway = motorway;
      this.ferry = ferry;
      this.trafficDelay = trafficDelay;
      this.trafficDistance = trafficDistance;
      this.towards = towards;
      this.trafficSeverity = trafficSeverity;
      this.checkpoint = checkpoint;
   }

   @NotNull
   public final String getTranslatedManeuver() {
      return this.translatedManeuver;
   }

   public final boolean isCar() {
      return this.isCar;
   }

   @NotNull
   public final String getRouteInstructionId() {
      return this.routeInstructionId;
   }

   public final float getDistance() {
      return this.distance;
   }

   @NotNull
   public final Maneuver getManeuver() {
      return this.maneuver;
   }

   public final float getTrafficDelay() {
      return this.trafficDelay;
   }

   public final float getTrafficDistance() {
      return this.trafficDistance;
   }

   @Nullable
   public final SearchResult getCheckpoint() {
      return this.checkpoint;
   }

   public final boolean isToll() {
      return this.toll;
   }

   /**
    * True only when both hold: the maneuver is critical and a checkpoint is set. For entries built
    * by the provider, a critical maneuver gets the route origin as its checkpoint, so this is
    * false only when that origin was null.
    */
   public final boolean isLeftCheckpoint() {
      return this.maneuver.isCritical() && this.checkpoint != null;
   }

   /**
    * Same test for recalculated maneuvers. A provider-built entry whose maneuver is both critical
    * and recalculated carries the origin, not the destination. It still passes this test whenever
    * that origin is non-null.
    */
   public final boolean isRightCheckpoint() {
      return this.maneuver.isRecalculated() && this.checkpoint != null;
   }

   @Override
   @NotNull
   public String toString() {
      return "RoadbookEntryOld(translatedManeuver=" + this.translatedManeuver + ", isCar=" + this.isCar + ", routeInstructionId=" + this.routeInstructionId + ", distance=" + this.distance + ", time=" + this.time + ", exitNumber=" + this.exitNumber + ", destinationStreetName=" + this.destinationStreetName + ", maneuver=" + this.maneuver + ", toll=" + this.toll + ", motorway=" + this.motorway + ", ferry=" + this.ferry + ", trafficDelay=" + this.trafficDelay + ", trafficDistance=" + this.trafficDistance + ", towards=" + this.towards + ", trafficSeverity=" + this.trafficSeverity + ", checkpoint=" + this.checkpoint + ")";
   }

   /**
    * Folds the fields in declaration order with multiplier 31, and int overflow simply wraps.
    * Booleans add 1 or 0, and floats add their raw bits; for example, a distance of 1.0f adds
    * 1065353216. floatToIntBits agrees with Float.compare in equals, so NaN matches NaN and 0.0f
    * differs from -0.0f in both methods.
    */
   @Override
   public int hashCode() {
      int result = this.translatedManeuver != null ? this.translatedManeuver.hashCode() : 0;
      result = result * 31 + (this.isCar?1:0);
      result = result * 31 + (this.routeInstructionId != null?this.routeInstructionId.hashCode():0);
      result = result * 31 + Float.floatToIntBits(this.distance);
      result = result * 31 + Float.floatToIntBits(this.time);
      result = result * 31 + (this.exitNumber != null?this.exitNumber.hashCode():0);
      result = result * 31 + (this.destinationStreetName != null?this.destinationStreetName.hashCode():0);
      result = result * 31 + (this.maneuver != null?this.maneuver.hashCode():0);
      result = result * 31 + (this.toll?1:0);
      result = result * 31 + (this.motorway?1:0);
      result = result * 31 + (this.ferry?1:0);
      result = result * 31 + Float.floatToIntBits(this.trafficDelay);
      result = result * 31 + Float.floatToIntBits(this.trafficDistance);
      result = result * 31 + (this.towards != null?this.towards.hashCode():0);
      result = result * 31 + (this.trafficSeverity != null?this.trafficSeverity.hashCode():0);
      result = result * 31 + (this.checkpoint != null?this.checkpoint.hashCode():0);
      return result;
   }

   /**
    * Returns true at once for the same reference. Null or any other type fails instanceof and
    * gives false. Otherwise every field must match, with objects and strings compared through
    * null-tolerant areEqual.
    */
   @Override
   public boolean equals(@Nullable Object other) {
      if(this != other) {
         if(other instanceof RoadbookEntryOld) {
            RoadbookEntryOld that = (RoadbookEntryOld)other;
            if(Intrinsics.areEqual(this.translatedManeuver, that.translatedManeuver) && this.isCar == that.isCar && Intrinsics.areEqual(this.routeInstructionId, that.routeInstructionId) && Float.compare(this.distance, that.distance) == 0 && Float.compare(this.time, that.time) == 0 && Intrinsics.areEqual(this.exitNumber, that.exitNumber) && Intrinsics.areEqual(this.destinationStreetName, that.destinationStreetName) && Intrinsics.areEqual(this.maneuver, that.maneuver) && this.toll == that.toll && this.motorway == that.motorway && this.ferry == that.ferry && Float.compare(this.trafficDelay, that.trafficDelay) == 0 && Float.compare(this.trafficDistance, that.trafficDistance) == 0 && Intrinsics.areEqual(this.towards, that.towards) && Intrinsics.areEqual(this.trafficSeverity, that.trafficSeverity) && Intrinsics.areEqual(this.checkpoint, that.checkpoint)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
