/*
 * Declares a singleton-scoped component whose one operation fills a NetworkClient's injected
 * repository fields.
 */
package io.vallelin.network.di;

import dagger.Component;

import javax.inject.Singleton;

import io.vallelin.network2.NetworkClient;

import org.jetbrains.annotations.NotNull;

@Singleton
@Component()
public interface NetworkComponent {
    void inject(@NotNull NetworkClient instance);
}
