// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.helpcenter.help.HelpItem (no registry serves the SDK).
package com.zendesk.sdk.model.helpcenter.help;

/**
 * One row of the flattened help tree. View types: 1 category, 2 section, 3 article.
 */
public class HelpItem {

    public static final int TYPE_CATEGORY = 1;

    private final int viewType;
    private final Long id;
    private final String name;

    public HelpItem(int viewType, Long id, String name) {
        this.viewType = viewType;
        this.id = id;
        this.name = name;
    }

    public int getViewType() {
        return viewType;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
