/*
 * Runnable that hands one Location to one LocationListener when it runs. LocationForwarder posts
 * one of these per listener to a Handler.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;

final class LocationDispatch implements Runnable
{
  LocationDispatch(LocationForwarder paramLocationForwarder, LocationListener paramLocationListener, Location paramLocation)
  {
    forwarder = paramLocationForwarder;
    listener = paramLocationListener;
    location = paramLocation;
  }
  
  @Override
  public final void run()
  {
    listener.onLocationChanged(location);
  }
  
  private LocationForwarder forwarder;
  private LocationListener listener;
  private Location location;
}
