/*
 * Dagger factory that builds a JedAIManager from a Context and twenty-four other providers. create
 * stores the providers; each get() call asks every provider for a value and passes them, in a
 * fixed order, to a new JedAIManager. Whether the dependencies are shared between managers depends
 * on what each provider returns. Every get() call constructs a new manager.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.DevTools;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast to JedAIManager.
 */
public final class ComponentFactory implements Factory {
  private final Provider<Context> context;

  private final Provider<JobScheduler3> dependency1;

  /**
   * Has the same type as dependency23, so the compiler cannot catch a swap of these two in any
   * argument list here.
   */
  private final Provider<CollectionLifecycle> dependency2;

  private final Provider<PreferenceStore2> dependency3;

  private final Provider<ResultCallback> dependency4;

  private final Provider<DefaultJobFactory> dependency5;

  private final Provider<CrashReportStore> dependency6;

  private final Provider<RequestFactoryImpl> dependency7;

  private final Provider<DeviceInfo> dependency8;

  private final Provider<StatsRecorder> dependency9;

  private final Provider<CrashHandler> dependency10;

  private final Provider<PoiTracker> dependency11;

  private final Provider<VisitReporter> dependency12;

  private final Provider<PoiDao> dependency13;

  private final Provider<LocationEventSink> dependency14;

  private final Provider<TimestampSource> dependency15;

  /**
   * Sits between dependency15 and dependency16 in every parameter and argument list, and must keep
   * that position in all three lists.
   */
  private final Provider<DevTools> devTools;

  private final Provider<LocationRecorder> dependency16;

  private final Provider<SchemaMigrator> dependency17;

  private final Provider<PoiUpdateNotifier> dependency18;

  private final Provider<ConfigProvider> dependency19;

  private final Provider<LocationSensorTracker> dependency20;

  private final Provider<SessionHolder> dependency21;

  private final Provider<JedAiDatabaseHelper> dependency22;

  /**
   * Second CollectionLifecycle provider, passed last to JedAIManager; it is kept apart from
   * dependency2.
   */
  private final Provider<CollectionLifecycle> dependency23;

  /**
   * Private, so instances come only from create; it only stores the providers and calls none of
   * them.
   */
  private ComponentFactory(
      Provider<Context> context,
      Provider<JobScheduler3> dependency1,
      Provider<CollectionLifecycle> dependency2,
      Provider<PreferenceStore2> dependency3,
      Provider<ResultCallback> dependency4,
      Provider<DefaultJobFactory> dependency5,
      Provider<CrashReportStore> dependency6,
      Provider<RequestFactoryImpl> dependency7,
      Provider<DeviceInfo> dependency8,
      Provider<StatsRecorder> dependency9,
      Provider<CrashHandler> dependency10,
      Provider<PoiTracker> dependency11,
      Provider<VisitReporter> dependency12,
      Provider<PoiDao> dependency13,
      Provider<LocationEventSink> dependency14,
      Provider<TimestampSource> dependency15,
      Provider<DevTools> devTools,
      Provider<LocationRecorder> dependency16,
      Provider<SchemaMigrator> dependency17,
      Provider<PoiUpdateNotifier> dependency18,
      Provider<ConfigProvider> dependency19,
      Provider<LocationSensorTracker> dependency20,
      Provider<SessionHolder> dependency21,
      Provider<JedAiDatabaseHelper> dependency22,
      Provider<CollectionLifecycle> dependency23) {
    this.context = context;
    this.dependency1 = dependency1;
    this.dependency2 = dependency2;
    this.dependency3 = dependency3;
    this.dependency4 = dependency4;
    this.dependency5 = dependency5;
    this.dependency6 = dependency6;
    this.dependency7 = dependency7;
    this.dependency8 = dependency8;
    this.dependency9 = dependency9;
    this.dependency10 = dependency10;
    this.dependency11 = dependency11;
    this.dependency12 = dependency12;
    this.dependency13 = dependency13;
    this.dependency14 = dependency14;
    this.dependency15 = dependency15;
    this.devTools = devTools;
    this.dependency16 = dependency16;
    this.dependency17 = dependency17;
    this.dependency18 = dependency18;
    this.dependency19 = dependency19;
    this.dependency20 = dependency20;
    this.dependency21 = dependency21;
    this.dependency22 = dependency22;
    this.dependency23 = dependency23;
  }

  /**
   * Static entry point for generated component code. Arguments go to the constructor in the same
   * order, so the parameter order here must match it exactly.
   */
  public static ComponentFactory create(
      Provider<Context> context,
      Provider<JobScheduler3> dependency1,
      Provider<CollectionLifecycle> dependency2,
      Provider<PreferenceStore2> dependency3,
      Provider<ResultCallback> dependency4,
      Provider<DefaultJobFactory> dependency5,
      Provider<CrashReportStore> dependency6,
      Provider<RequestFactoryImpl> dependency7,
      Provider<DeviceInfo> dependency8,
      Provider<StatsRecorder> dependency9,
      Provider<CrashHandler> dependency10,
      Provider<PoiTracker> dependency11,
      Provider<VisitReporter> dependency12,
      Provider<PoiDao> dependency13,
      Provider<LocationEventSink> dependency14,
      Provider<TimestampSource> dependency15,
      Provider<DevTools> devTools,
      Provider<LocationRecorder> dependency16,
      Provider<SchemaMigrator> dependency17,
      Provider<PoiUpdateNotifier> dependency18,
      Provider<ConfigProvider> dependency19,
      Provider<LocationSensorTracker> dependency20,
      Provider<SessionHolder> dependency21,
      Provider<JedAiDatabaseHelper> dependency22,
      Provider<CollectionLifecycle> dependency23) {
    return new ComponentFactory(
        context, 
        dependency1,
        dependency2,
        dependency3,
        dependency4,
        dependency5,
        dependency6,
        dependency7,
        dependency8,
        dependency9,
        dependency10,
        dependency11,
        dependency12,
        dependency13,
        dependency14,
        dependency15,
        devTools,
        dependency16,
        dependency17,
        dependency18,
        dependency19,
        dependency20,
        dependency21,
        dependency22,
        dependency23);
  }

  /**
   * Calls get() on each provider in argument order, so any provider that fails stops construction
   * before JedAIManager is created.
   */
  @Override
  public final Object get() {
    // Argument order must match JedAIManager's constructor. Because two arguments share the
    // CollectionLifecycle type, a reordering can still compile and then wire the wrong instance.
    return new JedAIManager(
        context.get(),
        dependency1.get(),
        dependency2.get(),
        dependency3.get(),
        dependency4.get(),
        dependency5.get(),
        dependency6.get(),
        dependency7.get(),
        dependency8.get(),
        dependency9.get(),
        dependency10.get(),
        dependency11.get(),
        dependency12.get(),
        dependency13.get(),
        dependency14.get(),
        dependency15.get(),
        devTools.get(),
        dependency16.get(),
        dependency17.get(),
        dependency18.get(),
        dependency19.get(),
        dependency20.get(),
        dependency21.get(),
        dependency22.get(),
        dependency23.get());
  }
}
