/*
 * Supplies an ExceptionLogDao by resolving an XLogDb from its provider and passing it to
 * XLogModule.provideExceptionLogDao. The database is requested on every get(), before the module
 * call, and the DAO is not cached. Which database instance backs each DAO therefore depends on the
 * XLogDb provider. A null DAO throws NullPointerException.
 */
package io.vallelin.xlog.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.xlog.persistence.XLogDb;
import io.vallelin.xlog.persistence.exception.ExceptionLogDao;

import javax.inject.Provider;

public final class XLogDaoFactory implements Factory<ExceptionLogDao> {
  private final XLogModule databaseModule;

  private final Provider<XLogDb> dbProvider;

  public XLogDaoFactory(XLogModule databaseModule, Provider<XLogDb> dbProvider) {
    this.databaseModule = databaseModule;
    this.dbProvider = dbProvider;
  }

  @Override
  public ExceptionLogDao get() {
    return provideInstance(databaseModule, dbProvider);
  }

  public static ExceptionLogDao provideInstance(XLogModule databaseModule,
      Provider<XLogDb> dbProvider) {
    return provideXLogDao(databaseModule, dbProvider.get());
  }

  public static XLogDaoFactory create(XLogModule databaseModule, Provider<XLogDb> dbProvider) {
    return new XLogDaoFactory(databaseModule, dbProvider);
  }

  /**
   * Takes the database directly, bypassing dbProvider.
   */
  public static ExceptionLogDao provideXLogDao(XLogModule instance, XLogDb db) {
    return Preconditions.checkNotNull(instance.provideExceptionLogDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
