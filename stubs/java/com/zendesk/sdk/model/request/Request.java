// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.request.Request (no registry serves the SDK).
package com.zendesk.sdk.model.request;

/**
 * A request as the server holds it; an update carries only a new comment.
 */
public class Request {

    private EndUserComment comment;

    public void setComment(EndUserComment comment) {
        this.comment = comment;
    }
}
