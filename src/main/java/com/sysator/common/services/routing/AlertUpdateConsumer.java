/*
 * Wraps a Kotlin Function1 as an Rx Consumer; each item received is handed to the function, and
 * its result is dropped.
 */
package com.sysator.common.services.routing;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

/**
 * Adapts a function to an Rx consumer.
 */
final class AlertUpdateConsumer implements Consumer {
    private final Function1 function;

    AlertUpdateConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        function.invoke(o);
    }
}
