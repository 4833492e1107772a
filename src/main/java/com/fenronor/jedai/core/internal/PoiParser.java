/*
 * Turns a JSON string into a list of Poi objects. parsePois reads one array from the root object
 * and, for each element, reads an id, three strings, a point, a polygon, an integer flag and a
 * link, using keys produced by decode. parsePoint reads two doubles into a Point, and parsePolygon
 * turns an array of such objects into a closed Polygon. The static block sets the cipher fields
 * before creating the logger, and every key lookup depends on those fields.
 */
package com.fenronor.jedai.core.internal;

import android.text.TextUtils;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.Polygon;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class PoiParser {
    private static long cipherKey;
    private static char[] cipherData;
    private static final JedAILogger logger;

    static {
        initCipher();
        logger = JedAILogger.getLogger(PoiParser.class);
    }

    @Inject
    public PoiParser() {
    }

    public static List<Poi> parsePois(String json) {
        // Null or empty input yields null, while malformed JSON yields an empty list, so callers
        // must handle both results.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Entries collect here and are returned only after every element parses; one
            // JSONException discards everything parsed so far.
            List<Poi> pois = new ArrayList<>();
            JSONObject objectArray = new JSONObject(json);
            JSONArray jsonArray = objectArray.getJSONArray(decode('\0', 0, 9).intern());
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each field re-fetches the element by index, and every field is required: a
                // missing key makes the getter throw JSONException, which ends the whole parse.
                long id = jsonArray.getJSONObject(i).getLong(decode('\0', 9, 2).intern());
                String name = jsonArray.getJSONObject(i).getString(decode('\u4d59', 11, 4).intern());
                String category = jsonArray.getJSONObject(i).getString(decode('\0', 15, 4).intern());
                String description = jsonArray.getJSONObject(i).getString(decode('\0', 19, 4).intern());
                Point point = parsePoint(jsonArray.getJSONObject(i).getJSONObject(decode('\0', 23, 6).intern()));
                Polygon polygon = parsePolygon(jsonArray.getJSONObject(i).getJSONArray(decode('\u8a88', 29, 4).intern()));
                // Any nonzero integer counts as true, which maps to 2 below, while zero maps to 1.
                boolean poiFound = jsonArray.getJSONObject(i).getInt(decode('\0', 33, 7).intern()) != 0;
                String link = jsonArray.getJSONObject(i).getString(decode('\0', 40, 5).intern());
                // The numeric id becomes text, for example 42 becomes "42". The Poi takes its
                // coordinates from the single point, not from the polygon, and link is passed
                // before description.
                Poi poi = new Poi(
                        String.valueOf(id),
                        name,
                        category,
                        link,
                        description,
                        point.getLatitude(),
                        point.getLongitude(),
                        polygon,
                        poiFound ? 2 : 1);

                pois.add(poi);
            }
            return pois;
        } catch (JSONException e) {
            // The exception is logged with a decoded message before the empty list is returned.
            logger.error(e, decode('\u7a35', 45, 53).intern());
            return Collections.emptyList();
        }
    }

    private static Point parsePoint(JSONObject jsonObject) throws JSONException {
        // The two doubles are passed to the Point constructor in the order they are read.
        return new Point(jsonObject.getDouble(decode('\u0943', 98, 3).intern()), jsonObject.getDouble(decode('\0', 101, 4).intern()));
    }

    private static Polygon parsePolygon(JSONArray jsonArray) throws JSONException {
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            points.add(parsePoint(jsonArray.getJSONObject(i)));
        }
        // All vertices are added at once, then close and build are called in that order.
        return Polygon.Builder().addVerticesArray(points).close().build();
    }

    // Decodes an obfuscated string from a slice of the cipher data.
    private static String decode(char key, int offset, int length) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (cipherData[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(result);
    }

    /**
     * Runs from the static initializer before the logger is created, so decode can use both fields
     * from the first call onward.
     */
    static void initCipher() {
        cipherData = new char[]{};
        cipherKey = -7896797255788645161L;
    }
}
