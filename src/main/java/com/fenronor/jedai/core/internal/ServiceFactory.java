package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * On each get, asks the provider for a TaskScheduler, passes it to the module's provideAlias, and
 * returns the resulting JobScheduler3. If that result is null, checkNotNull fails with a decoded
 * message. Instances are made only through create, which stores the module and the provider.
 */
public final class ServiceFactory implements Factory {
  private static int[] blowfishKey = {};
  private final ServiceModule3 module;
  private final Provider<TaskScheduler> provider;

  private ServiceFactory(final ServiceModule3 module, final Provider<TaskScheduler> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ServiceFactory create(final ServiceModule3 module, final Provider<TaskScheduler> provider) {
    return new ServiceFactory(module, provider);
  }

  @Override
  public final Object get() {
    JobScheduler3 scheduler = Preconditions.checkNotNull(module.provideAlias(provider.get()), decryptString(new int[] { }, 56).intern());
    return scheduler;
  }

  // Each pair of ints holds four chars that are deciphered as one block.
  private static String decryptString(final int[] intIn, final int intOut) {
    final char[] buffer = new char[4];
    final char[] out = new char[2 * intIn.length];
    // Cloning keeps any change that processBlock makes to the key out of the shared static array.
    final int[] key = blowfishKey.clone();
    // Each int splits into a high and a low 16-bit char, so intIn must have an even length.
    for (int i = 0; i < intIn.length; i += 2) {
      buffer[0] = (char) (intIn[i] >> 16);
      buffer[1] = (char) (intIn[i]);
      buffer[2] = (char) (intIn[i + 1] >> 16);
      buffer[3] = (char) (intIn[i + 1]);
      BlowfishCipher.processBlock(buffer, key, false);
      // The block read at i lands at out[2i] through out[2i+3]; for example, i = 2 fills
      // out[4..7].
      out[i << 1] = buffer[0];
      out[(i << 1) + 1] = buffer[1];
      out[(i << 1) + 2] = buffer[2];
      out[(i << 1) + 3] = buffer[3];
    }
    // intOut cuts the result to the wanted length and drops any chars past it.
    return new String(out, 0, intOut);
  }
}
