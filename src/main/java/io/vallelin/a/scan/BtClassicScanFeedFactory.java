/*
 * Builds a BtClassicScanFeed from the scanner its provider supplies; get, getBtClassicScanFeed and
 * the static createBtClassicScanFeed all take that one path. In the component the provider is a
 * BtClassicScannerFactory, so each call here makes both a new scanner and a new feed.
 */
package io.vallelin.a.scan;

import dagger.internal.Factory;

import io.vallelin.network.btclassic.BtClassicScanner;

import javax.inject.Provider;

public final class BtClassicScanFeedFactory implements Factory {
  private final Provider<BtClassicScanner> btClassicScannerProvider;

  public BtClassicScanFeedFactory(Provider<BtClassicScanner> btClassicScannerProvider) {
    this.btClassicScannerProvider = btClassicScannerProvider;
  }

  @Override
  public Object get() {
    return getBtClassicScanFeed();
  }

  public BtClassicScanFeed getBtClassicScanFeed() {
    return createBtClassicScanFeed(btClassicScannerProvider);
  }

  public static BtClassicScanFeedFactory create(
      Provider<BtClassicScanner> btClassicScannerProvider) {
    return new BtClassicScanFeedFactory(btClassicScannerProvider);
  }

  /**
   * Static so a feed can be built from a provider without a factory instance.
   */
  public static BtClassicScanFeed createBtClassicScanFeed(
      Provider<BtClassicScanner> btClassicScannerProvider) {
    return new BtClassicScanFeed(btClassicScannerProvider.get());
  }
}
