package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PreferenceStore {
    private static long key;
    private static int flowCounter;
    static final Boolean enabled = Boolean.TRUE;
    private static int flowState;
    SharedPreferences preferences;

    static {
        flowState = 1;
        initKey();
        int step = flowCounter + 49;
        flowState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 0) {
            try {
                ((PreferenceStore) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Inject
    public PreferenceStore(Context context, SharedPreferencesProvider preferencesProvider) {
        this.preferences = preferencesProvider.getSharedPreferences(context,
                decode("")
                .intern());
    }

    // Unshuffles the characters and strips the four-character key prefix.
    private static String decode(String encoded) {
        Object source = encoded;
        if (encoded != null) {
            int step = flowCounter + 59;
            flowState = step % 128;
            if ((step % 2 == 0 ? 31 : 21) != 31) {
                source = encoded.toCharArray();
            } else {
                source = encoded.toCharArray();
                try {
                    ((PreferenceStore) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        char[] chars = (char[]) source;
        char[] shuffle = CharShuffler.shuffle(key, chars);
        for (int i = 4; i < shuffle.length; i++) {
            int step = flowCounter + 71;
            flowState = step % 128;
            int parity = step % 2;
            shuffle[i] = (char) (int) (shuffle[i] ^ shuffle[i % 4] ^ (i - 4) * key);
        }
        String result = new String(shuffle, 4, shuffle.length - 4);
        int step = flowCounter + 125;
        flowState = step % 128;
        if ((step % 2 == 0 ? 92 : 9) != 9) {
            try {
                int trap = 2 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    static void initKey() {
        key = 2381188409677307164L;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
