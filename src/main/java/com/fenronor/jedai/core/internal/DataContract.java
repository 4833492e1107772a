package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class DataContract implements BaseColumns {

    public static final String[] PROJECTION;

    private static int initIndex;

    private static int stateIndex;

    private static long seedKey;

    private static char cipherKey;

    private static int mixKey;

    // Decodes an obfuscated string constant.
    private static String a(char c, int i, String str, String str2, String str3) {
        Object data = str3;
        Object state = str2;
        Object seed = str;
        int i2 = initIndex + 35;
        stateIndex = i2 % 128;
        int parity = i2 % 2;
        if (str3 != null) {
            int i3 = initIndex + 39;
            stateIndex = i3 % 128;
            int parity2 = i3 % 2;
            data = str3.toCharArray();
            int i5 = initIndex + 1;
            stateIndex = i5 % 128;
            int parity3 = i5 % 2;
        }
        char[] charArray = (char[]) data;
        if ((str2 != null ? 15 : 40) == 15) {
            int i3 = initIndex + 121;
            stateIndex = i3 % 128;
            int parity4 = i3 % 2;
            state = str2.toCharArray();
        }
        char[] stateChars = (char[]) state;
        char[] charArray2 = (char[]) ((char[]) ((str != null ? 63 : 40) != 40 ? str.toCharArray() : seed)).clone();
        char[] cArr = (char[]) stateChars.clone();
        int i4 = 0;
        charArray2[0] = (char) (c ^ charArray2[0]);
        cArr[2] += (char) i;
        int length2 = charArray.length;
        char[] cArr2 = new char[length2];
        for (; (i4 < length2 ? 58 : 21) != 21; i4++) {
            BlockMixer.mix(charArray2, cArr, i4);
            cArr2[i4] = (char) (int) (charArray[i4] ^ charArray2[(i4 + 3) % 4] ^ seedKey ^ mixKey ^ cipherKey);
        }
        return new String(cArr2);
    }

    static {
        initIndex = 1;

        initState();

        PROJECTION = new String[]{StringCipher.formatTemplate(a('\0', -468232003, "", "", "").intern(),
                a('\ue674', 0, "", "", "").intern())};
        int i = stateIndex + 99;
        initIndex = i % 128;
        if ((i % 2 == 0 ? 96 : 8) != 8) {
            try {
                ((DataContract) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    static void initState() {
        mixKey = 0;
        seedKey = -6666154715958483948L;
        cipherKey = '\0';
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
