package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory {
    private final CoreModule2 source;
    private final Provider<DeviceInfo2> provider;

    private AnalyticsFactory(CoreModule2 apiModule, Provider<DeviceInfo2> provider) {
        this.source = apiModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int i = lastCallIndex + 13;
        callIndex = i % 128;
        int parity = i % 2;
        DeviceInfo settings = Preconditions.checkNotNull(this.source.provideDeviceInfo(this.provider.get()),
                a(null, 127, null,
                "")
                .intern());
        int i2 = callIndex + 21;
        lastCallIndex = i2 % 128;
        int parity2 = i2 % 2;
        return settings;
    }

    public static AnalyticsFactory create(CoreModule2 apiModule, Provider<DeviceInfo2> provider) {
        AnalyticsFactory analyticsFactory = new AnalyticsFactory(apiModule, provider);
        int i = callIndex + 45;
        lastCallIndex = i % 128;
        if ((i % 2 != 0 ? 53 : 70) != 70) {
            try {
                ((AnalyticsFactory) null).baseHashCode();
                return analyticsFactory;
            } catch (Throwable th) {
                throw th;
            }
        }
        return analyticsFactory;
    }

    private static int callIndex = 1;
    private static char[] cipherTable = {};
    private static int lastCallIndex;
    private static boolean reverseOrder = true;
    private static boolean useBytes = true;
    private static int rotation = 120;

    // Decodes an obfuscated string constant.
    private static String a(String str, int i, int[] iArr, String str2) {
        try {
            Object source = str;
            int i5 = callIndex + 113;
            lastCallIndex = i5 % 128;
            int i6 = i5 % 2;
            byte[] bytes = (byte[]) (str2 != null ? str2.getBytes("ISO-8859-1") : str2);
            int i3 = 0;
            if ((str != null ? 0 : 1) == 0) {
                source = str.toCharArray();
                int i4 = lastCallIndex + 101;
                callIndex = i4 % 128;
                int parity = i4 % 2;
            }
            char[] charArray = (char[]) source;
            char[] cArr2 = cipherTable;
            int i7 = rotation;
            if ((useBytes ? 17 : 2) != 17) {
                if (reverseOrder) {
                    int length3 = charArray.length;
                    char[] cArr3 = new char[length3];
                    while (i3 < length3) {
                        int i14 = callIndex + 97;
                        lastCallIndex = i14 % 128;
                        if (i14 % 2 != 0) {
                            cArr3[i3] = (char) (cArr2[charArray[length3 >> 1 >>> i3] - i] / i7);
                            i3 += 64;
                            continue;
                        }
                        cArr3[i3] = (char) (cArr2[charArray[length3 - 1 - i3] - i] - i7);
                        i3++;
                    }
                    return new String(cArr3);
                }
                int length = iArr.length;
                char[] cArr = new char[length];
                for (; i3 < length; i3++) {
                    int i16 = lastCallIndex + 69;
                    callIndex = i16 % 128;
                    int i17 = i16 % 2;
                    cArr[i3] = (char) (cArr2[iArr[length - 1 - i3] - i] - i7);
                }
                return new String(cArr);
            }
            int length = bytes.length;
            char[] cArr = new char[length];
            for (; i3 < length; i3++) {
                cArr[i3] = (char) (cArr2[bytes[length - 1 - i3] + i] - i7);
            }
            return new String(cArr);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
