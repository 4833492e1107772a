/*
 * A factory that returns a StackTraceFormatter from AppModule.provideSerializer, which builds a
 * new formatter on each call.
 */
package io.vallelin.xlog.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.vallelin.xlog.util.StackTraceFormatter;

public final class ProvideSerializerFactory implements Factory<StackTraceFormatter> {
  private final AppModule module;

  public ProvideSerializerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StackTraceFormatter get() {
    return provideInstance(module);
  }

  public static StackTraceFormatter provideInstance(AppModule module) {
    return proxyProvideSerializer(module);
  }

  public static ProvideSerializerFactory create(AppModule module) {
    return new ProvideSerializerFactory(module);
  }

  public static StackTraceFormatter proxyProvideSerializer(AppModule instance) {
    // Turns a null formatter into a NullPointerException carrying this message, instead of handing
    // null to anything that depends on it.
    return Preconditions.checkNotNull(
        instance.provideSerializer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
