/*
 * Models route-calculation progress as a fixed set of nested states. Empty and Clearing are shared
 * singletons, while Calculating, Error and Success carry the request parameters plus
 * state-specific data. The query methods on the base class test which state an instance is, and
 * isFinished is true for both Error and Success. Content-based equals and hashCode on the
 * data-carrying states let consumers compare states by value rather than identity.
 */
package com.sysator.common.services.routing;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * State of a route calculation.
 * Each state holds the information relevant to it.
 */
public abstract class RoutingState implements Serializable {
    /**
     * Private no-argument constructor; the nested states reach it through the marker constructor
     * below, passing null.
     */
    private RoutingState() {
    }

    /**
     * The marker argument is ignored; it only gives this constructor a distinct signature.
     */
    public RoutingState(final DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Empty does not override equals, so this is an identity check against the singleton;
     * Empty.readResolve keeps that true after deserialization.
     */
    public final boolean isEmpty() {
        return Intrinsics.areEqual(this, Empty.INSTANCE);
    }

    public final boolean isCalculating() {
        return this instanceof Calculating;
    }

    /**
     * Calculating, Empty and Clearing all count as unfinished.
     */
    public final boolean isFinished() {
        return this.isError() || this.isSuccess();
    }

    public final boolean isError() {
        return this instanceof Error;
    }

    public final boolean isSuccess() {
        return this instanceof Success;
    }

    /**
     * In-progress calculation holding the parameters being routed, a progress percentage and the
     * current phase.
     */
    public static final class Calculating extends RoutingState {
        @NotNull
        private final RoutingParameters routingParameters;
        private final float percentage;
        @NotNull
        private final CalculatingPhase phase;

        public Calculating(@NotNull final RoutingParameters routingParameters, final float percentage, @NotNull final CalculatingPhase phase) {
            super(null);
            this.routingParameters = routingParameters;
            this.percentage = percentage;
            this.phase = phase;
        }

        /**
         * Compares percentage with Float.compare, so NaN equals NaN and 0.0 differs from -0.0,
         * matching the floatToIntBits value used in hashCode.
         */
        public boolean equals(@Nullable final Object o) {
            if (this != o) {
                Label_0102: {
                    if (o instanceof Calculating) {
                        final Calculating calculating = (Calculating)o;
                        if (Intrinsics.areEqual(this.routingParameters, calculating.routingParameters) && Float.compare(this.percentage, calculating.percentage) == 0 && Intrinsics.areEqual(this.phase, calculating.phase)) {
                            break Label_0102;
                        }
                    }
                    return false;
                }
                return true;
            }
            return true;
        }

        /**
         * Combines parameters, percentage bits and phase in that order with multiplier 31,
         * counting null fields as 0.
         */
        public int hashCode() {
            final RoutingParameters routingParameters = this.routingParameters;
            int hashCode;
            if (routingParameters != null) {
                hashCode = routingParameters.hashCode();
            }
            else {
                hashCode = 0;
            }
            final float percentage = this.percentage;
            final CalculatingPhase phase = this.phase;
            int phaseHash;
            if (phase != null) {
                phaseHash = phase.hashCode();
            }
            else {
                phaseHash = 0;
            }
            return (hashCode * 31 + Float.floatToIntBits(percentage)) * 31 + phaseHash;
        }

        @NotNull
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            // The printed name uses a RoutingState prefix rather than the nested class name alone.
            sb.append("RoutingStateCalculating(routingParameters=");
            sb.append(this.routingParameters);
            sb.append(", percentage=");
            sb.append(this.percentage);
            sb.append(", phase=");
            sb.append(this.phase);
            sb.append(")");
            return sb.toString();
        }

        public enum CalculatingPhase
        {
            CALCULATING_MAIN_ROUTE,
            CALCULATING_ALTERNATIVES,
            GENERATING_INSTRUCTIONS;
        }
    }

    public static final class Empty extends RoutingState
    {
        public static final Empty INSTANCE;

        static {
            INSTANCE = new Empty();
        }

        private Empty() {
            super(null);
        }

        /**
         * Replaces a deserialized copy with INSTANCE, so isEmpty, which relies on identity, still
         * recognises it.
         */
        private Object readResolve() {
            return INSTANCE;
        }

        @NotNull
        @Override
        public String toString() {
            return "EMPTY";
        }
    }

    /**
     * Singleton state with no data; no query method on RoutingState tests for it.
     */
    public static final class Clearing extends RoutingState
    {
        public static final Clearing INSTANCE;

        static {
            INSTANCE = new Clearing();
        }

        private Clearing() {
            super(null);
        }

        @NotNull
        @Override
        public String toString() {
            return "CLEARING";
        }
    }

    /**
     * Keeps the parameters of the failed request alongside the kind of error.
     */
    public static final class Error extends RoutingState {
        @NotNull
        private final RoutingParameters routingParameters;
        @NotNull
        private final ErrorType error;

        public Error(@NotNull final RoutingParameters routingParameters, @NotNull final ErrorType error) {
            super(null);
            this.routingParameters = routingParameters;
            this.error = error;
        }

        @NotNull
        public final RoutingParameters getRoutingParameters() {
            return this.routingParameters;
        }

        @NotNull
        public final ErrorType getError() {
            return this.error;
        }

        /**
         * Equal only when both the parameters and the error kind match; enum kinds compare by
         * identity through areEqual.
         */
        public boolean equals(@Nullable final Object o) {
            if (this != o) {
                Label_0065: {
                    if (o instanceof Error) {
                        final Error error = (Error)o;
                        if (Intrinsics.areEqual(this.routingParameters, error.routingParameters) && Intrinsics.areEqual(this.error, error.error)) {
                            break Label_0065;
                        }
                    }
                    return false;
                }
                return true;
            }
            return true;
        }

        /**
         * Null-safe fold: the parameters hash times 31 plus the error hash, with each counted as 0
         * when null.
         */
        public int hashCode() {
            final RoutingParameters routingParameters = this.routingParameters;
            int errorHash = 0;
            int parametersHash;
            if (routingParameters != null) {
                parametersHash = routingParameters.hashCode();
            }
            else {
                parametersHash = 0;
            }
            final ErrorType error = this.error;
            if (error != null) {
                errorHash = error.hashCode();
            }
            return parametersHash * 31 + errorHash;
        }

        @NotNull
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("RoutingStateError(routingParameters=");
            sb.append(this.routingParameters);
            sb.append(", error=");
            sb.append(this.error);
            sb.append(")");
            return sb.toString();
        }

        public enum ErrorType
        {
            SAME_POINT,
            GENERIC;
        }
    }

    /**
     * Finished calculation holding its parameters and the number of alternatives.
     */
    public static final class Success extends RoutingState
    {
        @NotNull
        private final RoutingParameters routingParameters;
        private final int numberOfAlternatives;

        @NotNull
        public final RoutingParameters getRoutingParameters() {
            return this.routingParameters;
        }

        public Success(@NotNull final RoutingParameters routingParameters, final int numberOfAlternatives) {
            super(null);
            this.routingParameters = routingParameters;
            this.numberOfAlternatives = numberOfAlternatives;
        }

        /**
         * Equal only when both the parameters and the alternative count match.
         */
        public boolean equals(@Nullable final Object o) {
            if (this != o) {
                Label_0049: {
                    if (o instanceof Success) {
                        final Success success = (Success)o;
                        if (Intrinsics.areEqual(this.routingParameters, success.routingParameters) && this.numberOfAlternatives == success.numberOfAlternatives) {
                            break Label_0049;
                        }
                    }
                    return false;
                }
                return true;
            }
            return true;
        }

        public int hashCode() {
            final RoutingParameters routingParameters = this.routingParameters;
            int hashCode;
            if (routingParameters != null) {
                hashCode = routingParameters.hashCode();
            }
            else {
                hashCode = 0;
            }
            // For example, a parameters hash of 10 with 2 alternatives gives 10 * 31 + 2 = 312.
            return hashCode * 31 + this.numberOfAlternatives;
        }

        @NotNull
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("RoutingStateSuccess(routingParameters=");
            sb.append(this.routingParameters);
            sb.append(", numberOfAlternatives=");
            sb.append(this.numberOfAlternatives);
            sb.append(")");
            return sb.toString();
        }
    }
}
