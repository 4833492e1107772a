// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.helpcenter.help.HelpRequest (no registry serves the SDK).
package com.zendesk.sdk.model.helpcenter.help;

import java.util.ArrayList;
import java.util.List;

/**
 * What part of the help tree to load: which categories, which levels to side-load, and at most how many
 * articles per section.
 */
public class HelpRequest {

    private List<Long> categoryIds;
    private final List<String> includes = new ArrayList<>();
    private int articlesPerSectionLimit;

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public List<String> getIncludes() {
        return includes;
    }

    public int getArticlesPerSectionLimit() {
        return articlesPerSectionLimit;
    }

    public static class Builder {

        private final HelpRequest request = new HelpRequest();

        public Builder withCategoryIds(List<Long> categoryIds) {
            request.categoryIds = categoryIds;
            return this;
        }

        public Builder includeCategories() {
            request.includes.add("categories");
            return this;
        }

        public Builder includeSections() {
            request.includes.add("sections");
            return this;
        }

        public Builder withArticlesPerSectionLimit(int limit) {
            request.articlesPerSectionLimit = limit;
            return this;
        }

        public HelpRequest build() {
            return request;
        }
    }
}
