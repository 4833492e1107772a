/*
 * Startup task that does nothing and always emits false, so a sequential runner moves on to the
 * next task.
 */
package com.sysator.common.services.startup;

import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.FragmentNavigator;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public final class SkipUpdateStartupTask implements StartupTask {
    @Override
    public void reset() {
    }

    @Override
    @NotNull
    public rx.Single<Boolean> execute(@NotNull FragmentNavigator fragmentService) {
        return RxBridge.converter.toV1Single(Single.just(false));
    }
}
