/*
 * Adapts a Kotlin no-argument function to Runnable, discarding the value it returns.
 */
package com.sysator.common.services.screen;

import kotlin.jvm.functions.Function0;

final class FunctionRunnable implements Runnable {
    private final Function0<?> function;

    FunctionRunnable(Function0<?> function) {
            this.function = function;
        }

    public final void run() {
        function.invoke();
    }
}
