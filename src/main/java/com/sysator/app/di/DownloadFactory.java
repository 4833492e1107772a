package com.sysator.app.di;

/**
 * Builds a SearchListener through ApplicationModule.provideDownload. ActionServiceFactory consumes
 * this type through its downloadProvider field.
 */
public final class DownloadFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.common.services.map.CameraController> downloadProvider;

  private final javax.inject.Provider<com.sysator.common.services.cor3.search.SearchRepository> requestProvider;

  private final javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider;

  private final javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> managerProvider;

  /**
   * Parameter order is the contract shared with create() and the module call: CameraController,
   * SearchRepository, FragmentNavigator, then AnalyticsSink.
   */
  public DownloadFactory(ApplicationModule module, javax.inject.Provider<com.sysator.common.services.map.CameraController> downloadProvider, javax.inject.Provider<com.sysator.common.services.cor3.search.SearchRepository> requestProvider, javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> managerProvider) {  

    // These asserts run only when assertions are enabled. Without them, a null provider fails at
    // the first get().
    assert module != null;
    this.module = module;
    assert downloadProvider != null;
    this.downloadProvider = downloadProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public com.sysator.common.services.search.SearchListener get() {  
  return provideDownload();
  }

public com.sysator.common.services.search.SearchListener provideDownload() {  
    // The four providers are resolved left to right on every call. A null from the module throws a
    // NullPointerException with the message below.
    return dagger.internal.Preconditions.checkNotNull(
    module.provideSearchListener(downloadProvider.get(), requestProvider.get(), fragmentProvider.get(), managerProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a fresh factory each call. The argument order must follow the constructor's order.
   */
  public static dagger.internal.Factory<com.sysator.common.services.search.SearchListener> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.common.services.map.CameraController> downloadProvider, javax.inject.Provider<com.sysator.common.services.cor3.search.SearchRepository> requestProvider, javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> managerProvider) { 
    return new DownloadFactory(module, downloadProvider, requestProvider, fragmentProvider, managerProvider);
}


}
