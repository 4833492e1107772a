/*
 * A ServiceObject that also implements RouteSession2 and is attached to an Itinerary parent. The
 * constructor passes the parent, name and message sender to ServiceObject first, and only then
 * checks that each of the three is non-null.
 */
package com.sysator.routing;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.NamedValue;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NamedCalculation extends ServiceObject implements RouteSession2 {
	public NamedCalculation(@NotNull Itinerary parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
		super((NamedValue)parent, name, cor3Mux);
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		Intrinsics.checkParameterIsNotNull(name, "name");
		Intrinsics.checkParameterIsNotNull(cor3Mux, "cor3Mux");
	}
}
