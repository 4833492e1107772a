/*
 * Supplies an UpdateService built by ApplicationModule.provideUpdateService from ten dependencies.
 * They range from a Context, the android-job JobManager and a StartupController, through
 * preference, connectivity, account, licensing and analytics services, to the platform
 * NotificationManager and a NotificationHelper. The constructor only records the providers, and
 * provide() reads all ten, left to right in parameter order, and passes them to the module in one
 * call. get() is an alias for provide(), so every lookup repeats that whole sequence and this
 * class keeps no UpdateService.
 */
package com.sysator.app.di;

import android.app.NotificationManager;
import android.content.Context;

import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.notification.NotificationHelper;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.preference.AppPreferences;
import com.sysator.common.services.updates.UpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesServiceFactory implements Factory {
   private final ApplicationModule module;
   private final Provider<Context> context;
   /**
    * The android-job scheduler is referenced by its fully qualified name rather than an import and
    * becomes the module's second argument.
    */
   private final Provider<com.evernote.android.job.JobManager> androidJob;
   private final Provider<StartupController> startupController;
   private final Provider<AppPreferences> appPreferences;
   private final Provider<ConnectivityMonitor> connectivityMonitor;
   private final Provider<AccountManager2> accountManager;
   private final Provider<LicenseManager> licenseManager;
   private final Provider<AnalyticsSink> analyticsSink;
   private final Provider<NotificationManager> notificationManager;
   private final Provider<NotificationHelper> notificationHelper;

   @Override
   public Object get() {
      return this.provide();
   }

   /**
    * Stores the module and ten providers in final fields. Each assert is skipped unless assertions
    * are enabled; when they are disabled, a null provider is kept and fails later in provide().
    */
   public UpdatesServiceFactory(ApplicationModule module, Provider<Context> context, Provider<com.evernote.android.job.JobManager> androidJob, Provider<StartupController> startupController, Provider<AppPreferences> appPreferences, Provider<ConnectivityMonitor> connectivityMonitor, Provider<AccountManager2> accountManager, Provider<LicenseManager> licenseManager, Provider<AnalyticsSink> analyticsSink, Provider<NotificationManager> notificationManager, Provider<NotificationHelper> notificationHelper) {
      assert module != null;

      this.module = module;
      assert context != null;

      this.context = context;
      assert androidJob != null;

      this.androidJob = androidJob;
      assert startupController != null;

      this.startupController = startupController;
      assert appPreferences != null;

      this.appPreferences = appPreferences;
      assert connectivityMonitor != null;

      this.connectivityMonitor = connectivityMonitor;
      assert accountManager != null;

      this.accountManager = accountManager;
      assert licenseManager != null;

      this.licenseManager = licenseManager;
      assert analyticsSink != null;

      this.analyticsSink = analyticsSink;
      assert notificationManager != null;

      this.notificationManager = notificationManager;
      assert notificationHelper != null;

      this.notificationHelper = notificationHelper;
   }

   public UpdateService provide() {
      // An exception from any provider stops the later providers from being read and keeps the
      // module from running. A null UpdateService from the module is turned into a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(this.module.provideUpdateService(this.context.get(), this.androidJob.get(), this.startupController.get(), this.appPreferences.get(), this.connectivityMonitor.get(), this.accountManager.get(), this.licenseManager.get(), this.analyticsSink.get(), this.notificationManager.get(), this.notificationHelper.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Static shortcut to the constructor that returns the factory typed as Factory<UpdateService>.
    */
   public static Factory<UpdateService> create(ApplicationModule module, Provider<Context> context, Provider<com.evernote.android.job.JobManager> androidJob, Provider<StartupController> startupController, Provider<AppPreferences> appPreferences, Provider<ConnectivityMonitor> connectivityMonitor, Provider<AccountManager2> accountManager, Provider<LicenseManager> licenseManager, Provider<AnalyticsSink> analyticsSink, Provider<NotificationManager> notificationManager, Provider<NotificationHelper> notificationHelper) {
      return new UpdatesServiceFactory(module, context, androidJob, startupController, appPreferences, connectivityMonitor, accountManager, licenseManager, analyticsSink, notificationManager, notificationHelper);
   }
}
