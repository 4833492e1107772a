/*
 * Null-tolerant helpers over org.json: they convert between JSONArray and string lists, walk a
 * chain of keys to a nested object or array, and iterate only the object elements or only the
 * array elements of a JSONArray. Missing input or a broken key path yields null or an empty result
 * rather than an exception. The two iterators share a lazy skip-ahead scheme: a primed flag makes
 * the first hasNext or next move past leading non-matching elements, and each next then moves past
 * the ones that follow.
 */
package com.sysator.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static List<String> toStringList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<>();
        }

        final List<String> result = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); ++i) {
            // Null elements are dropped, and optString turns non-string values into text, so ["a",
            // null, 3] gives ["a", "3"].
            final String url = jsonArray.isNull(i) ? null : jsonArray.optString(i, null);
            if (url != null) {
                result.add(url);
            }
        }
        return result;
    }


    public static JSONArray toJsonArray(List<String> strings) {
        // Unlike toStringList, an empty or null list maps to null, not to an empty array.
        if (strings == null || strings.isEmpty()) {
            return null;
        }
        return new JSONArray(strings);
    }


    public static JSONObject getNestedObject(JSONObject parent, String... keys) {
        if (parent == null) {
            return null;
        }

        // Each key descends one level; a missing key or a non-object value leaves null, which the
        // next step or the final return passes on. With no keys, parent itself is returned.
        for (String key : keys) {
            if (parent == null) {
                return null;
            }
            parent = parent.optJSONObject(key);
        }
        return parent;
    }


    public static JSONArray getNestedArray(JSONObject parent, String... keys) {
        if (parent == null) {
            return null;
        }

        if (keys.length == 0) {
            return null;
        }

        // The last key names the array and the others are the path to its parent; e.g. keys ("a",
        // "b", "c") read array c inside object a.b, and a single key reads the array directly from
        // parent since the path is empty.
        final List<String> pathToArray = Arrays.asList(keys).subList(0, keys.length - 1);
        final String array = keys[keys.length - 1];

        final JSONObject parentOfArray = getNestedObject(parent, pathToArray.toArray(new String[pathToArray.size()]));
        if (parentOfArray == null) {
            return null;
        }
        return parentOfArray.optJSONArray(array);
    }

    public static Iterable<JSONObject> iterateObjects(final JSONArray input) {
        if (input == null) {
            return Collections.emptyList();
        }

        // Each call to iterator() builds a fresh iterator, so the returned Iterable can be looped
        // over more than once.
        return () -> objectIterator(input);
    }

    private static Iterator objectIterator(final JSONArray input) {
        return new Iterator() {

            // idx is the position of the next object to return; primed records whether the skip
            // past leading non-objects has already run.
            int idx = 0;
            boolean primed = false;

            @Override
            public Object next() {
                return nextObject();
            }

            void skipNonObjects() {
                primed = true;

                // optJSONObject returns null for any element that is not an object, including JSON
                // null, so all of these are skipped.
                while (idx < input.length() && input.optJSONObject(idx) == null) {
                    idx++;
                }
            }

            void prepare() {
                if (!primed) {
                    skipNonObjects();
                }
            }

            @Override
            public boolean hasNext() {
                prepare();

                return idx < input.length();
            }

            public JSONObject nextObject() {
                prepare();

                try {
                    // The post-increment takes the current element and moves on, and the skip
                    // right after leaves idx on the next object or at the end, which is what
                    // hasNext tests. Calling next past the end fails in getJSONObject and surfaces
                    // as the RuntimeException below.
                    JSONObject object = input.getJSONObject(idx++);
                    skipNonObjects();
                    return object;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    public static Iterable<JSONArray> iterateArrays(final JSONArray input) {
        if (input == null) {
            return Collections.emptyList();
        }

        return () -> arrayIterator(input);
    }

    /**
     * Mirrors objectIterator with arrays in place of objects, so optJSONArray decides which
     * elements are skipped.
     */
    private static Iterator arrayIterator(final JSONArray input) {
        return new Iterator() {

            int idx = 0;
            boolean primed = false;

            @Override
            public Object next() {
                return nextArray();
            }

            void skipNonArrays() {
                primed = true;

                while (idx < input.length() && input.optJSONArray(idx) == null) {
                    idx++;
                }
            }

            void prepare() {
                if (!primed) {
                    skipNonArrays();
                }
            }

            @Override
            public boolean hasNext() {
                prepare();

                return idx < input.length();
            }

            public JSONArray nextArray() {
                prepare();

                try {
                    JSONArray object = input.getJSONArray(idx++);
                    skipNonArrays();
                    return object;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    public static String optStringOrNull(JSONObject json, String key) {
        // isNull is true for a missing key or an explicit JSON null, so both give null rather than
        // the text "null" that optString would return for an explicit null.
        return !json.isNull(key) ? json.optString(key, null) : null;
    }

    public static boolean optBooleanSafe(JSONObject json, String field) {
        // Missing or null fields read as false; other values go through optBoolean, which also
        // accepts the string forms of true and false.
        return !json.isNull(field) && json.optBoolean(field, false);
    }

    // The names callers use for the members above.

    public static Iterable<JSONObject> fromJsonObjectArray(final JSONArray input) {
        return iterateObjects(input);
    }

    public static JSONArray getJsonArrayRecursive(JSONObject parent, String... keys) {
        return getNestedArray(parent, keys);
    }
}
