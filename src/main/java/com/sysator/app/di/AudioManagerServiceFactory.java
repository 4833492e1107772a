/*
 * Builds an AudioFocusHelper from an AudioManager by passing the provider's current value to
 * ApplicationModule.provideAudioFocusHelper. get simply calls provide, and nothing is cached, so
 * each request calls the module again.
 */
package com.sysator.app.di;

import android.media.AudioManager;

import com.sysator.common.services.speech.AudioFocusHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioManagerServiceFactory implements Factory<AudioFocusHelper> {
    private final ApplicationModule module;

    private final Provider<AudioManager> audioManagerProvider;

    public AudioManagerServiceFactory(ApplicationModule module, Provider<AudioManager> audioManagerProvider) {
        assert module != null;
        this.module = module;
        assert audioManagerProvider != null;
        this.audioManagerProvider = audioManagerProvider;
    }

    @Override
    public AudioFocusHelper get() {
        return provide();
    }

    public static Factory<AudioFocusHelper> create(ApplicationModule module,
                                                       Provider<AudioManager> audioManagerProvider) {
        return new AudioManagerServiceFactory(module, audioManagerProvider);
    }

    public AudioFocusHelper provide() {
        // checkNotNull turns a null from the module into a NullPointerException carrying the
        // message, so callers never receive null.
        return Preconditions.checkNotNull(module.provideAudioFocusHelper(audioManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
