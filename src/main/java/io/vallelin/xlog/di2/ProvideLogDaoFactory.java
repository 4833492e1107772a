/*
 * A factory that gets the database from its provider and asks XLogModule.provideLogDao for the DAO
 * of log records. It throws if the module returns null.
 */
package io.vallelin.xlog.di2;

import io.vallelin.xlog.persistence.XLogDb;
import io.vallelin.xlog.persistence.log.LogDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLogDaoFactory implements Factory<LogDao> {
  private final XLogModule module;

  private final Provider<XLogDb> dbProvider;

  public ProvideLogDaoFactory(XLogModule module, Provider<XLogDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LogDao get() {
    return provideInstance(module, dbProvider);
  }

  public static LogDao provideInstance(XLogModule module, Provider<XLogDb> dbProvider) {
    // This factory caches neither the database nor the DAO, so each get() asks the database
    // provider again.
    return proxyProvideLogDao(module, dbProvider.get());
  }

  public static ProvideLogDaoFactory create(XLogModule module, Provider<XLogDb> dbProvider) {
    return new ProvideLogDaoFactory(module, dbProvider);
  }

  public static LogDao proxyProvideLogDao(XLogModule instance, XLogDb db) {
    // A null DAO stops here with a NullPointerException carrying the message below, rather than
    // failing later where the DAO is used.
    return Preconditions.checkNotNull(
        instance.provideLogDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
