/*
 * Immutable per-route detail of the kind held in CalculationResult's itineraryRoutes list. It
 * carries distance, time and delay figures, vehicle limits, a nullable hazmat flag, two
 * restriction maps and a set of legal violations. The constructor null-checks only the maps and
 * the set and stores every reference as given. equals, hashCode and toString cover all ten fields.
 */
package com.sysator.routing.calculation.result;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItineraryRoute implements Serializable {
   @Nullable
   private final Float routeDistance;
   @Nullable
   private final Float routeTime;
   @Nullable
   private final Float routeTmcDelayTime;
   @Nullable
   private final Float propaneBottleSizeLimit;
   @Nullable
   private final Integer propaneBottleCountLimit;
   @Nullable
   private final Float rvTrailerLengthLimit;
   /**
    * Boxed, so it can be null, a third state that CalculationResult's primitive flag cannot hold.
    */
   @Nullable
   private final Boolean hazmatPermitRequired;
   /**
    * Null-checked in the constructor; the getter hands back the stored map itself.
    */
   @NotNull
   private final Map<Restriction, Float> crosses;
   @NotNull
   private final Map<Restriction, Float> violates;
   @NotNull
   private final Set<LegalViolation> legalViolations;

   @Nullable
   public final Float getPropaneBottleSizeLimit() {
      return this.propaneBottleSizeLimit;
   }

   @Nullable
   public final Integer getPropaneBottleCountLimit() {
      return this.propaneBottleCountLimit;
   }

   @Nullable
   public final Float getRvTrailerLengthLimit() {
      return this.rvTrailerLengthLimit;
   }

   @Nullable
   public final Boolean getHazmatPermitRequired() {
      return this.hazmatPermitRequired;
   }

   @NotNull
   public final Map<Restriction, Float> getCrosses() {
      return this.crosses;
   }

   @NotNull
   public final Map<Restriction, Float> getViolates() {
      return this.violates;
   }

   @NotNull
   public final Set<LegalViolation> getLegalViolations() {
      return this.legalViolations;
   }

   /**
    * The wildcard set is cast unchecked to Set<LegalViolation>, which the annotation suppresses;
    * this is sound because LegalViolation is an enum. Maps and the set are stored without copying,
    * so if the caller's collections are mutable, later changes show through the getters and alter
    * equals and hashCode.
    */
   @SuppressWarnings("unchecked")
   public ItineraryRoute(@Nullable Float routeDistance, @Nullable Float routeTime, @Nullable Float routeTmcDelayTime, @Nullable Float propaneBottleSizeLimit, @Nullable Integer propaneBottleCountLimit, @Nullable Float rvTrailerLengthLimit, @Nullable Boolean hazmatPermitRequired, @NotNull Map<Restriction, Float> crosses, @NotNull Map<Restriction, Float> violates, @NotNull Set<? extends LegalViolation> legalViolations) {
      Intrinsics.checkParameterIsNotNull(crosses, "crosses");
      Intrinsics.checkParameterIsNotNull(violates, "violates");
      Intrinsics.checkParameterIsNotNull(legalViolations, "legalViolations");
      this.routeDistance = routeDistance;
      this.routeTime = routeTime;
      this.routeTmcDelayTime = routeTmcDelayTime;
      this.propaneBottleSizeLimit = propaneBottleSizeLimit;
      this.propaneBottleCountLimit = propaneBottleCountLimit;
      this.rvTrailerLengthLimit = rvTrailerLengthLimit;
      this.hazmatPermitRequired = hazmatPermitRequired;
      this.crosses = crosses;
      this.violates = violates;
      this.legalViolations = (Set<LegalViolation>)legalViolations;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      ItineraryRoute that;
      matched: {
         if(this != other) {
            if(other instanceof ItineraryRoute) {
               that = (ItineraryRoute)other;
               // Each field is compared with null-tolerant equals. Boxed Floats compare via
               // Float.equals, so NaN matches NaN and 0.0f differs from -0.0f; the maps and the
               // set compare by content.
               if(Intrinsics.areEqual((Object)this.routeDistance, (Object)that.routeDistance) && Intrinsics.areEqual((Object)this.routeTime, (Object)that.routeTime) && Intrinsics.areEqual((Object)this.routeTmcDelayTime, (Object)that.routeTmcDelayTime) && Intrinsics.areEqual((Object)this.propaneBottleSizeLimit, (Object)that.propaneBottleSizeLimit) && Intrinsics.areEqual(this.propaneBottleCountLimit, that.propaneBottleCountLimit) && Intrinsics.areEqual((Object)this.rvTrailerLengthLimit, (Object)that.rvTrailerLengthLimit) && Intrinsics.areEqual(this.hazmatPermitRequired, that.hazmatPermitRequired) && Intrinsics.areEqual(this.crosses, that.crosses) && Intrinsics.areEqual(this.violates, that.violates) && Intrinsics.areEqual(this.legalViolations, that.legalViolations)) {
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
      // Uses the same 31-multiplier fold as CalculationResult, over all ten fields in declaration
      // order, with null counting as 0.
      Float value = this.routeDistance;
      byte zero = 0;
      int hash;
      if(value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      // For example, if every nullable field is null and crosses, violates and legalViolations are
      // empty, each step adds 0 and the final hash is 0.
      hash *= 31;
      value = this.routeTime;
      int term;
      if(value != null) {
         term = value.hashCode();
      } else {
         term = 0;
      }

      hash = (hash + term) * 31;
      value = this.routeTmcDelayTime;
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
      Integer count = this.propaneBottleCountLimit;
      if(count != null) {
         term = count.hashCode();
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

      hash = (hash + term) * 31;
      // The boxed flag hashes with Boolean.hashCode: 1231 for true, 1237 for false, and 0 here
      // when null. The three states therefore give distinct terms, whereas CalculationResult uses
      // 1 and 0.
      Boolean flag = this.hazmatPermitRequired;
      if(flag != null) {
         term = flag.hashCode();
      } else {
         term = 0;
      }

      hash = (hash + term) * 31;
      // The maps and the set are non-null after construction, so these null branches are not taken
      // for constructed instances.
      Map<Restriction, Float> map = this.crosses;
      if(map != null) {
         term = map.hashCode();
      } else {
         term = 0;
      }

      hash = (hash + term) * 31;
      map = this.violates;
      if(map != null) {
         term = map.hashCode();
      } else {
         term = 0;
      }

      hash = (hash + term) * 31;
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
      // Lists all ten fields in declaration order and prints null for unset figures.
      return "ItineraryRoute(routeDistance=" + this.routeDistance + ", routeTime=" + this.routeTime + ", routeTmcDelayTime=" + this.routeTmcDelayTime + ", propaneBottleSizeLimit=" + this.propaneBottleSizeLimit + ", propaneBottleCountLimit=" + this.propaneBottleCountLimit + ", rvTrailerLengthLimit=" + this.rvTrailerLengthLimit + ", hazmatPermitRequired=" + this.hazmatPermitRequired + ", crosses=" + this.crosses + ", violates=" + this.violates + ", legalViolations=" + this.legalViolations + ")";
   }
}
