package com.sysator.guidance.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Object with traffic information
 * @property distanceToEvent Distance to event
 * @property distanceAffected Distance affected by event
 * @property eventSeverity Severity of the event
 *
 * @constructor
 * @param distanceToEvent Distance to event
 * @param distanceAffected Distance affected by event
 * @param eventSeverity Severity of the event
 */

public final class TrafficEvent {
   /**
    * Unlike the other guidance models, this class does not implement Serializable.
    */
   private final float distanceToEvent;
   private final float distanceAffected;
   @NotNull private final TrafficEvent.EventSeverity eventSeverity;

   public final float getDistanceToEvent() {
      return this.distanceToEvent;
   }

   public final float getDistanceAffected() {
      return this.distanceAffected;
   }

   // Each set bit in mask keeps the corresponding value of trafficEvent instead of the given argument
   @NotNull
   public static TrafficEvent copy(TrafficEvent trafficEvent, float distanceToEvent, float distanceAffected, TrafficEvent.EventSeverity eventSeverity, int mask, Object o) {
      return trafficEvent.copy((mask & 1) != 0 ? trafficEvent.distanceToEvent: distanceToEvent,
                               (mask & 2) != 0 ? trafficEvent.distanceAffected: distanceAffected,
                               (mask & 4) != 0 ? trafficEvent.eventSeverity: eventSeverity);
   }

   @NotNull
   public final TrafficEvent copy(float distanceToEvent, float distanceAffected, @NotNull TrafficEvent.EventSeverity eventSeverity) {
      Intrinsics.checkParameterIsNotNull(eventSeverity, "eventSeverity");
      return new TrafficEvent(distanceToEvent, distanceAffected, eventSeverity);
   }

   @Override
   @NotNull
   public String toString() {
      return "TrafficEvent(distanceToEvent=" + this.distanceToEvent + ", distanceAffected=" + this.distanceAffected + ", eventSeverity=" + this.eventSeverity + ")";
   }

   @Override
   public int hashCode() {
      // The hash uses raw float bits, matching Float.compare in equals: 0.0f and -0.0f hash and
      // compare as different, and NaN equals NaN.
      int result = (Float.floatToIntBits(this.distanceToEvent) * 31 + Float.floatToIntBits(this.distanceAffected)) * 31;
      TrafficEvent.EventSeverity hashCode1 = this.eventSeverity;
      return (result  + (hashCode1 != null?hashCode1.hashCode():0));
   }

   @Override
   public boolean equals(@Nullable Object o) {
      if(this != o) {
         if(o instanceof TrafficEvent) {
            TrafficEvent other = (TrafficEvent)o;
            // Float.compare is used instead of == so that equality stays consistent with the
            // bit-based hash and NaN distances compare equal to themselves.
            if((Float.compare(this.distanceToEvent, other.distanceToEvent) == 0) && (Float.compare(this.distanceAffected, other.distanceAffected) == 0) && Intrinsics.areEqual(this.eventSeverity, other.eventSeverity)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Distances are not checked for sign or NaN. Only the severity must be non-null, or this
    * throws.
    */
   public TrafficEvent(float distanceToEvent, float distanceAffected, @NotNull TrafficEvent.EventSeverity eventSeverity) {
      super();
      Intrinsics.checkParameterIsNotNull(eventSeverity, "eventSeverity");
      this.distanceToEvent = distanceToEvent;
      this.distanceAffected = distanceAffected;
      this.eventSeverity = eventSeverity;
   }

   /** Default-argument copy: bit n of the mask keeps field n of the event. */
   @NotNull
   public static TrafficEvent copy$default(TrafficEvent event, float distanceToEvent, float distanceAffected, TrafficEvent.EventSeverity eventSeverity, int mask, Object marker) {
      return event.copy((mask & 1) != 0 ? event.distanceToEvent : distanceToEvent, (mask & 2) != 0 ? event.distanceAffected : distanceAffected, (mask & 4) != 0 ? event.eventSeverity : eventSeverity);
   }

   public static enum EventSeverity {
      NONE,
      MEDIUM,
      HIGH
   }
}
