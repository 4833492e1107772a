/*
 * Singleton source of SharedPreferences. getSharedPreferences logs the requested name at finest
 * level, then opens that file in private mode from the given Context. The log message comes from
 * decodeString, which mixes key state one character at a time using BlockMixer and fixed values
 * set by initDecodeState. initDecodeState runs first in the static initializer.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedPreferencesProvider implements Settings2 {
    private static int scratchIndexA = 1;
    private static int scratchIndexB;
    private static int decodeOffset;
    private static long decodeKey;
    private static char decodeSalt;
    private static final JedAILogger LOGGER;

    static {
        initDecodeState();
        LOGGER = JedAILogger.getLogger(SharedPreferencesProvider.class);
        int counter = SharedPreferencesProvider.scratchIndexA + 19;
        SharedPreferencesProvider.scratchIndexB = counter % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Inject
    public SharedPreferencesProvider() {
        super();
    }

    @Override  // com.fenronor.jedai.core.internal.Settings2
    public final SharedPreferences getSharedPreferences(Context context, String name) {
        int counter = SharedPreferencesProvider.scratchIndexA + 29;
        SharedPreferencesProvider.scratchIndexB = counter % 128;
        if (counter % 2 == 0) {
            SharedPreferencesProvider.LOGGER.finest(
                    decodeString('\ude6f', -813869746, "", "", "").intern(),
                    name
            );
        } else {
            String message = decodeString('\ude6f', -813869746, "", "", "").intern();
            Object[] args = new Object[0];
            args[1] = name;
            SharedPreferencesProvider.LOGGER.finest(message, args);
        }

        // MODE_PRIVATE limits the file to this app, and asking again for the same name returns the
        // same preferences file.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char mask, int offset, String keyParts, String keyData, String cipherData) {
        int counter = SharedPreferencesProvider.scratchIndexB + 83;
        SharedPreferencesProvider.scratchIndexA = counter % 128;
        if (counter % 2 == 0) {
            ((SharedPreferencesProvider) null).superHashCode();
        }

        char[] cipher = cipherData != null ? cipherData.toCharArray() : null;
        char[] keyChars = null;
        if (keyData != null) {
            int next = SharedPreferencesProvider.scratchIndexA + 1;
            SharedPreferencesProvider.scratchIndexB = next % 128;
            keyChars = keyData.toCharArray();
        }

        // Both states are cloned, so the mixing below never alters the arrays built from the
        // arguments.
        char[] keyState = (keyParts != null ? keyParts.toCharArray() : null).clone();
        char[] dataState = keyChars.clone();

        // mask alters the first key char and offset alters the third data char before mixing. The
        // offset is added and then cut to 16 bits by the implicit char narrowing.
        keyState[0] ^= mask;
        dataState[2] += offset;

        char[] output = new char[cipher.length];

        for(int i = 0; i < output.length; ++i) {
            BlockMixer.mix(keyState, dataState, i);
            // After BlockMixer updates the states, each cipher char is XORed with key char
            // (i+3)%4, so i=0 uses keyState[3] and i=1 uses keyState[0]. It is also XORed with the
            // low 16 bits of decodeKey XOR decodeOffset, and with decodeSalt.
            output[i] = (char)(cipher[i] ^ keyState[(i + 3) % 4] ^ (char)((int)(SharedPreferencesProvider.decodeKey ^ (long)SharedPreferencesProvider.decodeOffset)) ^ SharedPreferencesProvider.decodeSalt);
        }

        return new String(output);
    }

    static void initDecodeState() {
        SharedPreferencesProvider.decodeOffset = 0;
        SharedPreferencesProvider.decodeKey = -4084677319384452183L;
        SharedPreferencesProvider.decodeSalt = 0;
    }

    /**
     * Returns Object's hashCode for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
