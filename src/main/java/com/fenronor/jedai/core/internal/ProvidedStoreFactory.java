/*
 * Dagger factory that gets a PreferenceStore2 from the ServiceProviders module's
 * provideTrackingCoordinator, passing it the current Context and SharedPreferencesProvider. get()
 * rejects a null result through Preconditions.checkNotNull, using a message built by decodeString.
 * The static counters flowIndex and flowCounter are shared between all instances and are rewritten
 * by create, get and decodeString without synchronization. Their values decide which branches run.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidedStoreFactory implements Factory {
  private static char keyChar;
  private static int keyInt;
  private static long keyLong = 1014088385170049151L;
  private static int flowIndex;
  private static int flowCounter = 1;
  private final ServiceProviders module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferencesProvider> dependencyProvider;

  public static ProvidedStoreFactory create(ServiceProviders serviceProviders, Provider<Context> provider, Provider<SharedPreferencesProvider> provider2) {
    ProvidedStoreFactory providedStoreFactory = new ProvidedStoreFactory(serviceProviders, provider, provider2);
    flowIndex = (flowCounter + 103) % 128;
    return providedStoreFactory;
  }

  @Override
  public final Object get() {
    flowCounter = (flowIndex + 63) % 128;
    // The module method is called on every get(), so nothing here keeps one store. checkNotNull
    // throws NullPointerException with the decoded message if the module returns null.
    PreferenceStore2 store = Preconditions.checkNotNull(this.module.provideTrackingCoordinator(this.contextProvider.get(), this.dependencyProvider.get()), decodeString('\ua728', 0, "", "", "").intern());
    // The parity of flowIndex + 89 picks the branch below. For example, flowIndex 0 gives 89,
    // which is odd, so the store is returned.
    int branch = flowIndex + 89;
    flowCounter = branch % 128;
    if (branch % 2 == 0) {
      // Always throws ArithmeticException
      int trap = 89 / 0;
    }
    return store;
  }

  private ProvidedStoreFactory(ServiceProviders serviceProviders, Provider<Context> provider, Provider<SharedPreferencesProvider> provider2) {
    this.module = serviceProviders;
    this.contextProvider = provider;
    this.dependencyProvider = provider2;
  }

  // Decodes an obfuscated string literal using a rolling key state.
  private static String decodeString(char salt, int offset, String keyText, String scheduleText, String encoded) {
    int branch = flowCounter + 75;
    flowIndex = branch % 128;
    if (branch % 2 != 0) {
      // Always throws NullPointerException
      ((ProvidedStoreFactory) null).superHashCode();
    }
    char[] source = null;
    if (encoded != null) {
      int branch2 = flowCounter + 15;
      flowIndex = branch2 % 128;
      source = encoded.toCharArray();
      if (branch2 % 2 != 0) {
        // Always throws ArithmeticException
        int trap = 73 / 0;
      }
    }
    char[] schedule = null;
    if (scheduleText != null) {
      flowIndex = (flowCounter + 45) % 128;
      schedule = scheduleText.toCharArray();
    }
    char[] key = null;
    if (keyText != null) {
      key = keyText.toCharArray();
      flowCounter = (flowIndex + 121) % 128;
    }
    // Key and schedule are cloned so the mixing below never changes the caller's char arrays. Both
    // texts must be non-null at this point. The key needs at least four chars for the (index + 3)
    // % 4 lookup, and the schedule needs at least three for index 2.
    char[] keyState = (char[]) key.clone();
    char[] scheduleState = (char[]) schedule.clone();
    // The salt is XORed into the first key char, and the offset is added to the third schedule
    // char, before any mixing. So the same texts with a different salt or offset decode
    // differently.
    keyState[0] = (char) (salt ^ keyState[0]);
    scheduleState[2] += (char) offset;
    int length = source.length;
    char[] result = new char[length];
    // For each position, BlockMixer.mix first updates the key state. The source char is then XORed
    // with key char (index + 3) % 4 and the static keyLong, keyInt and keyChar, and the char cast
    // keeps the low 16 bits. Index 0 uses key char 3, and index 1 uses key char 0.
    for (int index = 0; index < length; index++) {
      BlockMixer.mix(keyState, scheduleState, index);
      result[index] = (char) (source[index] ^ keyState[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
    }
    String decoded = new String(result);
    flowCounter = (flowIndex + 47) % 128;
    return decoded;
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
