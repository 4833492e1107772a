package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.sensors.SensorType;

import java.util.Iterator;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class LocationListenerRegistry extends ListenerRegistry {
    private static final JedAILogger logger = JedAILogger.getLogger(LocationListenerRegistry.class);
    // Stores each location update and forwards every callback to the registered listeners on the handler.
    private final LocationListener locationListener = new LocationListener() {
        private int counterA = 0;
        private int counterB = 1;
        private int decodeKey = 87;

        @Override
        public final void onStatusChanged(final String provider, final int status, final Bundle extras) {
            counterA = (counterB + 27) % 128;
            Iterator it = LocationListenerRegistry.this.listeners.iterator();
            while (it.hasNext()) {
                final LocationListener listener = (LocationListener) it.next();
                LocationListenerRegistry.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onStatusChanged(provider, status, extras);
                    }
                });
                counterB = (counterA + 121) % 128;
            }
        }

        @Override
        public final void onProviderEnabled(final String provider) {
            counterB = (counterA + 97) % 128;
            Iterator it = LocationListenerRegistry.this.listeners.iterator();
            while (it.hasNext()) {
                final LocationListener listener = (LocationListener) it.next();
                LocationListenerRegistry.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onProviderEnabled(provider);
                    }
                });
                counterA = (counterB + 37) % 128;
            }
        }

        @Override
        public final void onProviderDisabled(final String provider) {
            counterA = (counterB + 89) % 128;
            Iterator it = LocationListenerRegistry.this.listeners.iterator();
            while (it.hasNext()) {
                final LocationListener listener = (LocationListener) it.next();
                LocationListenerRegistry.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onProviderDisabled(provider);
                    }
                });
            }
            counterA = (counterB + 73) % 128;
        }

        @Override
        public final void onLocationChanged(final Location location) {
            int tick = counterB + 113;
            counterA = tick % 128;
            int parity = tick % 2;
            logger.finest(decodeString(22, 16, 181, true, "").intern(), location.toString());
            LocationHolder holder = (LocationHolder) LocationListenerRegistry.this.context.sensors.get(SensorType.LOCATION);
            holder.timeMillis = System.currentTimeMillis();
            holder.location = location;
            Iterator it = LocationListenerRegistry.this.listeners.iterator();
            while (it.hasNext()) {
                final LocationListener listener = (LocationListener) it.next();
                LocationListenerRegistry.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onLocationChanged(location);
                    }
                });
                tick = counterB + 53;
                counterA = tick % 128;
                parity = tick % 2;
            }
            tick = counterA + 109;
            counterB = tick % 128;
            parity = tick % 2;
        }

        // Decodes an obfuscated string constant: shifts every char, rotates the buffer and optionally reverses it.
        private String decodeString(int length, int rotate, int offset, boolean reverse, String data) {
            char[] chars = null;
            if (data != null) {
                int tick = counterA + 71;
                counterB = tick % 128;
                int parity = tick % 2;
                chars = data.toCharArray();
            }
            char[] buffer = new char[length];
            int tick = counterB + 119;
            counterA = tick % 128;
            int parity = tick % 2;
            int i = 0;
            while (i < length) {
                tick = counterB + 89;
                counterA = tick % 128;
                if (tick % 2 != 0) {
                    buffer[i] = (char) (offset >> chars[i]);
                    buffer[i] += decodeKey;
                    i += 67;
                    continue;
                }
                buffer[i] = (char) (chars[i] + offset);
                buffer[i] -= decodeKey;
                i++;
            }
            if (rotate > 0) {
                char[] tempBuffer = new char[length];
                System.arraycopy(buffer, 0, tempBuffer, 0, length);
                int split = length - rotate;
                System.arraycopy(tempBuffer, 0, buffer, split, rotate);
                System.arraycopy(tempBuffer, rotate, buffer, 0, split);
            }
            if (reverse) {
                char[] reversedData = new char[length];
                for (int j = 0; j < length; j++) {
                    reversedData[j] = buffer[length - j - 1];
                }
                tick = counterB + 115;
                counterA = tick % 128;
                parity = tick % 2;
                buffer = reversedData;
            }
            return new String(buffer);
        }
    };

    public LocationListenerRegistry(SensorRegistry sensorRegistry, @Named("main") Handler handler) {
        super(sensorRegistry, handler);
    }

    @Override
    public final Object createItem() {
        return this.locationListener;
    }
}
