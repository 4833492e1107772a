/*
 * Builds the list of PermissionObserver objects by taking one value from each of six providers and
 * handing them to ApplicationModule.provideLifecycleObservers. The constructor and the static
 * create method only store the module and the providers. No dependency is fetched until get or
 * provideItemList runs, and each such call fetches all six again and calls the module again. The
 * list has the element type that StartupFlowControllerFactory takes through its itemListProvider.
 */
package com.sysator.app.di;

import com.sysator.common.intents.PermissionObserver;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.startup.StartupTask;
import com.sysator.common.services.support.SupportService;
import com.sysator.common.services.tracking.XModeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ItemListFactory implements Factory {
  /**
   * The module builds the list; this class only supplies its arguments and checks the result.
   */
  private final ApplicationModule module;

  private final Provider<com.sysator.common.services.deeplink.DeepLinkListener> deepLinkListenerProvider;

  private final Provider<LicensingController> licensingControllerProvider;

  private final Provider<SupportService> supportServiceProvider;

  private final Provider<com.sysator.common.services.login.AccountAuthService> authServiceProvider;

  private final Provider<StartupTask> startupProvider;

  private final Provider<XModeManager> xModeManagerProvider;

  public ItemListFactory(
      ApplicationModule module,
      Provider<com.sysator.common.services.deeplink.DeepLinkListener> deepLinkListenerProvider,
      Provider<LicensingController> licensingControllerProvider,
      Provider<SupportService> supportServiceProvider,
      Provider<com.sysator.common.services.login.AccountAuthService> authServiceProvider,
      Provider<StartupTask> startupProvider,
      Provider<XModeManager> xModeManagerProvider) {
    // These asserts reject null only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored and fails later with a NullPointerException when get is called on it.
    assert module != null;
    this.module = module;
    assert deepLinkListenerProvider != null;
    this.deepLinkListenerProvider = deepLinkListenerProvider;
    assert licensingControllerProvider != null;
    this.licensingControllerProvider = licensingControllerProvider;
    assert supportServiceProvider != null;
    this.supportServiceProvider = supportServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert startupProvider != null;
    this.startupProvider = startupProvider;
    assert xModeManagerProvider != null;
    this.xModeManagerProvider = xModeManagerProvider;
  }

  /**
   * The class implements the raw Factory type, so this returns Object. Callers who need the typed
   * list can use provideItemList or the Factory<List<PermissionObserver>> returned by create.
   */
  @Override
  public Object get() {
    return provideItemList();
  }

  public List<PermissionObserver> provideItemList() {
    // Arguments are evaluated left to right, so the providers run in parameter order, and an
    // exception from one skips the rest and the module call. A null result from the module becomes
    // a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideLifecycleObservers(
            deepLinkListenerProvider.get(),
            licensingControllerProvider.get(),
            supportServiceProvider.get(),
            authServiceProvider.get(),
            startupProvider.get(),
            xModeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<PermissionObserver>> create(
      ApplicationModule module,
      Provider<com.sysator.common.services.deeplink.DeepLinkListener> deepLinkListenerProvider,
      Provider<LicensingController> licensingControllerProvider,
      Provider<SupportService> supportServiceProvider,
      Provider<com.sysator.common.services.login.AccountAuthService> authServiceProvider,
      Provider<StartupTask> startupProvider,
      Provider<XModeManager> xModeManagerProvider) {
    return new ItemListFactory(
        module,
        deepLinkListenerProvider,
        licensingControllerProvider,
        supportServiceProvider,
        authServiceProvider,
        startupProvider,
        xModeManagerProvider);
  }
}
