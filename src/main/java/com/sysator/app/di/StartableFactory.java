/*
 * Supplies a Startable by passing a RouteController, a NavigationObserver and a SpeechSynthesizer,
 * taken from their providers at call time, to ApplicationModule.provideRouteSoundAnnouncer. Every
 * get call repeats the provider reads and the module call, and a null from the module ends in a
 * NullPointerException.
 */
package com.sysator.app.di;

import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.routing.Startable;
import com.sysator.common.services.speech.SpeechSynthesizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartableFactory implements Factory {
  private final ApplicationModule module;

  private final Provider<RouteController> routeControllerProvider;

  private final Provider<NavigationObserver> navigationObserverProvider;

  private final Provider<SpeechSynthesizer> speechSynthesizerProvider;

  public StartableFactory(
      ApplicationModule module,
      Provider<RouteController> routeControllerProvider,
      Provider<NavigationObserver> navigationObserverProvider,
      Provider<SpeechSynthesizer> speechSynthesizerProvider) {
    // The asserts check for null only when enabled with -ea; otherwise a null provider fails at
    // first use.
    assert module != null;
    this.module = module;
    assert routeControllerProvider != null;
    this.routeControllerProvider = routeControllerProvider;
    assert navigationObserverProvider != null;
    this.navigationObserverProvider = navigationObserverProvider;
    assert speechSynthesizerProvider != null;
    this.speechSynthesizerProvider = speechSynthesizerProvider;
  }

  @Override
  public Object get() {
    return provideStartable();
  }

  /**
   * The module method called here is provideRouteSoundAnnouncer, and its result is returned typed
   * only as Startable, so callers see just the Startable interface of whatever it builds.
   */
  public Startable provideStartable() {
    return Preconditions.checkNotNull(
        module.provideRouteSoundAnnouncer(
            routeControllerProvider.get(),
            navigationObserverProvider.get(),
            speechSynthesizerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but it returns the instance as Factory<Startable>.
   */
  public static Factory<Startable> create(
      ApplicationModule module,
      Provider<RouteController> routeControllerProvider,
      Provider<NavigationObserver> navigationObserverProvider,
      Provider<SpeechSynthesizer> speechSynthesizerProvider) {
    return new StartableFactory(
        module, routeControllerProvider, navigationObserverProvider, speechSynthesizerProvider);
  }
}
