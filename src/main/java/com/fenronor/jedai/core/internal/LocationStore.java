/*
 * Holds a named location store: a private SharedPreferences file, the last known Location and an
 * in-memory list of Poi objects. The preferences file name and the key from getPrefsKey() are both
 * the store name plus a suffix that decodeString rebuilds. The two suffixes come from different
 * offset arguments. The static initializer calls initKeys() first, because every decodeString
 * result depends on the key values it sets.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.List;

public class LocationStore {
    private static long keyLong;
    private static char keyChar;
    private static int primaryState = 1;
    private static int keyInt;
    static final JedAILogger LOG;
    private static int secondaryState;
    /**
     * Starts false and is transient, like context, so neither is kept when the object is
     * serialized.
     */
    transient boolean loaded = false;
    /**
     * It is null until a location is stored, so readers must handle the null case.
     */
    Location lastLocation = null;
    transient Context context;
    final String name;
    /**
     * This is opened once in the constructor and reused for later reads and writes.
     */
    SharedPreferences prefs;
    List<Poi> pois;

    static {
        // This runs before LOG and before any instance exists, so constructors always decode with
        // the key values set.
        initKeys();
        LOG = JedAILogger.getLogger(LocationStore.class);
        int state = primaryState + 41;
        secondaryState = state % 128;
        if ((state % 2 != 0 ? 10 : 96) != 96) {
            try {
                ((LocationStore) null).super$hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the preferences file is visible only to this app. The
     * constructor calls getSharedPreferences on the given context, so that context must not be
     * null.
     */
    public LocationStore(Context context, String name2) {
        this.context = context;
        this.name = name2;
        this.prefs = this.context.getSharedPreferences(new StringBuilder().append(this.name)
                .append(decodeString('\0', 216236913, "", "\0\0\0\0",
                "").intern()).toString(), 0);
        // The POI list starts empty and mutable, and is not synchronized.
        this.pois = new ArrayList<>();
    }

    /**
     * This builds a new String on every call. The suffix uses a different offset from the
     * constructor's, so it differs from the file name.
     */
    public final String getPrefsKey() {
        String sb = new StringBuilder().append(this.name)
                .append(decodeString('\0', 928870109, "", "\0\0\0\0",
                "").intern()).toString();
        int state = secondaryState + 89;
        primaryState = state % 128;
        if ((state % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return sb;
            } catch (Throwable e) {
                throw e;
            }
        }
        return sb;
    }

    // Decodes an obfuscated string constant with a keystream from BlockMixer.
    static String decodeString(char seed, int offset, String keyText, String counterText, String data) {
        // Each input is converted to a char array only when non-null; otherwise the original
        // reference is kept.
        Object dataChars = data;
        Object counterChars = counterText;
        Object keyChars = keyText;
        if (data != null) {
            int state = primaryState + 53;
            secondaryState = state % 128;
            if ((state % 2 != 0 ? 1 : 0) != 1) {
                dataChars = data.toCharArray();
            } else {
                dataChars = data.toCharArray();
                try {
                    int quotient = 19 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        char[] dataArray = (char[]) dataChars;
        char[] counterArray = (char[]) (counterText != null ? counterText.toCharArray() : counterChars);
        if ((keyText == null ? 0 : 1) != 0) {
            keyChars = keyText.toCharArray();
            int state = primaryState + 75;
            secondaryState = state % 128;
            int parity = state % 2;
        }
        // The key and counter arrays are cloned, so BlockMixer's in-place mixing never alters the
        // source arrays. The key needs at least four chars and the counter at least three.
        char[] keyBlock = ((char[]) keyChars).clone();
        char[] counterBlock = counterArray.clone();
        // The seed changes only the first key char, and the offset is added to the third counter
        // char with 16-bit wraparound.
        keyBlock[0] = (char) (seed ^ keyBlock[0]);
        counterBlock[2] += (char) offset;
        int length = dataArray.length;
        char[] result = new char[length];
        // The loop runs once per data char, with the mixer called before each output char.
        for (int index = 0; (index < length ? 70 : 22) != 22; index++) {
            BlockMixer.mix(keyBlock, counterBlock, index);
            // The key slot rotates by index, so index 0 reads keyBlock[3] and index 2 reads
            // keyBlock[1]. All three static key values are XORed into every char.
            result[index] = (char) (int) (dataArray[index] ^ keyBlock[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
        }
        return new String(result);
    }

    /**
     * Sets the three static key values that decodeString XORs into each char, and is called from
     * the static initializer.
     */
    static void initKeys() {
        keyInt = 0;
        keyLong = 0L;
        keyChar = '\u4eec';
    }

    /**
     * Returns Object's own hashCode, skipping any override.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
