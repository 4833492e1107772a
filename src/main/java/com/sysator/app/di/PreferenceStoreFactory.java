/*
 * Turns the Android Context into an IntentLauncher.ActivityCallbacks through
 * ApplicationModule.provideActivityCallbacks. It fetches the Context on each get() and throws if
 * the module returns null.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.intents.IntentLauncher;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceStoreFactory implements Factory<IntentLauncher.ActivityCallbacks> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public PreferenceStoreFactory(ApplicationModule module, Provider<Context> contextProvider) {
    // Checked only when assertions are enabled; otherwise a null fails at get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IntentLauncher.ActivityCallbacks get() {
    // There is no caching here, so repeated get() calls invoke provideActivityCallbacks each time.
    return Preconditions.checkNotNull(
        module.provideActivityCallbacks(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntentLauncher.ActivityCallbacks> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(module, contextProvider);
  }
}
