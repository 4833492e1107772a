package com.sysator.support;

import android.webkit.WebView;

public class WebViewUtils {

    /** Shows an HTML page given as text; relative links have no base. */
    public static void loadHtml(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
