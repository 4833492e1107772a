// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.helpcenter.HelpCenterSearch (no registry serves the SDK).
package com.zendesk.sdk.model.helpcenter;

import java.util.List;

/**
 * A help centre search: the query, narrowed to categories, sections or labels when given.
 */
public class HelpCenterSearch {

    private String query;
    private List<Long> categoryIds;
    private List<Long> sectionIds;
    private String[] labelNames;

    public String getQuery() {
        return query;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public List<Long> getSectionIds() {
        return sectionIds;
    }

    public String[] getLabelNames() {
        return labelNames;
    }

    public static class Builder {

        private final HelpCenterSearch search = new HelpCenterSearch();

        public Builder withQuery(String query) {
            search.query = query;
            return this;
        }

        public Builder withCategoryIds(List<Long> categoryIds) {
            search.categoryIds = categoryIds;
            return this;
        }

        public Builder withSectionIds(List<Long> sectionIds) {
            search.sectionIds = sectionIds;
            return this;
        }

        public Builder withLabelNames(String... labelNames) {
            search.labelNames = labelNames;
            return this;
        }

        public HelpCenterSearch build() {
            return search;
        }
    }
}
