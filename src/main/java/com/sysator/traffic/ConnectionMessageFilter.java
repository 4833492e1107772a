package com.sysator.traffic;

import com.sysator.cor3.value.InMessage;

import e.f.b.Intrinsics;

import io.b.d.q;

import org.jetbrains.annotations.NotNull;

/**
 * Only keeps push messages, so the reply to "Start" never reaches the reducer.
 */
final class ConnectionMessageFilter<T> implements q<InMessage> {

    @Override final public boolean test(InMessage m) { return acceptsMessage(m); }
    final public boolean acceptsMessage(@NotNull InMessage c3LInMessage) {
        Intrinsics.b(c3LInMessage, "c3LInMessage");
        return !c3LInMessage.isResponse();
    }

    public static final ConnectionMessageFilter INSTANCE;

    private ConnectionMessageFilter() {
    }

    static {
        INSTANCE = new ConnectionMessageFilter<Object>();
    }
}
