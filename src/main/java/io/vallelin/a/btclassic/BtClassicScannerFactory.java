/*
 * Builds a BtClassicScanner for dependency injection from the Context taken from the injected
 * provider. It keeps nothing between calls, so each get or getScanner call reads the provider
 * again and returns a new scanner, and any sharing must come from whatever wraps this factory.
 */
package io.vallelin.a.btclassic;

import android.content.Context;

import dagger.internal.Factory;
import io.vallelin.network.btclassic.BtClassicScanner;

import javax.inject.Provider;

public final class BtClassicScannerFactory implements Factory {
  private final Provider<Context> contextProvider;

  public BtClassicScannerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Raw Factory entry point; it returns the same new scanner as getScanner, typed as Object.
   */
  @Override
  public Object get() {
    return getScanner();
  }

  public BtClassicScanner getScanner() {
    return createScanner(contextProvider);
  }

  public static BtClassicScannerFactory create(Provider<Context> contextProvider) {
    return new BtClassicScannerFactory(contextProvider);
  }

  /**
   * Static so a caller can build a scanner without a factory instance.
   */
  public static BtClassicScanner createScanner(Provider<Context> contextProvider) {
    return new BtClassicScanner(contextProvider.get());
  }
}
