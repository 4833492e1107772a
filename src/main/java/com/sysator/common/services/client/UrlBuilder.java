package com.sysator.common.services.client;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class UrlBuilder {

    /**
     * Entries with a null or empty value are dropped, so they never appear in the query string.
     */
    public static String buildUrl(String url, Map<String, String> options) {
        final List<NameValuePair> params = new LinkedList<>();
        for (Map.Entry<String, String> e : options.entrySet()) {
            if (!TextUtils.isEmpty(e.getValue())) {
                params.add(new BasicNameValuePair(e.getKey(), e.getValue()));
            }
        }

        final StringBuilder sb = new StringBuilder(url);
        // A "?" is added unless the url already ends with one; a url that already has a query will
        // get a second "?".
        if (!url.endsWith("?")) {
            sb.append("?");
        }

        // Example: url "a" with {q: "x y", k: ""} gives "a?q=x+y".
        return sb.append(URLEncodedUtils.format(params, "utf-8"))
            .toString();
    }
}
