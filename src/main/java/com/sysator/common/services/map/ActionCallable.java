/*
 * Adapts a Kotlin no-argument function to a Callable: call runs the stored action and returns
 * Unit.INSTANCE, discarding whatever the action itself returned.
 */
package com.sysator.common.services.map;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ActionCallable<V> implements Callable<Object> {
    final Function0 action;

    ActionCallable(Function0 action) {
        this.action = action;
    }

    public final void invokeAction() {
        this.action.invoke();
    }

    @Override
    public Object call() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
