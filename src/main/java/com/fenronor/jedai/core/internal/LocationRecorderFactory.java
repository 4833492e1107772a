/*
 * Dagger factory that asks EventModule.provideLocationProvider for a CacheEntryStore built from
 * the current Clock and passes it through Preconditions.checkNotNull with a message from decode.
 * The static counter and seed fields are stepped modulo 128 by create, get and decode, and they
 * choose between branches. decode takes its text from the static chars table.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRecorderFactory implements Factory {
    private static long key = 5679876452214544654L;
    private static int counter = 1;
    private static int seed;
    /**
     * Source table for decode; each call reads length chars starting at offset.
     */
    private static char[] chars = {};
    private final EventModule module;
    private final Provider<Clock> provider;

    private LocationRecorderFactory(EventModule module, Provider<Clock> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LocationRecorderFactory create(EventModule challengeModule, Provider<Clock> provider) {
        LocationRecorderFactory challengeFactory4 = new LocationRecorderFactory(challengeModule, provider);
        counter = (seed + 111) % 128;
        try {
            if ((seed + 111) % 2 != 0) {
                return challengeFactory4;
            }
            int length = 56 / 0;
            return challengeFactory4;
        } catch (Throwable challengeFactoryError4) {
            throw challengeFactoryError4;
        }
    }

    @Override
    public final Object get() {
        String decoded;
        counter = (seed + 13) % 128;
        CacheEntryStore cacheEntryStore;
        // Both branches make the same provider call; they differ only in the offset and length
        // used for the null-check message.
        if ((seed + 13) % 2 == 0) {
            cacheEntryStore = this.module.provideLocationProvider(this.provider.get());
            decoded = decode((char) 0, 1, 78);
        } else {
            cacheEntryStore = this.module.provideLocationProvider(this.provider.get());
            decoded = decode((char) 0, 0, 56);
        }
        // checkNotNull throws a NullPointerException with the decoded message when the module
        // returns null, so a null store never reaches the caller.
        return Preconditions.checkNotNull(cacheEntryStore, decoded.intern());
    }

    // Decodes an obfuscated string constant from the shared char table.
    private static String decode(char mask, int offset, int length) {
        char[] stringCharArray = new char[length];

        int index = 0;
        while (index < length) {
            int step = counter + 121;
            seed = step % 128;
            if (step % 2 != 0) {
                stringCharArray[index] = (char) (chars[offset + index] + index / key + mask);
                index += 60;
            } else {
                // Each char is XORed with index * key and with mask, then narrowed; at index 0
                // with mask 0 the table char passes through unchanged.
                stringCharArray[index] = (char) (chars[offset + index] ^ index * key ^ mask);
                index++;
            }
            counter = (seed + 87) % 128;
        }
        return new String(stringCharArray);
    }

}
