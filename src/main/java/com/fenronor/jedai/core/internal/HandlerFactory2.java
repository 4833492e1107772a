/*
 * Dagger factory that asks ServicesModule for a Handler built from the HandlerThread its provider
 * supplies, and rejects a null result with a message produced by a private pairwise decoder. The
 * decoder handles the input two characters at a time. It places each character in a square grid
 * whose side is keyA, and it maps them back through decodeTable according to whether the pair
 * shares a column, shares a row, or neither.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerFactory2 implements Factory {
  private final ServicesModule module;

  private final Provider<HandlerThread> handlerThreadProvider;

  private HandlerFactory2(ServicesModule module, Provider<HandlerThread> handlerThreadProvider) {
    this.module = module;
    this.handlerThreadProvider = handlerThreadProvider;
  }

  public static HandlerFactory2 create(ServicesModule module,
                                       Provider<HandlerThread> handlerThreadProvider) {
    return new HandlerFactory2(module, handlerThreadProvider);
  }

  @Override
  public final Object get() {
    // Java evaluates the message argument before checkNotNull runs, so the string is decoded on
    // every get() call, even when provideHandler returns a non-null handler.
    return Preconditions.checkNotNull(module.provideHandler(handlerThreadProvider.get()),
        decryptString("", 56, (byte) 44).intern());
  }
  private static char keyA = (char) 5;

  private static int sequence = 1;

  private static char[] decodeTable = {};

  private static int sequenceNext;
  /**
   * The output length comes from the length argument, not from str, so str must hold at least
   * length characters.
   */
  private static String decryptString(String str, int length, byte shift) {
    int index = 0;
    char[] chars = (char[]) (str != null ? str.toCharArray() : str);
    char[] table = decodeTable;
    char width = keyA;
    char[] out = new char[length];
    // With an odd length, the last character is decoded on its own by subtracting shift, and the
    // remaining even count is handled in pairs. For example, length 5 fills slot 4 first and then
    // pairs slots 0–1 and 2–3.
    if (length % 2 != 0) {
      length--;
      out[length] = (char) (chars[length] - shift);
    }
    if (length > 1) {
      while (index < length) {
          sequenceNext=(sequence+71)%128;
          char char1 = chars[index];
          int nextIndex = index + 1 ;
          char char2 = chars[nextIndex];
          // Two equal characters skip the grid and are each reduced by shift. For instance, with
          // shift 44, a pair of code 100 becomes two characters of code 56.
          if (char1 == char2) {
            sequenceNext=(sequence+121)%128;
            out[index] = (char) (char1 - shift);
            out[nextIndex] = (char) (char2 - shift);
          }
          else {
            // Compute the column and row of both characters
            int row1 = IndexUtil.divide(char1, width);
            int column1 = IndexUtil.remainder(char1, width);
            int row2 = IndexUtil.divide(char2, width);
            int column2 = IndexUtil.remainder(char2, width);
            // When both characters share a column, only their rows pass through wrapDecrement, and
            // each column stays as it was.
            if (column1 == column2) {
              // compute new rows
              int shiftedRow1 = IndexUtil.wrapDecrement(row1, width);
              int shiftedRow2 = IndexUtil.wrapDecrement(row2, width);
              // Form the decrypted  code points
              int codePoint1 = IndexUtil.linearIndex(shiftedRow1, column1, width);
              int codePoint2 = IndexUtil.linearIndex(shiftedRow2, column2, width);
              // Places into the output array
              out[index] = table[codePoint1];
              out[nextIndex] = table[codePoint2];
            }
            else {
              // When both characters share a row, only their columns pass through wrapDecrement,
              // and the row is kept.
              if (row1 == row2) {
                // If the rows are equal
                int shiftedColumn1 = IndexUtil.wrapDecrement(column1, width);
                int shiftedColumn2 = IndexUtil.wrapDecrement(column2, width);
                // Form cipher code points
                int codePoint3 = IndexUtil.linearIndex(row1, shiftedColumn1, width);
                int codePoint4 = IndexUtil.linearIndex(row2, shiftedColumn2, width);
                // Places into the output array
                out[index] = table[codePoint3];
                out[nextIndex] = table[codePoint4];
              }
              else {
                // Form cipher code points
                int codePoint5 = IndexUtil.linearIndex(row1, column2, width);
                int codePoint6 = IndexUtil.linearIndex(row2, column1, width);
                // Places into the output array
                out[index] = table[codePoint5];
                out[nextIndex] = table[codePoint6];
                sequence=(sequenceNext+89)%128;
              }
            }
          }
        // The index advances by two per pair. Because length was already made even, the loop never
        // reads past the last full pair.
        index += 2;
      }
    }
    return new String(out);
  }


}
