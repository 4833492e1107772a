/*
 * Obtains a SearchListener from ApplicationModule.provideSearchListener, feeding it the camera
 * controller, search repository, fragment navigator and analytics sink, in that order. Nothing is
 * resolved at construction; every get() call goes through provideDownload and runs all four
 * providers and the module method again. A null result is turned into a NullPointerException.
 */
package com.sysator.app.di;

/**
 * Builds a SearchListener through ApplicationModule.provideDownload. ActionServiceFactory consumes
 * this type through its searchListenerProvider field.
 */
public final class DownloadFactory  implements dagger.internal.Factory {
  /**
   * Module whose provideSearchListener method builds the returned object.
   */
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.common.services.map.CameraController> cameraControllerProvider;

  private final javax.inject.Provider<com.sysator.common.services.cor3.search.SearchRepository> searchRepositoryProvider;

  private final javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider;

  private final javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider;

  public DownloadFactory(ApplicationModule module, javax.inject.Provider<com.sysator.common.services.map.CameraController> cameraControllerProvider, javax.inject.Provider<com.sysator.common.services.cor3.search.SearchRepository> searchRepositoryProvider, javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider) {  

    // Runs only with assertions enabled; with them off, a null argument is stored and fails when
    // get() uses it.
    assert module != null;
    this.module = module;
    assert cameraControllerProvider != null;
    this.cameraControllerProvider = cameraControllerProvider;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
  }

  /**
   * Forwards to provideDownload, so callers holding the factory as a Provider get the same result
   * as a direct call.
   */
  @Override
  public com.sysator.common.services.search.SearchListener get() {  
  return provideDownload();
  }

/**
 * Arguments are evaluated left to right, so an exception from the camera controller provider, for
 * example, means the other three providers are never asked.
 */
public com.sysator.common.services.search.SearchListener provideDownload() {  
    return dagger.internal.Preconditions.checkNotNull(
    module.provideSearchListener(cameraControllerProvider.get(), searchRepositoryProvider.get(), fragmentProvider.get(), analyticsSinkProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor with identical argument order.
   */
  public static dagger.internal.Factory<com.sysator.common.services.search.SearchListener> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.common.services.map.CameraController> cameraControllerProvider, javax.inject.Provider<com.sysator.common.services.cor3.search.SearchRepository> searchRepositoryProvider, javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider) { 
    return new DownloadFactory(module, cameraControllerProvider, searchRepositoryProvider, fragmentProvider, analyticsSinkProvider);
}


}
