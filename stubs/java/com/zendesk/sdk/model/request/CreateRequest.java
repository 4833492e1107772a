// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.request.CreateRequest (no registry serves the SDK).
package com.zendesk.sdk.model.request;

import java.util.List;

/**
 * A new support request: subject, requester email, description and the tokens of uploaded attachments.
 */
public class CreateRequest {

    private String subject;
    private String email;
    private String description;
    private List<String> attachments;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
