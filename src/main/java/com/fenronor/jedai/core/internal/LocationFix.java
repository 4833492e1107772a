package com.fenronor.jedai.core.internal;

/** The latest three-axis reading (accelerometer): x, y, z, sensor timestamp and time received. */
public final class LocationFix extends TimedRecord {

  public float x;

  public float y;

  public float z;

  public long timestamp;

  public long receivedAt;
}
