package com.sysator.common.services.playservices;

import android.content.Context;

import rx.f_2;

/**
 * Returns a stream that builds and connects a client for the given API on each subscription.
 */
public class LocationClientFactory {
    public static f_2<com.google.android.gms.common.api.f_2> connect(Context context, com.google.android.gms.common.api.a_2<? extends com.google.android.gms.common.api.a_2.d_2.d_3> api) {
        return f_2.a(new ClientConnectOnSubscribe(context, api));
    }
}
