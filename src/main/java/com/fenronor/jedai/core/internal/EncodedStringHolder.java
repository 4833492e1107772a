/*
 * A TaggedValue whose constructor passes tag 2 and an interned string that decodeString builds at
 * run time. decodeString takes the length either from its seed plus offsetKey or from a table
 * entry. It then extends the string one character at a time from byteTable or shortTable. The
 * static counter and index change on each call, so the result can depend on how many decodes ran
 * before.
 */
package com.fenronor.jedai.core.internal;

public final class EncodedStringHolder extends TaggedValue {
  /**
   * index and counter are static and rewritten by every decodeString call.
   */
  private static int index;
  private static short[] shortTable;
  private static int counter = 1;
  private static byte[] byteTable = {};
  private static int xorKey = -14546851;
  private static int offsetKey = 106;
  private static int baseKey = -1542605940;

  protected EncodedStringHolder() {
    super(2,
          decodeString((short) -84, (byte) -33,
                       -71,
                       14546955, 1542605940).intern());
  }

  // Rebuilds a string from the tables: the first character is given, each next one is derived from the previous
  private static String decodeString(short step, byte mask, int lengthSeed, int firstChar, int position) {
    StringBuilder builder = new StringBuilder();
    int length = lengthSeed + offsetKey;
    int lengthFromTable;
    // A seed that sums to exactly -1 means the real length is read from a table at baseKey +
    // position.
    if (length == -1) {
      lengthFromTable = 1;
    } else {
      lengthFromTable = 0;
    }
    if (lengthFromTable != 0) {
      int next = counter + 83;
      index = next % 128;
      // Both parity branches make the same choice: shortTable is read only when byteTable is null.
      if (next % 2 == 0) {
        if (byteTable == null) {
          length = (short) (shortTable[baseKey + position] + offsetKey);
        } else {
          length = (byte) (byteTable[baseKey + position] + offsetKey);
        }
      } else {
        byte[] table = byteTable;
        ((EncodedStringHolder) null).baseHashCode();
        if (table == null) {
          length = (short) (shortTable[baseKey + position] + offsetKey);
        } else {
          length = (byte) (byteTable[baseKey + position] + offsetKey);
        }
      }
    }
    if (length > 0) {
      // One is added to the start position when the length came from the table.
      int tablePosition = position + length - 2 + baseKey + (lengthFromTable != 0 ? 1 : 0);
      char current = (char) (firstChar + xorKey);
      builder.append(current);
      for (int i = 1; i < length; i++) {
        int next = counter + 85;
        index = next % 128;
        if (byteTable != null) {
          int branch = index + 17;
          counter = branch % 128;
          int nextPosition;
          // The parity of the updated counter picks the step. Even values shift the character
          // right and jump the position ahead by 66. Odd values add the masked entry and step back
          // by one.
          if (branch % 2 == 0) {
            byte[] table = byteTable;
            nextPosition = tablePosition + 66;
            current >>= (byte) (table[tablePosition] / step) & mask;
          } else {
            byte[] table = byteTable;
            nextPosition = tablePosition - 1;
            current += (byte) (table[tablePosition] + step) ^ mask;
          }
          tablePosition = nextPosition;
        } else {
          // The shortTable path always adds the masked entry and walks backwards one slot.
          current += (short) (shortTable[tablePosition] + step) ^ mask;
          tablePosition--;
        }
        builder.append(current);
      }
    }
    return builder.toString();
  }

  /**
   * Returns the identity-based hash inherited through super, not an override.
   */
  private int baseHashCode() {
    return super.hashCode();
  }
}
