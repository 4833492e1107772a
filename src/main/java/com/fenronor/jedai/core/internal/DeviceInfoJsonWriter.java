package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.util.JsonWriter;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Writes device information as a JSON (object). */
@Singleton
public final class DeviceInfoJsonWriter {
  private static int defCounter = 1;
  private static int defCounter0;
  private static char[] cipherData = {};
  private static long cipherKey = 6272461168599651078L;

  private final Context context;
  private final DeviceInfo deviceInfo;

  /**
   * Instantiates an instance.
   *
   * @param context the context
   * @param deviceInfo the information about the device
   */
  @Inject
  public DeviceInfoJsonWriter(Context context, DeviceInfo deviceInfo) {
    this.context = context;
    this.deviceInfo = deviceInfo;
  }

  /**
   * Writes the JSON to a writer.
   *
   * @param writer the writer
   * @throws IOException if writing fails
   */
  public final void write(JsonWriter writer) throws IOException {
    int step = defCounter + 33;
    defCounter0 = step % 128;
    writer
        .name(decode('\ufb4a', 0, 10).intern())
        .value(deviceInfo.getManufacturer())
        .name(decode('\u0d83', 10, 11).intern())
        .value(deviceInfo.getAndroidId(context))
        .name(decode('\u5a50', 21, 11).intern())
        .value(deviceInfo.getDeviceModel())
        .name(decode('\u0192', 32, 18).intern())
        .value(deviceInfo.getDeviceId())
        .name(decode('\u97ea', 50, 15).intern())
        .value(deviceInfo.getSdkVersion())
        .name(decode('\0', 65, 13).intern())
        .value(deviceInfo.getOsVersion())
        .name(decode('\u95ad', 78, 6).intern())
        .value(decode('\0', 84, 7).intern())
        .name(decode('\0', 91, 10).intern())
        .value(deviceInfo.getImei(context))
        .name(decode('\0', 101, 10).intern())
        .value(deviceInfo.getWifiMac(context));
    int next = defCounter0 + 71;
    defCounter = next % 128;
    if (next % 2 != 0) {
      return;
    }
    int length = ((Object[]) null).length;
  }

  /** Decodes an entry of the obfuscated string table. */
  private static String decode(char key, int offset, int length) {
    int step = defCounter + 77;
    defCounter0 = step % 128;
    char[] chars = new char[length];
    int next = defCounter + 83;
    defCounter0 = next % 128;
    for (int index = 0; index < length; index++) {
      chars[index] = (char) (int) (cipherData[offset + index] ^ index * cipherKey ^ key);
      int round = defCounter0 + 59;
      defCounter = round % 128;
    }
    return new String(chars);
  }
}
