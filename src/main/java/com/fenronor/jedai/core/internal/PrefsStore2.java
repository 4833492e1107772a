package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds a {@link SharedPreferences} file whose name is decoded at runtime and suffixed with an index.
 */
public final class PrefsStore2
{

   /**
    * Preferences file opened through the given {@link SharedPreferencesProvider}.
    */
    final SharedPreferences prefs;

    /**
     * Decodes an obfuscated string from the key table.
     */
    static String xorDecode(
            final int length,
            final int start,
            final char init) {
        char[] data = new char[length];
        for (int i = 0; i < length; i++) {
            data[i] = (char) (keyChars[start + i] ^ (i * keyMask) ^ init);
        }
        return new String(data);
    }
    private static long keyMask = -5621838961543403932L;
    private static char[] keyChars = {
    };

    public PrefsStore2(
            final Context context,
            final SharedPreferencesProvider provider,
            final int suffix) {
        this.prefs = provider.getSharedPreferences(
                context, xorDecode(9, 0, (char) 0x45d2).intern() + suffix);
    }
}
