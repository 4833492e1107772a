/*
 * Hosts a WebView screen whose title, start URL and link policy come from a Bundle built by the
 * createArgs overloads and read back in onCreate. onViewCreated sets up the toolbar and the
 * WebView. It then either restores the state that onSaveInstanceState stored or loads the start
 * URL. Page events pass through the client objects that createWebViewClient chains together: one
 * toggles the loading spinner, one shows or hides the error empty state, and two intercept HTTP
 * and mailto links. Subclasses can replace the initial load or any single client through the
 * protected factory methods.
 */
package com.sysator.ui.settings;

import android.graphics.Bitmap;
import android.net.MailTo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.NSpinner;
import com.sysator.ui.web.ChainedWebViewClient;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebViewFragment extends NFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.web_view_loading_progress)
    NSpinner webViewLoadingProgress;

    @BindView(R.id.empty_view)
    EmptyStateView emptyView;

    /**
     * Both stay null when the fragment has no arguments; url becomes empty when only its key is
     * missing, and loadInitialUrl skips loading in either case.
     */
    protected String title = null;
    protected String url = null;

    /**
     * Only the four-argument createArgs writes this flag, so screens built with the other
     * overloads keep intercepting HTTP links.
     */
    protected boolean openLinksInBrowser = true;

    /**
     * The keys written here must match the ones read in onCreate and getScreenLabel, or the values
     * silently fall back to defaults.
     */
    public static Bundle createArgs(String title, String url) {
        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        args.putString("ARG_URL", url);
        return args;
    }

    /**
     * The tracking label is read back in getScreenLabel; when it is missing, the superclass
     * label is used.
     */
    public static Bundle createArgs(String title, String url, TrackingLabel trackingLabel) {
        Bundle args = createArgs(title, url);
        args.putSerializable("SCREEN", trackingLabel);
        return args;
    }

    public static Bundle createArgs(String title, String url, TrackingLabel trackingLabel, boolean openLinksInBrowser) {
        Bundle args = createArgs(title, url, trackingLabel);
        args.putBoolean("ARG_OPEN_LINKS_IN_BROWSER", openLinksInBrowser);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("ARG_TITLE");
            url = getArguments().getString("ARG_URL", "");
            // The current field value is the fallback, so an absent key leaves the declared
            // default of true in place.
            openLinksInBrowser = getArguments().getBoolean("ARG_OPEN_LINKS_IN_BROWSER", openLinksInBrowser);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        final ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            // The options menu is requested only when an action bar exists, so without one no up
            // navigation is shown.
            setHasOptionsMenu(true);
            supportActionBar.setTitle(title);
        }
        ThemeUtils.tintToolbarIcons(toolbar, R.attr.app_bar_icon_color);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.clearSslPreferences();

        webView.setWebViewClient(createWebViewClient());
        webView.setOnTouchListener(WebViewFragment::handleTouch);
        // The flag is true only when onSaveInstanceState saved a page with an original URL; in
        // every other case, including a first launch, the start URL is loaded fresh.
        final boolean hasWebViewState = savedInstanceState != null && savedInstanceState.getBoolean("hasWebViewState");
        if (hasWebViewState) {
            webView.restoreState(savedInstanceState);
        } else {
            loadInitialUrl();
        }
    }

    /**
     * Gives the touched view focus on press and on release if it lacks focus. Returning false
     * leaves the event unconsumed, so the WebView still handles scrolling and taps itself.
     */
    private static boolean handleTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The field becomes null once the binding's unbind has run, so state may be saved after
        // the views are gone.
        if (webView != null) {
            final String originalUrl = webView.getOriginalUrl();
            // A WebView that never loaded a page has no original URL, so nothing is saved and the
            // next onViewCreated calls loadInitialUrl instead of restoreState.
            if (!TextUtils.isEmpty(originalUrl)) {
                outState.putBoolean("hasWebViewState", true);
                webView.saveState(outState);
            }
        }
    }

    protected void loadInitialUrl() {
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> headers = new HashMap<>();
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.stopLoading();
    }

    protected WebView getWebView() {
        return webView;
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * The getView checks keep the spinner and empty-view calls from running after the fragment's
     * view has been torn down while a page is still loading.
     */
    protected ChainedWebViewClient createSpinnerClient() {
        return new ChainedWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                if (getView() != null) {
                    setLoading(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getView() != null) {
                    setLoading(false);
                }
            }
        }.setUrl("update spinners");
    }

    protected ChainedWebViewClient createEmptyStateClient() {
        return new ChainedWebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                if (getView() != null) {
                    hideEmptyState();
                }
            }

            @Override
            protected void handleError(WebView view, int errorCode, String description, String failingUrl) {
                super.handleError(view, errorCode, description, failingUrl);

                // This guard checks the WebView field rather than getView, so it returns early
                // once the bindings have been cleared.
                if (getWebView() == null) {
                    return;
                }

                boolean isConnectionError = !connectivityMonitor.isConnected();
                switch (errorCode) {
                    case ERROR_HOST_LOOKUP:
                    case ERROR_PROXY_AUTHENTICATION:
                    case ERROR_CONNECT:
                    case ERROR_IO:
                    case ERROR_TIMEOUT:
                    case ERROR_FAILED_SSL_HANDSHAKE:
                        isConnectionError = true;
                        break;
                }
                showErrorState(isConnectionError);
            }
        }.setUrl("update empty state");
    }

    // handle "mailto:" links
    protected ChainedWebViewClient createEmailLinkClient() {
        return new ChainedWebViewClient() {
            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                // Returning true stops the WebView from navigating to the mailto URL; its to, cc,
                // subject and body are handed to shareService instead.
                if (MailTo.isMailTo(url)) {
                    MailTo mailTo = MailTo.parse(url);
                    shareService.sendEmail(mailTo.getTo(), mailTo.getCc(), mailTo.getSubject(), mailTo.getBody());
                    return true;
                }
                return super.shouldOverrideUrl(view, url);
            }
        }.setUrl("handle email links");
    }

    // handle external links
    protected ChainedWebViewClient createExternalLinkClient() {
        return new ChainedWebViewClient() {
            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                // Lower-casing with a fixed locale makes "HTTPS:" match too, whatever the device
                // language. The unmodified url is what gets opened.
                final String lcUrl = url.toLowerCase(Locale.US);

                // open HTTP URLs in browser
                if (lcUrl.startsWith("http:") || lcUrl.startsWith("https:")) {
                    shareService.openUrl(url, (SearchResult) null);
                    return true;
                }
                return super.shouldOverrideUrl(view, url);
            }
        }.setUrl("open external links in browser");
    }

    protected WebViewClient createWebViewClient() {
        // When openLinksInBrowser is false, a plain ChainedWebViewClient fills the external-link
        // slot, so this fragment adds no HTTP-link interception.
        return ChainedWebViewClient.chain(
                createEmptyStateClient(),
                createSpinnerClient(),
                openLinksInBrowser ? createExternalLinkClient() : new ChainedWebViewClient(),
                createEmailLinkClient()
        );
    }

    @Override
    protected TrackingLabel getScreenLabel() {
        TrackingLabel trackingLabel = null;
        if (getArguments() != null) {
            trackingLabel = (TrackingLabel) getArguments().getSerializable("SCREEN");
        }
        // A missing or null "SCREEN" entry falls back to the superclass label.
        return trackingLabel != null ? trackingLabel : super.getScreenLabel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.webview_fragment;
    }

    protected void setLoading(boolean isLoading) {
        webViewLoadingProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    protected void hideEmptyState() {
        emptyView.setVisibility(View.GONE);
    }

    protected void showErrorState(boolean isConnectionError) {
        // All three parts switch on the same flag: a connection error shows the no-internet image
        // and texts; any other error shows the service-unavailable set.
        emptyView.setImage(isConnectionError ? R.drawable.edge_no_internet_connection : R.drawable.edge_all_system_error);
        emptyView.setFirstLine(isConnectionError ? R.string.no_internet_connection_warning : R.string.service_unavailable_warning);
        emptyView.setSecondLine(isConnectionError ? R.string.no_internet_connection_call_to_action : R.string.try_again_later_call_to_action);
        emptyView.setVisibility(View.VISIBLE);
    }
}
