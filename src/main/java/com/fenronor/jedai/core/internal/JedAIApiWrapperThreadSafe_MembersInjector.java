/*
 * Performs Dagger member injection for JedAIApiWrapperThreadSafe. injectMembers casts the target
 * and fills two fields: engineProvider gets a DoubleCheck lazy wrapper over the JedAIManager
 * provider, so the manager is created on first use and then reused, and sessionInfo gets a
 * StringDecryptor.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class JedAIApiWrapperThreadSafe_MembersInjector implements MembersInjector {
  private Provider<StringDecryptor> configProvider;

  private Provider<JedAIManager> workerProvider;

  public JedAIApiWrapperThreadSafe_MembersInjector(Provider<JedAIManager> workerProvider, Provider<StringDecryptor> configProvider) {
    this.workerProvider = workerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    injectWorkerProvider((JedAIApiWrapperThreadSafe) instance, DoubleCheck.lazy(this.workerProvider));
    // Unlike the worker, the config is resolved at once, on each injection.
    injectConfig((JedAIApiWrapperThreadSafe) instance, this.configProvider.get());
  }

  public static void injectWorkerProvider(JedAIApiWrapperThreadSafe instance, final Lazy<JedAIManager> workerProvider) {
    instance.engineProvider = workerProvider;
  }

  public static void injectConfig(JedAIApiWrapperThreadSafe instance, StringDecryptor config) {
    instance.sessionInfo = config;
  }
}
