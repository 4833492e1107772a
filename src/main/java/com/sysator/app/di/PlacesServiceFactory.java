/*
 * Supplies a DistanceFormatter made by ApplicationModule.provideDistanceFormatter, which receives
 * a Context, a SpeechSynthesizer, a UnitSystemSource and AppSettings. The constructor captures the
 * four providers, and they are read only inside provide(), once per call and in that order.
 * Because get() just forwards to provide(), callers receive whatever the module returns on each
 * request.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.config.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlacesServiceFactory implements Factory {
   private final ApplicationModule module;
   private final Provider<Context> context;
   private final Provider<SpeechSynthesizer> speechSynthesizer;
   private final Provider<UnitSystemSource> unitSystemSource;
   private final Provider<AppSettings> appSettings;

   @Override
   public Object get() {
      return this.provide();
   }

   /**
    * Only the module and the four providers are kept. With assertions disabled, a null argument is
    * accepted here and surfaces later as a NullPointerException in provide().
    */
   public PlacesServiceFactory(ApplicationModule module, Provider<Context> context, Provider<SpeechSynthesizer> speechSynthesizer, Provider<UnitSystemSource> unitSystemSource, Provider<AppSettings> appSettings) {
      assert module != null;

      this.module = module;
      assert context != null;

      this.context = context;
      assert speechSynthesizer != null;

      this.speechSynthesizer = speechSynthesizer;
      assert unitSystemSource != null;

      this.unitSystemSource = unitSystemSource;
      assert appSettings != null;

      this.appSettings = appSettings;
   }

   public DistanceFormatter provide() {
      // A null from the module is turned into a NullPointerException with this message.
      return Preconditions.checkNotNull(this.module.provideDistanceFormatter(this.context.get(), this.speechSynthesizer.get(), this.unitSystemSource.get(), this.appSettings.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<DistanceFormatter> create(ApplicationModule module, Provider<Context> context, Provider<SpeechSynthesizer> speechSynthesizer, Provider<UnitSystemSource> unitSystemSource, Provider<AppSettings> appSettings) {
      return new PlacesServiceFactory(module, context, speechSynthesizer, unitSystemSource, appSettings);
   }
}
