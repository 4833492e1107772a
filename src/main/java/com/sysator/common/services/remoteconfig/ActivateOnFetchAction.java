package com.sysator.common.services.remoteconfig;

import e.p;

import io.b.d.g_2;

/**
 * Activates the fetched values once a fetch succeeds, so later reads see them.
 */
final class ActivateOnFetchAction<T> implements g_2 {
    final com.google.firebase.remoteconfig.a_2 firebaseRemoteConfig;

    @Override
    public void accept(Object value) {
        this.activateFetched((p) value);
    }

    public final void activateFetched(p it) {
        this.firebaseRemoteConfig.b();
    }

    ActivateOnFetchAction(com.google.firebase.remoteconfig.a_2 firebaseRemoteConfig) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }
}
