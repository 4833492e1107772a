package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DecodedLocationProviderFactory implements Factory<ListenerRegistry2> {
    private static char[] encodedChars = {};
    private static int getCurrentMode = 1;
    private static int setCurrentMode;
    private final Provider<LocationSensorController> listenerProvider;
    private final ServicesModule stringEncoder;

    private DecodedLocationProviderFactory(ServicesModule servicesModule, Provider<LocationSensorController> provider) {
        this.stringEncoder = servicesModule;
        this.listenerProvider = provider;
    }

    public static DecodedLocationProviderFactory create(ServicesModule servicesModule, Provider<LocationSensorController> provider) {
        DecodedLocationProviderFactory decodedLocationProviderFactory = new DecodedLocationProviderFactory(servicesModule, provider);
        getCurrentMode = (setCurrentMode + 85) % 128;
        return decodedLocationProviderFactory;
    }

    @Override
    public final ListenerRegistry2 get() {
        setCurrentMode = (getCurrentMode + 119) % 128;
        ServicesModule servicesModule = this.stringEncoder;
        Provider<LocationSensorController> provider = this.listenerProvider;
        LocationSensorController provideLocDataSender = provider.get();
        int[] iArr = new int[0];
        ListenerRegistry2 listenerRegistry2 = Preconditions.checkNotNull(servicesModule.provideBinding(provideLocDataSender), decodeString(iArr, "", false).intern());
        getCurrentMode = (setCurrentMode + 99) % 128;
        return listenerRegistry2;
    }

    private static String decodeString(int[] iArr, String str, boolean z) {
        try {
            byte[] bArr = null;
            char[] cArr;
            if ((str != null ? (char) 34 : 57) != 57) {
                bArr = str.getBytes("ISO-8859-1");
            }
            int i = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] cArr2 = encodedChars;
            char[] cArr3 = new char[i2];
            System.arraycopy(cArr2, i, cArr3, 0, i2);
            char[] cArr4;
            if ((bArr != null ? 'N' : 6) != 6) {
                getCurrentMode = (setCurrentMode + 1) % 128;
                cArr4 = new char[i2];
                char c = 0;
                for (int i5 = 0; i5 < i2; i5++) {
                    if (bArr[i5] == (byte) 1) {
                        getCurrentMode = (setCurrentMode + 121) % 128;
                        cArr4[i5] = (char) (((cArr3[i5] << 1) + 1) - c);
                    } else {
                        cArr4[i5] = (char) ((cArr3[i5] << 1) - c);
                    }
                    c = cArr4[i5];
                }
                cArr = cArr4;
            } else {
                cArr = cArr3;
            }
            if (i4 > 0) {
                cArr4 = new char[i2];
                System.arraycopy(cArr, 0, cArr4, 0, i2);
                System.arraycopy(cArr4, 0, cArr, i2 - i4, i4);
                System.arraycopy(cArr4, i4, cArr, 0, i2 - i4);
            }
            if (z) {
                getCurrentMode = (setCurrentMode + 107) % 128;
                cArr4 = new char[i2];
                int i6 = 0;
                getCurrentMode = (setCurrentMode + 67) % 128;
                while ((i6 < i2 ? (char) 0 : '\u0001') != '\u0001') {
                    cArr4[i6] = cArr[(i2 - i6) - 1];
                    i6++;
                }
                cArr = cArr4;
            }
            if (i3 > 0) {
                for (char c2 = '\u0000'; c2 < i2; c2++) {
                    cArr[c2] = (char) (cArr[c2] - iArr[2]);
                    getCurrentMode = (setCurrentMode + 1) % 128;
                }
            }
            return new String(cArr);
        } catch (Throwable th) {
            throw DecodedLocationProviderFactory.<RuntimeException>sneakyThrow(th);
        }
    }

    // Rethrows the original throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
