/*
 * Keeps one random UUID per key in a SharedPreferences file, creating and saving it on the first
 * request so later lookups with the same key return the same value. The constructor opens the
 * preferences through Settings2 under a name rebuilt by decodeText, and getOrCreateId reads, fills
 * and returns the stored id. The static counters are rewritten on every call but play no part in
 * which id is returned.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class InstallationIdStore {
    private static int branchCounter;
    private static int branchState = 1;
    private static int charOffset = 179;
    /**
     * Opened once in the constructor; every id read and write goes through this one object.
     */
    private SharedPreferences preferences;

    public InstallationIdStore(Context context, Settings2 preferenceSource) {
        super();
        this.preferences = preferenceSource.getSharedPreferences(context, decodeText(9, 6, 278, false, "").intern());
    }

    public final String getOrCreateId(String key) {
        int counter = branchState + 67;
        branchCounter = counter % 128;
        int parity = counter % 2;
        // A missing key yields null, which is the only case that creates a new id; an existing
        // value, even an empty one, is returned as stored.
        String id = this.preferences.getString(key, null);
        if ((id == null ? 61 : 86) != 86) {
            id = UUID.randomUUID().toString();
            // apply() writes to disk asynchronously, but SharedPreferences updates its in-memory
            // copy at once, so an immediate second call with the same key reads this id instead of
            // making another.
            this.preferences.edit().putString(key, id).apply();
        }
        int next = branchCounter + 111;
        branchState = next % 128;
        int nextParity = next % 2;
        return id;
    }

    /**
     * Shifts each of the first size characters by sub minus charOffset, rotates the array left by
     * shift places, and returns it unchanged in order when order is false.
     */
    private static String decodeText(int size, int shift, int sub, boolean order, String encoded) {
        Object source = encoded;
        int counter = branchCounter + 109;
        branchState = counter % 128;
        int parity = counter % 2;
        if (encoded != null) {
            int next = branchState + 81;
            branchCounter = next % 128;
            if (next % 2 != 0) {
                source = encoded.toCharArray();
                try {
                    int quotient = 90 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                source = encoded.toCharArray();
            }
        }
        char[] chars = (char[]) source;
        char[] decrypted = new char[size];
        for (int i = 0; i < size; i++) {
            // Each char moves by sub - charOffset with 16-bit wraparound; for example sub 278 and
            // charOffset 179 add 99 to every char.
            decrypted[i] = (char) (chars[i] + sub);
            decrypted[i] -= charOffset;
        }
        // Left rotation by shift: copy[0..shift) goes to the end and copy[shift..size) to the
        // front, so for size 4 and shift 1, abcd becomes bcda.
        if (shift > 0) {
            int next = branchState + 35;
            branchCounter = next % 128;
            int nextParity = next % 2;
            char[] copy = new char[size];
            System.arraycopy(decrypted, 0, copy, 0, size);
            int rest = size - shift;
            System.arraycopy(copy, 0, decrypted, rest, shift);
            System.arraycopy(copy, shift, decrypted, 0, rest);
            int last = branchCounter + 103;
            branchState = last % 128;
            if (last % 2 == 0) {}
        }
        char[] result;
        // With order false the rotated array is returned as is.
        if ((order ? 0 : 1) != 0) {
            result = decrypted;
        } else {
            result = new char[size];
            int i = 0;
            while ((i < size ? 0 : 1) != 1) {
                int step = branchState + 19;
                branchCounter = step % 128;
                if ((step % 2 != 0 ? 59 : 31) != 59) {
                    result[i] = decrypted[size - i - 1];
                    i++;
                    continue;
                }
                result[i] = decrypted[size % i >>> 1];
                i += 52;
            }
        }
        return new String(result);
    }

}
