/*
 * Wraps wall-clock reads and the seconds-to-milliseconds conversion in an injectable object, so
 * callers can swap it out.
 */
package io.vallelin.xlog.util;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TimeProvider {
    @Inject
    public TimeProvider() {
    }

    public long currentTimeMillis() {
        return new Date().getTime();
    }

    public long secondsToMillis(long seconds) {
        // For example, 5 seconds becomes 5000 milliseconds.
        return TimeUnit.SECONDS.toMillis(seconds);
    }
}
