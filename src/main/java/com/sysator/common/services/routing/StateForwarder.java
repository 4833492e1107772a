/*
 * Kotlin function reference with a BehaviorProcessor as its receiver: each call casts its argument
 * to RoutingState and passes it to onNext, which makes it the processor's latest value for
 * subscribers.
 */
package com.sysator.common.services.routing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class StateForwarder extends FunctionReference implements Function1 {
    StateForwarder(io.reactivex.processors.BehaviorProcessor processor) {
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
     * Name, owner and signature only report the bound onNext to Kotlin reflection; a
     * non-RoutingState argument to invoke throws ClassCastException.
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
