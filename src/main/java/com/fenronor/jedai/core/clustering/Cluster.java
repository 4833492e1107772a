/*
 * Holds a fixed geographic center and a set of entity ids grouped around it; the center is set
 * once, and adding an existing id again changes nothing.
 */
package com.fenronor.jedai.core.clustering;

import java.util.HashSet;
import java.util.Set;

public class Cluster {

  private final Set<Long> entities = new HashSet<>();

  private final double centerLatitude;
  private final double centerLongitude;

  public Cluster(double centerLatitude, double centerLongitude) {
    this.centerLatitude = centerLatitude;
    this.centerLongitude = centerLongitude;
  }

  public double getCenterLatitude() {
    return centerLatitude;
  }

  public double getCenterLongitude() {
    return centerLongitude;
  }

  /**
   * Returns the live set itself, so changes made by callers alter this cluster's members.
   */
  public Set<Long> getEntities() {
    return entities;
  }

  public void addEntity(long id) {
    entities.add(id);
  }
}
