/*
 * Reactive callback that, for each emitted value, activates the Firebase Remote Config values last
 * fetched so later reads return them; the Unit it receives is ignored.
 */
package com.sysator.common.services.remoteconfig;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

final class ActivateOnFetchAction<T> implements Consumer {
    final com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    public void accept(Object value) {
        this.activateFetched((Unit) value);
    }

    public final void activateFetched(Unit it) {
        this.firebaseRemoteConfig.activateFetched();
    }

    ActivateOnFetchAction(com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }
}
