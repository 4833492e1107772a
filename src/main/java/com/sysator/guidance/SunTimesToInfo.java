/*
 * Last stage of the sunrise stream: turns a pair of boxed Long times into a SunriseInfo value
 * through one shared stateless function instance.
 */
package com.sysator.guidance;

import io.reactivex.functions.Function;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

final class SunTimesToInfo<T, R> implements Function<Pair<Long, Long>, SunriseSource.SunriseInfo> {
    public static final SunTimesToInfo INSTANCE = new SunTimesToInfo<>();

    @Override public SunriseSource.SunriseInfo apply(Pair<Long, Long> t) {
        return toSunInfo(t);
    }

    @NotNull public final SunriseSource.SunriseInfo toSunInfo(@NotNull Pair<Long, Long> sunTimes) {
        // component1 is sunrise and component2 is sunset, matching the order that SunTimesMapper
        // builds.
        Long sunrise = sunTimes.component1();
        Long sunset = sunTimes.component2();

        // both times must be present; unboxing a null one throws
        return new SunriseSource.SunriseInfo(sunrise, sunset);
    }
}
