// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.helpcenter.help.HelpResponse (no registry serves the SDK).
package com.zendesk.sdk.model.helpcenter.help;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's help tree: {"categories": [{"id", "name", "sections": [{"id", "name", "articles": [{"id",
 * "name"}]}]}]}.
 */
public class HelpResponse {

    private List<Node> categories;

    static class Node {
        Long id;
        String name;
        List<Node> sections;
        List<Node> articles;
    }

    /**
     * The tree in reading order: each category, then each of its sections followed by that section's
     * articles.
     */
    public List<HelpItem> toHelpItems() {
        final List<HelpItem> items = new ArrayList<>();
        flatten(categories, HelpItem.TYPE_CATEGORY, items);
        return items;
    }

    private static void flatten(List<Node> nodes, int viewType, List<HelpItem> items) {
        if (nodes == null) {
            return;
        }
        for (Node node : nodes) {
            items.add(new HelpItem(viewType, node.id, node.name));
            flatten(viewType == HelpItem.TYPE_CATEGORY ? node.sections : node.articles, viewType + 1, items);
        }
    }
}
