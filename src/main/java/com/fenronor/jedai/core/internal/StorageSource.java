/*
 * Injected singleton registry for location listeners, built with the sensor registry and the main
 * handler. createItem returns its single LocationForwarder, created with this object, which relays
 * platform location updates to the registered listeners.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class StorageSource
  extends ListenerRegistry
{
  static final JedAILogger LOGGER = JedAILogger.getLogger(StorageSource.class);
  private final LocationListener locationListener = new LocationForwarder(this);
  
  @Inject
  public StorageSource(SensorRegistry paramSensorRegistry, @Named("main") Handler paramHandler)
  {
    super(paramSensorRegistry, paramHandler);
  }
  
  @Override
  public final Object createItem()
  {
    return locationListener;
  }
}
