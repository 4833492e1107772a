package com.sysator.common.services.billing.core;

/**
 * Outcome of a store operation: the billing response code and a message. 0 is success, 7 means the item is
 * already owned, -1005 means the user cancelled.
 */
public class Result {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int REMOTE_ERROR = -1001;
    public static final int BAD_RESPONSE = -1002;
    public static final int SEND_INTENT_FAILED = -1004;
    public static final int CANCELLED = -1005;
    public static final int UNKNOWN_PURCHASE_RESPONSE = -1006;

    private final int responseCode;
    private final String message;

    public Result(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message == null ? "" : message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return responseCode == OK;
    }

    @Override
    public String toString() {
        return "Result: " + message + " (" + responseCode + ")";
    }
}
