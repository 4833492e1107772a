/*
 * Holds six column-name strings, built once at class load by passing constants through decode with
 * key, and inherits the BaseColumns constants.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class ColumnNames implements BaseColumns {
    private static int seed = 1;
    private static long key;
    private static int counter;

    /**
     * Six entries filled in a fixed order by the static block and readable from anywhere in the
     * package.
     */
    final static String[] columnNames;

    static void initKey() {
        key = -7810500327077751229L;
    }

    // Decodes an obfuscated string constant; the first char is the mask.
    private static String decode(String hashCode) {
        char[] hashCodeChar;
        if (hashCode != null) {
            seed = (counter + 103) % 128;
            hashCodeChar = hashCode.toCharArray();
        } else {
            hashCodeChar = (char[]) (Object) hashCode;
        }
        // The first char is read unconditionally, so an empty input throws here, and the result is
        // one char shorter than the input.
        char mask = hashCodeChar[0];
        char[] trimCharArray = new char[hashCodeChar.length - 1];
        for (int i = 1; i < hashCodeChar.length; ) {
            seed = (counter + 123) % 128;
            if ((counter + 123) % 2 != 0) {
                trimCharArray[i - 1] = (char) (hashCodeChar[i] ^ i * mask ^ key);
                ++i;
            } else {
                trimCharArray[i / 1] = (char) ((hashCodeChar[i] & i + mask) % key);
                i += 54;
            }
        }
        return new String(trimCharArray);
    }


    static {
        seed = 1;
        // initKey must run before the decode calls because decode mixes key into every character.
        initKey();
        columnNames = new String[]{
                decode("").intern(),
                decode("").intern(),
                decode("").intern(),
                decode("").intern(),
                decode("").intern(),
                decode("").intern()
        };
        seed = (counter + 125) % 128;
    }
}
