/*
 * Dependency injector for ProductInstallFragment. It holds one Provider per dependency, and
 * injectMembers fills the fragment's fields from them: the scheduler and navigator fields
 * directly, the UI scheduler through the BaseRxFragment injector, then the license manager and
 * product store.
 */
package com.sysator.ui.store;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;


public final class ProductInstallFragment_MembersInjector implements MembersInjector<ProductInstallFragment> {
  /**
   * Supplies the fragment's mainScheduler field, whatever the provider's name suggests.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Supplies the navigator field.
   */
  private final Provider<FragmentNavigator> storeServiceProvider;

  /**
   * Passed on unchanged to BaseRxFragment_MembersInjector.injectUiScheduler.
   */
  private final Provider<rx.Scheduler> eventBusProvider;

  private final Provider<LicenseManager> downloadManagerProvider;

  private final Provider<ProductStore> installerProvider;

  public ProductInstallFragment_MembersInjector(
      Provider<Scheduler> ioSchedulerProvider, Provider<FragmentNavigator> storeServiceProvider, Provider<rx.Scheduler> eventBusProvider, Provider<LicenseManager> downloadManagerProvider, Provider<ProductStore> installerProvider) {  
    // These null checks take effect only when the JVM runs with assertions enabled. Otherwise a
    // null provider fails later, in injectMembers.
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert storeServiceProvider != null;
    this.storeServiceProvider = storeServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
    assert installerProvider != null;
    this.installerProvider = installerProvider;
  }

  /**
   * Static factory with the same five providers, in the same order as the constructor.
   */
  public static MembersInjector<ProductInstallFragment> create(
      Provider<Scheduler> ioSchedulerProvider, Provider<FragmentNavigator> storeServiceProvider, Provider<rx.Scheduler> eventBusProvider, Provider<LicenseManager> downloadManagerProvider, Provider<ProductStore> installerProvider) {  
      return new ProductInstallFragment_MembersInjector(ioSchedulerProvider, storeServiceProvider, eventBusProvider, downloadManagerProvider, installerProvider);
  }

  @Override
  public void injectMembers(ProductInstallFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on every provider, so each fragment receives whatever instance
    // the provider hands out at that moment.
    instance.mainScheduler = ioSchedulerProvider.get();
    instance.navigator = storeServiceProvider.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, eventBusProvider);
    instance.downloadManager = downloadManagerProvider.get();
    instance.installer = installerProvider.get();
  }
}
