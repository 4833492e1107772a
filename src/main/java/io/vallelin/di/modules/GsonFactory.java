/*
 * Binds the Gson from AppModule.provideGson for Dagger. Each get() runs through provideInstance
 * and the null check. The module builds a new lenient Gson on every call, because neither this
 * class nor the module method keeps one.
 */
package io.vallelin.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(AppModule module) {
    return provideGson(module);
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
