package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory {
    private final CoreModule2 source;

    private RepositoryFactory(CoreModule2 apiModule) {
        this.source = apiModule;
    }

    public static RepositoryFactory create(CoreModule2 apiModule) {
        RepositoryFactory repositoryFactory = new RepositoryFactory(apiModule);
        int i = stateIndex + 123;
        nextStateIndex = i % 128;
        int i2 = i % 2;
        return repositoryFactory;
    }

    @Override
    public final Object get() {
        int i = nextStateIndex + 39;
        stateIndex = i % 128;
        StringDecryptor decryptor;
        String key;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            decryptor = this.source.provideConfig();
            key = a('\u4e6c', 1, "", "\0\0\0\0", "");
        } else {
            decryptor = this.source.provideConfig();
            key = a('\u4e6c', 0, "", "\0\0\0\0", "");
        }
        return Preconditions.checkNotNull(decryptor, key.intern());
    }

    private static int stateIndex;
    private static int nextStateIndex = 1;

    private static long seedKey;

    private static int mixKey = -38311426;

    private static char cipherKey;

    // Decodes an obfuscated string constant.
    private static String a(char c, int i, String str, String str2, String str3) {
        Object state = str2;
        Object seed = str;
        int i5 = 0;
        char[] charArray = (char[]) ((str3 != null ? 0 : 1) == 0 ? str3.toCharArray() : str3);
        if ((str2 != null ? 65 : 31) != 31) {
            int i2 = nextStateIndex + 43;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            state = str2.toCharArray();
        }
        char[] charArray2 = (char[]) state;
        if (str != null) {
            int i2 = nextStateIndex + 9;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            seed = str.toCharArray();
        }
        char[] cArr = (char[]) ((char[]) seed).clone();
        char[] cArr2 = (char[]) charArray2.clone();
        cArr[0] = (char) (c ^ cArr[0]);
        cArr2[2] += (char) i;
        int length = charArray.length;
        char[] cArr3 = new char[length];
        for (; i5 < length; i5++) {
            int i4 = stateIndex + 97;
            nextStateIndex = i4 % 128;
            int i6 = i4 % 2;
            BlockMixer.mix(cArr, cArr2, i5);
            cArr3[i5] = (char) (int) (charArray[i5] ^ cArr[(i5 + 3) % 4] ^ seedKey ^ mixKey ^ cipherKey);
        }
        String str4 = new String(cArr3);
        int i7 = nextStateIndex + 99;
        stateIndex = i7 % 128;
        if (i7 % 2 != 0) {
            try {
                ((RepositoryFactory) null).baseHashCode();
                return str4;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str4;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
