/*
 * Kotlin function reference bound to a BehaviorProcessor: calling it with a RoutingState pushes
 * that state into the processor through onNext, so current subscribers, and later ones, receive it
 * as the latest value.
 */
package com.sysator.common.services.routing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RouteStateForwarder extends FunctionReference implements Function1 {
    RouteStateForwarder(io.reactivex.processors.BehaviorProcessor processor) {
        super(1, processor);
    }

    @Override
    public final String getName() {
        return "onNext";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(io.reactivex.processors.BehaviorProcessor.class);
    }

    /**
     * Name, owner and signature describe the bound onNext method for Kotlin reflection; invoke
     * does not use them.
     */
    @Override
    public final String getSignature() {
        return "onNext(Ljava/lang/Object;)V";
    }

    @Override
    public final Object invoke(Object obj) {
        ((io.reactivex.processors.BehaviorProcessor) this.receiver).onNext((RoutingState) obj);
        return Unit.INSTANCE;
    }
}
