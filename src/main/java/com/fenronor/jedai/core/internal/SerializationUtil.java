/*
 * Static helpers that turn a Serializable into Base64 text through Java object serialization and
 * back, and that read a whole InputStream into a String. When either conversion fails, the error
 * is logged through LOGGER with a message from decrypt and the method returns a null result rather
 * than throwing, unless logging itself fails. decrypt maps coded input through the static table
 * that initState sets up from the static initializer. flowIndex and flowCounter are shared static
 * counters that are updated along the way and steer some branches.
 */
package com.fenronor.jedai.core.internal;

import android.util.Base64;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;

public class SerializationUtil {
  private static int flowIndex;
  private static int charOffset;
  private static boolean useCharInput;
  private static char[] alphabet;
  private static boolean useByteInput;
  private static final JedAILogger LOGGER;
  private static int flowCounter;

  static {
    // flowCounter is set first and initState runs before the logger is created, so decrypt's table
    // and flags are ready before any public method can run.
    flowCounter = 1;
    initState();
    LOGGER = JedAILogger.getLogger(SerializationUtil.class);
    flowCounter = (flowIndex + 21) % 128;
  }

  /**
   * Returns null for null input. Otherwise the object is written with ObjectOutputStream into an
   * in-memory buffer, and those bytes are Base64-encoded.
   */
  public static String serializeToBase64(Serializable serializable) {
    if (serializable == null) {
      return null;
    }
    ObjectOutputStream objectOutputStream = null;
    ByteArrayOutputStream byteArrayOutputStream = null;
    String encoded;
    try {
      byteArrayOutputStream = new ByteArrayOutputStream();
      objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
      objectOutputStream.writeObject(serializable);
      // Flag 0 is Base64.DEFAULT, so the text is wrapped with line breaks. deserializeFromBase64
      // decodes with the same flag.
      encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
    } catch (Throwable e) {
      try {
        // If the logging call itself throws, the streams are closed and that logging error is
        // rethrown unchecked through sneakyThrow instead of returning null.
        LOGGER.error(e, decrypt(null, 127, null, "").intern());
      } catch (Throwable logError) {
        try {
          if (objectOutputStream != null) {
            objectOutputStream.close();
          }
          if (byteArrayOutputStream != null) {
            flowCounter = (flowIndex + 105) % 128;
            byteArrayOutputStream.close();
          }
        } catch (IOException closeError) {
          closeError.printStackTrace();
        }
        throw sneakyThrow(logError);
      }
      try {
        if (objectOutputStream != null) {
          objectOutputStream.close();
        }
        if (byteArrayOutputStream != null) {
          byteArrayOutputStream.close();
        }
      } catch (IOException closeError) {
        closeError.printStackTrace();
      }
      flowIndex = (flowCounter + 119) % 128;
      return null;
    }
    try {
      // Streams are closed only after encoding has finished. A close failure is printed, but the
      // encoded text is still returned.
      objectOutputStream.close();
      byteArrayOutputStream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return encoded;
  }

  /**
   * The parity of flowIndex + 55 picks the branch below before any input is examined.
   */
  public static Serializable deserializeFromBase64(String str) {
    int branch = flowIndex + 55;
    flowCounter = branch % 128;
    if (branch % 2 == 0) {
      // Always throws NullPointerException
      ((SerializationUtil) null).superHashCode();
    }
    if (str == null) {
      return null;
    }
    // Base64.decode runs outside the try, so malformed Base64 raises IllegalArgumentException to
    // the caller instead of being logged.
    byte[] bytes = Base64.decode(str, 0);
    Serializable serializable = null;
    InputStream byteArrayInputStream = null;
    ObjectInputStream objectInputStream = null;
    try {
      byteArrayInputStream = new ByteArrayInputStream(bytes);
      objectInputStream = new ObjectInputStream(byteArrayInputStream);
      // If reading or class lookup fails, the Exception handler logs the error and returns
      // serializable, which is still null at that point.
      serializable = (Serializable) objectInputStream.readObject();
    } catch (Exception e) {
      try {
        LOGGER.error(e, decrypt(null, 127, null, "").intern());
      } catch (Throwable logError) {
        try {
          if (byteArrayInputStream != null) {
            byteArrayInputStream.close();
          }
          if (objectInputStream != null) {
            objectInputStream.close();
          }
        } catch (Exception ignored) {
        }
        throw sneakyThrow(logError);
      }
      try {
        if (byteArrayInputStream != null) {
          byteArrayInputStream.close();
        }
        if (objectInputStream == null) {
          return serializable;
        }
        objectInputStream.close();
      } catch (Exception closeError) {
        return serializable;
      }
      flowCounter = (flowIndex + 89) % 128;
      return serializable;
    } catch (Throwable th) {
      try {
        if (byteArrayInputStream != null) {
          byteArrayInputStream.close();
        }
        if (objectInputStream != null) {
          objectInputStream.close();
        }
      } catch (Exception ignored) {
      }
      throw sneakyThrow(th);
    }
    // On the success path both streams are closed and any close failure is ignored, so the read
    // object is always returned.
    try {
      byteArrayInputStream.close();
      objectInputStream.close();
    } catch (Exception ignored) {
    }
    return serializable;
  }

  /**
   * Reads with the platform default charset in 1024-char chunks until read returns -1. Neither the
   * reader nor inputStream is closed, so the caller still owns the stream. Empty input gives an
   * empty string.
   */
  public static String readStreamToString(InputStream inputStream) throws IOException {
    StringBuilder stringBuilder = new StringBuilder();
    Reader reader = new InputStreamReader(inputStream);
    char[] buffer = new char[1024];
    while (true) {
      int read = reader.read(buffer);
      if (read <= 0) {
        break;
      }
      flowCounter = (flowIndex + 31) % 128;
      stringBuilder.append(String.copyValueOf(buffer, 0, read));
    }
    String result = stringBuilder.toString();
    flowIndex = (flowCounter + 19) % 128;
    return result;
  }

  // Maps each input code, read in reverse, through the alphabet table.
  private static String decrypt(String encodedChars, int shift, int[] encodedCodes, String encodedBytes) {
    try {
      flowIndex = (flowCounter + 31) % 128;
      byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("") : null;
      char[] chars = null;
      if (encodedChars != null) {
        flowIndex = (flowCounter + 91) % 128;
        chars = encodedChars.toCharArray();
      }
      // Table and offset are read once from the static state. Each output char is the table entry
      // at the input code, shifted by shift, minus offset.
      char[] table = alphabet;
      int offset = charOffset;
      // useByteInput takes precedence over useCharInput. The int[] path runs only when both flags
      // are false.
      if (useByteInput) {
        int length = bytes.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
          flowIndex = (flowCounter + 97) % 128;
          // For length 3, result[0] comes from bytes[2] and result[2] from bytes[0]. Java bytes
          // are signed, so a byte above 127 gives a negative code before shift is added.
          result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
        }
        return new String(result);
      }
      if (useCharInput) {
        int length = chars.length;
        char[] result = new char[length];
        int index = 0;
        while (index < length) {
          int branch = flowIndex + 121;
          flowCounter = branch % 128;
          if (branch % 2 == 0) {
            result[index] = (char) (table[chars[(length >> 1) - index] << shift] / offset);
            index += 79;
            continue;
          }
          result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
          index++;
        }
        return new String(result);
      }
      int length = encodedCodes.length;
      char[] result = new char[length];
      for (int index = 0; index < length; index++) {
        result[index] = (char) (table[encodedCodes[length - 1 - index] - shift] - offset);
      }
      return new String(result);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Sets decrypt's table, offset and mode flags. With both flags true, decrypt takes the byte
   * path.
   */
  static void initState() {
    charOffset = 139;
    alphabet = new char[]{};
    useCharInput = true;
    useByteInput = true;
  }

  /**
   * Throws the given Throwable without wrapping it. The unchecked cast lets checked exceptions
   * escape without a throws clause, and the RuntimeException return type only lets callers write
   * throw sneakyThrow(e).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
