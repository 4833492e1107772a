/*
 * Contract for reporting ad readiness now and as a one-shot Single.
 */
package com.sysator.common.services.advertisement.banner;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface AdReadiness {
    boolean isReady();

    @NotNull
    Single<Boolean> observeReady();
}
