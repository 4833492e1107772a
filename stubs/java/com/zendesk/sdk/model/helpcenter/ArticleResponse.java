// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.helpcenter.ArticleResponse (no registry serves the SDK).
package com.zendesk.sdk.model.helpcenter;

/**
 * The server's answer for one article: {"article": {...}}.
 */
public class ArticleResponse {

    private Article article;

    public Article getArticle() {
        return article;
    }
}
