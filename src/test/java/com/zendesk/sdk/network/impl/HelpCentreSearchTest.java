package com.zendesk.sdk.network.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.sysator.androidtmndrive.R;
import com.sysator.stubs.helpcentre.HelpCentreServer;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The help article search job through the SDK's own provider store, configuration and access code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpCentreSearchTest {

    private static final HelpCenterSearch OFFLINE = new HelpCenterSearch.Builder().withQuery("offline").build();

    /** Answers the search's success as the article titles, its failure as "error: " and the reason. */
    private static String search(HelpCenterProvider provider) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        provider.searchArticles(OFFLINE, new ZendeskCallback<List<SearchArticle>>() {
            @Override
            public void onSuccess(List<SearchArticle> result) {
                StringBuilder titles = new StringBuilder();
                for (SearchArticle found : result) {
                    titles.append(found.getArticle().getTitle()).append(';');
                }
                answer.complete(titles.toString());
            }

            @Override
            public void onError(ErrorResponse error) {
                answer.complete("error: " + error.getReason());
            }
        });
        return answer.get(20, TimeUnit.SECONDS);
    }

    private static String searchAs(Identity identity) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HelpCentreServer server = HelpCentreServer.start(context.getString(R.string.moca_zendesk_url),
                context.getString(R.string.moca_zendesk_app_id), context.getString(R.string.moca_zendesk_client_id));
        try {
            ZendeskConfig.INSTANCE.init(context, context.getString(R.string.moca_zendesk_url),
                    context.getString(R.string.moca_zendesk_app_id), context.getString(R.string.moca_zendesk_client_id));
            ZendeskConfig.INSTANCE.setIdentity(identity);
            return search(ZendeskConfig.INSTANCE.provider().helpCenterProvider());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anonymousUserFindsArticles() throws Exception {
        assertEquals("Downloading maps;", searchAs(new AnonymousIdentity.Builder().build()));
    }

    /** The account signs users in anonymously: a JWT identity is refused before any token is asked for. */
    @Test
    public void identityNotMatchingTheAccountIsAnError() throws Exception {
        assertTrue(searchAs(new JwtIdentity("token")).startsWith("error: The account's authentication is anonymous"));
        assertFalse(ZendeskConfig.INSTANCE.storage().sdkSettingsStorage().hasStoredSdkSettings());
    }

    @Test
    public void providerBeforeInitReportsToItsCallback() throws Exception {
        assertTrue(search(StubProviderFactory.createStubProvider(HelpCenterProvider.class))
                .startsWith("error: Zendesk not initialised! You tried to call: HelpCenterProvider#searchArticles"));
    }
}
