// Stand-in for com.zendesk.service.ErrorResponseAdapter of Zendesk's java-common 1.x (no registry serves it).
package com.zendesk.service;

/**
 * An error known only by its message.
 */
public class ErrorResponseAdapter implements ErrorResponse {

    private final String reason;

    public ErrorResponseAdapter(String reason) {
        this.reason = reason;
    }

    @Override
    public String getReason() {
        return reason;
    }
}
