/*
 * Outcome of a route calculation: either an error code, or totals, per-route detail, restriction
 * maps, vehicle limits, a tbt string list and legal violations. Every constructor ends in the
 * 16-argument one. That constructor null-checks the two restriction maps and the violation set,
 * derives hasError from error and sets complete. The masked constructor supplies defaults for
 * omitted arguments, and the one-argument and no-argument constructors use it to build an
 * error-only or an empty result. equals, hashCode and toString cover the 16 stored inputs but not
 * the two derived flags.
 */
package com.sysator.routing.calculation.result;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class CalculationResult extends CalculationBase implements Serializable {
   @Nullable
   private final CalculationResult.CalculationError error;
   // Per-route detail as ItineraryRoute values. It is null unless passed, and equals compares it
   // by list content.
   @Nullable
   private final List<ItineraryRoute> itineraryRoutes;
   @Nullable
   private final Float totalDistance;
   @Nullable
   private final Float totalTime;
   @Nullable
   private final Float totalTmcDelayTime;
   @Nullable
   private final Float propaneBottleSizeLimit;
   @Nullable
   private final Integer propaneBottleCountLimit;
   @Nullable
   private final Float rvTrailerLengthLimit;
   private final boolean hazmatPermitRequired;
   // Both restriction maps are non-null once built. The main constructor checks them, and the
   // masked constructor substitutes empty maps for defaulted slots.
   @NotNull
   private final Map<Restriction, Float> crosses;
   @NotNull
   private final Map<Restriction, Float> violates;
   @Nullable
   private final Integer numAlternatives;
   @Nullable
   private final Integer numRoutes;
   @Nullable
   private final String itineraryName;
   @Nullable
   private final List<String> tbt;
   @NotNull
   private final Set<LegalViolation> legalViolations;
   // Derived: true exactly when error is non-null. equals does not compare it.
   private final boolean hasError;
   // Set to true by the main constructor, which every other constructor reaches, so it is true for
   // every instance built through these constructors.
   private final boolean complete;

   // Each set bit in mask replaces the matching argument with its default value.
   public CalculationResult(CalculationResult.CalculationError error, List itineraryRoutes, Float totalDistance, Float totalTime, Float totalTmcDelayTime, Float propaneBottleSizeLimit, Integer propaneBottleCountLimit, Float rvTrailerLengthLimit, boolean hazmatPermitRequired, Map crosses, Map violates, Integer numAlternatives, Integer numRoutes, String itineraryName, List tbt, Set legalViolations, int mask, DefaultConstructorMarker marker) {
      // Argument values double in order: error uses 1, itineraryRoutes 2, and so on up to
      // legalViolations at 32768. Defaulted scalars become null or false, while the maps and the
      // set become empty Kotlin collections. Defaults are applied before the main constructor's
      // null checks, so a null map passed under a set bit never reaches those checks.
      this((mask & 1) != 0 ? (CalculationResult.CalculationError)null : error,
              (mask & 2) != 0 ? (List)null : itineraryRoutes,
              (mask & 4) != 0 ? (Float)null : totalDistance,
              (mask & 8) != 0 ? (Float)null : totalTime,
              (mask & 16) != 0 ? (Float)null : totalTmcDelayTime,
              (mask & 32) != 0 ? (Float)null : propaneBottleSizeLimit,
              (mask & 64) != 0 ? (Integer)null : propaneBottleCountLimit,
              (mask & 128) != 0 ? (Float)null : rvTrailerLengthLimit,
              (mask & 256) != 0 ? false : hazmatPermitRequired,
              (mask & 512) != 0 ? MapsKt.emptyMap() : crosses,
              (mask & 1024) != 0 ? MapsKt.emptyMap() : violates,
              (mask & 2048) != 0 ? (Integer)null : numAlternatives,
              (mask & 4096) != 0 ? (Integer)null : numRoutes,
              (mask & 8192) != 0 ? (String)null : itineraryName,
              (mask & 16384) != 0 ? (List)null : tbt,
              (mask & 32768) != 0 ? SetsKt.emptySet() : legalViolations);
   }

   @Nullable
   public final CalculationResult.CalculationError getError() {
      return this.error;
   }

   @Nullable
   public final Float getTotalDistance() {
      return this.totalDistance;
   }

   @Nullable
   public final Float getTotalTime() {
      return this.totalTime;
   }

   @Nullable
   public final Float getTotalTmcDelayTime() {
      return this.totalTmcDelayTime;
   }

   // Returns the stored map itself rather than a copy; CalculationResultKt.isRestricted reads it.
   @NotNull
   public final Map<Restriction, Float> getCrosses() {
      return this.crosses;
   }

   @Nullable
   public final Integer getNumAlternatives() {
      return this.numAlternatives;
   }

   @Nullable
   public final String getItineraryName() {
      return this.itineraryName;
   }

   // Accepts a Set of any LegalViolation subtype. After the three null checks, every argument is
   // stored by reference as given, without copying.
   public CalculationResult(@Nullable CalculationResult.CalculationError error, @Nullable List<ItineraryRoute> itineraryRoutes, @Nullable Float totalDistance, @Nullable Float totalTime, @Nullable Float totalTmcDelayTime, @Nullable Float propaneBottleSizeLimit, @Nullable Integer propaneBottleCountLimit, @Nullable Float rvTrailerLengthLimit, boolean hazmatPermitRequired, @NotNull Map<Restriction, Float> crosses, @NotNull Map<Restriction, Float> violates, @Nullable Integer numAlternatives, @Nullable Integer numRoutes, @Nullable String itineraryName, @Nullable List<String> tbt, @NotNull Set<? extends LegalViolation> legalViolations) {
      super((DefaultConstructorMarker)null);
      Intrinsics.checkParameterIsNotNull(crosses, "crosses");
      Intrinsics.checkParameterIsNotNull(violates, "violates");
      Intrinsics.checkParameterIsNotNull(legalViolations, "legalViolations");
      this.error = error;
      this.itineraryRoutes = itineraryRoutes;
      this.totalDistance = totalDistance;
      this.totalTime = totalTime;
      this.totalTmcDelayTime = totalTmcDelayTime;
      this.propaneBottleSizeLimit = propaneBottleSizeLimit;
      this.propaneBottleCountLimit = propaneBottleCountLimit;
      this.rvTrailerLengthLimit = rvTrailerLengthLimit;
      this.hazmatPermitRequired = hazmatPermitRequired;
      this.crosses = crosses;
      this.violates = violates;
      this.numAlternatives = numAlternatives;
      this.numRoutes = numRoutes;
      this.itineraryName = itineraryName;
      this.tbt = tbt;
      // This unchecked cast from the wildcard set is what the class-level SuppressWarnings covers.
      // It holds because an enum type has no subtypes.
      this.legalViolations = (Set<LegalViolation>)legalViolations;
      boolean errorPresent;
      if(this.error != null) {
         errorPresent = true;
      } else {
         errorPresent = false;
      }

      this.hasError = errorPresent;
      this.complete = true;
   }

   /** A failed calculation: only the error is set. */
   public CalculationResult(@Nullable CalculationResult.CalculationError error) {
      // Mask 0xFFFE sets every bit except 1, so error is kept. The other 15 arguments take
      // defaults: nulls, false, two empty maps and an empty violation set.
      this(error, (List)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Float)null, false, (Map)null, (Map)null, (Integer)null, (Integer)null, (String)null, (List)null, (Set)null, '\ufffe', (DefaultConstructorMarker)null);
   }

   public CalculationResult() {
      // Mask 0xFFFF sets all 16 bits, so error also defaults to null. The result has hasError
      // false, empty restriction maps and violation set, and null or false everywhere else.
      this((CalculationResult.CalculationError)null, (List)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Float)null, false, (Map)null, (Map)null, (Integer)null, (Integer)null, (String)null, (List)null, (Set)null, '\uffff', (DefaultConstructorMarker)null);
   }

   @Override
   public boolean isFinished() {
      return this.hasError;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      CalculationResult that;
      matched: {
         if(this != other) {
            if(other instanceof CalculationResult) {
               that = (CalculationResult)other;
               // All 16 constructor inputs are compared with null-tolerant equals. List, map and
               // set fields compare by content through their own equals, and the derived hasError
               // and complete are skipped.
               if(Intrinsics.areEqual(this.error, that.error) && Intrinsics.areEqual(this.itineraryRoutes, that.itineraryRoutes) && Intrinsics.areEqual((Object)this.totalDistance, (Object)that.totalDistance) && Intrinsics.areEqual((Object)this.totalTime, (Object)that.totalTime) && Intrinsics.areEqual((Object)this.totalTmcDelayTime, (Object)that.totalTmcDelayTime) && Intrinsics.areEqual((Object)this.propaneBottleSizeLimit, (Object)that.propaneBottleSizeLimit) && Intrinsics.areEqual(this.propaneBottleCountLimit, that.propaneBottleCountLimit) && Intrinsics.areEqual((Object)this.rvTrailerLengthLimit, (Object)that.rvTrailerLengthLimit) && this.hazmatPermitRequired == that.hazmatPermitRequired && Intrinsics.areEqual(this.crosses, that.crosses) && Intrinsics.areEqual(this.violates, that.violates) && Intrinsics.areEqual(this.numAlternatives, that.numAlternatives) && Intrinsics.areEqual(this.numRoutes, that.numRoutes) && Intrinsics.areEqual((Object)this.itineraryName, (Object)that.itineraryName) && Intrinsics.areEqual(this.tbt, that.tbt) && Intrinsics.areEqual(this.legalViolations, that.legalViolations)) {
                  break matched;
               }
            }

            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Folds the 16 inputs in declaration order as h = h*31 + fieldHash, with null counting as 0,
      // matching equals so that equal results hash alike. The empty maps and set of a defaulted
      // result each contribute 0, since empty maps and sets hash to 0.
      CalculationResult.CalculationError error = this.error;
      int zero = 0;
      int hash;
      if(error != null) {
         hash = error.hashCode();
      } else {
         hash = 0;
      }

      hash *= 31;
      List<ItineraryRoute> routes = this.itineraryRoutes;
      int term;
      if(routes != null) {
         term = routes.hashCode();
      } else {
         term = 0;
      }

      hash = (hash + term) * 31;
      Float value = this.totalDistance;
      if(value != null) {
         term = value.hashCode();
      } else {
         term = 0;
      }

      hash = (hash + term) * 31;
      value = this.totalTime;
      if(value != null) {
         term = value.hashCode();
      } else {
         term = 0;
      }

      hash = (hash + term) * 31;
      value = this.totalTmcDelayTime;
      if(value != null) {
         term = value.hashCode();
      } else {
         term = 0;
      }

      hash = (hash + term) * 31;
      value = this.propaneBottleSizeLimit;
      if(value != null) {
         term = value.hashCode();
      } else {
         term = 0;
      }

      hash = (hash + term) * 31;
      Integer number = this.propaneBottleCountLimit;
      if(number != null) {
         term = number.hashCode();
      } else {
         term = 0;
      }

      hash = (hash + term) * 31;
      value = this.rvTrailerLengthLimit;
      if(value != null) {
         term = value.hashCode();
      } else {
         term = 0;
      }

      term = (hash + term) * 31;
      // The boolean adds 1 when true and 0 when false, not Boolean.hashCode's 1231 or 1237. For
      // example, if the running sum before this field is 10, term becomes 310; true then makes it
      // 311 and false leaves 310.
      hash = this.hazmatPermitRequired ? 1 : 0;
      int sum = term;
      if(hash != 0) {
         sum = term + hash;
      }

      term = sum * 31;
      Map<Restriction, Float> map = this.crosses;
      // The maps and the violation set are non-null after construction, so these null branches are
      // not taken for constructed instances; a null here would add 0.
      if(map != null) {
         hash = map.hashCode();
      } else {
         hash = 0;
      }

      term = (term + hash) * 31;
      map = this.violates;
      if(map != null) {
         hash = map.hashCode();
      } else {
         hash = 0;
      }

      hash = (term + hash) * 31;
      number = this.numAlternatives;
      if(number != null) {
         term = number.hashCode();
      } else {
         term = 0;
      }

      term = (hash + term) * 31;
      number = this.numRoutes;
      if(number != null) {
         hash = number.hashCode();
      } else {
         hash = 0;
      }

      hash = (term + hash) * 31;
      String name = this.itineraryName;
      if(name != null) {
         term = name.hashCode();
      } else {
         term = 0;
      }

      term = (hash + term) * 31;
      List<String> instructions = this.tbt;
      if(instructions != null) {
         hash = instructions.hashCode();
      } else {
         hash = 0;
      }

      hash = (term + hash) * 31;
      Set<LegalViolation> violations = this.legalViolations;
      term = zero;
      if(violations != null) {
         term = violations.hashCode();
      }

      return hash + term;
   }

   @Override
   @NotNull
   public String toString() {
      // Prints every stored input in declaration order, and nested routes and collections use
      // their own toString.
      return "CalculationResult(error=" + this.error + ", itineraryRoutes=" + this.itineraryRoutes + ", totalDistance=" + this.totalDistance + ", totalTime=" + this.totalTime + ", totalTmcDelayTime=" + this.totalTmcDelayTime + ", propaneBottleSizeLimit=" + this.propaneBottleSizeLimit + ", propaneBottleCountLimit=" + this.propaneBottleCountLimit + ", rvTrailerLengthLimit=" + this.rvTrailerLengthLimit + ", hazmatPermitRequired=" + this.hazmatPermitRequired + ", crosses=" + this.crosses + ", violates=" + this.violates + ", numAlternatives=" + this.numAlternatives + ", numRoutes=" + this.numRoutes + ", itineraryName=" + this.itineraryName + ", tbt=" + this.tbt + ", legalViolations=" + this.legalViolations + ")";
   }

   // Error codes a failed result can carry; any non-null value makes hasError true.
   public static enum CalculationError {
      INVALID_START_POINT,
      INVALID_END_POINT,
      REROUTING_CALL_CALCULATE,
      ENDPOINTS_TOO_CLOSE,
      WAYPOINTS_NOT_CONNECTED,
      NAV_ALREADY_FOLLOWING_ROUTE,
      ERR_GENERIC
   }
}
