/*
 * Declares the injection component whose single method fills a NetworkService's fields from the
 * singleton-scoped graph.
 */
package io.vallelin.a.component;

import dagger.Component;

import io.vallelin.network.NetworkService;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger Component entity
 */
@Singleton
@Component
public interface AppComponent {

    void inject(@NotNull NetworkService networkSvc);

}
