/*
 * Builds the IntentLauncher from an IntentLauncher.ActivityCallbacks via
 * ApplicationModule.provideIntentLauncher. The callbacks type is what PreferenceStoreFactory
 * returns, so the two factories form a chain from Context to callbacks to launcher when wired
 * together.
 */
package com.sysator.app.di;

import com.sysator.common.intents.IntentLauncher;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceServiceFactory implements Factory<IntentLauncher> {
  private final ApplicationModule module;

  private final Provider<IntentLauncher.ActivityCallbacks> activityCallbacksProvider;

  public PreferenceServiceFactory(
      ApplicationModule module, Provider<IntentLauncher.ActivityCallbacks> activityCallbacksProvider) {
    assert module != null;
    this.module = module;
    assert activityCallbacksProvider != null;
    this.activityCallbacksProvider = activityCallbacksProvider;
  }

  @Override
  public IntentLauncher get() {
    // The callbacks are fetched on each call, and a null launcher throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideIntentLauncher(activityCallbacksProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntentLauncher> create(
      ApplicationModule module, Provider<IntentLauncher.ActivityCallbacks> activityCallbacksProvider) {
    return new PreferenceServiceFactory(module, activityCallbacksProvider);
  }
}
