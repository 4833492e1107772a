/*
 * Reports whether a result's crosses map gives a restriction a positive value; the violates map is
 * not consulted.
 */
package com.sysator.routing.calculation.result;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CalculationResultKt {
   public static final boolean isRestricted(@NotNull CalculationResult result, @NotNull Restriction restriction) {
      Intrinsics.checkParameterIsNotNull(result, "receiver$0");
      Intrinsics.checkParameterIsNotNull(restriction, "restriction");
      Float value = result.getCrosses().get(restriction);
      boolean restricted;
      if(value != null) {
         // An absent key gives false, and so do 0, negative values and NaN, since NaN > 0 is
         // false.
         restricted = value.floatValue() > 0.0F;
      } else {
         restricted = false;
      }

      return restricted;
   }
}
