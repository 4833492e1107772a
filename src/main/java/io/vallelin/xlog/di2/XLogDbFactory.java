/*
 * Passes XLogModule.provideXLogDb a Context that is resolved from its provider on each call. get()
 * goes through the static provideInstance to provideXLogDb. If the module returns a null database,
 * a NullPointerException with the message below is thrown and callers never receive null.
 */
package io.vallelin.xlog.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.xlog.persistence.XLogDb;

import javax.inject.Provider;

/**
 * Opens XLogDb through XLogModule with the injected Context; without a scope each get() asks
 * the module for another database instance.
 */
public final class XLogDbFactory implements Factory<XLogDb> {
  private final XLogModule databaseModule;

  /**
   * Resolved inside provideInstance on each get(), before the module is asked for the database.
   */
  private final Provider<Context> contextProvider;

  public XLogDbFactory(XLogModule databaseModule, Provider<Context> contextProvider) {
    this.databaseModule = databaseModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public XLogDb get() {
    return provideInstance(databaseModule, contextProvider);
  }

  public static XLogDb provideInstance(XLogModule databaseModule,
      Provider<Context> contextProvider) {
    return provideXLogDb(databaseModule, contextProvider.get());
  }

  public static XLogDbFactory create(XLogModule databaseModule,
      Provider<Context> contextProvider) {
    return new XLogDbFactory(databaseModule, contextProvider);
  }

  /**
   * Static, so a caller that already holds a Context can obtain the database without constructing
   * this factory.
   */
  public static XLogDb provideXLogDb(XLogModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideXLogDb(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
