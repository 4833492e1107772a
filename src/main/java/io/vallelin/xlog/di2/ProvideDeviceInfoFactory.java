/*
 * A factory that builds the Device description through AppModule.provideDeviceInfo and rejects a
 * null result.
 */
package io.vallelin.xlog.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.vallelin.xlog.model.Device;

public final class ProvideDeviceInfoFactory implements Factory<Device> {
  private final AppModule module;

  public ProvideDeviceInfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Device get() {
    return provideInstance(module);
  }

  public static Device provideInstance(AppModule module) {
    return proxyProvideDeviceInfo(module);
  }

  public static ProvideDeviceInfoFactory create(AppModule module) {
    return new ProvideDeviceInfoFactory(module);
  }

  public static Device proxyProvideDeviceInfo(AppModule instance) {
    // This factory keeps no instance, so each call reads the build values again. A null result
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideDeviceInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
