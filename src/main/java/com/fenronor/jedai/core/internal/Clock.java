/*
 * Opens a database through DatabaseOpenHelper, passing a name, the number 13 and two key arrays,
 * with the name and keys built at class load by decodeString. decodeString turns each string into
 * chars, runs each pair through TeaDecipher with four static key chars, and reads the first
 * resulting char as the length of the text it returns.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class Clock extends DatabaseOpenHelper {
    @Inject
    public Clock(Context context) {
        super(
                context,
                decodeString(
                       ""
                        ).intern(),
                13,
                primaryKeys,
                secondaryKeys
        );
    }

    /**
     * decodeCounter and decodeIndex change on each decodeString call and loop pass, and the modulo
     * keeps each in 0..127.
     */
    private static int decodeCounter;
    private static char decodeKeyC;
    private static char decodeKeyD;

    private static char decodeKeyB;
    private static char decodeKeyA;
    /**
     * Starts at 1, so the first decodeString call computes step 126, which is even and skips the
     * null-receiver branch.
     */
    private static int decodeIndex = 1;

    static {
        // Must stay before primaryKeys and secondaryKeys: static initialisers run in textual
        // order, and decodeString reads the key chars this sets.
        initDecodeKeys();
    }

    private static final String[] primaryKeys = {
            decodeString(
                    ""
            ).intern(),
            decodeString(
                    ""
            ).intern(),
    };

    private static final String[] secondaryKeys = {
            decodeString(
                    ""
            ).intern(),
            decodeString(
                    ""
            ).intern(),
            decodeString(
                    ""
            ).intern(),
            decodeString(
                    ""
            ).intern(),
            decodeString(
                    ""
            ).intern()
    };

    static {
        int step = decodeIndex + 125;
        decodeCounter = step % 128;
    }

    // Deciphers the value two chars at a time; the first plain char holds the length.
    private static String decodeString(String value) {
        Object source = value;
        if (value != null) {
            int step = decodeIndex + 125;
            decodeCounter = step % 128;
            source = value.toCharArray();
            if (step % 2 != 0) {
                // Odd steps end in a deliberate NullPointerException.
                ((Clock) null).superHashCode();
            }
        }

        char[] ret = (char[]) source;
        char first1 = decodeKeyA;
        char first3 = decodeKeyD;
        char local[] = new char[ret.length];
        char buffer[] = new char[2];
        // Chars are read in pairs, so input length must be even; an odd length would index past
        // the end at ret[i + 1].
        for (int i = 0; i < ret.length; i+=2) {
            int step = decodeCounter + 7;
            decodeIndex = step % 128;
            buffer[0] = ret[i];
            buffer[1] = ret[i + 1];
            // The result is read back from buffer, so decipher is expected to write the two
            // deciphered chars into it; the keys go in A, C, B, D order.
            TeaDecipher.decipher(buffer, first1, decodeKeyC, decodeKeyB, first3);
            local[i] = buffer[0];
            local[i + 1] = buffer[1];
        }
        // The first deciphered char is the length, so the text is the chars after it; a first char
        // of 5 yields local[1] through local[5].
        return new String(
                local,
                1,
                local[0]);
    }

    /**
     * Each literal is below 65536, so the modulo leaves it unchanged; 46216 stays 46216.
     */
    static void initDecodeKeys() {
        decodeKeyD = ((char) (46216 % 65536));
        decodeKeyC = ((char) (28908 % 65536));
        decodeKeyB = ((char) (1093 % 65536));
        decodeKeyA = ((char) (26848 % 65536));
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
