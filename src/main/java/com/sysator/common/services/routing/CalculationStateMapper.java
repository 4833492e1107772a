/*
 * Translates each routing calculation update into a RoutingState carrying the RoutingParameters
 * given at construction, for use as an RxJava map function. A CalculationProgress becomes a
 * Calculating state with its progress and a phase, and a CalculationResult becomes an Error or a
 * Success depending on isFinished. Any other CalculationBase subtype, or a progress state outside
 * the three handled values, throws NoWhenBranchMatchedException.
 */
package com.sysator.common.services.routing;

import com.sysator.routing.calculation.result.CalculationBase;
import com.sysator.routing.calculation.result.CalculationProgress;
import com.sysator.routing.calculation.result.CalculationResult;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

final class CalculationStateMapper<T, R> implements Function<T, R> {
    /**
     * Passed unchanged into every RoutingState this mapper builds, so all states from one stream
     * share the same parameters.
     */
    final RoutingParameters $routingParameters;

    CalculationStateMapper(RoutingParameters routingParameters) {
        this.$routingParameters = routingParameters;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // CalculationBase.
        return toRouteState((CalculationBase) obj);
    }

    @NotNull
    public final RoutingState toRouteState(@NotNull CalculationBase calculationState) {
        RoutingState routingState;
        RoutingState.Calculating.CalculatingPhase phase;
        RoutingState.Error.ErrorType errorType;
        if ((calculationState instanceof CalculationProgress)) {
            // Each progress state maps to the phase of the same name, except CALCULATING, which
            // becomes CALCULATING_MAIN_ROUTE.
            switch (((CalculationProgress) calculationState).getState()) {
                case CALCULATING:
                    phase = RoutingState.Calculating.CalculatingPhase.CALCULATING_MAIN_ROUTE;
                    break;
                case CALCULATING_ALTERNATIVES:
                    phase = RoutingState.Calculating.CalculatingPhase.CALCULATING_ALTERNATIVES;
                    break;
                case GENERATING_INSTRUCTIONS:
                    phase = RoutingState.Calculating.CalculatingPhase.GENERATING_INSTRUCTIONS;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            routingState = new RoutingState.Calculating(this.$routingParameters, ((CalculationProgress) calculationState).getProgress(), phase);
        } else if ((calculationState instanceof CalculationResult)) {
            if (calculationState.isFinished()) {
                CalculationResult.CalculationError error = ((CalculationResult) calculationState).getError();
                if (error != null) {
                    // Only ENDPOINTS_TOO_CLOSE gets its own type, SAME_POINT; every other error
                    // value falls to GENERIC.
                    switch (error) {
                        case ENDPOINTS_TOO_CLOSE:
                            errorType = RoutingState.Error.ErrorType.SAME_POINT;
                            break;
                        default:
                            errorType = RoutingState.Error.ErrorType.GENERIC;
                            break;
                    }
                } else {
                    // A null error still yields an Error state, typed GENERIC.
                    errorType = RoutingState.Error.ErrorType.GENERIC;
                }
                routingState = new RoutingState.Error(this.$routingParameters, errorType);
            } else {
                RoutingParameters routingParameters = this.$routingParameters;
                // getNumAlternatives must not be null here, since intValue would throw
                // NullPointerException.
                Integer numAlternatives = ((CalculationResult) calculationState).getNumAlternatives();
                routingState = new RoutingState.Success(routingParameters, numAlternatives.intValue());
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return routingState;
    }
}
