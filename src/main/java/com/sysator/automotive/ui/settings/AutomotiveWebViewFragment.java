/*
 * Shows a titled page in a web view, loaded from a URL or, when the URL is empty, from HTML
 * content; both come from the arguments that newArguments builds. Arguments are read in onCreate
 * and the view is configured in onViewCreated. Loading starts on each onStart and is stopped on
 * onPause and onStop. A custom client shows a spinner while pages load, injects theme text and
 * link colors into the page whose URL matches the starting one, and turns mailto links into an
 * email sent through the share service.
 */
package com.sysator.automotive.ui.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.support.Bundles;
import com.sysator.support.ThemeUtils;
import com.sysator.support.WebViewUtils;
import com.sysator.support.text.StringFormats;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.views.NSpinner;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AutomotiveWebViewFragment extends NFragment {

    @BindView(R.id.toolbar) AutomotiveToolbar toolbar;
    @BindView(R.id.web_view) public WebView webView;
    @BindView(R.id.spinner) public NSpinner spinner;

    /**
     * Filled from the arguments in onCreate; each stays null when its argument was put as null.
     */
    protected String title = null, url = null, content = null;


    /**
     * Overload without HTML content, so content stays null and loadContent relies on url.
     */
    public static Bundle newArguments(String title, String url, TrackingLabel screen) {
        return newArguments(title, url, null, screen);
    }

    /**
     * @param content HTML content to load
     */
    public static Bundle newArguments(String title, String url, String content, TrackingLabel screen) {
        // These keys must match the ones read back in onCreate and getScreenLabel.
        return new Bundles.BundleBuilder()
                .putString("ARG_TITLE", title)
                .putString("ARG_URL", url)
                .putString("ARG_CONTENT", content)
                .putSerializable("SCREEN", screen)
                .getBundle();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments: without them getArguments returns null and this line throws.
        title = getArguments().getString("ARG_TITLE");
        url = getArguments().getString("ARG_URL");
        content = getArguments().getString("ARG_CONTENT");
    }

    @Override public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setTitle(title);
        toolbar.setMainMenuIcon(R.drawable.ai_action_arrow_back);
        toolbar.setMainMenuClickListener(this::onNavigationClick);

        // JavaScript must be on for the javascript: URL built in injectStyles to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.clearSslPreferences();

        WebViewClient javascriptWebViewClient = createWebViewClient();
        webView.setWebViewClient(javascriptWebViewClient);

        // The touch listener only requests focus and returns false, so the web view still handles
        // the touch itself.
        webView.setOnTouchListener(AutomotiveWebViewFragment::handleTouch);

        applyBackground();
    }

    private void onNavigationClick(View v) {
        requestDismiss();
    }

    private static boolean handleTouch(View v, MotionEvent event) {
        // Focus is requested on press and on release whenever the view lacks it, so the web view
        // holds focus after a tap.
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

    private void applyBackground() {
        webView.setBackgroundColor(ThemeUtils.getThemeColor(getContext(), R.attr.automotive_webview_bkg_color));
    }

    private String toHexColor(@ColorInt int color) {
        // Drops the alpha byte; 0xFF336699 becomes 0x336699 and prints "#336699". Leading zeros
        // are padded to six digits, so 0x0000FF prints "#0000ff".
        color &= 0x00FFFFFF; // Makes color "only RGB channels"
        return String.format(Locale.US, "#%06x", color);
    }

    private void injectStyles(WebView view) {
        final Context context = getContext();
        // Returns early when there is no context, since the theme colors cannot be resolved
        // without one.
        if (context == null) {
            return ;
        }
        // Builds a javascript: URL that appends a style element to the page head. For example, a
        // body color of 0xFF222222 yields "body { color:#222222;}". Hex colors contain no quotes,
        // so they fit safely inside the double-quoted script string.
        view.loadUrl("javascript:" +
                "var s = document.createElement(\"style\");" +
                "s.innerHTML = \"" +
                StringFormats.formatInvariant(
                        "body { color:%s;} a{ color:%s;}",
                        toHexColor(ThemeUtils.getThemeColor(context, R.attr.automotive_webview_body_text_color)),
                        toHexColor(ThemeUtils.getThemeColor(context, R.attr.automotive_webview_link_color))
                ) +
                "\";" +
                "document.getElementsByTagName(\"head\")[0]" +
                ".appendChild(s);");
    }

    @Override public void onStart() {
        super.onStart();
        // Because loading starts in onStart, the page loads again each time the fragment is
        // started after stopLoading ran in onPause or onStop.
        loadContent();
    }

    protected void loadContent() {
        final Map<String, String> extraHeaders = new HashMap<>();
        // Sends the default locale as a language tag such as "en-US". The header is used only in
        // the URL branch; HTML content is loaded without it.
        extraHeaders.put("Accept-Language", Locale.getDefault().toLanguageTag());

        // TextUtils.isEmpty treats null and "" alike, so either one falls through to loading
        // content.
        if (TextUtils.isEmpty(url)) {
            WebViewUtils.loadHtml(webView, content);
        } else {
            webView.loadUrl(url, extraHeaders);
        }
    }

    @Override public void onStop() {
        super.onStop();
        webView.stopLoading();
    }

    @Override public void onPause() {
        super.onPause();
        webView.stopLoading();
    }

    @LayoutRes @Override protected int getLayoutResId() {
        return R.layout.automotive_webview_fragment;
    }

    /**
     * Protected so subclasses can supply their own client. The default client checks spinner for
     * null because unbind clears that field while web callbacks may still arrive.
     */
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (spinner != null) {
                    spinner.setVisibility(View.VISIBLE);
                }
            }

            // Hides the spinner for every finished page, but styles only the page that matches the
            // starting URL; a page reached through a link or redirect keeps its own colors.
            @Override public void onPageFinished(WebView view, String url) {
                if (spinner != null) {
                    spinner.setVisibility(View.GONE);
                }

                if (TextUtils.equals(url, AutomotiveWebViewFragment.this.url)) {
                    // we only inject styles if the URL that finished loading is the same URL
                    // that the fragment was constructed with.
                    injectStyles(view);
                }
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // check if intercepted a request for an email intent
                if (MailTo.isMailTo(url)) {
                    // A mailto link is handed to the share service and true is returned so the web
                    // view does not load it. Other URLs go to the default handling.
                    MailTo mail = MailTo.parse(url);
                    shareService.sendEmail(mail.getTo(), mail.getCc(), mail.getSubject(), mail.getBody());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    @Override protected TrackingLabel getScreenLabel() {
        // Uses the screen label passed in the arguments when present, otherwise falls back to the
        // parent's default.
        if (getArguments() != null) {
            final TrackingLabel screen = (TrackingLabel) getArguments().getSerializable("SCREEN");
            if (screen != null) {
                return screen;
            }
        }
        return super.getScreenLabel();
    }
}
