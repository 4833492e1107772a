package com.sysator.support.text;

import com.sysator.text.TextHelper;

public class StringFormats {

    /** Formats with Locale.US, for text read by machines. */
    public static String formatInvariant(String format, Object... args) {
        return TextHelper.formatInvariant(format, args);
    }
}
