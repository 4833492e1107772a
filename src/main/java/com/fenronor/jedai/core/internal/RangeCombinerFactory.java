/*
 * Stateless Dagger factory shared through one static instance. Each get builds a fresh
 * RangeCombiner, so no combiner is shared from here.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class RangeCombinerFactory implements Factory<RangeCombiner> {
  private static final RangeCombinerFactory INSTANCE = new RangeCombinerFactory();

  @Override
  public RangeCombiner get() {
    return new RangeCombiner();
  }

  public static RangeCombinerFactory create() {
    return INSTANCE;
  }
}
