/*
 * Dagger factory reached through one shared static instance; each get call constructs a new
 * SingletonService.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SingletonProviderFactory
  implements Factory
{
  private static final SingletonProviderFactory instance = new SingletonProviderFactory();
  
  public static SingletonProviderFactory getInstance() {
    return instance;
  }
  
  @Override
  public final Object get() {
    return new SingletonService();
  }
}
