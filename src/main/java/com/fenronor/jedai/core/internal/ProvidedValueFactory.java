package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidedValueFactory implements Factory {
    private static int decodeKey = 87;
    private static int tickA = 1;
    private static int tickB;
    private final CoreModule module;
    private final Provider<LocalRepository> valueProvider;

    private ProvidedValueFactory(CoreModule module, Provider<LocalRepository> repositoryProvider) {
        this.module = module;
        this.valueProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        int tick = tickB + 71;
        tickA = tick % 128;
        CrashReportStore repository;
        String message;
        if (tick % 2 != 0) {
            repository = this.module.provideRepository(this.valueProvider.get());
            message = decodeString(56, 26, 181, false, "");
        } else {
            repository = this.module.provideRepository(this.valueProvider.get());
            message = decodeString(40, 38, 15275, false, "");
        }
        CrashReportStore result = Preconditions.checkNotNull(repository, message.intern());
        tick = tickB + 33;
        tickA = tick % 128;
        if (tick % 2 == 0) {
            // Dereferences null on purpose, which throws a NullPointerException.
            ((ProvidedValueFactory) null).superHashCode();
            return result;
        }
        return result;
    }

    public static ProvidedValueFactory create(CoreModule module, Provider<LocalRepository> repositoryProvider) {
        ProvidedValueFactory factory = new ProvidedValueFactory(module, repositoryProvider);
        int tick = tickA + 3;
        tickB = tick % 128;
        int parity = tick % 2;
        return factory;
    }

    // Decodes an obfuscated string constant: shifts every char, rotates the buffer and optionally reverses it.
    private static String decodeString(int length, int rotate, int offset, boolean reverse, String data) {
        char[] chars = null;
        if (data != null) {
            chars = data.toCharArray();
            int tick = tickB + 81;
            tickA = tick % 128;
            int parity = tick % 2;
        }
        char[] buffer = new char[length];
        int tick = tickA + 117;
        tickB = tick % 128;
        int parity = tick % 2;
        for (int i2 = 0; i2 < length; i2++) {
            buffer[i2] = (char) (chars[i2] + offset);
            buffer[i2] -= decodeKey;
        }
        if (rotate > 0) {
            char[] tempBuffer = new char[length];
            System.arraycopy(buffer, 0, tempBuffer, 0, length);
            int i3 = length - rotate;
            System.arraycopy(tempBuffer, 0, buffer, i3, rotate);
            System.arraycopy(tempBuffer, rotate, buffer, 0, i3);
        }
        if (reverse) {
            char[] reversedData = new char[length];
            for (int i2 = 0; i2 < length; i2++) {
                reversedData[i2] = buffer[(length - i2) - 1];
            }
            tick = tickB + 3;
            tickA = tick % 128;
            parity = tick % 2;
            buffer = reversedData;
        }
        return new String(buffer);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
