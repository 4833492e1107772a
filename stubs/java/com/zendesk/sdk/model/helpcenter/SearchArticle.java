// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.helpcenter.SearchArticle (no registry serves the SDK).
package com.zendesk.sdk.model.helpcenter;

/**
 * One search hit: the article with the section it belongs to.
 */
public class SearchArticle {

    private final Article article;
    private final Section section;

    public SearchArticle(Article article, Section section) {
        this.article = article;
        this.section = section;
    }

    public Article getArticle() {
        return article;
    }

    public Section getSection() {
        return section;
    }
}
