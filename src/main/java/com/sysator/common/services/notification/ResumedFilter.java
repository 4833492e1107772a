/*
 * Maps a pair of (activity started, navigation service active) to whether location counts as
 * resumed. Both values are unboxed, so neither may be null. For example, (false, true) gives true
 * and (false, false) gives false.
 */
package com.sysator.common.services.notification;

import io.reactivex.functions.Function;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * True when an activity is started or the navigation service is active.
 */
final class ResumedFilter implements Function<Pair<Boolean, Boolean>, Boolean> {

    public static final ResumedFilter INSTANCE = new ResumedFilter();

    @Override
    public Boolean apply(Pair<Boolean, Boolean> pair) {
        return isResumedOrBackground(pair);
    }

    public final boolean isResumedOrBackground(@NotNull Pair<Boolean, Boolean> pair) {
        final Boolean resumed = pair.component1();
        final Boolean backgroundNavigationBool = pair.component2();
        return resumed || backgroundNavigationBool;
    }
}
