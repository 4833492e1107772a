/*
 * Wraps a string-keyed map as an object node with typed reads by key and the same two text forms
 * as the array node. Each getter looks the key up with get and passes the raw value to
 * ValueConverter. The overloads that take a default or fallback return a primitive or non-null
 * result instead of a nullable one. fromMap builds an instance from a copy without null values,
 * while the constructor keeps the map it is given.
 */
package com.sysator.cor3.value;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonObject2 implements JsonNode {

    /**
     * Single factory instance behind the static fromMap helper.
     */
    public static final ObjectFactory Companion = new ObjectFactory();
    /**
     * The caller's map itself, not a copy.
     */
    private final Map<String, Object> map;
    /**
     * A keySet view of map, so it follows later changes to that map.
     */
    @NotNull
    private final Set<String> keys;
    /**
     * Taken once in the constructor; unlike keys, it does not follow later changes to the map.
     */
    private final int size;

    @NotNull
    public final Set<String> getKeys() {
        return this.keys;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        appendIndented(sb, 0);
        String stringBuilder = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(stringBuilder, "sb.toString()");
        return stringBuilder;
    }

    @Override
    public void appendIndented(@NotNull StringBuilder sb, int indent) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        // Same NUL-to-space trick as the array node: prefix is indent spaces, and elementPrefix is
        // two more.
        String prefix = new String(new char[indent]);
        prefix = kotlin.text.StringsKt.replace(prefix, '\0', ' ', false);
        String elementPrefix = new String(new char[indent + 2]);
        elementPrefix = kotlin.text.StringsKt.replace(elementPrefix, '\0', ' ', false);
        // The opening brace goes on its own line, and the first entry starts on the next line
        // after elementPrefix.
        sb.append("\n");
        sb.append(prefix);
        sb.append("{");
        sb.append("\n");
        sb.append(elementPrefix);
        int count = 0;
        // Entries appear in the map's iteration order; for maps built by fromMap, which are
        // HashMaps, that order is not the insertion order.
        for (Map.Entry<String, Object> entry : this.map.entrySet()) {
            String key = entry.getKey();
            Object element = entry.getValue();
            int next = count + 1;
            sb.append(key);
            sb.append(" : ");
            // A nested node starts with a newline, so a nested object or array opens on the line
            // after "key : ".
            if (element instanceof JsonNode) {
                ((JsonNode) element).appendIndented(sb, indent + 4);
            } else {
                ValueConverter.INSTANCE.appendElement(element, sb);
            }
            // For entries whose values print as 1 and 2, keys a and b at indent 0 give "\n{\n  a :
            // 1,\n  b : 2\n}\n".
            if (count + 1 < this.map.size()) {
                // After a nested node's trailing newline, elementPrefix is added so the comma
                // lines up with the keys.
                if (sb.charAt(sb.length() - 1) == '\n') {
                    sb.append(elementPrefix);
                }
                sb.append(",\n").append(elementPrefix);
            }
            count = next;
        }
        // An empty map at indent 0 still writes "\n{\n  \n}\n", because elementPrefix was written
        // before the loop.
        sb.append("\n");
        sb.append(prefix);
        sb.append("}");
        sb.append("\n");
    }

    @Override
    public void appendTo(@NotNull StringBuilder sb) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        sb.append("{");
        int count = 0;
        for (Map.Entry<String, Object> entry : this.map.entrySet()) {
            String key = entry.getKey();
            Object element = entry.getValue();
            int next = count + 1;
            // Keys are written as-is, without quotes or escaping.
            sb.append(key);
            sb.append(":");
            ValueConverter.INSTANCE.appendElement(element, sb);
            if (count + 1 < this.map.size()) {
                sb.append(",");
            }
            count = next;
        }
        sb.append("}");
    }

    @Nullable
    public final String getString(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A missing key reaches the converter as null.
        return ValueConverter.INSTANCE.asString(get(key));
    }

    @Nullable
    public final Boolean getBoolean(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return ValueConverter.INSTANCE.asBoolean(get(key));
    }

    @Nullable
    public final Integer getInt(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return ValueConverter.INSTANCE.asInteger(get(key));
    }

    @Nullable
    public final Float getFloat(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return ValueConverter.INSTANCE.asFloat(get(key));
    }

    @Nullable
    public final Float getFloatValue(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // Differs from getFloat only in using asNonNegativeFloat.
        return ValueConverter.INSTANCE.asNonNegativeFloat(get(key));
    }

    @Nullable
    public final Long getLong(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return ValueConverter.INSTANCE.asLong(get(key));
    }

    @NotNull
    public final String getString(@NotNull String key, @NotNull String fallback) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(fallback, "fallback");
        return ValueConverter.INSTANCE.asStringOr(get(key), fallback);
    }

    public final boolean getBoolean(@NotNull String key, boolean defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return ValueConverter.INSTANCE.asBooleanOr(get(key), defaultValue);
    }

    public final int getInt(@NotNull String key, int defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return ValueConverter.INSTANCE.asIntegerOr(get(key), defaultValue);
    }

    public final int getIntOrDefault(@NotNull String key, int defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // Differs from getInt with a default only in using asIntegerValueOr instead of
        // asIntegerOr.
        return ValueConverter.INSTANCE.asIntegerValueOr(get(key), defaultValue);
    }

    public final float getFloat(@NotNull String key, float defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return ValueConverter.INSTANCE.asFloatOr(get(key), defaultValue);
    }

    public final long getLong(@NotNull String key, long defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return ValueConverter.INSTANCE.asLongOr(get(key), defaultValue);
    }

    @Nullable
    public final JsonArray getArray(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return ValueConverter.INSTANCE.asListValue(get(key));
    }

    @Nullable
    public final JsonObject2 getObject(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return ValueConverter.INSTANCE.asMapValue(get(key));
    }

    @Nullable
    public final Object get(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // Returns the stored value or null if the key is absent; instances from fromMap hold no
        // null values, so for them null means the key is absent.
        return this.map.get(key);
    }

    @Nullable
    public final JsonPoint getPoint(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return ValueConverter.INSTANCE.asCoordinateValue(get(key));
    }

    public JsonObject2(@NotNull Map<String, ? extends Object> elements) {
        Intrinsics.checkParameterIsNotNull(elements, "elements");
        this.map = (Map<String, Object>) elements;
        this.keys = this.map.keySet();
        this.size = this.map.size();
    }

    @NotNull
    public static final JsonObject2 fromMap(@NotNull Map<String, ? extends Object> map) {
        return Companion.fromMap(map);
    }

    @Nullable
    public final JsonPoint getCoordinate(@NotNull String key) {
        // The same lookup as getPoint.
        return getPoint(key);
    }

    public static final class ObjectFactory {
        /**
         * Private, so Companion is the only instance.
         */
        private ObjectFactory() {
        }

        // Copies the map, leaving out entries with null values.
        @NotNull
        public final JsonObject2 fromMap(@NotNull Map<String, ? extends Object> map) {
            Intrinsics.checkParameterIsNotNull(map, "map");
            // A new HashMap, so later changes to the caller's map do not reach the object.
            Map newMap = new HashMap(map.size());
            for (Map.Entry<String, ? extends Object> it : map.entrySet()) {
                String key = it.getKey();
                Object value = it.getValue();
                // Entries with null values are dropped, so keys and size count only non-null
                // entries.
                if (value != null) {
                    newMap.put(key, value);
                }
            }
            return new JsonObject2(newMap);
        }
    }
}
