/*
 * Creates a cold Observable that connects a new GoogleApiClient for one API on each subscription,
 * emits it once connected and disconnects it on unsubscribe.
 */
package com.sysator.common.services.playservices;

import android.content.Context;

import rx.Observable;

public class LocationClientFactory {
    public static Observable<com.google.android.gms.common.api.GoogleApiClient> connect(Context context, com.google.android.gms.common.api.Api<? extends com.google.android.gms.common.api.Api.ApiOptions.NotRequiredOptions> api) {
        return Observable.create(new ClientConnectOnSubscribe(context, api));
    }
}
