/*
 * Supplies a StatsRecorder for dependency injection. create stores the module and three providers.
 * Each get() reads a fresh Context, SharedPreferencesProvider and TimestampSource, passes them to
 * the module's provideTracker, and rejects a null result through Preconditions.checkNotNull, whose
 * message comes from decrypt.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory4 implements Factory {
  /**
   * These three key fields are folded into the output chars of decrypt.
   */
  private static char keyChar = '\ubaf3';

  private static int keyInt;

  private static long keyLong;

  // Obfuscation counters; their parity selects the branches below.
  private static int reportMap;

  private static int zLogTimer = 1;

  private final ServiceModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesProvider> settingsProvider;

  private final Provider<TimestampSource> clockProvider;

  private ServiceFactory4(ServiceModule2 module, Provider<Context> contextProvider, Provider<SharedPreferencesProvider> settingsProvider, Provider<TimestampSource> clockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
  }

  public static ServiceFactory4 create(ServiceModule2 module, Provider<Context> contextProvider, Provider<SharedPreferencesProvider> settingsProvider, Provider<TimestampSource> clockProvider) {
    ServiceFactory4 factory = new ServiceFactory4(module, contextProvider, settingsProvider, clockProvider);
    int next = zLogTimer + 31;
    reportMap = next % 128;
    if (next % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return factory;
  }

  /**
   * Nothing is cached here; whether each call yields a new tracker depends on provideTracker.
   */
  @Override
  public Object get() {
    int next = zLogTimer + 71;
    reportMap = next % 128;
    StatsRecorder tracker = Preconditions.checkNotNull(module.provideTracker(contextProvider.get(), settingsProvider.get(), clockProvider.get()), decrypt("", '\ubb9e', "", 0, "\0\0\0\0").intern());
    next = reportMap + 3;
    zLogTimer = next % 128;
    if (next % 2 == 0) {
      int failure = 81 / 0;
    }
    return tracker;
  }

  // Decodes an obfuscated string using a seed, the encoded data and a key state.
  private static String decrypt(String seed, char seedKey, String data, int offset, String state) {
    // seed and state must be non-null with at least one and three chars, and data non-null, since
    // their arrays are used unconditionally below.
    char[] stateChars = null;
    if (state != null) {
      int next = reportMap + 19;
      zLogTimer = next % 128;
      stateChars = state.toCharArray();
    }
    char[] dataChars = data != null ? data.toCharArray() : null;
    char[] seedChars = null;
    if (seed != null) {
      seedChars = seed.toCharArray();
      int next = zLogTimer + 3;
      reportMap = next % 128;
    }
    // Working on clones keeps BlockMixer.mix and the tweaks below off the arrays built from the
    // arguments.
    char[] work = seedChars.clone();
    char[] stateCopy = stateChars.clone();
    int index = 0;
    // The seed key changes only the first working char and the offset only the third state char;
    // BlockMixer.mix then updates both before each output char.
    work[0] = (char) (seedKey ^ work[0]);
    stateCopy[2] += (char) offset;
    int length = dataChars.length;
    char[] out = new char[length];
    while (index < length) {
      int next = reportMap + 57;
      zLogTimer = next % 128;
      if (next % 2 == 0) {
        BlockMixer.mix(work, stateCopy, index);
        out[index] = (char) (int) ((dataChars[index] | work[index << 4 << 3]) % keyLong + keyInt - keyChar);
        index += 70;
        continue;
      }
      BlockMixer.mix(work, stateCopy, index);
      // XORs the data char with one of the first four working chars and the three key fields, then
      // truncates the result to a char.
      out[index] = (char) (int) (dataChars[index] ^ work[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
      index++;
    }
    return new String(out);
  }
}
