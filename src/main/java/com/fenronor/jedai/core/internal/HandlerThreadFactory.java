/*
 * Dagger factory that supplies a HandlerThread by asking ServicesModule for one on every get call.
 * A null from the module fails through Preconditions.checkNotNull with a NullPointerException
 * whose message comes from decode. create only wraps the module, so no thread exists until get is
 * called. decode builds text from static tables and offsets, one char at a time.
 */
package com.fenronor.jedai.core.internal;

import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerThreadFactory implements Factory<HandlerThread> {
  private static int branchSeed = 1;
  private static short[] shortTable;
  private static int branchState;
  private static byte[] byteTable = {};
  private static int charBase = -1417192121;
  private static int lengthBase = 61;
  private static int indexBase = 486999547;
  private final ServicesModule source;

  /**
   * Private so instances come only from create.
   */
  private HandlerThreadFactory(ServicesModule source) {
    this.source = source;
  }

  @Override
  public HandlerThread get() {
    int i = branchSeed + 113;
    branchState = i % 128;
    int i1 = i % 2;
    // Nothing is cached here: each get calls the module again, so whether the thread is shared
    // depends on ServicesModule.
    HandlerThread thread = Preconditions.checkNotNull(source.createHandlerThread(),
        decode((short) 0, (byte) 0, -62, 1417192188, -486999547).intern());
    int i2 = branchSeed + 71;
    branchState = i2 % 128;
    int i3 = i2 % 2;
    return thread;
  }

  /**
   * Returns a new factory on every call, unlike RangeCombinerFactory, which hands out one shared
   * instance.
   */
  public static HandlerThreadFactory create(ServicesModule source) {
    HandlerThreadFactory factory = new HandlerThreadFactory(source);
    int i = branchState + 17;
    branchSeed = i % 128;
    if ((i % 2 == 0 ? 0 : 1) != 1) {
      try {
        ((HandlerThreadFactory) null).superHashCode();
        return factory;
      } catch (Throwable e) {
        throw e;
      }
    }
    return factory;
  }

  // Decodes an obfuscated string from the static tables.
  private static String decode(short s, byte b, int i, int i1, int i2) {
    StringBuilder builder = new StringBuilder();
    // The length is i + lengthBase unless that sum is -1, in which case it is read from the table.
    // For the call in get, i = -62 gives -1, so the length comes from table index indexBase + i2 =
    // 0. A length of zero or less returns an empty string.
    int i3 = i + lengthBase;
    int i4 = 1;
    int i5;
    if ((i3 == -1 ? 27 : 63) != 63) {
      int i6 = branchState + 117;
      branchSeed = i6 % 128;
      int i7 = i6 % 2;
      i5 = 1;
    } else {
      i5 = 0;
    }
    if (i5 != 0) {
      int i6 = branchSeed + 99;
      branchState = i6 % 128;
      if ((i6 % 2 != 0 ? 1 : 34) != 34) {
        byte[] bs = byteTable;
        int i7;
        try {
          ((HandlerThreadFactory) null).superHashCode();
          i7 = bs != null ? 1 : 0;
        } catch (Throwable e) {
          throw e;
        }
        if (i7 != 1) {
          i3 = (short) (shortTable[indexBase + i2] + lengthBase);
        } else {
          i3 = (byte) (byteTable[indexBase + i2] + lengthBase);
        }
      } else if (byteTable == null) {
        i3 = (short) (shortTable[indexBase + i2] + lengthBase);
      } else {
        i3 = (byte) (byteTable[indexBase + i2] + lengthBase);
      }
    }
    if ((i3 > 0 ? 0 : 1) == 0) {
      int i6 = branchState + 79;
      branchSeed = i6 % 128;
      int i7;
      int i8;
      if ((i6 % 2 == 0 ? 74 : 85) != 74) {
        // Start of the backward walk. For get's call, i2 + indexBase is 0 and i8 is 1 because the
        // length came from the table, so the walk starts at i3 - 1 and ends at index 1, using the
        // i3 - 1 entries after the length.
        i7 = i2 + i3 - 2 + indexBase;
        if (i5 == 0) {
          i8 = 0;
        } else {
          i8 = 1;
        }
      } else {
        i7 = i2 * i3 >> 5 >> indexBase;
        if (i5 == 0) {
          i8 = 0;
        } else {
          i8 = 1;
        }
      }
      int i9 = i7 + i8;
      // The first char needs no table entry. Each later char adds a table entry offset by s and
      // XORed with b to the previous char, so every char depends on all the chars before it.
      char c = (char) (i1 + charBase);
      builder.append(c);
      for (; i4 < i3; i4++) {
        int i10 = branchSeed + 77;
        branchState = i10 % 128;
        if (i10 % 2 != 0) {
          byte[] bs = byteTable;
          try {
            int length = ((Object[]) null).length;
          } catch (Throwable e) {
            throw e;
          }
          if (bs != null) {
            c += (byte) (byteTable[i9] + s) ^ b;
            i9--;
          } else {
            c += (short) (shortTable[i9] + s) ^ b;
            i9--;
          }
        } else if ((byteTable != null ? 0 : 45) == 0) {
          c += (byte) (byteTable[i9] + s) ^ b;
          i9--;
        } else {
          c += (short) (shortTable[i9] + s) ^ b;
          i9--;
        }
        builder.append(c);
      }
    }
    return builder.toString();
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
