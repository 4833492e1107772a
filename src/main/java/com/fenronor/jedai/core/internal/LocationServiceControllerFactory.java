package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationServiceControllerFactory implements Factory
{
  private final Provider<Context> contextProvider;

  private LocationServiceControllerFactory(Provider<Context> contextProvider)
  {
    this.contextProvider = contextProvider;
  }

  public static LocationServiceControllerFactory create(Provider<Context> contextProvider)
  {
    return new LocationServiceControllerFactory(contextProvider);
  }

  @Override
  public Object get()
  {
    return new LocationServiceController(this.contextProvider.get());
  }
}
