/*
 * Builds a VoiceCatalog by passing a Context, SpeechSynthesizer, TtsEngine, AppSettings,
 * ResourceReader and AssetRepository to ApplicationModule.provideVoiceCatalog. The constructor
 * stores the six providers, and they are read only inside provide(), so dependencies are resolved
 * at each lookup rather than when the factory is built. Nothing is cached: every get() calls the
 * module again.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.TtsEngine;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.config.AppSettings;
import com.sysator.config.ResourceReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthServiceFactory implements Factory {
   private final ApplicationModule module;
   private final Provider<Context> context;
   private final Provider<SpeechSynthesizer> speechSynthesizer;
   private final Provider<TtsEngine> ttsEngine;
   private final Provider<AppSettings> appSettings;
   private final Provider<ResourceReader> resourceReader;
   private final Provider<AssetRepository> assetRepository;

   @Override
   public Object get() {
      return this.provide();
   }

   /**
    * The asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    * here and fails with a NullPointerException only once provide() calls get() on it.
    */
   public AuthServiceFactory(ApplicationModule module, Provider<Context> context, Provider<SpeechSynthesizer> speechSynthesizer, Provider<TtsEngine> ttsEngine, Provider<AppSettings> appSettings, Provider<ResourceReader> resourceReader, Provider<AssetRepository> assetRepository) {
      assert module != null;

      this.module = module;
      assert context != null;

      this.context = context;
      assert speechSynthesizer != null;

      this.speechSynthesizer = speechSynthesizer;
      assert ttsEngine != null;

      this.ttsEngine = ttsEngine;
      assert appSettings != null;

      this.appSettings = appSettings;
      assert resourceReader != null;

      this.resourceReader = resourceReader;
      assert assetRepository != null;

      this.assetRepository = assetRepository;
   }

   public VoiceCatalog provide() {
      // Arguments are evaluated left to right, so the six providers are queried in the order of
      // the module method's parameters. A null result is rejected with a NullPointerException.
      return Preconditions.checkNotNull(this.module.provideVoiceCatalog(this.context.get(), this.speechSynthesizer.get(), this.ttsEngine.get(), this.appSettings.get(), this.resourceReader.get(), this.assetRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<VoiceCatalog> create(ApplicationModule module, Provider<Context> context, Provider<SpeechSynthesizer> speechSynthesizer, Provider<TtsEngine> ttsEngine, Provider<AppSettings> appSettings, Provider<ResourceReader> resourceReader, Provider<AssetRepository> assetRepository) {
      return new AuthServiceFactory(module, context, speechSynthesizer, ttsEngine, appSettings, resourceReader, assetRepository);
   }
}
