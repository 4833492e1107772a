/*
 * Adapts AppModule.provideBleScanner to the injection Factory interface. get, getBleScanner and
 * provideInstance all end in provideBleScannerChecked, which asks the module again on each call.
 */
package io.vallelin.a.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.network.ble.BleScanner;

public final class BleScannerFactory implements Factory {
  private final AppModule module;

  public BleScannerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return getBleScanner();
  }

  public BleScanner getBleScanner() {
    return provideInstance(module);
  }

  public static BleScanner provideInstance(AppModule instance) {
    return provideBleScannerChecked(instance);
  }

  public static BleScannerFactory create(AppModule module) {
    return new BleScannerFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null, so callers always
   * receive a scanner.
   */
  public static BleScanner provideBleScannerChecked(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideBleScanner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
