/*
 * Supplies a PushTokenProvider by passing the resource reader's current value to
 * ApplicationModule.provideBatchQueue each time get() is called, and turns a null module result
 * into a NullPointerException.
 */
package com.sysator.app.di;

public final class StorageAccessFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider;

  public StorageAccessFactory(ApplicationModule module, javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider) {  

    assert module != null;
    this.module = module;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
  }

  @Override
  public com.sysator.common.services.push.PushTokenProvider get() {  
  return provideStorageAccess();
  }

/**
 * No result is stored, so every call asks the provider and the module again.
 */
public com.sysator.common.services.push.PushTokenProvider provideStorageAccess() {  
    return dagger.internal.Preconditions.checkNotNull(
    module.provideBatchQueue(resourceReaderProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.sysator.common.services.push.PushTokenProvider> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider) { 
    return new StorageAccessFactory(module, resourceReaderProvider);
}


}
