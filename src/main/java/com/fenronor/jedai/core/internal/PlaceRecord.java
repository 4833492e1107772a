package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.Poi;

/**
 * Holds one place visit: its time span, first and last sighting times, coordinates, accuracy, a
 * count, and an optional Poi with a label and description. The full constructor copies each value
 * and then derives algorithmType and poiId from the Poi, so both are -1 when no Poi is given. The
 * no-argument constructor sets neither, so both stay 0.
 */
public final class PlaceRecord {

  public long startTime;
  public long endTime;
  long firstSeen;
  long lastSeen;
  public double latitude;
  public double longitude;
  double accuracy;
  int count;
  public Poi poi;
  /**
   * Neither constructor sets timestamp, so it stays -1 until a caller assigns it.
   */
  public long timestamp = -1;
  String label;
  String description;
  private long poiId;
  private int algorithmType;

  public PlaceRecord() {}

  public PlaceRecord(final long startTime,
                     final long endTime,
                     final long firstSeen,
                     final long lastSeen,
                     final double latitude,
                     final double longitude,
                     final double accuracy,
                     final int count,
                     final Poi poi,
                     final String label,
                     final String description) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.firstSeen = firstSeen;
    this.lastSeen = lastSeen;
    this.latitude = latitude;
    this.longitude = longitude;
    this.accuracy = accuracy;
    this.count = count;
    this.poi = poi;
    this.label = label;
    this.description = description;
    this.algorithmType = this.poi == null ? -1 : this.poi.getAlgorithmType();
    // Must run after poi is assigned, because it reads that field; call it again whenever poi is
    // replaced.
    resolveId();
  }

  @Override
  public final String toString() {
    return poiId + decryptString('\0', 138, 2).intern() + startTime + decryptString('\0', 140, 1).intern() + endTime;
  }

  /**
   * Takes the id of the attached {@link Poi}; a missing {@link Poi} or one with id 0 gives -1.
   */
  public final void resolveId() {
    this.poiId = this.poi == null || this.poi.getId() == 0L ? -1 : this.poi.getId();
  }

  static String decryptString(final char value, final int index1, final int index2) {

    final char[] characters = new char[index2];
    for (int i = 0; i < index2; ++i) {
      // Each output char is value XOR the position times cipherKey (cut to a char) XOR a table
      // entry counted from index1. index2 is the output length, so index1 plus index2 must fit
      // within cipherTable.
      characters[i] = (char) (value ^ i * cipherKey ^ PlaceRecord.cipherTable[index1 + i]);
    }
    return new String(characters);
  }

  private static long cipherKey = 2522836233772743111L;
  private static char[] cipherTable;

  static {
    cipherTable = new char[] {};
  }
}
