package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory2 implements Factory {
    private static long cipherSeed = -7237796518028129274L;

    private final SingletonBinder module;

    private final Provider<LocationTrackerImpl> sourceProvider;

    private ServiceFactory2(SingletonBinder singletonBinder, Provider<LocationTrackerImpl> provider) {
        module = singletonBinder;
        sourceProvider = provider;
    }

    public static ServiceFactory2 create(SingletonBinder singletonBinder, Provider<LocationTrackerImpl> provider) {
        ServiceFactory2 serviceFactory2 = new ServiceFactory2(singletonBinder, provider);
        int c = callIndex + 9;
        lastCallIndex = c % 128;
        int i = c % 2;
        return serviceFactory2;
    }

    @Override
    public final Object get() {
        int c = lastCallIndex + 59;
        callIndex = c % 128;
        int i = c % 2;
        LocationSensorListener locationSensor = Preconditions.checkNotNull(this.module.bind(this.sourceProvider.get()),
                a("")
                .intern());
        int c2 = lastCallIndex + 37;
        callIndex = c2 % 128;
        if ((c2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = 95 / 0;
                return locationSensor;
            } catch (Throwable th) {
                throw th;
            }
        }
        return locationSensor;
    }

    private static int callIndex = 1;
    private static int lastCallIndex;

    // Decodes an obfuscated string constant.
    private static String a(String str) {
        char[] charArray = (char[]) ((str != null ? 49 : 26) == 49 ? str.toCharArray() : str);
        char[] cArr = CharShuffler.shuffle(cipherSeed, charArray);
        int i2 = 4;
        while ((i2 < cArr.length ? 57 : 49) != 49) {
            int r12 = callIndex + 57;
            lastCallIndex = r12 % 128;
            int i3 = r12 % 2;
            cArr[i2] = (char) (int) (cArr[i2] ^ cArr[i2 % 4] ^ (i2 - 4) * cipherSeed);
            i2++;
            int r13 = lastCallIndex + 15;
            callIndex = r13 % 128;
            int i4 = r13 % 2;
        }
        return new String(cArr, 4, cArr.length - 4);
    }
}
