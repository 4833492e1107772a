package com.sysator.common.services.support;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.help.HelpItem;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.UploadResponse;

import java.io.File;
import java.util.List;

import rx.f_2;
import rx.j;

/**
 * Help center access built on the Zendesk SDK model types.
 */
public interface HelpCenterService {
    String buildArticleUrl(final Long articleId, final String locale);

    void clearCache();

    boolean isEnabled();

    j<Article> getArticle2(Long id);

    j<List<SearchArticle>> searchArticles(String query);

    j<List<HelpItem>> getHelpItems();

    j<UploadResponse> uploadAttachment2(File file);

    j<CreateRequest> createRequest2(final String subject, final String text, final String flowType, final List<String> tags);

    f_2<Boolean> isHelpCenterEnabled2();

    j<Article> getArticleBySlug(String slug);

    /**
     * The padding, width and text size are passed to the renderer as given; their units are not
     * defined here.
     */
    j<String> renderArticle(final Article article, final int topPadding, final int bottomPadding, final int hPadding, final int width,
                            final int textSize);
}
