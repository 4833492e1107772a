/*
 * Wraps a list of values as an array node with typed reads by position and two text forms. Every
 * typed getter goes through get and then through ValueConverter, so an index outside the list
 * reaches the converter as null. appendTo writes a compact single line. appendIndented writes a
 * spaced form in which nested nodes recurse four spaces deeper, and toString uses that form
 * starting at indent 0. The constructor keeps the list it is given, so later changes to that list
 * show through.
 */
package com.sysator.cor3.value;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonArray implements JsonNode, KMappedMarker, Iterable<Object> {

    /**
     * Single factory instance behind the static of and ofStrings helpers.
     */
    public static final ArrayFactory Companion = new ArrayFactory();
    private final List<Object> values;

    @NotNull
    public static final JsonArray ofStrings(@NotNull List<String> ids) {
        return Companion.ofStrings(ids);
    }

    @NotNull
    public static final JsonArray of(@NotNull Object... arguments) {
        return Companion.of(arguments);
    }

    @NotNull
    public final List<Object> toList() {
        // Returns a copy, so callers can change it without touching this array.
        return new ArrayList(this.values);
    }

    @NotNull
    public final List<String> getStrings() {
        // Keeps only elements that are java String instances; JsonString elements, such as those
        // built by ofStrings, are skipped.
        Iterable<Object> source = this.values;
        Collection strings = new ArrayList();
        for (Object element : source) {
            Object item = element;
            if (item instanceof String) {
                strings.add(element);
            }
        }
        return (List) strings;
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
        // A char array of n NUL characters becomes n spaces after the replace, so indent 2 gives a
        // two-space prefix; elementPrefix is two spaces deeper.
        String prefix = new String(new char[indent]);
        prefix = kotlin.text.StringsKt.replace(prefix, '\0', ' ', false);
        String elementPrefix = new String(new char[indent + 2]);
        elementPrefix = kotlin.text.StringsKt.replace(elementPrefix, '\0', ' ', false);
        sb.append("\n");
        sb.append(prefix);
        sb.append("[ ");
        int count = 0;
        for (Object element : this.values) {
            int next = count + 1;
            // Nested nodes indent four more spaces; other values are written by ValueConverter.
            if (element instanceof JsonNode) {
                ((JsonNode) element).appendIndented(sb, indent + 4);
            } else {
                ValueConverter.INSTANCE.appendElement(element, sb);
            }
            // A nested node ends with a newline, so the output is realigned: elementPrefix goes
            // before a following element and prefix before the closing bracket.
            if (sb.charAt(sb.length() - 1) == '\n') {
                if (count + 1 < this.values.size()) {
                    sb.append(elementPrefix);
                } else {
                    sb.append(prefix);
                }
            }
            // count + 1 equals size only at the last element, so ", " goes between elements but
            // not after the last one.
            if (count + 1 < this.values.size()) {
                sb.append(", ");
            }
            count = next;
        }
        sb.append(" ]");
        sb.append("\n");
    }

    @Override
    public void appendTo(@NotNull StringBuilder sb) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        // Unlike appendIndented, nested nodes are not checked for here; every element goes through
        // appendElement, and the separator is a bare comma.
        sb.append("[");
        int count = 0;
        for (Object element : this.values) {
            int next = count + 1;
            ValueConverter.INSTANCE.appendElement(element, sb);
            if (count + 1 < this.values.size()) {
                sb.append(",");
            }
            count = next;
        }
        sb.append("]");
    }

    public final int size() {
        return this.values.size();
    }

    @Nullable
    public final String getString(int index) {
        return ValueConverter.INSTANCE.asString(get(index));
    }

    @Nullable
    public final Boolean getBoolean(int index) {
        return ValueConverter.INSTANCE.asBoolean(get(index));
    }

    @Nullable
    public final Integer getInt(int index) {
        return ValueConverter.INSTANCE.asInteger(get(index));
    }

    @Nullable
    public final Long getLong(int index) {
        return ValueConverter.INSTANCE.asLong(get(index));
    }

    @Nullable
    public final Float getFloat(int index) {
        return ValueConverter.INSTANCE.asFloat(get(index));
    }

    @Nullable
    public final JsonArray getArray(int index) {
        return ValueConverter.INSTANCE.asListValue(get(index));
    }

    @Nullable
    public final JsonObject2 getObject(int index) {
        return ValueConverter.INSTANCE.asMapValue(get(index));
    }

    @Nullable
    public final Object get(int index) {
        // Out-of-range indexes, including negative ones, give null instead of throwing; a stored
        // null also gives null, so the two cases look the same.
        return index >= 0 && index < this.values.size() ? this.values.get(index) : null;
    }

    public JsonArray(@NotNull List<? extends Object> elements) {
        Intrinsics.checkParameterIsNotNull(elements, "elements");
        // Unchecked cast of the caller's list; nothing is copied.
        this.values = (List<Object>) elements;
    }

    @Override
    @NotNull
    public Iterator<Object> iterator() {
        return this.values.iterator();
    }

    public static final class ArrayFactory {
        /**
         * Private, so Companion is the only instance.
         */
        private ArrayFactory() {
        }

        @NotNull
        public final JsonArray of(@NotNull Object... objects) {
            Intrinsics.checkParameterIsNotNull(objects, "objects");
            // asList wraps the varargs array without copying it, as a fixed-size list.
            return new JsonArray(kotlin.collections.ArraysKt.asList(objects));
        }

        @NotNull
        public final JsonArray ofStrings(@NotNull List<String> ids) {
            Intrinsics.checkParameterIsNotNull(ids, "ids");
            Iterable source = (Iterable) ids;
            // Presized to the number of ids.
            Collection result = (Collection) new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(source, 10));
            for (Object item : source) {
                // Each id is wrapped in a JsonString; a null id fails the JsonString constructor's
                // null check.
                result.add(new JsonString((String) item));
            }
            return new JsonArray((List) result);
        }
    }
}
