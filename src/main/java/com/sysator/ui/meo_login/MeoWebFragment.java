/*
 * Shows a web page that signs the user in to or out of MEO, depending on the MeoWebAction stored
 * in the arguments. The action is read in onCreate and picks both the toolbar title and the
 * AccountAuthService URL that loadInitialUrl loads. The service is injected in onAttach, before
 * either use. Navigation goes through a custom client, chained with empty-state and spinner
 * clients, that dismisses the page when the service handles a redirect.
 */
package com.sysator.ui.meo_login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.login.AccountAuthService;
import com.sysator.support.Bundles;
import com.sysator.ui.settings.WebViewFragment;
import com.sysator.ui.web.ChainedWebViewClient;

import javax.inject.Inject;

/**
 * Web page for signing in to or out of the MEO account; the page closes itself once AccountAuthService
 * recognises a redirect.
 */
public class MeoWebFragment extends WebViewFragment {

    public enum MeoWebAction {
        LOGIN, LOGOUT
    }

    @Inject protected AccountAuthService urlFilter;
    /**
     * The value comes only from the arguments built by createArguments. If it is missing it is
     * null, and the switch statements below then throw NullPointerException.
     */
    private MeoWebAction action;

    /**
     * Builds the only arguments onCreate can read; the two empty strings go to createArgs, and the
     * page to load comes from AccountAuthService instead.
     */
    public static Bundle createArguments(MeoWebAction action) {
        Bundle arguments = createArgs("", "");
        arguments.putSerializable("action", action);
        return arguments;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs in onAttach so urlFilter is set before onCreate, before the first URL is
        // loaded and before any redirect is checked.
        App2.getInstance().getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = (MeoWebAction) getArguments().getSerializable("action");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getToolbar().setNavigationIcon(R.drawable.ic_action_cross);

        // This cast assumes the host is an AppCompatActivity and throws ClassCastException
        // otherwise. The title is set only when that activity has an action bar.
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {

            switch (action) {
                case LOGIN: actionBar.setTitle(R.string.sign_in_header); break;
                case LOGOUT: actionBar.setTitle(R.string.sign_out_header); break;
            }

        }
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return ChainedWebViewClient.chain(new ChainedWebViewClient() {
            @Override
            protected boolean shouldOverrideUrl(WebView view, String url) {
                // Close the page once the service recognises its own redirect
                if (urlFilter.handleRedirect(url)) {
                    requestDismiss();
                    // Returning true stops the WebView from loading the redirect target itself
                    // while the page is being dismissed.
                    return true;
                }
                return super.shouldOverrideUrl(view, url);
            }
        }, createEmptyStateClient(), createSpinnerClient());
    }

    @Override
    protected void loadInitialUrl() {
        String url = null;
        switch (action) {
            case LOGIN: url = urlFilter.getSignInUrl(); break;
            case LOGOUT: url = urlFilter.getSignOutUrl(); break;
        }
        // A null or empty URL from the service closes the page instead of loading a blank one.
        if (TextUtils.isEmpty(url)) requestDismiss();
        else getWebView().loadUrl(url);
    }

}
