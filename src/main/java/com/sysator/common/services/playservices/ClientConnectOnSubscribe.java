package com.sysator.common.services.playservices;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

import rx.f_2;
import rx.i.e_2;
import rx.m;

/**
 * Connects a client for each subscriber. Unsubscribing disconnects the client if it is connected
 * or still connecting.
 */
class ClientConnectOnSubscribe implements f_2.a_2 {
    private final Context context;
    private final com.google.android.gms.common.api.a_2<? extends com.google.android.gms.common.api.a_2.d_2.d_3>[] apis;

    public ClientConnectOnSubscribe(Context context, com.google.android.gms.common.api.a_2<? extends com.google.android.gms.common.api.a_2.d_2.d_3>... apis) {
        this.context = context;
        this.apis = apis;
    }

    @Override
    public void call(Object arg) {
        this.subscribeClient((m)arg);
    }

    public void subscribeClient(final m<? super com.google.android.gms.common.api.f_2> subscriber) {
        final AtomicReference clientRef = new AtomicReference();
        com.google.android.gms.common.api.f_2.a_2 connectionBuilder = new com.google.android.gms.common.api.f_2.a_2(this.context);
        com.google.android.gms.common.api.a_2<? extends com.google.android.gms.common.api.a_2.d_2.d_3>[] apiArray = this.apis;
        int count = apiArray.length;

        for(int index = 0; index < count; ++index) {
            com.google.android.gms.common.api.a_2<? extends com.google.android.gms.common.api.a_2.d_2.d_3> api = apiArray[index];
            connectionBuilder.a(api);
        }

        // The connected callback reads the client from clientRef, so clientRef must be set before
        // the connect call below.
        final com.google.android.gms.common.api.f_2 client = connectionBuilder.a(new com.google.android.gms.common.api.f_2.b_2() {
            @Override
            public void a(Bundle bundle) {
                // Nothing is emitted to a subscriber that has already unsubscribed.
                if(!subscriber.b()) {
                    subscriber.a((com.google.android.gms.common.api.f_2)clientRef.get());
                }

            }

            @Override
            public void a(int cause) {
                if(!subscriber.b()) {
                    subscriber.a(new Exception("Connection suspended, cause:" + cause));
                }

            }
        }).a(new com.google.android.gms.common.api.f_2.c_2() {
            @Override
            public void a(com.google.android.gms.common.b_2 connectionResult) {
                ClientConnectOnSubscribe.failOnConnectionError(subscriber, connectionResult);
            }
        }).b();
        clientRef.set(client);
        // The unsubscribe hook is registered before connecting, so an early unsubscribe still
        // tears the client down.
        subscriber.a(e_2.a(() -> {
            disconnectIfConnected(client);
        }));

        // A connect call that throws is passed to the subscriber as an error.
        try {
            client.b();
        } catch (Throwable e) {
            subscriber.a(e);
        }

    }

    private static void failOnConnectionError(m subscriber, com.google.android.gms.common.b_2 result) {
        if(!subscriber.b()) {
            subscriber.a(new Exception("Connection failed, connectionResult: " + result));
        }

    }

    private static void disconnectIfConnected(com.google.android.gms.common.api.f_2 client) {
        if(client.d() || client.e()) {
            client.c();
        }

    }
}
