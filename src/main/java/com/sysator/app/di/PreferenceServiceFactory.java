package com.sysator.app.di;

import com.sysator.common.intents.IntentLauncher;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the IntentLauncher from the ActivityCallbacks supplied by the matching provider, such as
 * the one PreferenceStoreFactory creates.
 */
public final class PreferenceServiceFactory implements Factory<IntentLauncher> {
  private final ApplicationModule module;

  private final Provider<IntentLauncher.ActivityCallbacks> storeProvider;

  public PreferenceServiceFactory(
      ApplicationModule module, Provider<IntentLauncher.ActivityCallbacks> storeProvider) {
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public IntentLauncher get() {
    // The callbacks are fetched on every call, and a null launcher throws.
    return Preconditions.checkNotNull(
        module.provideIntentLauncher(storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntentLauncher> create(
      ApplicationModule module, Provider<IntentLauncher.ActivityCallbacks> storeProvider) {
    return new PreferenceServiceFactory(module, storeProvider);
  }
}
