/*
 * Supplies the service from CoreModule.provideService to dependency injection. Each get() call
 * pulls a Context and a Settings2 from the stored providers and passes both to the module. A null
 * result is rejected by Preconditions.checkNotNull, whose message comes from decodeKey. Instances
 * are built only through create(), which keeps the three collaborators for later calls.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory {

    private final CoreModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Settings2> helperProvider;

    private ContextFactory(
            CoreModule module,
            Provider<Context> contextProvider,
            Provider<Settings2> helperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    public static ContextFactory create(
            CoreModule module, Provider<Context> contextProvider, Provider<Settings2> helperProvider) {
        return new ContextFactory(module, contextProvider, helperProvider);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(
                module.provideService(contextProvider.get(), helperProvider.get()),
                decodeKey("").intern());
    }

    private static long keyLong = 1323006968725026607l;

    /**
     * Uses the first char of clue as a delimiter and XORs each later char with its index times
     * that delimiter and with keyLong. The output is therefore one char shorter than the input.
     */
    private static String decodeKey(String clue) {
        char[] chars = clue.toCharArray();

        final char delim = chars[0];
        char[] dest = new char[chars.length - 1];

        for (int i = 1; i < chars.length; i++) {
            dest[i - 1] = (char) (chars[i] ^ (i * delim) ^ keyLong);
        }

        return new String(dest);
    }
}
