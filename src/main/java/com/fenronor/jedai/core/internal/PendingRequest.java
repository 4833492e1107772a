package com.fenronor.jedai.core.internal;

import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request waiting in the upload queue (CacheEntryStore keeps them in the database). The
 * subclass gives the HTTP method: {@link KeyedString} carries a body, {@link DecodedStringValue} none.
 */
public abstract class PendingRequest {
    /** Row id in the queue table once saved. */
    public long timeStamp;
    public final String baseUrl;
    /** Query parameters, appended to the URL. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Request headers. */
    public final Map<String, String> extras = new LinkedHashMap<>();

    public PendingRequest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * @return the HTTP method
     */
    public abstract String getType();

    public final URL buildUrl() throws IOException {
        StringBuilder url = new StringBuilder(baseUrl);
        char separator = baseUrl.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(separator).append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            separator = '&';
        }
        return new URL(url.toString());
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /**
     * @return the map as an array of [key, value] pairs, the form {@link #fromCursor(Cursor)} reads back
     */
    public static JSONArray toJsonArray(Map<String, String> map) throws JSONException, IOException {
        JSONArray array = new JSONArray();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            array.put(new JSONArray().put(entry.getKey()).put(entry.getValue()));
        }
        return array;
    }

    /** Reads back what {@link #toJsonArray(Map)} wrote; a value that is not such an array adds nothing. */
    private static void fromJsonArray(String json, Map<String, String> map) {
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONArray pair = array.getJSONArray(i);
                map.put(pair.getString(0), pair.isNull(1) ? null : pair.getString(1));
            }
        } catch (JSONException e) {
            map.clear();
        }
    }

    /**
     * Reads a row of the queue table, its columns in the order {@link CacheEntryStore#save} writes
     * them: id, method, url, params, headers, body. A row with a body is a {@link KeyedString}.
     */
    public static PendingRequest fromCursor(Cursor cursor) {
        String body = cursor.isNull(5) ? null : cursor.getString(5);
        PendingRequest request;
        if (body != null) {
            KeyedString keyed = new KeyedString(cursor.getString(2));
            keyed.name = body;
            request = keyed;
        } else {
            request = new DecodedStringValue(cursor.getString(2));
        }
        request.timeStamp = cursor.getLong(0);
        fromJsonArray(cursor.getString(3), request.params);
        fromJsonArray(cursor.getString(4), request.extras);
        return request;
    }

    /**
     * Decodes a column name from this class's string table. The table holds nothing here, so this
     * fails where the SDK would have read a name.
     */
    static String decodeString(char key, int offset, int length) {
        throw new IllegalStateException("JedAI string table not present");
    }

    @Override
    public String toString() {
        return getType() + " " + baseUrl;
    }
}
