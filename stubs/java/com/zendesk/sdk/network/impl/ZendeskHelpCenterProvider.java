// Stand-in for the Zendesk Support SDK 1.x HelpCenterProvider implementation (no registry serves the SDK): each call first
// loads settings and token, then asks the help centre in the locale the settings name.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.help.HelpItem;
import com.zendesk.sdk.model.helpcenter.help.HelpRequest;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

class ZendeskHelpCenterProvider implements HelpCenterProvider {

    private final BaseProvider baseProvider;
    private final HelpCenterApi helpCenterApi;
    private final String deviceLocale;

    ZendeskHelpCenterProvider(BaseProvider baseProvider, HelpCenterApi helpCenterApi, String deviceLocale) {
        this.baseProvider = baseProvider;
        this.helpCenterApi = helpCenterApi;
        this.deviceLocale = deviceLocale;
    }

    @Override
    public void getHelp(final HelpRequest request, final ZendeskCallback<List<HelpItem>> callback) {
        baseProvider.configureSdk(new CallbackDelegate<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration config) {
                helpCenterApi.getHelp(config.getBearerAuthorizationHeader(), locale(config), request, callback);
            }
        });
    }

    @Override
    public void getArticle(final Long articleId, final ZendeskCallback<Article> callback) {
        baseProvider.configureSdk(new CallbackDelegate<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration config) {
                helpCenterApi.getArticle(config.getBearerAuthorizationHeader(), locale(config), articleId, callback);
            }
        });
    }

    @Override
    public void searchArticles(final HelpCenterSearch search, final ZendeskCallback<List<SearchArticle>> callback) {
        baseProvider.configureSdk(new CallbackDelegate<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration config) {
                helpCenterApi.searchArticles(config.getBearerAuthorizationHeader(), locale(config), search, callback);
            }
        });
    }

    /**
     * The help centre's locale from the settings, else the device's.
     */
    private String locale(SdkConfiguration config) {
        final String locale = config.getMobileSettings().getHelpCenterLocale();
        return locale.isEmpty() ? deviceLocale : locale;
    }
}
