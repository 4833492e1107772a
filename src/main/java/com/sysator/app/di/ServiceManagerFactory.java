/*
 * Builds an AnalyticsSink with ApplicationModule.provideAnalyticsSink, which combines a Context
 * with CrashlyticsTracker, GoogleAnalyticsService, LeadTracker, ListingActionTagger,
 * FirebaseTracker and AdsPoisTracker. Each of these comes from its own provider and is requested
 * only when provide() runs, so building the factory creates none of them. get() forwards to
 * provide(), and each call re-runs the module method with freshly read providers.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.analytics.AdsPoisTracker;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.analytics.CrashlyticsTracker;
import com.sysator.common.services.analytics.FirebaseTracker;
import com.sysator.common.services.analytics.GoogleAnalyticsService;
import com.sysator.common.services.analytics.LeadTracker;
import com.sysator.common.services.analytics.ListingActionTagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceManagerFactory implements Factory {
   private final ApplicationModule module;
   private final Provider<Context> context;
   private final Provider<CrashlyticsTracker> crashlyticsTracker;
   private final Provider<GoogleAnalyticsService> googleAnalyticsService;
   private final Provider<LeadTracker> leadTracker;
   private final Provider<ListingActionTagger> listingActionTagger;
   private final Provider<FirebaseTracker> firebaseTracker;
   private final Provider<AdsPoisTracker> adsPoisTracker;

   @Override
   public Object get() {
      return this.provide();
   }

   /**
    * The module and seven providers are stored as final fields. The asserts reject nulls only when
    * assertions are enabled; otherwise the first sign of a null provider is a NullPointerException
    * in provide().
    */
   public ServiceManagerFactory(ApplicationModule module, Provider<Context> context, Provider<CrashlyticsTracker> crashlyticsTracker, Provider<GoogleAnalyticsService> googleAnalyticsService, Provider<LeadTracker> leadTracker, Provider<ListingActionTagger> listingActionTagger, Provider<FirebaseTracker> firebaseTracker, Provider<AdsPoisTracker> adsPoisTracker) {
      assert module != null;

      this.module = module;
      assert context != null;

      this.context = context;
      assert crashlyticsTracker != null;

      this.crashlyticsTracker = crashlyticsTracker;
      assert googleAnalyticsService != null;

      this.googleAnalyticsService = googleAnalyticsService;
      assert leadTracker != null;

      this.leadTracker = leadTracker;
      assert listingActionTagger != null;

      this.listingActionTagger = listingActionTagger;
      assert firebaseTracker != null;

      this.firebaseTracker = firebaseTracker;
      assert adsPoisTracker != null;

      this.adsPoisTracker = adsPoisTracker;
   }

   public AnalyticsSink provide() {
      // Java evaluates the arguments left to right, so the Context is read first and
      // AdsPoisTracker last. An exception from any provider aborts the call before the module
      // runs, and a null module result becomes a NullPointerException.
      return Preconditions.checkNotNull(this.module.provideAnalyticsSink(this.context.get(), this.crashlyticsTracker.get(), this.googleAnalyticsService.get(), this.leadTracker.get(), this.listingActionTagger.get(), this.firebaseTracker.get(), this.adsPoisTracker.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Static factory equivalent to the constructor, typed as Factory<AnalyticsSink>.
    */
   public static Factory<AnalyticsSink> create(ApplicationModule module, Provider<Context> context, Provider<CrashlyticsTracker> crashlyticsTracker, Provider<GoogleAnalyticsService> googleAnalyticsService, Provider<LeadTracker> leadTracker, Provider<ListingActionTagger> listingActionTagger, Provider<FirebaseTracker> firebaseTracker, Provider<AdsPoisTracker> adsPoisTracker) {
      return new ServiceManagerFactory(module, context, crashlyticsTracker, googleAnalyticsService, leadTracker, listingActionTagger, firebaseTracker, adsPoisTracker);
   }
}
