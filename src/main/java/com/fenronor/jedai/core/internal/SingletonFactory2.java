/*
 * Stateless factory shared as one static instance; each get() returns a new ClockSource, never a
 * cached one.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SingletonFactory2 implements Factory {
  private static final SingletonFactory2 INSTANCE = new SingletonFactory2();

  public static SingletonFactory2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object get() {
    return new ClockSource();
  }
}
