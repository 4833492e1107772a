// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.HelpCenterProvider (no registry serves the SDK).
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.help.HelpItem;
import com.zendesk.sdk.model.helpcenter.help.HelpRequest;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

public interface HelpCenterProvider {

    void getHelp(HelpRequest request, ZendeskCallback<List<HelpItem>> callback);

    void getArticle(Long articleId, ZendeskCallback<Article> callback);

    void searchArticles(HelpCenterSearch search, ZendeskCallback<List<SearchArticle>> callback);
}
