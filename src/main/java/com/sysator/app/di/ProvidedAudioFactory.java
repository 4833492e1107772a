/*
 * Produces a ServiceSet by handing the current MessageSender from its provider to
 * ApplicationModule.provideServiceSet. The constructor or create stores both, and get routes
 * through provide without caching anything.
 */
package com.sysator.app.di;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceSet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidedAudioFactory implements Factory<ServiceSet> {
    private final ApplicationModule module;

    private final Provider<MessageSender> messageSenderProvider;

    public ProvidedAudioFactory(ApplicationModule module, Provider<MessageSender> messageSenderProvider) {
        assert module != null;
        this.module = module;
        assert messageSenderProvider != null;
        this.messageSenderProvider = messageSenderProvider;
    }

    @Override
    public ServiceSet get() {
        return provide();
    }

    public static Factory<ServiceSet> create(ApplicationModule module,
                                                 Provider<MessageSender> messageSenderProvider) {
        return new ProvidedAudioFactory(module, messageSenderProvider);
    }

    public ServiceSet provide() {
        // The sender is requested on every call, and a null ServiceSet from the module becomes a
        // NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideServiceSet(messageSenderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
