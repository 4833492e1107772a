/*
 * Wraps a Play Services GoogleApiClient connection in an RxJava 1 Observable. Each subscription
 * builds a new client for the given APIs, emits it once it connects, and signals an error on
 * suspension or connection failure. The client is disconnected when the subscriber unsubscribes.
 * onCompleted is never called, so the client stays connected until unsubscription.
 */
package com.sysator.common.services.playservices;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.subscriptions.Subscriptions;
import rx.Subscriber;

class ClientConnectOnSubscribe implements Observable.OnSubscribe {
    private final Context context;
    private final com.google.android.gms.common.api.Api<? extends com.google.android.gms.common.api.Api.ApiOptions.NotRequiredOptions>[] apis;

    public ClientConnectOnSubscribe(Context context, com.google.android.gms.common.api.Api<? extends com.google.android.gms.common.api.Api.ApiOptions.NotRequiredOptions>... apis) {
        this.context = context;
        this.apis = apis;
    }

    @Override
    public void call(Object arg) {
        this.subscribeClient((Subscriber)arg);
    }

    public void subscribeClient(final Subscriber<? super com.google.android.gms.common.api.GoogleApiClient> subscriber) {
        // The callbacks are created before build returns the client, so they read it through this
        // reference, which is set right after build.
        final AtomicReference clientRef = new AtomicReference();
        com.google.android.gms.common.api.GoogleApiClient.Builder connectionBuilder = new com.google.android.gms.common.api.GoogleApiClient.Builder(this.context);
        com.google.android.gms.common.api.Api<? extends com.google.android.gms.common.api.Api.ApiOptions.NotRequiredOptions>[] apiArray = this.apis;
        int count = apiArray.length;

        for(int index = 0; index < count; ++index) {
            com.google.android.gms.common.api.Api<? extends com.google.android.gms.common.api.Api.ApiOptions.NotRequiredOptions> api = apiArray[index];
            connectionBuilder.addApi(api);
        }

        final com.google.android.gms.common.api.GoogleApiClient client = connectionBuilder.addConnectionCallbacks(new com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                // Nothing is emitted once the subscriber has unsubscribed.
                if(!subscriber.isUnsubscribed()) {
                    subscriber.onNext((com.google.android.gms.common.api.GoogleApiClient)clientRef.get());
                }

            }

            @Override
            public void onConnectionSuspended(int cause) {
                if(!subscriber.isUnsubscribed()) {
                    subscriber.onError(new Exception("Connection suspended, cause:" + cause));
                }

            }
        }).addOnConnectionFailedListener(new com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
                ClientConnectOnSubscribe.failOnConnectionError(subscriber, connectionResult);
            }
        }).build();
        clientRef.set(client);
        // Cleanup is registered before connect, so unsubscribing during the connection attempt
        // also disconnects.
        subscriber.add(Subscriptions.create(() -> {
            disconnectIfConnected(client);
        }));

        try {
            // Connecting is asynchronous and the result arrives through the callbacks; only
            // exceptions thrown right away land here.
            client.connect();
        } catch (Throwable e) {
            subscriber.onError(e);
        }

    }

    private static void failOnConnectionError(Subscriber subscriber, com.google.android.gms.common.ConnectionResult result) {
        if(!subscriber.isUnsubscribed()) {
            subscriber.onError(new Exception("Connection failed, connectionResult: " + result));
        }

    }

    /**
     * Calls disconnect only while the client is connected or still connecting.
     */
    private static void disconnectIfConnected(com.google.android.gms.common.api.GoogleApiClient client) {
        if(client.isConnected() || client.isConnecting()) {
            client.disconnect();
        }

    }
}
