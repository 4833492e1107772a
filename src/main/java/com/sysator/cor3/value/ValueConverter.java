/*
 * Converts loosely typed values into typed results and writes values back out as text. Most
 * readers accept only the exact expected type and otherwise give null or the caller's fallback.
 * asLong, asListValue, asMapValue and asCoordinateValue also convert related forms. appendElement
 * and appendQuoted do the writing and recurse through lists and maps, and the static block sets
 * the shared INSTANCE and DECIMAL_FORMAT once.
 */
package com.sysator.cor3.value;

import com.sysator.text.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ValueConverter {
    public static final ValueConverter INSTANCE;
    private static final DecimalFormat DECIMAL_FORMAT;

    private ValueConverter() {
    }

    @NotNull
    public final String asStringOr(@Nullable Object src, @NotNull String fallback) {
        Intrinsics.checkParameterIsNotNull(fallback, "fallback");
        String value = this.asString(src);
        return value != null ? value : fallback;
    }

    @Nullable
    public final String asString(@Nullable Object src) {
        // Accepts a plain String or a JsonString's value; any other type, numbers included, gives
        // null.
        String it = (String)(!(src instanceof String) ? null : src);
        if (it != null) {
            return it;
        } else {
            JsonString jsonString = (JsonString)(!(src instanceof JsonString) ? null : src);
            return jsonString != null ? jsonString.getValue() : null;
        }
    }

    public final boolean asBoolean(@Nullable Object src, boolean fallback) {
        Boolean value = this.asBoolean(src);
        return value != null ? value.booleanValue() : fallback;
    }

    @Nullable
    public final Boolean asBoolean(@Nullable Object src) {
        return (Boolean)(src instanceof Boolean ? src : null);
    }

    public final int asInteger(@Nullable Object src, int fallback) {
        Integer value = this.asInteger(src);
        return value != null ? value.intValue() : fallback;
    }

    @Nullable
    public final Integer asInteger(@Nullable Object src) {
        // No numeric conversion takes place: a Long 5 or a Float 5.0 gives null, not 5.
        return (Integer)(src instanceof Integer ? src : null);
    }

    public final float asFloat(@Nullable Object src, float fallback) {
        Float value = this.asFloat(src);
        return value != null ? value.floatValue() : fallback;
    }

    @Nullable
    public final Float asFloat(@Nullable Object src) {
        return (Float)(src instanceof Float ? src : null);
    }

    @Nullable
    public final Float asNonNegativeFloat(@Nullable Object src) {
        Float value = this.asFloat(src);
        // Negative values give null while 0 passes; NaN also gives null, because the >= test is
        // false for it.
        return value != null && !(value.floatValue() >= 0.0F) ? null : value;
    }

    public final long asLong(@Nullable Object src, long fallback) {
        Long value = this.asLong(src);
        return value != null ? value.longValue() : fallback;
    }

    @Nullable
    public final Long asLong(@Nullable Object src) {
        // Widens an Integer to long, so Integer 7 gives 7L; other numeric types give null.
        return src instanceof Long ? (Long)src : (src instanceof Integer ? (long)((Number)src).intValue() : null);
    }

    public final boolean asBooleanOr(@Nullable Object src, boolean fallback) {
        return asBoolean(src, fallback);
    }

    public final int asIntegerOr(@Nullable Object src, int fallback) {
        return asInteger(src, fallback);
    }

    public final float asFloatOr(@Nullable Object src, float fallback) {
        return asFloat(src, fallback);
    }

    public final long asLongOr(@Nullable Object src, long fallback) {
        return asLong(src, fallback);
    }

    @Nullable
    public final JsonArray asListValue(@Nullable Object src) {
        if (src instanceof JsonArray) {
            return (JsonArray)src;
        } else {
            // A bare List is wrapped in a new JsonArray; other types give null.
            return src instanceof List ? new JsonArray((List)src) : null;
        }
    }

    @Nullable
    public final JsonPoint asCoordinateValue(@Nullable Object src) {
        if (src instanceof JsonPoint) {
            return (JsonPoint)src;
        } else {
            // Coordinates are encoded as a three-element list tagged with "C".
            JsonArray valueArray = this.asListValue(src);
            // Both the length and the "C" tag must match; for example ["C", -9.1, 38.7] gives a
            // point at longitude -9.1 and latitude 38.7, while a non-Float longitude or latitude
            // gives null.
            if (valueArray != null && valueArray.size() == 3) {
                if (!Intrinsics.areEqual("C", (Object)valueArray.getString(0))) {
                    return null;
                } else {
                    // Element 1 is passed as the first JsonPoint argument and element 2 as the
                    // second.
                    Float latValue = valueArray.getFloat(1);
                    Float lonValue = valueArray.getFloat(2);
                    return latValue != null && lonValue != null ? new JsonPoint(latValue.floatValue(), lonValue.floatValue()) : null;
                }
            } else {
                return null;
            }
        }
    }

    @Nullable
    public final JsonObject2 asMapValue(@Nullable Object src) {
        if (src instanceof JsonObject2) {
            return (JsonObject2)src;
        } else {
            return src instanceof Map ? new JsonObject2((Map)src) : null;
        }
    }

    @Nullable
    public final Integer asIntegerValue(@Nullable Object src) {
        // Reads only a JsonColor's color, so a plain Integer gives null here, unlike with
        // asInteger.
        JsonColor color = (JsonColor)(!(src instanceof JsonColor) ? null : src);
        return color != null ? color.getColor() : null;
    }

    public final int asIntegerValueOr(@Nullable Object src, int fallback) {
        Integer value = this.asIntegerValue(src);
        return value != null ? value.intValue() : fallback;
    }

    /**
     * The order of checks matters: a JsonNode writes itself, and a plain List or Map is wrapped
     * and written again through this method. Booleans become yes or no, so true writes yes.
     */
    public final void appendElement(@NotNull Object element, @NotNull StringBuilder sb) {
        Intrinsics.checkParameterIsNotNull(element, "element");
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        if (element instanceof JsonNode) {
            ((JsonNode)element).appendTo(sb);
        } else if (element instanceof Boolean) {
            sb.append(((Boolean)element).booleanValue() ? "yes" : "no");
        } else if (element instanceof String) {
            this.appendQuoted((String)element, sb);
        } else if (element instanceof Float) {
            // Floats use DECIMAL_FORMAT, so 3f writes 3.0 and 1.5f writes 1.5.
            sb.append((CharSequence)DECIMAL_FORMAT.format(element));
        } else if (element instanceof Integer) {
            sb.append((CharSequence)TextHelper.formatInvariant("%d", new Object[]{element}));
        } else if (element instanceof Long) {
            sb.append((CharSequence)TextHelper.formatInvariant("%d", new Object[]{element}));
        } else if (element instanceof List) {
            this.appendElement(new JsonArray((List)element), sb);
        } else {
            if (!(element instanceof Map)) {
                // Any other type, a Double or a Short included, fails here instead of being
                // written.
                throw new IllegalArgumentException("Don't know how to format this to cor3: " + element);
            }

            this.appendElement(new JsonObject2((Map)element), sb);
        }

    }

    /**
     * Puts a backslash before a quote or a backslash and turns a newline into backslash-n; all
     * other characters, tabs and carriage returns included, are copied as they are. For example,
     * the three characters a, quote, b are written as a, backslash, quote, b between the
     * surrounding quotes.
     */
    private final void appendQuoted(String str, StringBuilder sb) {
        sb.append('"');
        int length = str.length();

        for(int i = 0; i < length; ++i) {
            char chr = str.charAt(i);
            if (chr != '"' && chr != '\\') {
                if (chr == '\n') {
                    sb.append("\\n");
                } else {
                    sb.append(chr);
                }
            } else {
                sb.append("\\");
                sb.append(chr);
            }
        }

        sb.append('"');
    }

    static {
        INSTANCE = new ValueConverter();
        // US symbols make the decimal separator a dot whatever the device locale. The pattern
        // keeps at least one and at most six fraction digits, so 0.1f writes 0.1.
        DECIMAL_FORMAT = new DecimalFormat("0.0#####", new DecimalFormatSymbols(Locale.US));
    }
}
