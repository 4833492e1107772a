/*
 * Supplies a TtsEngine by passing an AudioFocusHelper from its provider to
 * ApplicationModule.provideTtsEngine on each get call, and throws NullPointerException if the
 * module returns null.
 */
package com.sysator.app.di;

import com.sysator.common.services.speech.AudioFocusHelper;
import com.sysator.common.services.speech.TtsEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsEngineFactory implements Factory {
  private final ApplicationModule module;

  private final Provider<AudioFocusHelper> audioFocusHelperProvider;

  public TtsEngineFactory(
      ApplicationModule module, Provider<AudioFocusHelper> audioFocusHelperProvider) {
    assert module != null;
    this.module = module;
    assert audioFocusHelperProvider != null;
    this.audioFocusHelperProvider = audioFocusHelperProvider;
  }

  @Override
  public Object get() {
    return provideTtsEngine();
  }

  /**
   * The TtsEngine returned here has the type SpeechSynthesizerFactory consumes through
   * ttsEngineProvider. The helper is fetched anew on each call, not at construction.
   */
  public TtsEngine provideTtsEngine() {
    return Preconditions.checkNotNull(
        module.provideTtsEngine(audioFocusHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TtsEngine> create(
      ApplicationModule module, Provider<AudioFocusHelper> audioFocusHelperProvider) {
    return new TtsEngineFactory(module, audioFocusHelperProvider);
  }
}
