package com.sysator.support;

import android.graphics.Color;
import android.webkit.WebView;

import java.util.Locale;

/**
 * Colours as CSS text, for HTML shown in web views.
 */
public class ColorUtilsKt {

    /** "#RRGGBB"; alpha is left out. */
    public static String toHexColor(int color) {
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }

    /** "rgba(r,g,b,a)" with alpha from 0 to 1. */
    public static String toRgbaString(int color) {
        return String.format(Locale.US, "rgba(%d,%d,%d,%.2f)", Color.red(color), Color.green(color), Color.blue(color),
                Color.alpha(color) / 255f);
    }

    public static void loadHtml(WebView webView, String html) {
        WebViewUtils.loadHtml(webView, html);
    }
}
