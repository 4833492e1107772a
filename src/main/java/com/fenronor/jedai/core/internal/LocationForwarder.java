/*
 * Receives platform location callbacks for a StorageSource and passes each one to every
 * LocationListener registered there. It posts one Runnable per listener to the source's handler,
 * so listeners run on that handler's thread after the platform callback has returned. Before
 * posting, onLocationChanged also stores the new fix and its arrival time in the shared LOCATION
 * entry. The static flow counters are rewritten along each callback, and decode builds the log
 * text.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.sensors.SensorType;

import java.util.Iterator;

final class LocationForwarder
  implements LocationListener
{
  // Keys mixed into every character produced by decode()
  private static char charKey;
  
  private static long longKey = 2187695515251735228L;
  
  private static int intKey;
  
  // Opaque counters updated along the control flow
  private static int flowState;
  
  private static int flowCounter = 1;
  
  /**
   * Supplies the sensor map, the listener collection and the handler; StorageSource builds this
   * forwarder with itself as the source.
   */
  private StorageSource source;
  
  LocationForwarder(StorageSource paramStorageSource) {
    source = paramStorageSource;
  }
  



  @Override
  public final void onLocationChanged(Location paramLocation)
  {
    int j = flowCounter + 63;
    flowState = j % 128;
    int k = j % 2;
    
    // The LOCATION entry must already hold a LocationHolder; it is updated in place, so any reader
    // of the map sees the newest fix.
    LocationHolder localLocationHolder = (LocationHolder)source.context.sensors.get(SensorType.LOCATION);
    // This records the wall-clock time of arrival, not the time stored in the Location.
    localLocationHolder.timeMillis = System.currentTimeMillis();
    localLocationHolder.location = paramLocation;
    
    JedAILogger localLogger = StorageSource.LOGGER;
    localLogger.finest(decode('\0', 0, "", "", "").intern(), paramLocation.toString());
    Iterator localIterator = source.listeners.iterator();
    while (localIterator.hasNext())
    {
      LocationListener localLocationListener = (LocationListener)localIterator.next();
      ListenerRegistry localRegistry = source;
      // Each listener gets its own task carrying the same Location object.
      LocationDispatch local1 = new LocationDispatch(this, localLocationListener, paramLocation);
      localRegistry.handler.post(local1);
      int m = flowState + 39;
      flowCounter = m % 128;
      m %= 2;
    }
    int n = flowCounter + 85;
    flowState = n % 128;
    if (n % 2 != 0) {
      ((LocationForwarder)null).superHashCode();
    }
  }
  
  @Override
  public final void onStatusChanged(final String paramString, final int paramInt, final Bundle paramBundle) {
    int i = flowState + 9;
    flowCounter = i % 128;
    Iterator localIterator = source.listeners.iterator();
    if (i % 2 == 0) {
      int k = 95 / 0;
    }
    while (localIterator.hasNext())
    {
      final LocationListener localLocationListener = (LocationListener)localIterator.next();
      ListenerRegistry localRegistry = source;
      Runnable local1 = new Runnable()
      {
        @Override
        public final void run()
        {
          localLocationListener.onStatusChanged(paramString, paramInt, paramBundle);
        }
      };
      localRegistry.handler.post(local1);
    }
    int m = flowState + 89;
    flowCounter = m % 128;
    if (m % 2 == 0) {
      int length = ((Object[]) null).length;
    }
  }
  
  @Override
  public final void onProviderEnabled(final String paramString) {
    int j = flowState + 117;
    flowCounter = j % 128;
    int k = j % 2;
    Iterator localIterator = source.listeners.iterator();
    int m = flowState + 43;
    flowCounter = m % 128;
    m %= 2;
    while (localIterator.hasNext())
    {
      final LocationListener localLocationListener = (LocationListener)localIterator.next();
      ListenerRegistry localRegistry = source;
      Runnable local3 = new Runnable()
      {
        @Override
        public final void run()
        {
          localLocationListener.onProviderEnabled(paramString);
        }
      };
      localRegistry.handler.post(local3);
    }
  }
  

  @Override
  public final void onProviderDisabled(final String paramString)
  {
    int i = flowState + 85;
    flowCounter = i % 128;
    int j = i % 2;
    Iterator localIterator = source.listeners.iterator();
    while (localIterator.hasNext())
    {
      final LocationListener localLocationListener = (LocationListener)localIterator.next();
      ListenerRegistry localRegistry = source;
      Runnable local2 = new Runnable()
      {
        @Override
        public final void run()
        {
          localLocationListener.onProviderDisabled(paramString);
        }
      };
      localRegistry.handler.post(local2);
    }
    int m = flowCounter + 3;
    flowState = m % 128;
    int n = m % 2;
  }
  
  // Decodes an obfuscated string constant with a rotating key state
  private static String decode(char paramChar, int paramInt, String paramString1, String paramString2, String paramString3)
  {
    int i1 = flowCounter + 37;
    flowState = i1 % 128;
    int i2 = i1 % 2;
    char[] arrayOfChar1 = paramString3 != null ? paramString3.toCharArray() : null;
    char[] arrayOfChar2 = null;
    if (paramString2 != null) {
      int i3 = flowCounter + 75;
      flowState = i3 % 128;
      arrayOfChar2 = paramString2.toCharArray();
      if (i3 % 2 != 0) {
        int length = ((Object[]) null).length;
      }
    }
    char[] arrayOfChar3 = (paramString1 != null ? paramString1.toCharArray() : null).clone();
    char[] arrayOfChar4 = arrayOfChar2.clone();
    int i3 = 0;
    arrayOfChar3[0] = ((char)(paramChar ^ arrayOfChar3[0]));
    arrayOfChar4[2] += (char) paramInt;
    int i4 = arrayOfChar1.length;
    char[] arrayOfChar5 = new char[i4];
    while (i3 < i4) {
      BlockMixer.mix(arrayOfChar3, arrayOfChar4, i3);
      arrayOfChar5[i3] = ((char)(arrayOfChar1[i3] ^ arrayOfChar3[((i3 + 3) % 4)] ^ longKey ^ intKey ^ charKey));
      i3++;
      int i5 = flowState + 17;
      flowCounter = i5 % 128;
      int i6 = i5 % 2;
    }
    
    return new String(arrayOfChar5);
  }
  
  private int superHashCode()
  {
    return super.hashCode();
  }
}
