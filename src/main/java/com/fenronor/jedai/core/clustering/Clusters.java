package com.fenronor.jedai.core.clustering;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The clusters the engine found, each with its center and the ids of its entities.
 */
public class Clusters implements Iterable<Cluster> {
  private final List<Cluster> clusters = new ArrayList<>();

  public void add(Cluster cluster) {
    clusters.add(cluster);
  }

  public int size() {
    return clusters.size();
  }

  @Override
  public Iterator<Cluster> iterator() {
    return clusters.iterator();
  }
}
