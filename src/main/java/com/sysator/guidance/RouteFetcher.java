/*
 * Declares a synchronous lookup that returns SignpostInfo for a route id and a JsonObject2
 * argument.
 */
package com.sysator.guidance;

import com.sysator.guidance.model.SignpostInfo;
import com.sysator.cor3.value.JsonObject2;

import org.jetbrains.annotations.NotNull;

public interface RouteFetcher {
	@NotNull SignpostInfo fetchRoute(@NotNull String routeId, @NotNull JsonObject2 lonLats);
}
