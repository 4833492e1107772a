/*
 * RxJava mapping function that copies the sunrise and sunset fields of a message payload into a
 * pair, used through one shared stateless instance.
 */
package com.sysator.guidance;

import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonObject2;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

final class SunTimesMapper<T, R> implements Function<InMessage, Pair<Long, Long>> {
    public static final SunTimesMapper INSTANCE = new SunTimesMapper<>();

    @Override public Pair<Long, Long> apply(InMessage t) {
        return toSunTimes(t);
    }

    /** Reads the sunrise and sunset times from the message payload. */
    @NotNull public final Pair<Long, Long> toSunTimes(@NotNull InMessage message) {
        JsonObject2 data = message.getPayload();

        // Order matters: the first component is sunrise and the second is sunset, and later stages
        // read the components in that order.
        return TuplesKt.to(data.getLong("sunrise"), data.getLong("sunset"));
    }
}
