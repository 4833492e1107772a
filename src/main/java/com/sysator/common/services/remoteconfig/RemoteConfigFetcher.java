/*
 * Source for a Flowable that starts a Firebase Remote Config fetch each time it is subscribed. It
 * hands the emitter to a FetchTaskListener, which turns the task outcome into an emission or an
 * error.
 */
package com.sysator.common.services.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigFetcher<T> implements FlowableOnSubscribe<T> {
    final com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Passed to fetch as the cache expiration: values cached more recently than this many seconds
     * are reused instead of refetched.
     */
    final long fetchIntervalSeconds;


    @Override
    public final void subscribe(@NotNull FlowableEmitter<T> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.firebaseRemoteConfig.fetch(this.fetchIntervalSeconds).addOnCompleteListener((OnCompleteListener) (new FetchTaskListener(it)));
    }

    public RemoteConfigFetcher(com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig, long fetchIntervalSeconds) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.fetchIntervalSeconds = fetchIntervalSeconds;
    }
}
