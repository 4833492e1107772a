/*
 * Wires the injection graph from one AppModule: the builder requires a module, the constructor
 * builds every provider once, and inject hands a NetworkService the classic and BLE scan feeds.
 * The DoubleCheck-wrapped providers cache their first result, so every injection through one
 * component gets the same feed objects.
 */
package io.vallelin.a.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.vallelin.network.NetworkService;
import io.vallelin.network.NetworkServiceMembersInjector;
import io.vallelin.network.ble.BleScanner;
import io.vallelin.a.btclassic.BtClassicScannerFactory;
import io.vallelin.a.module.AppModule;
import io.vallelin.a.module.BleScannerFactory;
import io.vallelin.a.module.ContextFactory;
import io.vallelin.a.scan.BleScanFeed;
import io.vallelin.a.scan.BleScanFeedFactory;
import io.vallelin.a.scan.BtClassicScanFeed;
import io.vallelin.a.scan.BtClassicScanFeedFactory;

import javax.inject.Provider;

/**
 * Holds the providers once built; the feeds and the BLE scanner are wrapped by DoubleCheck.a, while the
 * classic scanner factory is not, so each classic feed creation asks it for a fresh scanner.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private BtClassicScannerFactory btClassicScannerFactory;

  private Provider<BtClassicScanFeed> btClassicFeedProvider;

  private Provider<BleScanner> bleScannerProvider;

  private Provider<BleScanFeed> bleFeedProvider;

  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters: the context provider must exist before the classic scanner factory that reads
   * it, and the BLE scanner provider must exist before the BLE feed provider. Swapping these lines
   * would pass still-null fields into the create calls.
   */
  private void initialize(final AppComponentBuilder builder) {
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.btClassicScannerFactory = BtClassicScannerFactory.create(contextProvider);
    // Because this feed is cached, the classic scanner factory is asked for a scanner only once
    // per component, on the first get.
    this.btClassicFeedProvider =
        DoubleCheck.provider(BtClassicScanFeedFactory.create(btClassicScannerFactory));
    // The BLE scanner comes straight from the module rather than through contextProvider.
    this.bleScannerProvider = DoubleCheck.provider(BleScannerFactory.create(builder.appModule));
    this.bleFeedProvider = DoubleCheck.provider(BleScanFeedFactory.create(bleScannerProvider));
  }

  @Override
  public void inject(NetworkService networkSvc) {
    injectNetworkService(networkSvc);
  }

  /**
   * Each call gives the same two cached feeds to the instance passed in: the classic feed goes to
   * the ApiClient slot and the BLE feed to the SessionManager slot.
   */
  private NetworkService injectNetworkService(NetworkService instance) {
    NetworkServiceMembersInjector.injectApiClient(instance, btClassicFeedProvider.get());
    NetworkServiceMembersInjector.injectSessionManager(instance, bleFeedProvider.get());
    return instance;
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private AppComponentBuilder() {}

    /**
     * Fails fast with IllegalStateException when setAppModule was never called, because initialize
     * reads the module right away.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects a null module here, so build sees a missing module only when the setter
     * was never called.
     */
    public AppComponentBuilder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
