/*
 * Builds a BleScanFeed around the scanner that the injected provider supplies, making a new feed
 * on every get. The component caches the feed by wrapping this factory in DoubleCheck.
 */
package io.vallelin.a.scan;

import dagger.internal.Factory;

import io.vallelin.network.ble.BleScanner;

import javax.inject.Provider;

public final class BleScanFeedFactory implements Factory {
  private final Provider<BleScanner> bleScannerProvider;

  public BleScanFeedFactory(Provider<BleScanner> bleScannerProvider) {
    this.bleScannerProvider = bleScannerProvider;
  }

  @Override
  public Object get() {
    return getBleScanFeed();
  }

  public BleScanFeed getBleScanFeed() {
    return createBleScanFeed(bleScannerProvider);
  }

  public static BleScanFeedFactory create(Provider<BleScanner> bleScannerProvider) {
    return new BleScanFeedFactory(bleScannerProvider);
  }

  /**
   * Reads the provider on each call, so the provider's own caching decides whether feeds share a
   * scanner.
   */
  public static BleScanFeed createBleScanFeed(Provider<BleScanner> bleScannerProvider) {
    return new BleScanFeed(bleScannerProvider.get());
  }
}
