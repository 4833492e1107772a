/*
 * Supplies the Clock that ServiceProviders.provideBatteryMonitor builds from a Context, as a
 * dagger Factory. On each get, the Context comes from the injected Provider and is handed to the
 * providers object. A null result is rejected by Preconditions.checkNotNull, with a message
 * produced by decode. Static branchState and branchCounter values are advanced modulo 128 by each
 * call, and their parity chooses between paths.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextDatabaseFactory implements Factory {
    /**
     * Seeds CharShuffler.shuffle and enters the per-char XOR in decode, so changing it changes the
     * decoded message.
     */
    private static long decodeKey = 8436099207863067165L;
    private static int branchCounter;
    private static int branchState = 1;
    private final ServiceProviders serviceProviders;
    /**
     * Asked for a Context on every get rather than once, so each call works with whatever the
     * Provider currently returns.
     */
    private final Provider<Context> contextProvider;

    private ContextDatabaseFactory(ServiceProviders serviceProviders, Provider<Context> provider) {
        this.serviceProviders = serviceProviders;
        this.contextProvider = provider;
    }

    public static ContextDatabaseFactory create(ServiceProviders serviceProviders, Provider<Context> provider) {
        ContextDatabaseFactory factory = new ContextDatabaseFactory(serviceProviders, provider);
        int i = branchState + 49;
        branchCounter = i % 128;
        int i1 = i % 2;
        return factory;
    }

    @Override
    public final Object get() {
        int i = branchState + 101;
        branchCounter = i % 128;
        int i1 = i % 2;
        // The Context is fetched before provideBatteryMonitor runs. A null service makes
        // checkNotNull throw NullPointerException carrying the decoded message.
        Clock service = Preconditions.checkNotNull(serviceProviders.provideBatteryMonitor(contextProvider.get()),
                decode("")
                .intern());
        // With branchState 1, i2 is 84 and even, so the ternary gives 0 and the service is
        // returned at once.
        int i2 = branchState + 83;
        branchCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) != 1) {
            return service;
        }
        try {
            ((ContextDatabaseFactory) null).superHashCode();
            return service;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string; the first four chars of the shuffled data are the mask.
    private static String decode(String s) {
        Object o = s;
        if (s != null) {
            int i = branchCounter + 33;
            branchState = i % 128;
            if (i % 2 == 0) {
                o = s.toCharArray();
                try {
                    ((ContextDatabaseFactory) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                o = s.toCharArray();
            }
        }
        char[] cs = (char[]) o;
        char[] shuffled = CharShuffler.shuffle(decodeKey, cs);
        int i = 4;
        while (true) {
            int length = shuffled.length;
            int i1 = 1;
            if ((i < length ? 13 : 1) != 1) {
                // Only indices from 4 upward are rewritten, so shuffled[i % 4] always reads an
                // unchanged mask char. The long product is cut to its low 16 bits by the char
                // cast.
                shuffled[i] = (char) (int) (shuffled[i] ^ shuffled[i % 4] ^ (i - 4) * decodeKey);
                i++;
                int i2 = branchState + 89;
                branchCounter = i2 % 128;
                int i3 = i2 % 2;
                continue;
            }
            // The four mask chars are dropped, so an n-char shuffled array yields n - 4 chars and
            // needs at least four chars.
            String s1 = new String(shuffled, 4, shuffled.length - 4);
            int i2 = branchCounter + 53;
            branchState = i2 % 128;
            if ((i2 % 2 == 0 ? 0 : i1) != 0) {
                return s1;
            }
            try {
                int i3 = 31 / 0;
                return s1;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns Object's identity-based hash code.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
