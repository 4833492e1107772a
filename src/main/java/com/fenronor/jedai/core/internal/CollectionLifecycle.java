package com.fenronor.jedai.core.internal;

/** Lifecycle hooks. */
public interface CollectionLifecycle {

  /** Lifecycle call to start a component execution */
  void start();

  /** Lifecycle call to stop a component execution */
  void stop();
}
