/*
 * Obtains an AtPlayLoopFactory by passing the AudioFocusHelper from its provider to
 * ApplicationModule.provideAtPlayLoopFactory. get delegates to provide, and each call repeats the
 * module call because no instance is held here.
 */
package com.sysator.app.di;

import com.sysator.common.services.speech.AudioFocusHelper;
import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopJni.AtPlayLoopFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayLoopFactory implements Factory<AtPlayLoopFactory> {
    private final ApplicationModule module;

    private final Provider<AudioFocusHelper> audioFocusHelperProvider;

    public PlayLoopFactory(ApplicationModule module, Provider<AudioFocusHelper> audioFocusHelperProvider) {
        assert module != null;
        this.module = module;
        assert audioFocusHelperProvider != null;
        this.audioFocusHelperProvider = audioFocusHelperProvider;
    }

    @Override
    public AtPlayLoopFactory get() {
        return provide();
    }

    public static Factory<AtPlayLoopFactory> create(ApplicationModule module,
                                                        Provider<AudioFocusHelper> audioFocusHelperProvider) {
        return new PlayLoopFactory(module, audioFocusHelperProvider);
    }

    public AtPlayLoopFactory provide() {
        // The helper is resolved at call time, not at construction. A null module result raises
        // NullPointerException with the message rather than being returned.
        return Preconditions.checkNotNull(module.provideAtPlayLoopFactory(audioFocusHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
