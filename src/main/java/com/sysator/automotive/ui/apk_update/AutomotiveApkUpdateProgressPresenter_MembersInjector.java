/*
 * Fills the presenter's injected fields from four Dagger providers. The constructor or create()
 * stores the providers. Each injectMembers call then takes one value from every provider and
 * assigns it directly to the matching field. The presenter must already exist when it is passed
 * in, and the fields are written in the order shown.
 */
package com.sysator.automotive.ui.apk_update;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.apkupdate.ApkDownloadTask;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Injects the base presenter's scheduler and analytics, then the download task and app info.
 */
public final class AutomotiveApkUpdateProgressPresenter_MembersInjector
    implements MembersInjector<AutomotiveApkUpdateProgressPresenter> {
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<AnalyticsSink> serviceManagerProvider;

  private final Provider<ApkDownloadTask> apkDownloadTaskProvider;

  private final Provider<ConnectivityMonitor> appInfoServiceProvider;

  public AutomotiveApkUpdateProgressPresenter_MembersInjector(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<AnalyticsSink> serviceManagerProvider,
      Provider<ApkDownloadTask> apkDownloadTaskProvider,
      Provider<ConnectivityMonitor> appInfoServiceProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails with a NullPointerException only when injectMembers calls get() on it.
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert apkDownloadTaskProvider != null;
    this.apkDownloadTaskProvider = apkDownloadTaskProvider;
    assert appInfoServiceProvider != null;
    this.appInfoServiceProvider = appInfoServiceProvider;
  }

  public static MembersInjector<AutomotiveApkUpdateProgressPresenter> create(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<AnalyticsSink> serviceManagerProvider,
      Provider<ApkDownloadTask> apkDownloadTaskProvider,
      Provider<ConnectivityMonitor> appInfoServiceProvider) {
    return new AutomotiveApkUpdateProgressPresenter_MembersInjector(
        mainSchedulerProvider, serviceManagerProvider, apkDownloadTaskProvider, appInfoServiceProvider);
  }

  @Override
  public void injectMembers(AutomotiveApkUpdateProgressPresenter instance) {
    // A null presenter is rejected before any provider is asked, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay non-private and keep these names. Every
    // injection calls get() once per provider.
    instance.mainScheduler = mainSchedulerProvider.get();
    instance.serviceManager = serviceManagerProvider.get();
    instance.apkDownloadTask = apkDownloadTaskProvider.get();
    instance.appInfoService = appInfoServiceProvider.get();
  }
}
