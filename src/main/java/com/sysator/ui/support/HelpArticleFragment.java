/*
 * Web view screen that shows help-center article HTML passed in its arguments instead of loading a
 * page from its URL. createArguments stores the HTML under ARG_CONTENT, onCreate copies it into
 * content, and loadInitialUrl renders it. Links whose scheme is zendesk: (in any letter case) are
 * intercepted. The article is fetched by slug, rendered with theme colors on the io scheduler, and
 * opened as a new instance of this same fragment. All other links go to the base class's web view
 * client, which the chained client wraps.
 */
package com.sysator.ui.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.support.HelpCenterService;
import com.sysator.support.ThemeUtils;
import com.sysator.support.WebViewUtils;
import com.sysator.ui.settings.WebViewFragment;
import com.sysator.ui.web.ChainedWebViewClient;
import com.zendesk.sdk.model.helpcenter.Article;

import javax.inject.Inject;

public class HelpArticleFragment extends WebViewFragment {
    @Inject
    HelpCenterService helpCenterService;

    /**
     * Article HTML for this screen. It stays null when there are no arguments or no ARG_CONTENT
     * entry, and then loadInitialUrl shows nothing.
     */
    protected String content = null;

    public static Bundle createArguments(final String initialUrl,
                                         final String content,
                                         final TrackingLabel originLabel) {
        final Bundle arguments = createArgs(initialUrl, "", originLabel);
        // The key must match the one onCreate reads back.
        arguments.putString("ARG_CONTENT", content);
        return arguments;
    }

    @Override
    protected TrackingLabel getScreenLabel() {
        return TrackingLabel.SUPPORT_KNOWLEDGE_BASE_ARTICLE;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // helpCenterService stays null until this injection runs, so link handling depends on the
        // fragment having been attached.
        App2.getInstance().getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // content is assigned before super.onCreate, so any override the base onCreate reaches
            // already sees the HTML.
            content = getArguments().getString("ARG_CONTENT", null);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getWebView().setBackgroundColor(
                ThemeUtils.getAttributeColor(getContext(), R.attr.deep_level_background_color));
    }

    @Override
    protected void loadInitialUrl() {
        // A null or empty content leaves the web view blank, and no URL is loaded in its place.
        if (!TextUtils.isEmpty(content)) {
            WebViewUtils.loadHtml(getWebView(), content);
        }
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new ChainedWebViewClient(super.createWebViewClient()) {
            @Override
            protected boolean shouldOverrideUrl(WebView view, String url) {
                // Lower-casing lets "ZENDESK:abc" and "zendesk:abc" take the same branch. Anything
                // else falls through to the wrapped client.
                if (!url.toLowerCase().startsWith("zendesk:")) {
                    return super.shouldOverrideUrl(view, url);
                }

                // Zendesk links are fetched and rendered in-app instead of being followed
                helpCenterService.getArticleBySlug(url)
                        .flatMap(this::loadArticle)
                        .compose(applyRxTransformer())
                        .subscribe(this::showArticle, this::reportError);

                // Returning true marks the link as handled, so the web view does not follow it
                // while the asynchronous lookup runs.
                return true;
            }

            // Renders the body with five theme colors and pairs it with its Article, because
            // showArticle needs both the section id and the HTML.
            private rx.Single<Pair<Article, String>> loadArticle(Article article) {
                return helpCenterService.renderArticle(
                        article,
                        ThemeUtils.getAttributeColor(getContext(), R.attr.support_help_center_article_body_text),
                        ThemeUtils.getAttributeColor(getContext(), R.attr.support_help_center_article_title_text),
                        ThemeUtils.getAttributeColor(getContext(), R.attr.support_help_center_article_background),
                        ThemeUtils.getAttributeColor(getContext(), R.attr.support_help_center_article_link_text),
                        ThemeUtils.getAttributeColor(getContext(), R.attr.support_help_center_article_link_highlight))
                        .map(body -> new Pair<>(article, body))
                        .subscribeOn(rx.schedulers.Schedulers.io());
            }

            private void showArticle(Pair<Article, String> helpCenterArticle) {
                Context context = getContext();
                // The result can arrive after the screen was paused or detached. In that case the
                // new fragment is not pushed.
                if (!isResumed() || context == null) {
                    return;
                }

                // The pushed fragment's URL comes from the article's section id, with null as the
                // second argument. The rendered HTML becomes its content, and its origin label is
                // null.
                String helpCenterUrl = helpCenterService.buildArticleUrl(helpCenterArticle.first.getSectionId(), null);
                Bundle arguments = createArguments(helpCenterUrl, helpCenterArticle.second, null);
                pushFragment(HelpArticleFragment.class, arguments);
            }

            private void reportError(Throwable error) {
                // Lookup or render failures are only reported to analyticsSink. The current page
                // stays as it is.
                analyticsSink.reportError(error, false);
            }
        };
    }
}
