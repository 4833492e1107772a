package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenFactory implements Factory {
    private final CoreModule2 source;
    private final Provider<StringDecryptor> provider;

    private TokenFactory(CoreModule2 apiModule, Provider<StringDecryptor> provider) {
        this.source = apiModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int i = lastCallIndex + 49;
        callIndex = i % 128;
        String token;
        int length;
        int shift;
        int offset;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            token = this.source.provideBaseUrl(this.provider.get());
            length = 56;
            shift = 55;
            offset = 120;
        } else {
            token = this.source.provideBaseUrl(this.provider.get());
            length = 38;
            shift = 81;
            offset = 80;
        }
        return Preconditions.checkNotNull(token,
                a(length, shift, offset, false,
                "")
                .intern());
    }

    public static TokenFactory create(CoreModule2 apiModule, Provider<StringDecryptor> provider) {
        TokenFactory tokenFactory = new TokenFactory(apiModule, provider);
        int i = lastCallIndex + 27;
        callIndex = i % 128;
        if ((i % 2 == 0 ? 90 : 65) != 90) {
            return tokenFactory;
        }
        try {
            ((TokenFactory) null).baseHashCode();
            return tokenFactory;
        } catch (Throwable th) {
            throw th;
        }
    }

    private static int callIndex = 1;
    private static int lastCallIndex;
    private static int rotation = 26;

    // Decodes an obfuscated string constant.
    private static String a(int i, int i2, int i3, boolean z, String str) {
        Object source = str;
        int i6 = callIndex + 27;
        lastCallIndex = i6 % 128;
        int i7 = i6 % 2;
        int i8 = 0;
        if (str != null) {
            int i9 = callIndex + 117;
            lastCallIndex = i9 % 128;
            if ((i9 % 2 != 0 ? 0 : 1) != 0) {
                source = str.toCharArray();
            } else {
                source = str.toCharArray();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        char[] chars = (char[]) source;
        char[] cArr = new char[i];
        int i5 = 0;
        while ((i5 < i ? 0 : 1) == 0) {
            int i9 = callIndex + 113;
            lastCallIndex = i9 % 128;
            if ((i9 % 2 != 0 ? 62 : 71) != 62) {
                cArr[i5] = (char) (chars[i5] + i3);
                cArr[i5] -= rotation;
                i5++;
                continue;
            }
            cArr[i5] = (char) (i3 % chars[i5]);
            cArr[i5] >>>= rotation;
            i5 += 5;
        }
        if (i2 > 0) {
            int i10 = lastCallIndex + 3;
            callIndex = i10 % 128;
            int i11 = i10 % 2;
            char[] cArr2 = new char[i];
            System.arraycopy(cArr, 0, cArr2, 0, i);
            int i4 = i - i2;
            System.arraycopy(cArr2, 0, cArr, i4, i2);
            System.arraycopy(cArr2, i2, cArr, 0, i4);
        }
        char[] cArr3;
        if ((z ? 1 : 0) != 1) {
            cArr3 = cArr;
        } else {
            cArr3 = new char[i];
            for (; i8 < i; i8++) {
                cArr3[i8] = cArr[i - i8 - 1];
            }
        }
        return new String(cArr3);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
