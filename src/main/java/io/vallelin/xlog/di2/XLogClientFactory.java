/*
 * Supplies a RemoteLogServiceImpl from AppModule.provideRemoteLogger, fed by a LogApi and an
 * ExceptionLogApi. Every get() resolves the LogApi provider before the ExceptionLogApi provider
 * and passes both to the module. The result is not cached, and a null return throws
 * NullPointerException.
 */
package io.vallelin.xlog.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.xlog.remote.RemoteLogServiceImpl;
import io.vallelin.xlog.remote.exception.ExceptionLogApi;
import io.vallelin.xlog.remote.log.LogApi;

import javax.inject.Provider;

public final class XLogClientFactory implements Factory<RemoteLogServiceImpl> {
  private final AppModule module;

  private final Provider<LogApi> apiProvider;

  /**
   * Yields an ExceptionLogApi, which is passed to the module as its second argument under the name
   * dao.
   */
  private final Provider<ExceptionLogApi> daoProvider;

  public XLogClientFactory(AppModule module, Provider<LogApi> apiProvider,
      Provider<ExceptionLogApi> daoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public RemoteLogServiceImpl get() {
    return provideInstance(module, apiProvider, daoProvider);
  }

  public static RemoteLogServiceImpl provideInstance(AppModule module, Provider<LogApi> apiProvider,
      Provider<ExceptionLogApi> daoProvider) {
    return provideXLogClient(module, apiProvider.get(), daoProvider.get());
  }

  public static XLogClientFactory create(AppModule module, Provider<LogApi> apiProvider,
      Provider<ExceptionLogApi> daoProvider) {
    return new XLogClientFactory(module, apiProvider, daoProvider);
  }

  /**
   * Takes ready-made dependencies, so it can be called without any providers or a factory
   * instance.
   */
  public static RemoteLogServiceImpl provideXLogClient(AppModule instance, LogApi api,
      ExceptionLogApi dao) {
    return Preconditions.checkNotNull(instance.provideRemoteLogger(api, dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
