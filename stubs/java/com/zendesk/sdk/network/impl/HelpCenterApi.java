// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.impl.HelpCenterApi (no registry serves the SDK): queues help centre
// calls and turns their envelopes into the help tree rows, the article, or the search hits.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.ArticleResponse;
import com.zendesk.sdk.model.helpcenter.ArticlesSearchResponse;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.help.HelpItem;
import com.zendesk.sdk.model.helpcenter.help.HelpRequest;
import com.zendesk.sdk.model.helpcenter.help.HelpResponse;
import com.zendesk.sdk.network.HelpCenterService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

import java.util.Arrays;
import java.util.List;

class HelpCenterApi {

    private final HelpCenterService helpCenterService;

    HelpCenterApi(HelpCenterService helpCenterService) {
        this.helpCenterService = helpCenterService;
    }

    void getHelp(String authorization, String locale, HelpRequest request, ZendeskCallback<List<HelpItem>> callback) {
        helpCenterService.getHelp(authorization, locale, join(request.getCategoryIds()), join(request.getIncludes()),
                request.getArticlesPerSectionLimit() > 0 ? request.getArticlesPerSectionLimit() : null)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, HelpResponse::toHelpItems));
    }

    void getArticle(String authorization, String locale, Long articleId, ZendeskCallback<Article> callback) {
        helpCenterService.getArticle(authorization, locale, articleId)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, ArticleResponse::getArticle));
    }

    void searchArticles(String authorization, String locale, HelpCenterSearch search, ZendeskCallback<List<SearchArticle>> callback) {
        helpCenterService.searchArticles(authorization, search.getQuery(), locale, "categories,sections",
                join(search.getCategoryIds()), join(search.getSectionIds()),
                search.getLabelNames() == null ? null : join(Arrays.asList(search.getLabelNames())))
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, ArticlesSearchResponse::toSearchArticles));
    }

    /**
     * Comma-separated, or null (the parameter is left out) when there is nothing to send.
     */
    private static String join(List<?> values) {
        if (values == null || values.isEmpty()) {
            return null;
        }
        final StringBuilder joined = new StringBuilder();
        for (Object value : values) {
            joined.append(joined.length() == 0 ? "" : ",").append(value);
        }
        return joined.toString();
    }
}
