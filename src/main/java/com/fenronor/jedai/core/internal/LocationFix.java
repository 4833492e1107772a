package com.fenronor.jedai.core.internal;

/** A reading of location information. */
public final class LocationFix extends TimedRecord {

  public float latitude;

  public float accuracy;

  public float longitude;

  public long timestamp;

  public long elapsedTime;
}
