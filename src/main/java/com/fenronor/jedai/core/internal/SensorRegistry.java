/*
 * Keeps one shared map from sensor type to a TimedRecord, filled in the constructor with twelve
 * fixed entries, one new instance per type. The map is a public HashMap, so callers can read it
 * and change it without any synchronization.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.sensors.SensorType;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SensorRegistry {
	public final HashMap<SensorType, TimedRecord> sensors = new HashMap<>();
	@Inject
	public SensorRegistry() {
		sensors.put(SensorType.THREE_AXIS, new LocationFix());
		sensors.put(SensorType.LOCATION, new LocationHolder());
		sensors.put(SensorType.PRESSURE, new ScoredPoint());
		sensors.put(SensorType.ॱ, new CoreComponent());
		sensors.put(SensorType.ˏ, new FallbackConfig());
		sensors.put(SensorType.ᐝ, new EmptySensor());
		sensors.put(SensorType.ʼ, new DefaultCacheTask());
		sensors.put(SensorType.ʻ, new CoreServiceBase());
		sensors.put(SensorType.ʽ, new DefaultStore());
		sensors.put(SensorType.ॱॱ, new DefaultTracker());
		sensors.put(SensorType.ˏॱ, new LocationServiceBase());
		sensors.put(SensorType.ͺ, new DefaultSensorSource());
	}
}
