// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.helpcenter.ArticlesSearchResponse (no registry serves the SDK).
package com.zendesk.sdk.model.helpcenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a search: the matching articles, with their sections side-loaded:
 * {"results": [article...], "sections": [section...]}.
 */
public class ArticlesSearchResponse {

    private List<Article> results;
    private List<Section> sections;

    /**
     * Pairs each article with its section; an article whose section was not sent gets an empty one.
     */
    public List<SearchArticle> toSearchArticles() {
        final List<SearchArticle> searchArticles = new ArrayList<>();
        if (results == null) {
            return searchArticles;
        }
        for (Article article : results) {
            Section match = new Section();
            if (sections != null) {
                for (Section section : sections) {
                    if (section.getId() != null && section.getId().equals(article.getSectionId())) {
                        match = section;
                    }
                }
            }
            searchArticles.add(new SearchArticle(article, match));
        }
        return searchArticles;
    }
}
