/*
 * Builds a SpeechSynthesizer through ApplicationModule.provideSpeechSynthesizer from a
 * TelephonyManager, a TtsEngine, AppSettings, a UnitSystemSource and a LocaleProvider, each
 * obtained from its provider when the synthesizer is requested. The TtsEngine type is the one
 * TtsEngineFactory produces, and the SpeechSynthesizer type is the one StartableFactory consumes.
 * Each get call fetches all inputs again and calls the module again. A null result throws
 * NullPointerException.
 */
package com.sysator.app.di;

import android.telephony.TelephonyManager;

import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.TtsEngine;
import com.sysator.config.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpeechSynthesizerFactory implements Factory {
  private final ApplicationModule module;

  /**
   * The TelephonyManager, an Android system service, also arrives through a provider, so it is
   * resolved at each build rather than at construction.
   */
  private final Provider<TelephonyManager> telephonyProvider;

  private final Provider<TtsEngine> ttsEngineProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<UnitSystemSource> unitSystemSourceProvider;

  private final Provider<LocaleProvider> localeProvider;

  public SpeechSynthesizerFactory(
      ApplicationModule module,
      Provider<TelephonyManager> telephonyProvider,
      Provider<TtsEngine> ttsEngineProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<UnitSystemSource> unitSystemSourceProvider,
      Provider<LocaleProvider> localeProvider) {
    // These null checks apply only with assertions enabled; otherwise a null provider fails when
    // provideSpeechSynthesizer calls get() on it.
    assert module != null;
    this.module = module;
    assert telephonyProvider != null;
    this.telephonyProvider = telephonyProvider;
    assert ttsEngineProvider != null;
    this.ttsEngineProvider = ttsEngineProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert unitSystemSourceProvider != null;
    this.unitSystemSourceProvider = unitSystemSourceProvider;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
  }

  @Override
  public Object get() {
    return provideSpeechSynthesizer();
  }

  public SpeechSynthesizer provideSpeechSynthesizer() {
    // Providers run in argument order; an exception from one leaves the later ones and the module
    // uncalled.
    return Preconditions.checkNotNull(
        module.provideSpeechSynthesizer(
            telephonyProvider.get(),
            ttsEngineProvider.get(),
            appSettingsProvider.get(),
            unitSystemSourceProvider.get(),
            localeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpeechSynthesizer> create(
      ApplicationModule module,
      Provider<TelephonyManager> telephonyProvider,
      Provider<TtsEngine> ttsEngineProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<UnitSystemSource> unitSystemSourceProvider,
      Provider<LocaleProvider> localeProvider) {
    return new SpeechSynthesizerFactory(
        module,
        telephonyProvider,
        ttsEngineProvider,
        appSettingsProvider,
        unitSystemSourceProvider,
        localeProvider);
  }
}
