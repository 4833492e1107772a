/*
 * Wraps a Result as a checked exception whose message is the result's message; the int constructor
 * builds the Result and sets no cause.
 */
package com.sysator.common.services.billing.core;

/**
 * A store operation that failed, with its result.
 */
public class StoreException extends Exception {
    private final Result result;

    public StoreException(int responseCode, String message) {
        this(new Result(responseCode, message), null);
    }

    public StoreException(Result result, Throwable cause) {
        super(result.getMessage(), cause);
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}
