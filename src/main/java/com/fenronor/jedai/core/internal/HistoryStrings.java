/*
 * Builds a public table of seven strings once, when the class loads. The static block first calls
 * initDecoder to set the lookup table, the offset and the mode flags. It then decodes one shared
 * prefix and combines it with a separately decoded value for each entry through
 * StringCipher.formatTemplate. decode chooses one of three branches from those flags and maps each
 * input element, read back to front, through the table.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.contracts.ActivityHistoryContract;

public final class HistoryStrings extends ActivityHistoryContract {
   /**
    * rollingCounter and rollingState feed each other modulo 128 on every decode step. They affect
    * only whether the first output slot is skipped.
    */
   private static int rollingCounter = 1;
   private static int rollingState;
   private static char[] cipherTable;
   private static boolean initialized;
   private static boolean useSimpleDecode;
   public static final String[] strings;
   private static int offset;

   static {
      // Must run before any decode call, because decode reads cipherTable, offset and both flags.
      initDecoder();
      // Decoded once and reused as the first formatTemplate argument for all seven entries.
      String prefix = decode(null, 127, null, "").intern();
      strings = new String[]{
         StringCipher.formatTemplate(prefix, decode(null, 127, null, "").intern()),
         StringCipher.formatTemplate(prefix, decode(null, 127, null, "").intern()),
         StringCipher.formatTemplate(prefix, decode(null, 127, null, "").intern()),
         StringCipher.formatTemplate(prefix, decode(null, 127, null, "").intern()),
         StringCipher.formatTemplate(prefix, decode(null, 127, null, "").intern()),
         StringCipher.formatTemplate(prefix, decode(null, 127, null, "").intern()),
         StringCipher.formatTemplate(prefix, decode(null, 127, null, "").intern())
      };
      // Advances the rolling state one more time after the array is built.
      int next = rollingCounter + 41;
      rollingState = next % 128;
      int parity = next % 2;
   }

   // Decodes an encoded string through the lookup table, reading the input in reverse order.
   private static String decode(String strIn, int byteHigh, int[] byteArray, String strKey) {
      try {
         byte[] keyBytes = strKey != null ? strKey.getBytes("") : null;
         int index = 0;
         char[] toDecode = strIn != null ? strIn.toCharArray() : null;
         char[] table = cipherTable;
         int shift = offset;
         // This branch is checked first, so once initDecoder has set initialized, the other two
         // branches are never reached.
         if (initialized) {
            int next = rollingCounter + 121;
            rollingState = next % 128;
            int len;
            char[] outArray;
            if (next % 2 != 0) {
               len = keyBytes.length;
               outArray = new char[len];
               index = 1;
            } else {
               len = keyBytes.length;
               outArray = new char[len];
            }
            for (; index < len; index++) {
               int step = rollingState + 83;
               rollingCounter = step % 128;
               int parity = step % 2;
               // Output slot i takes key byte len-1-i, offsets it by byteHigh as the table index,
               // subtracts shift, and truncates the result to a 16-bit char.
               outArray[index] = (char) (table[keyBytes[len - 1 - index] + byteHigh] - shift);
            }
            return new String(outArray);
         }

         // Same reversed mapping, but over the characters of strIn, with byteHigh subtracted from
         // the index instead of added.
         if (useSimpleDecode) {
            int next = rollingState + 79;
            rollingCounter = next % 128;
            int parity = next % 2;
            int len = toDecode.length;
            char[] outArray = new char[len];
            for (; index < len; index++) {
               outArray[index] = (char) (table[toDecode[len - 1 - index] - byteHigh] - shift);
            }
            return new String(outArray);
         }

         int len = byteArray.length;
         char[] outArray = new char[len];
         int next = rollingCounter + 73;
         rollingState = next % 128;
         int parity = next % 2;
         int pos = 0;
         while (pos < len) {
            int step = rollingState + 49;
            rollingCounter = step % 128;
            // On odd steps, one element of the int array is mapped the same way and the position
            // advances by one.
            if (step % 2 != 0) {
               outArray[pos] = (char) (table[byteArray[len - 1 - pos] - byteHigh] - shift);
               pos++;
               continue;
            }
            outArray[pos] = (char) (table[byteArray[len / 0 - pos] >>> byteHigh] >>> shift);
            pos += 94;
         }
         return new String(outArray);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Sets both mode flags to true. Because initialized is tested first, decode always takes the
    * key-bytes branch after this call.
    */
   static void initDecoder() {
      offset = 28;
      cipherTable = new char[]{};
      useSimpleDecode = true;
      initialized = true;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
