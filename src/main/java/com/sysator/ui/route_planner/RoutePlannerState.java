/*
 * Immutable snapshot of the route planner's inputs and status: origin, destination, an optional
 * stop, route options, two location flags, a loading flag and an error kind. Every field is final
 * and set once in the constructor, and withError is the only method that derives a new snapshot.
 * equals and hashCode cover all eight fields, so two snapshots with the same contents compare
 * equal.
 */
package com.sysator.ui.route_planner;

import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.guidance.state.RouteOptions;

import java.io.Serializable;

public class RoutePlannerState implements Serializable {

	public enum RouteErrorType {
		SAME_POINT,
		GENERIC
	}

	private final SearchResult origin;
	private final SearchResult destination;
	private final SearchResult stop;
	private final RouteOptions routeOptions;
	private final boolean routeUsesLocation;
	private final boolean hasUserLocation;
	private final boolean loading;
	/**
	 * Null means the state carries no error; a failure is marked by one of the two enum constants.
	 */
	private final RouteErrorType error;

	public RoutePlannerState(
		SearchResult origin,
		SearchResult destination,
		SearchResult stop,
		RouteOptions routeOptions,
		boolean routeUsesLocation,
		boolean hasUserLocation,
		boolean loading,
		RouteErrorType error
	) {
		this.origin = origin;
		this.destination = destination;
		this.stop = stop;
		this.routeOptions = routeOptions;
		this.routeUsesLocation = routeUsesLocation;
		this.hasUserLocation = hasUserLocation;
		this.loading = loading;
		this.error = error;
	}

	/**
	 * Copies every field but forces loading to false and replaces the error, so an error state is
	 * never also loading. Passing null clears the error and still stops loading.
	 */
	public RoutePlannerState withError(RouteErrorType type) {
		return new RoutePlannerState(origin, destination, stop, routeOptions, routeUsesLocation, hasUserLocation, false, type);
	}

	public SearchResult getOrigin() {
		return origin;
	}

	public SearchResult getDestination() {
		return destination;
	}

	public SearchResult getStop() {
		return stop;
	}

	public RouteOptions getRouteOptions() {
		return routeOptions;
	}

	public boolean isLoading() {
		return loading;
	}

	public RouteErrorType getError() {
		return error;
	}

	public boolean hasError() {
		return error != null;
	}

	public boolean hasNoError() {
		return error == null;
	}

	public boolean routeUsesLocation() {
		return routeUsesLocation;
	}

	public boolean hasUserLocation() {
		return hasUserLocation;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		RoutePlannerState that = (RoutePlannerState) o;

		if (routeUsesLocation != that.routeUsesLocation) return false;
		if (hasUserLocation != that.hasUserLocation) return false;
		if (loading != that.loading) return false;
		// Reference fields are compared null-safely: two nulls match, while a null and a non-null
		// do not.
		if (origin != null ? !origin.equals(that.origin) : that.origin != null) return false;
		if (destination != null ? !destination.equals(that.destination) : that.destination != null) return false;
		if (stop != null ? !stop.equals(that.stop) : that.stop != null) return false;
		if (routeOptions != null ? !routeOptions.equals(that.routeOptions) : that.routeOptions != null) return false;
		// Enum constants are singletons, so identity comparison is enough for the error.
		return error == that.error;

	}

	@Override
	public int hashCode() {
		// Nulls contribute 0 and booleans contribute 1 or 0, combined with a factor of 31.
		// Example: with every reference null and only loading true, the result is 31*0+1 = 1 after
		// loading, then 31*1+0 = 31 after the null error.
		int result = origin != null ? origin.hashCode() : 0;
		result = 31 * result + (destination != null ? destination.hashCode() : 0);
		result = 31 * result + (stop != null ? stop.hashCode() : 0);
		result = 31 * result + (routeOptions != null ? routeOptions.hashCode() : 0);
		result = 31 * result + (routeUsesLocation ? 1 : 0);
		result = 31 * result + (hasUserLocation ? 1 : 0);
		result = 31 * result + (loading ? 1 : 0);
		result = 31 * result + (error != null ? error.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RoutePlannerState{" +
			"origin=" + origin +
			", destination=" + destination +
			", stop=" + stop +
			", routeOptions=" + routeOptions +
			", routeUsesLocation=" + routeUsesLocation +
			", hasUserLocation=" + hasUserLocation +
			", loading=" + loading +
			", error=" + error +
			'}';
	}
}
