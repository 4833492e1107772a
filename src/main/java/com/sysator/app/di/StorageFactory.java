/*
 * Returns the AppPreferences object produced by ApplicationModule.provideFeatureFlags, which takes
 * no arguments, and throws a NullPointerException if that method returns null.
 */
package com.sysator.app.di;

public final class StorageFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  public StorageFactory(ApplicationModule module) {  

    assert module != null;
    this.module = module;
  }

  @Override
  public com.sysator.preference.AppPreferences get() {  
  return provideStorage();
  }

/**
 * Calls the module on every get(); this class caches no AppPreferences instance.
 */
public com.sysator.preference.AppPreferences provideStorage() {  
    return dagger.internal.Preconditions.checkNotNull(
    module.provideFeatureFlags(), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.sysator.preference.AppPreferences> create
  (ApplicationModule module) { 
    return new StorageFactory(module);
}


}
