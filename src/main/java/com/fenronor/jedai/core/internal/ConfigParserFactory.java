/*
 * Hands out one shared factory through create(), and each get() call returns a newly built
 * ConfigParser.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class ConfigParserFactory implements Factory {
    private static final ConfigParserFactory INSTANCE = new ConfigParserFactory();

    public static ConfigParserFactory create() {
        return INSTANCE;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new ConfigParser();
    }
}
