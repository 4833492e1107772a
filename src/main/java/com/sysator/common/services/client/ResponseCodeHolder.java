package com.sysator.common.services.client;

/**
 * Saves the response code reported by the response callback
 */
public class ResponseCodeHolder {
    private int code = 0;

    /**
     * Stores the response code.
     * Returns true if the request should be retried, else false.
     */
    public boolean shouldRetry(int responseCode) {
        // Always returns false, so this base holder never asks for a retry; subclasses decide.
        this.code = responseCode;
        return false;
    }

    /**
     * Get last response code.
     */
    public int getCode() {
        return code;
    }
}
