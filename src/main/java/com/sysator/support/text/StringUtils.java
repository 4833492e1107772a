package com.sysator.support.text;

import com.sysator.text.TextHelper;

public class StringUtils {

    /** Formats with the default locale, for text shown to the user. */
    public static String formatLocalized(String format, Object... args) {
        return TextHelper.formatLocalized(format, args);
    }

    public static String localeFormat(String format, Object... args) {
        return TextHelper.formatLocalized(format, args);
    }

    /** Lower case, no accents, no special characters, single spaces. */
    public static String clean(CharSequence text) {
        return TextHelper.simplify(text);
    }
}
