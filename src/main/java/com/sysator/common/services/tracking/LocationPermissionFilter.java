/*
 * Stateless mapping, shared through INSTANCE. It reduces a pair of (remote config flag, location
 * permission) to a single tracking decision that is true only when both are true.
 */
package com.sysator.common.services.tracking;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class LocationPermissionFilter<T, R> implements Function {

  public static final LocationPermissionFilter INSTANCE = new LocationPermissionFilter<>();

  /**
   * Untyped Function entry point. The input must be a Pair of Booleans, or the cast fails.
   */
  public Object apply(@NotNull Object value) {
    return this.shouldEnableTracking((Pair<Boolean, Boolean>) value);
  }

  public final boolean shouldEnableTracking(@NotNull Pair<Boolean, Boolean> pair) {
    Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
    boolean isEnabledInConfig = pair.component1().booleanValue();
    Boolean hasLocationPermission = pair.component2();
    // For example, (true, false) gives false. A null component throws NullPointerException when
    // unboxed.
    return isEnabledInConfig && hasLocationPermission.booleanValue();
  }

}
