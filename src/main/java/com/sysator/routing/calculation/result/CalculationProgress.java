/*
 * Immutable progress report for a calculation. It holds a phase, an int progress value, and
 * optional delay, time and alternative-number figures. Value equality, hashing and toString cover
 * those five fields, while the finished flag feeds only isFinished.
 */
package com.sysator.routing.calculation.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalculationProgress extends CalculationBase implements Serializable {
   @NotNull
   private final CalculationProgress.CalculationState state;
   private final int progress;
   @Nullable
   private final Float estimatedDelay;
   @Nullable
   private final Float estimatedTime;
   @Nullable
   private final Integer alternativeNumber;
   /**
    * Excluded from equals, hashCode and toString, so two reports that differ only here compare
    * equal.
    */
   private boolean finished;

   @NotNull
   public final CalculationProgress.CalculationState getState() {
      return this.state;
   }

   public final int getProgress() {
      return this.progress;
   }

   public CalculationProgress(@NotNull CalculationProgress.CalculationState calculationState, int progress, @Nullable Float estimatedDelay, @Nullable Float estimatedTime, @Nullable Integer alternativeNumber) {
      // Passing the marker reaches CalculationBase's public constructor. It is the only one a
      // subclass can call, because the no-argument one is private.
      super((DefaultConstructorMarker)null);
      // Only the state is null-checked. The three boxed figures may be null, and progress is not
      // range-checked.
      Intrinsics.checkParameterIsNotNull(calculationState, "calculationState");
      this.state = calculationState;
      this.progress = progress;
      this.estimatedDelay = estimatedDelay;
      this.estimatedTime = estimatedTime;
      this.alternativeNumber = alternativeNumber;
   }

   @Override
   public boolean isFinished() {
      return this.finished;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      CalculationProgress that;
      matched: {
         if(this != other) {
            if(other instanceof CalculationProgress) {
               that = (CalculationProgress)other;
               // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Boxed
               // Floats therefore compare with Float.equals, so NaN matches NaN and 0.0f differs
               // from -0.0f.
               if(Intrinsics.areEqual(this.state, that.state) && this.progress == that.progress && Intrinsics.areEqual((Object)this.estimatedDelay, (Object)that.estimatedDelay) && Intrinsics.areEqual((Object)this.estimatedTime, (Object)that.estimatedTime) && Intrinsics.areEqual(this.alternativeNumber, that.alternativeNumber)) {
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
      CalculationProgress.CalculationState state = this.state;
      byte zero = 0;
      int hash;
      if(state != null) {
         hash = state.hashCode();
      } else {
         hash = 0;
      }

      // This is a 31-multiplier chain in which a null field adds 0. For example, a state hash h,
      // progress 5 and all three nullable fields null give h*31^4 + 5*31^3, and int overflow wraps
      // silently.
      hash = (hash * 31 + this.progress) * 31;
      Float value = this.estimatedDelay;
      int term;
      if(value != null) {
         term = value.hashCode();
      } else {
         term = 0;
      }

      term = (hash + term) * 31;
      value = this.estimatedTime;
      if(value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      hash = (term + hash) * 31;
      Integer number = this.alternativeNumber;
      term = zero;
      if(number != null) {
         term = number.hashCode();
      }

      return hash + term;
   }

   @Override
   @NotNull
   public String toString() {
      return "CalculationProgress(calculationState=" + this.state + ", progress=" + this.progress + ", estimatedDelay=" + this.estimatedDelay + ", estimatedTime=" + this.estimatedTime + ", alternativeNumber=" + this.alternativeNumber + ")";
   }

   /**
    * The three phases a report can carry in state.
    */
   public static enum CalculationState {
      CALCULATING,
      CALCULATING_ALTERNATIVES,
      GENERATING_INSTRUCTIONS
   }
}
