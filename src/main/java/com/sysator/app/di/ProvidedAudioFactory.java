package com.sysator.app.di;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceSet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ServiceSet from a MessageSender; FontService is built from this binding.
 */
public final class ProvidedAudioFactory implements Factory<ServiceSet> {
    private final ApplicationModule module;

    private final Provider<MessageSender> audioProvider;

    public ProvidedAudioFactory(ApplicationModule module, Provider<MessageSender> audioProvider) {
        assert module != null;
        this.module = module;
        assert audioProvider != null;
        this.audioProvider = audioProvider;
    }

    @Override
    public ServiceSet get() {
        return provide();
    }

    public static Factory<ServiceSet> create(ApplicationModule module,
                                                 Provider<MessageSender> audioProvider) {
        return new ProvidedAudioFactory(module, audioProvider);
    }

    public ServiceSet provide() {
        // The sender is fetched per call and a null ServiceSet throws NullPointerException before
        // reaching FontService consumers.
        return Preconditions.checkNotNull(module.provideServiceSet(audioProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
