/*
 * Dagger factory for LocationEventSink. Each get pulls a LocationEventDispatcher from the provider
 * and passes it to StoreModule.provideLocationEventSink, and a null result fails through
 * Preconditions.checkNotNull with a message built by decode. The dispatcher is fetched on every
 * get, so how often it is shared depends on the provider's binding.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleFactory implements Factory<LocationEventSink> {
    private static int branchState;
    private static int branchSeed = 1;
    private static long key = 7562924613894370183L;

    private final StoreModule module;

    private final Provider<LocationEventDispatcher> serviceProvider;

    private ModuleFactory(StoreModule storeModule, Provider<LocationEventDispatcher> provider) {
        this.module = storeModule;
        this.serviceProvider = provider;
    }

    @Override
    public final LocationEventSink get() {
        int i = branchSeed + 3;
        branchState = i % 128;
        int i1 = i % 2;
        LocationEventSink a = Preconditions.checkNotNull(this.module.provideLocationEventSink(this.serviceProvider.get()),
                decode("")
                .intern());
        int i2 = branchState + 81;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        return a;
    }

    /**
     * Returns a new factory per call; it only stores the module and provider.
     */
    public static ModuleFactory create(StoreModule storeModule, Provider<LocationEventDispatcher> provider) {
        ModuleFactory moduleFactory = new ModuleFactory(storeModule, provider);
        int i = branchState + 119;
        branchSeed = i % 128;
        if ((i % 2 == 0 ? 44 : 36) != 44) {
            return moduleFactory;
        }
        try {
            int length = ((Object[]) null).length;
            return moduleFactory;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes an obfuscated string with the static key.
    private static String decode(String str) {
        // Turns the input into chars and lets CharShuffler.shuffle rearrange them under key. Each
        // char from index 4 on is then XORed with one of the first four chars and with a multiple
        // of key based on its position.
        Object o = str;
        int i = branchState + 111;
        branchSeed = i % 128;
        int i1 = i % 2;
        int i2 = 0;
        if ((str != null ? 0 : 1) != 1) {
            int i3 = branchState + 3;
            branchSeed = i3 % 128;
            if ((i3 % 2 == 0 ? 1 : i2) != 1) {
                o = str.toCharArray();
            } else {
                o = str.toCharArray();
                try {
                    ((ModuleFactory) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        char[] cArr = (char[]) o;
        char[] decrypt = CharShuffler.shuffle(key, cArr);
        int i3 = 4;
        while (i3 < decrypt.length) {
            int i4 = branchState + 99;
            branchSeed = i4 % 128;
            if (i4 % 2 == 0) {
                decrypt[i3] = (char) (int) ((decrypt[i3] ^ decrypt[i3 >> 2]) + (i3 + 4 | key));
                i3 += 10;
                continue;
            }
            decrypt[i3] = (char) (int) (decrypt[i3] ^ decrypt[i3 % 4] ^ (i3 - 4) * key);
            i3++;
        }
        // The first four chars act only as a seed and are cut off, so the result is four chars
        // shorter than the input.
        return new String(decrypt, 4, decrypt.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
