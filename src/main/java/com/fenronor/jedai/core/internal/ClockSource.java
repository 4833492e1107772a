package com.fenronor.jedai.core.internal;

import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads the system clock: getTimestamp gives epoch milliseconds and getCount gives the default
 * time zone's current offset from UTC.
 */
@Singleton
public final class ClockSource implements TimestampSource {

  @Inject
  public ClockSource() {}

  @Override
  public final long getTimestamp() {
    return System.currentTimeMillis();
  }

  @Override
  public final int getCount() {
    // The offset is in milliseconds and includes any daylight saving in effect now, e.g. 3600000
    // for one hour ahead.
    return TimeZone.getDefault().getOffset(System.currentTimeMillis());
  }
}
