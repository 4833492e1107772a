/*
 * Stateless factory shared as one static instance; each get() returns a new DefaultSettings, never
 * a cached one.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory {
  private static final SingletonFactory INSTANCE = new SingletonFactory();

  public static SingletonFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object get() {
    return new DefaultSettings();
  }
}
