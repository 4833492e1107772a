package com.sysator.common.services.remoteconfig;

import com.google.android.gms.e.c_2;

import e.f.b.k;

import io.b.g_2;
import io.b.h_2;

import org.jetbrains.annotations.NotNull;

/**
 * Starts a fetch on subscription, using the given interval in seconds as the cache age limit.
 */
public final class RemoteConfigFetcher<T> implements h_2<T> {
    final com.google.firebase.remoteconfig.a_2 firebaseRemoteConfig;
    final long fetchIntervalSeconds;


    @Override
    public final void a(@NotNull g_2<T> it) {
        k.b(it, "it");
        // Each subscription triggers its own fetch; results arrive through the listener.
        this.firebaseRemoteConfig.a(this.fetchIntervalSeconds).a((c_2) (new FetchTaskListener(it)));
    }

    public RemoteConfigFetcher(com.google.firebase.remoteconfig.a_2 firebaseRemoteConfig, long fetchIntervalSeconds) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.fetchIntervalSeconds = fetchIntervalSeconds;
    }
}
