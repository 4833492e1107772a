package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerBoundFactory2 implements Factory {
    private static char[] stringTable = {};
    private static long stringKey = 3649039221942980186L;
    private final ServicesModule module;
    private final Provider<SensorRegistry> providerInstance;
    private final Provider<Handler> handlerProvider;

    private HandlerBoundFactory2(ServicesModule module, Provider<SensorRegistry> providerInstance, Provider<Handler> handlerProvider) {
        this.module = module;
        this.providerInstance = providerInstance;
        this.handlerProvider = handlerProvider;
    }

    public static HandlerBoundFactory2 create(ServicesModule module, Provider<SensorRegistry> providerInstance, Provider<Handler> handlerProvider) {
        return new HandlerBoundFactory2(module, providerInstance, handlerProvider);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.module.provideEventBus(this.providerInstance.get(), this.handlerProvider.get()), decode('\uff14', 0, 56).intern());
    }

    // Decodes a slice of the obfuscated string table, xor-ing each char with the key and the mask.
    private static String decode(char mask, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (stringTable[offset + i] ^ i * stringKey ^ mask);
        }
        return new String(chars);
    }
}
