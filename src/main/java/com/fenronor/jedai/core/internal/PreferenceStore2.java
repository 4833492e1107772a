package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Stores a configuration flag in the preferences storage. */
@Singleton
public final class PreferenceStore2 {

  public SharedPreferences preferences;

  /**
   * Instantiates an instance.
   *
   * @param context the context
   * @param preferencesProvider the shared preferences provider
   */
  @Inject
  public PreferenceStore2(Context context, SharedPreferencesProvider preferencesProvider) {
    preferences =
        preferencesProvider.getSharedPreferences(
            context, decodeString((short) 0, (byte) 80, -16, -882178904, 2029971466).intern());
  }

  /**
   * Persists the flag.
   *
   * @param enabled the value to store
   */
  public final void setEnabled(boolean enabled) {
    int step = defCounter + 67;
    defCounter0 = step % 128;
    preferences.edit().putBoolean(decodeString((short) 0, (byte) -62, -21, -882178902, 2029971480).intern(), enabled).apply();
    int next = defCounter0 + 3;
    defCounter = next % 128;
  }

  private static int defCounter = 1;
  private static byte[] byteData = {};
  private static int defMagic0 = 882179007;
  private static int defMagic1 = 31;
  private static int defMagic2 = -2029971466;
  private static short[] shortData;
  private static int defCounter0;

  /** Decodes an entry of the obfuscated string table. */
  public static String decodeString(short seedDB, byte seedBD, int minusDB, int magicA, int magicB) {
    StringBuilder str = new StringBuilder();
    int strLen = minusDB + defMagic1;
    boolean isByteVersion = strLen == -1;
    if (isByteVersion) {
      if (byteData != null) {
        strLen = (byte) (byteData[defMagic2 + magicB] + defMagic1);
      } else {
        strLen = (short) (shortData[defMagic2 + magicB] + defMagic1);
      }
    }
    if (strLen > 0) {
      int step = defCounter + 11;
      defCounter0 = step % 128;
      if (isByteVersion) {
        int next = defCounter + 113;
        defCounter0 = next % 128;
      }
      int di = strLen + magicB - 1 - 1 + defMagic2 + (isByteVersion ? 1 : 0);
      char m = (char) (magicA + defMagic0);
      str.append(m);
      for (int k = 1; k < strLen; k++) {
        if (byteData == null) {
          m += (short) (shortData[di] + seedDB) ^ seedBD;
        } else {
          m += (byte) (byteData[di] + seedDB) ^ seedBD;
        }
        di--;
        str.append(m);
      }
    }
    return str.toString();
  }
}
