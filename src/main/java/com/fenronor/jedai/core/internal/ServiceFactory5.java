/*
 * Dagger factory that passes a GpsLocationProvider, a LocationListenerRegistry and a RangeCombiner
 * to ServicesModule.createTaskDispatcher, and rejects a null result with a message decoded by a
 * private block decoder. The decoder runs each two-character block through TeaDecipher with four
 * fixed key characters. It then reads the first decoded character as the length of the result.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory5 implements Factory {
  private final ServicesModule module;

  private final Provider<GpsLocationProvider> gpsLocationProvider;

  private final Provider<LocationListenerRegistry> locationHolderProvider;

  private final Provider<RangeCombiner> networkSourceProvider;

  private ServiceFactory5(ServicesModule module,
                          Provider<GpsLocationProvider> gpsLocationProvider,
                          Provider<LocationListenerRegistry> locationHolderProvider,
                          Provider<RangeCombiner> networkSourceProvider) {
    this.module = module;
    this.gpsLocationProvider = gpsLocationProvider;
    this.locationHolderProvider = locationHolderProvider;
    this.networkSourceProvider = networkSourceProvider;
  }

  public static ServiceFactory5 create(ServicesModule module,
                                       Provider<GpsLocationProvider> gpsLocationProvider,
                                       Provider<LocationListenerRegistry> locationHolderProvider,
                                       Provider<RangeCombiner> networkSourceProvider) {
    return new ServiceFactory5(module, gpsLocationProvider, locationHolderProvider, networkSourceProvider);
  }

  @Override
  public final Object get() {
    // The message is decoded on every get() call, because the argument is evaluated before the
    // null check.
    return Preconditions.checkNotNull(module.createTaskDispatcher(gpsLocationProvider.get(), locationHolderProvider.get(), networkSourceProvider.get()), decryptString("").intern());
  }
  private static char keyD = (char) 44563;
  private static int sequence = 1;
  private static char keyA = (char) 44005;
  private static char keyB = (char) 47106;
  private static int sequenceNext;

  private static char keyC = (char) 40734;

  /**
   * The input must have an even length, since each pass reads chars[i + 1]. The first decoded
   * character must also not exceed the number of decoded characters minus one, or the copy below
   * reads past the end.
   */
  private static String decryptString(String string) {
    char[] result;
    char[] chars = (char[]) (string != null ? string.toCharArray() : string);
    int index = 0;
    char[] decoded = new char[chars.length];
    char[] pair = new char[2];
    // Each block is copied into a reused two-character buffer, deciphered in place with the keys
    // in the order keyC, keyA, keyD, keyB, and then written back at the same positions.
    for (int i = 0; i < chars.length; i += 2) {
      sequence=(sequenceNext+15)%128;
      pair[0] = chars[i];
      pair[1] = chars[i + 1];
      TeaDecipher.decipher(pair, keyC, keyA, keyD, keyB);
      decoded[i] = pair[0];
      decoded[i + 1] = pair[1];
    }
    // The first decoded character holds the length of the result
    result = new char[decoded[0]];
    // The copy skips the length character. For example, a decoded array starting 3, a, b, c yields
    // "abc", and anything after that is ignored.
    while (index < result.length) {
      result[index] = decoded[index + 1];
      index++;
    }
    return new String(result);
  }
}
