package com.sysator.common.services.speech;

import android.content.Context;

import com.sysator.common.base.Callback;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Abstraction over a platform text-to-speech engine. speak queues the prompt and reports whether
 * it was accepted.
 */
public interface TtsEngine {
  void initialize(@NotNull Context context, @NotNull Callback<Boolean> callback);
  boolean speak(@NotNull String prompt);
  boolean isSpeaking();

  /**
   * Halts current speech and discards queued prompts.
   */
  void stop();

  // Filters available voices and return a list of VoiceSettingsData that are supported
  @NotNull
  List<VoiceSettingsData> resolveVoices(@NotNull List<Voice> voices);

  // set volume for subsequent speak
  void setVolume(float volume);
  boolean selectVoice(@NotNull Locale selectedLocale);

  /**
   * Interruption hooks; the Android engine only logs them.
   */
  void beginInterruption();
  void endInterruption();
}
