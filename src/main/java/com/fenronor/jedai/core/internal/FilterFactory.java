/*
 * Dagger factory that builds a new PoiDao on each get(), over whatever database helper its
 * provider returns at that moment.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterFactory implements Factory {
  private final Provider<JedAiDatabaseHelper> databaseHelperProvider;

  private FilterFactory(Provider<JedAiDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static FilterFactory create(Provider<JedAiDatabaseHelper> databaseHelperProvider) {
    return new FilterFactory(databaseHelperProvider);
  }

  @Override
  public final Object get() {
    return new PoiDao(databaseHelperProvider.get());
  }
}
