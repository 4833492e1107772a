package com.fenronor.jedai.core.internal;

/** The latest barometer reading: pressure and the altitude derived from it. */
public final class ScoredPoint extends TimedRecord {
  public long timestamp;
  public float pressure;
  public float altitude;
}
