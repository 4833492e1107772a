package com.sysator.support;

/**
 * One state of a request: idle (nothing yet), pending (a value, more may come), completed (the
 * final value) or failed (an error, possibly keeping the last value).
 */
public class Outcome<T> {

    public final T value;
    public final Throwable error;
    public final boolean completed;
    public final boolean failed;

    private Outcome(T value, Throwable error, boolean completed, boolean failed) {
        this.value = value;
        this.error = error;
        this.completed = completed;
        this.failed = failed;
    }

    public static <T> Outcome<T> idle() {
        return new Outcome<>(null, null, false, false);
    }

    public static <T> Outcome<T> pending(T value) {
        return new Outcome<>(value, null, false, false);
    }

    public static <T> Outcome<T> success(T value) {
        return new Outcome<>(value, null, true, false);
    }

    public static <T> Outcome<T> failure(Throwable error) {
        return new Outcome<>(null, error, false, true);
    }

    /** A failure with no error: the stream ended without completing a value. */
    public static <T> Outcome<T> emptyFailure() {
        return new Outcome<>(null, null, false, true);
    }

    /** A failure that keeps the value reached before it. */
    public static <T> Outcome<T> partialFailure(T value, Throwable error) {
        return new Outcome<>(value, error, false, true);
    }
}
