/*
 * Passes only messages that are not responses, and the traffic observer stream applies it ahead of
 * StateReducer. A single shared instance is used, and test simply delegates to acceptsMessage.
 */
package com.sysator.traffic;

import com.sysator.cor3.value.InMessage;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class ConnectionMessageFilter<T> implements Predicate<InMessage> {

    @Override final public boolean test(InMessage m) { return acceptsMessage(m); }
    final public boolean acceptsMessage(@NotNull InMessage c3LInMessage) {
        Intrinsics.checkParameterIsNotNull(c3LInMessage, "c3LInMessage");
        // Returns false for any message flagged as a response, so replies are kept out of the
        // state fold.
        return !c3LInMessage.isResponse();
    }

    public static final ConnectionMessageFilter INSTANCE;

    private ConnectionMessageFilter() {
    }

    static {
        INSTANCE = new ConnectionMessageFilter<Object>();
    }
}
