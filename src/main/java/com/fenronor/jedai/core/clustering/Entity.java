package com.fenronor.jedai.core.clustering;

/**
 * A point given to the clustering engine: a stored row's id and its position.
 */
public class Entity {
  private final long id;
  private final double latitude;
  private final double longitude;

  public Entity(long id, double latitude, double longitude) {
    this.id = id;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public long getId() {
    return id;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }
}
