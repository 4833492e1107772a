/*
 * Shared, stateless Dagger factory whose get() builds a fresh PoiParser on every call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class DefaultInstanceProvider implements Factory {
  private static final DefaultInstanceProvider INSTANCE = new DefaultInstanceProvider();

  public static DefaultInstanceProvider getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object get() {
    return new PoiParser();
  }
}
