// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.helpcenter.Section (no registry serves the SDK).
package com.zendesk.sdk.model.helpcenter;

/**
 * A help centre section, the group an article belongs to.
 */
public class Section {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
