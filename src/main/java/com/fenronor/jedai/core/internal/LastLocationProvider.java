package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * Reports the last known location of a provider to a listener.
 */
public abstract class LastLocationProvider extends AbstractReporter {

  private static char[] keyChars;

  private static char gridWidth;

  private static final JedAILogger logger;

  static {
    initKeys();
    logger = JedAILogger.getLogger(LastLocationProvider.class);
  }

  private final ListenerRegistry<LocationListener> listenerHolder;

  private final Context context;

  private final String providerName;

  private final LocationManager locationManager;

  private final DeviceInfo permissionChecker;

  private final JobScheduler3 scheduler;
  @SuppressLint("MissingPermission") private Callbacks.Callback locationTask = new Callbacks.Callback() {
    private static final long DECODE_KEY = 6910777951595728615L;

    @Override public final void onEvent() {
      Location newLocation = null;
      try {
        newLocation = locationManager.getLastKnownLocation(providerName);
      } catch (Throwable e) {
        logger.error(e, decode("").intern());
      }
      if (newLocation == null) {
        return;
      }
      listenerHolder.createItem().onLocationChanged(newLocation);
    }

    private String decode(String key) {
      Object source = key;
      if (key != null) {
        source = key.toCharArray();
      }
      char[] charArrayData = (char[]) source;
      char seed = charArrayData[0];
      char[] resultList = new char[charArrayData.length - 1];
      for (int i = 1; i < charArrayData.length; i++) {
        resultList[i - 1] = (char) (charArrayData[i] ^ i * seed ^ DECODE_KEY);
      }
      return new String(resultList);
    }
  };

  public LastLocationProvider(Context context, LocationManager locationManager,
      ListenerRegistry<LocationListener> listenerHolder, String providerName,
      JobScheduler3 scheduler, DeviceInfo permissionChecker) {
    this.scheduler = scheduler;
    this.context = context;
    this.locationManager = locationManager;
    this.listenerHolder = listenerHolder;
    this.providerName = providerName;
    this.permissionChecker = permissionChecker;
  }

  @Override public final boolean isActive() {
    if (providerName.equals(decodeString("", 3, (byte) 120).intern()) && permissionChecker
        .hasPermission(context, decodeString("", 39, (byte) 2).intern())) {
      return permissionChecker.isPackageEnabled(context, providerName);
    }
    if (!providerName.equals(decodeString("", 7, (byte) 97).intern()) || !permissionChecker
        .hasPermission(context, decodeString("", 41, (byte) 80).intern())) {
      return false;
    }
    return permissionChecker.isPackageEnabled(context, providerName);
  }

  @Override public final boolean accepts(Extent event) {
    if (!super.accepts(event)) {
      return false;
    }

    if (!(event instanceof TimedFloat)) {
      throw new IllegalStateException(decodeString("", 26, (byte) 49).intern());
    }
    long addedTimeInMs = ((TimedFloat) event).timestamp;
    if (addedTimeInMs <= 0L) {
      addedTimeInMs = 60000L;
    }
    scheduler.enqueueDelayed(locationTask, addedTimeInMs);
    return true;
  }

  @Override public final boolean isEnabled() {
    if (!super.isEnabled()) {
      return false;
    }

    scheduler.enqueue(locationTask);
    return true;
  }

  private static String decodeString(String key, int length, byte offset) {
    Object source = key;
    if (key != null) {
      source = key.toCharArray();
    }
    char[] charArrayData = (char[]) source;
    char[] myKeyChars = keyChars;
    char width = gridWidth;
    char[] resultList = new char[length];

    // a trailing unpaired character is only shifted
    if (length % 2 != 0) {
      length--;
      resultList[length] = (char) (charArrayData[length] - offset);
    }

    if (length > 1) {
      for (int counter = 0; counter < length; counter += 2) {
        char currentChar = charArrayData[counter];
        int next = counter + 1;
        char nextChar = charArrayData[next];
        if (currentChar == nextChar) {
          resultList[counter] = (char) (currentChar - offset);
          resultList[next] = (char) (nextChar - offset);
        } else {
          int wrapIndex1 = IndexUtil.divide(currentChar, width);
          int wrapIndex2 = IndexUtil.remainder(currentChar, width);
          int wrapIndex3 = IndexUtil.divide(nextChar, width);
          int wrapIndex4 = IndexUtil.remainder(nextChar, width);

          if (wrapIndex2 == wrapIndex4) {
            int shifted1 = IndexUtil.wrapDecrement(wrapIndex1, width);
            int shifted3 = IndexUtil.wrapDecrement(wrapIndex3, width);
            resultList[counter] = myKeyChars[IndexUtil.linearIndex(shifted1, wrapIndex2, width)];
            resultList[next] = myKeyChars[IndexUtil.linearIndex(shifted3, wrapIndex4, width)];
          } else if (wrapIndex1 == wrapIndex3) {
            int shifted2 = IndexUtil.wrapDecrement(wrapIndex2, width);
            int shifted4 = IndexUtil.wrapDecrement(wrapIndex4, width);
            resultList[counter] = myKeyChars[IndexUtil.linearIndex(wrapIndex1, shifted2, width)];
            resultList[next] = myKeyChars[IndexUtil.linearIndex(wrapIndex3, shifted4, width)];
          } else {
            resultList[counter] = myKeyChars[IndexUtil.linearIndex(wrapIndex1, wrapIndex4, width)];
            resultList[next] = myKeyChars[IndexUtil.linearIndex(wrapIndex3, wrapIndex2, width)];
          }
        }
      }
    }
    return new String(resultList);
  }

  static void initKeys() {
    gridWidth = '\u0006';
    keyChars = new char[]{};
  }
}
