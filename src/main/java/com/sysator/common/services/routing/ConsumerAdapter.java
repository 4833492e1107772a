/*
 * Lets a Kotlin Function1 serve as an RxJava Consumer: each accepted item goes to the callback and
 * its result is discarded.
 */
package com.sysator.common.services.routing;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ConsumerAdapter implements Consumer {
    private final Function1 callback;

    ConsumerAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.invoke(obj);
    }
}
