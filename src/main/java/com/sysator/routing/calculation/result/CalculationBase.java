package com.sysator.routing.calculation.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Common type for progress snapshots and final results so both can be handled by one callback.
 */
public abstract class CalculationBase {
   private CalculationBase() {
   }

   // Only reachable from subclasses that pass the marker.
   public CalculationBase(DefaultConstructorMarker marker) {
      this();
   }

   public abstract boolean isFinished();
}
