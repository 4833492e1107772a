/*
 * Dagger factory that builds a new AlarmScheduler on each get() call, passing it the Context and
 * AlarmManager its two providers supply at that moment. Instances are made only through create(),
 * so providers are wired once and schedulers are requested later.
 */
package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmSchedulerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private AlarmSchedulerFactory(Provider<Context> contextProvider,
                                Provider<AlarmManager> alarmManagerProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  public static AlarmSchedulerFactory create(Provider<Context> contextProvider,
                                             Provider<AlarmManager> alarmManagerProvider) {
    return new AlarmSchedulerFactory(contextProvider, alarmManagerProvider);
  }

  @Override
  public final Object get() {
    // The providers are read here rather than in the constructor, so each call takes whatever
    // instances the providers hand out then.
    return new AlarmScheduler(contextProvider.get(), alarmManagerProvider.get());
  }
}
