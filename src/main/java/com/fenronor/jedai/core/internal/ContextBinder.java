/*
 * Singleton holder for a Context and a SharedPreferencesProvider, with an adapt method that
 * returns a RequestFactoryImpl as a StringResolverFactory.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ContextBinder {
    @Inject
    public ContextBinder(Context paramContext, SharedPreferencesProvider paramSharedPreferencesProvider) {
        this.context = paramContext;
        this.configHolder = paramSharedPreferencesProvider;
    }

    /**
     * Leaves both fields null; only the injected constructor sets them.
     */
    public ContextBinder() {

    }


    Context context;
    SharedPreferencesProvider configHolder;

    public final StringResolverFactory adapt(RequestFactoryImpl paramUfe) {
        return paramUfe;
    }
}
