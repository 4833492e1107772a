/*
 * Value object holding the inputs of one route request: optional origin, stop and destination
 * results, the route options and two flags. All fields are final and set once in the constructor.
 * equals and hashCode both use all six fields, so instances built from equal inputs compare and
 * hash alike. Because it is Serializable, writing an instance throws NotSerializableException
 * unless every referenced object is itself serializable.
 */
package com.sysator.common.services.routing;

import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.model.SearchResult;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoutingParameters implements Serializable {
    /**
     * Any of the three points may be null; equals and hashCode handle nulls.
     */
    @Nullable
    private final SearchResult origin;
    @Nullable
    private final SearchResult stop;
    @Nullable
    private final SearchResult destination;
    @NotNull
    private final RouteOptions routeOptions;
    private final boolean isQuickRoute;
    private final boolean isAddingStop;

    public RoutingParameters(@Nullable final SearchResult origin, @Nullable final SearchResult stop, @Nullable final SearchResult destination, @NotNull final RouteOptions routeOptions, final boolean isQuickRoute, final boolean isAddingStop) {
        this.origin = origin;
        this.stop = stop;
        this.destination = destination;
        this.routeOptions = routeOptions;
        this.isQuickRoute = isQuickRoute;
        this.isAddingStop = isAddingStop;
    }

    @Nullable
    public final SearchResult getOrigin() {
        return this.origin;
    }

    @Nullable
    public final SearchResult getStop() {
        return this.stop;
    }

    @Nullable
    public final SearchResult getDestination() {
        return this.destination;
    }

    @NotNull
    public final RouteOptions getRouteOptions() {
        return this.routeOptions;
    }

    public final boolean isQuickRoute() {
        return this.isQuickRoute;
    }

    public final boolean isAddingStop() {
        return this.isAddingStop;
    }

    /**
     * Identity is checked first; otherwise every field must match, and Intrinsics.areEqual treats
     * two nulls as equal.
     */
    public boolean equals(@Nullable final Object o) {
        if (this != o) {
            if (o instanceof RoutingParameters) {
                final RoutingParameters routingParameters = (RoutingParameters)o;
                if (Intrinsics.areEqual(this.origin, routingParameters.origin) && Intrinsics.areEqual(this.stop, routingParameters.stop) && Intrinsics.areEqual(this.destination, routingParameters.destination) && Intrinsics.areEqual(this.routeOptions, routingParameters.routeOptions) && this.isQuickRoute == routingParameters.isQuickRoute && this.isAddingStop == routingParameters.isAddingStop) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the six equals fields with multiplier 31, hashing null fields to 0 and each flag
        // to 1 or 0. For example, if every object field hashed to 0 and both flags were true, the
        // result would be (0 + 1) * 31 + 1 = 32. Overflow simply wraps.
        final SearchResult origin = this.origin;
        int hashCode;
        if (origin != null) {
            hashCode = origin.hashCode();
        }
        else {
            hashCode = 0;
        }
        final int withStop = (hashCode * 31 + ((this.stop == null) ? 0 : this.stop.hashCode())) * 31;
        final SearchResult destination = this.destination;
        int destinationHash;
        if (destination != null) {
            destinationHash = destination.hashCode();
        }
        else {
            destinationHash = 0;
        }
        final int withDestination = (withStop + destinationHash) * 31;
        final RouteOptions routeOptions = this.routeOptions;
        int optionsHash;
        // routeOptions is declared non-null, but the check keeps hashCode from throwing if a Java
        // caller passed null.
        if (routeOptions != null) {
            optionsHash = routeOptions.hashCode();
        }
        else {
            optionsHash = 0;
        }
        final int withOptions = (withDestination + optionsHash) * 31;
        final boolean isQuickRoute = this.isQuickRoute;
        final int trueHash = 1;
        int quickRouteHash;
        if (isQuickRoute) {
            quickRouteHash = 1;
        }
        else {
            quickRouteHash = 0;
        }
        final int withQuickRoute = (withOptions + quickRouteHash) * 31;
        final boolean isAddingStop = this.isAddingStop;
        // Resolves to 1 when isAddingStop is true and 0 otherwise, the same encoding as the
        // quick-route flag.
        int addingStopHash = trueHash;
        if (!isAddingStop) {
            addingStopHash = (isAddingStop ? 1 : 0);
        }
        return withQuickRoute + addingStopHash;
    }

    @NotNull
    @Override
    public String toString() {
        // Lists every field in declaration order, using each nested object's own toString.
        final StringBuilder sb = new StringBuilder();
        sb.append("RoutingParameters(origin=");
        sb.append(this.origin);
        sb.append(", stop=");
        sb.append(this.stop);
        sb.append(", destination=");
        sb.append(this.destination);
        sb.append(", routeOptions=");
        sb.append(this.routeOptions);
        sb.append(", isQuickRoute=");
        sb.append(this.isQuickRoute);
        sb.append(", isAddingStop=");
        sb.append(this.isAddingStop);
        sb.append(")");
        return sb.toString();
    }
}
