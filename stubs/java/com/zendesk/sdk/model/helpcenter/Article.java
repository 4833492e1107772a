// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.helpcenter.Article (no registry serves the SDK).
package com.zendesk.sdk.model.helpcenter;

/**
 * A help centre article; the body is HTML.
 */
public class Article {

    private Long id;
    private String title;
    private String body;
    private Long sectionId;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public Long getSectionId() {
        return sectionId;
    }
}
