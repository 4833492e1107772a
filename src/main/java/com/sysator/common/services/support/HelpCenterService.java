/*
 * Declares the help-center operations the support code calls. Some are plain calls: article URL,
 * cache clearing and an enabled check. The rest return rx results: Single for a one-time answer
 * such as an article, search results, an upload or a created request, and Observable for the
 * enabled flag, which may emit more than once. SupportServiceImpl clears the cache at each session
 * start and reads both enabled checks.
 */
package com.sysator.common.services.support;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.help.HelpItem;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.UploadResponse;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Single;

public interface HelpCenterService {
    String buildArticleUrl(final Long articleId, final String locale);

    void clearCache();

    boolean isEnabled();

    Single<Article> getArticle2(Long id);

    Single<List<SearchArticle>> searchArticles(String query);

    Single<List<HelpItem>> getHelpItems();

    Single<UploadResponse> uploadAttachment2(File file);

    Single<CreateRequest> createRequest2(final String subject, final String text, final String flowType, final List<String> tags);

    Observable<Boolean> isHelpCenterEnabled2();

    Single<Article> getArticleBySlug(String slug);

    Single<String> renderArticle(final Article article, final int topPadding, final int bottomPadding, final int hPadding, final int width,
                            final int textSize);
}
