package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorEvent;
import android.location.Location;
import android.util.Pair;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tracks step counts and location fixes to detect movement and reports state changes to a
 * {@link LocationCallback}.
 */
@Singleton
public class LocationTrackerImpl implements LocationSensorListener {

	/**
	 * Encoded character table used by {@link #decode(int, int, char)}.
	 */
	private static char[] stringTable;

	/**
	 * Key used by {@link #decode(int, int, char)}.
	 */
	private static long stringKey;

	private static final JedAILogger logger;

	static {
		initStringTable();
		logger = JedAILogger.getLogger(LocationTrackerImpl.class);
	}

	/**
	 * {@link TimestampSource} instance.
	 */
	private final TimestampSource clock;

	/**
	 * {@link SharedPreferencesProvider} instance.
	 */
	private final SharedPreferencesProvider prefsProvider;

	/**
	 * {@link LocationRecorder} instance.
	 */
	private final LocationRecorder locationStore;

	/**
	 * {@link LocationCallback} instance.
	 */
	private LocationCallback listener;

	/**
	 * Indicates if update time is forced.
	 */
	private boolean forced = false;

	/**
	 * Sampling intervals in milliseconds: 25 minutes.
	 */
	private long sampleIntervalMs = 25 * 60 * 1000;

	/**
	 * Shared preferences.
	 */
	private final SharedPreferences prefs;
	/**
	 * Time of the last reset.
	 */
	private long lastFixTime = 0;

	/**
	 * Steps counted since the last update.
	 */
	private int stepCount = 0;
	/**
	 * Sensor value from last step.
	 */
	private int lastSensorValue = -1;
	/**
	 * Current state level.
	 */
	private int stateLevel = 0;
	/**
	 * Current mode.
	 */
	private int mode = 0;
	/**
	 * Current confidence level.
	 */
	private float confidence = 0.0f;
	/**
	 * Indicates if user is moving or not.
	 */
	private boolean moving = false;
	/**
	 * Indicates the activity sensor is in operation.
	 */
	private boolean sensorActive = false;

	/**
	 * Indicates if stopped mode is active.
	 */
	private boolean stopped = false;

	/**
	 * Set when the mode changes; triggers a report on the next update while stopped.
	 */
	private boolean resetNeeded = false;
	/**
	 * Triggers a report on the next update.
	 */
	private boolean saveNeeded = false;

	/**
	 * Last network location.
	 */
	private Location networkLocation = null;
	/**
	 * Time of last network location.
	 */
	private long networkTime = 0;
	/**
	 * Last GPS location.
	 */
	private Location gpsLocation = null;
	/**
	 * Time of last GPS location.
	 */
	private long gpsTime = 0;
	/**
	 * Last reported location.
	 */
	private Location reportedLocation = null;
	/**
	 * Time of last reported location.
	 */
	private long reportedTime = 0;
	/**
	 * Time of last report.
	 */
	private long reportTimestamp = 0;
	/**
	 * Last location.
	 */
	private Location lastBestLocation = null;
	/**
	 * Time of last location.
	 */
	private long lastBestTime = 0;
	/**
	 * Time the best location was last checked.
	 */
	private long lastCheckTime = 0;

	/**
	 * Time for last location update.
	 */
	private long lastUpdateTime = 0;

    private double distanceSum = 0.0d;

	private double weight = 0.0d;

	private long stayStart = 0;

	private long movementStart = 0;

	/**
	 * Last few location fixes obtained from the network provider.
	 */
	private List<Location> networkHistory;
	/**
	 * Last few location fixes obtained from the GPS satellites.
	 */
	private List<Location> gpsHistory;

	@Inject
	LocationTrackerImpl(final Context context,
						final TimestampSource clock, final SharedPreferencesProvider prefsProvider,
						final LocationRecorder locationStore) {

		this.clock = clock;
		this.prefsProvider = prefsProvider;
        this.locationStore = locationStore;
		networkHistory = new ArrayList<>();
		gpsHistory = new ArrayList<>();
		// Open the preferences file holding the saved state
		prefs = this.prefsProvider.getSharedPreferences(context, decode(6, 0, '\ua677').intern());
		// Load saved state
		logger.fine(decode(39, 798, '\0').intern());
		stepCount = prefs.getInt(decode(5, 477, '\0').intern(), 0);
		lastSensorValue = prefs.getInt(decode(9, 482, '\0').intern(), -1);
		lastFixTime = prefs.getLong(decode(22, 491, '\ub886').intern(), 0);
		stateLevel = prefs.getInt(decode(21, 513, '\0').intern(), 0);
		mode = prefs.getInt(decode(25, 534, '\u9fc7').intern(), 0);
		confidence = prefs.getFloat(decode(30, 559, '\ua1bc').intern(), 0);
		moving = prefs.getBoolean(decode(20, 589, '\0').intern(), false);
		sensorActive = prefs.getBoolean(decode(18, 609, '\ud1a0').intern(), false);
		stopped = prefs.getBoolean(decode(7, 627, '\u123b').intern(), false);
		resetNeeded = prefs.getBoolean(
				decode(11, 634, '\uf9b1').intern(), false);
		saveNeeded = prefs.getBoolean(
				decode(25, 645, '\u8dc3').intern(), false);
		// Restore to latest locations from saved times.
		gpsTime = prefs.getLong(decode(19, 693, '\uf2ec').intern(),
				0);
		networkTime = prefs.getLong(
				decode(23, 670, '\0').intern(), 0);
		reportedTime = prefs.getLong(
				decode(20, 712, '\uf2e8').intern(), 0);
		reportTimestamp = prefs.getLong(
				decode(14, 732, '\u2c15').intern(), 0);
		lastBestTime = prefs.getLong(
				decode(29, 746, '\u0c02').intern(), 0);
		lastCheckTime = prefs.getLong(
				decode(23, 775, '\0').intern(), 0);
		Pair<Long, Location> pair = this.locationStore.queryLastLocation(decode(5, 837, '\0').intern(), new String[]{String.valueOf(gpsTime)});
		if (pair != null) {
			gpsLocation = pair.second;
		} else {
			gpsTime = 0;
		}
		pair = this.locationStore.queryLastLocation(decode(5, 837, '\0').intern(), new String[]{String.valueOf(networkTime)});
		if (pair != null) {
			networkLocation = pair.second;
		} else {
			networkTime = 0;
		}
		pair = this.locationStore.queryLastLocation(decode(5, 837, '\0').intern(), new String[]{String.valueOf(reportedTime)});
		if (pair != null) {
			reportedLocation = pair.second;
		} else {
			reportedTime = 0;
		}
		pair = this.locationStore.queryLastLocation(decode(5, 837, '\0').intern(), new String[]{String.valueOf(lastBestTime)});
		if (pair != null) {
			lastBestLocation = pair.second;
		} else {
			lastBestTime = 0;
		}
	}

	/**
	 * Sets the listener that will receive the location notifications.
	 * @param listener  the {@link LocationCallback} instance that handles the events.
	 */
	@Override
	public final void setCallback(final LocationCallback listener) {
		this.listener = listener;
	}

	/**
	 * Enables or disables the activity tracking. It is disabled by default.
	 * @param value if true, start tracking
	 */
	@Override
	public final void setSensorEnabled(final boolean value) {
		logger.fine(decode(39, 6, '\uc54b').intern(), value);
		if (listener == null) {
			logger.fine(decode(73, 45, '\u9283').intern());
			return;
		}
		// Store value in memory and later to shared preferences
		sensorActive = value;
		saveNeeded = value;
		if (value) {
			// Update parameters immediately
			forced = true;
		}
	}

	/**
	 * Receives a location update.
	 * @param gpsLocationTime the time of the GPS location fix
	 * @param gpsLocation the GPS location fix
	 * @param networkLocationTime the time of the network location fix
	 * @param networkLocation the network location fix
	 */
	@Override
	public final void onLocationChanged(final long gpsLocationTime, final Location gpsLocation,
			final long networkLocationTime, final Location networkLocation) {

		long now = clock.getTimestamp();
		logger.fine(decode(134, 118, '\ud57a').intern(), now
				- lastUpdateTime, forced, gpsLocation, networkLocation, stepCount);
		if (30000 < now - lastUpdateTime || forced) {
			// 30 seconds since the last update, perform update
			lastUpdateTime = now;
			forced = false;

			int stepThreshold = sensorActive ? 60 : 30;
			// Too many steps taken while moving
			if (moving && stepCount > stepThreshold) {
				reportAndReset(false);
				logger.fine(decode(38, 252, '\0').intern(), stateLevel);
			}
			if (!moving && stepCount > 30) {
				reportAndReset(false);
				logger.fine(decode(40, 290, '\0').intern(), stateLevel);
			}
			stepCount = 0;
			// Get locations from providers
			recordFix(gpsLocationTime, gpsLocation);
			recordFix(networkLocationTime, networkLocation);

			if (saveNeeded) {
				saveNeeded = false;
                reportLocation();
				logger.fine(decode(39, 330, '\0').intern() + stateLevel);
			}
			if (resetNeeded && stopped) {
				reportLocation();
				logger.fine(decode(37, 369, '\u990d').intern() + stateLevel);
			}
			resetNeeded = false;

			if (moving) {
				if (stopped || sensorActive) {
					// Restart the check interval from the current best location
					lastCheckTime = System.currentTimeMillis();
					Pair<Long, Location> best = pickBestLocation();
					lastBestTime = best.first;
					lastBestLocation = best.second;
				}

				Pair<Long, Location> pair = pickBestLocation();
				Location location = pair.second;
				if (location != null
						&&
                        lastBestLocation != null
								&&
                        (lastBestLocation.distanceTo(location)
								- lastBestLocation.getAccuracy() - location.getAccuracy() > 500.0f)
				) {
					lastCheckTime = System.currentTimeMillis();
					pair = pickBestLocation();
					lastBestTime = pair.first;
					lastBestLocation = pair.second;
				}

				if (lastCheckTime + sampleIntervalMs <= System.currentTimeMillis()) {
					// Time to check the best location
					logger.fine(decode(32, 406, '\0').intern());
					reportAndReset(true);
				}
			}
		}
		// Save state
		logger.fine(decode(39, 438, '\udf87').intern());
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putInt(decode(5, 477, '\0').intern(), stepCount);
		prefsEditor.putInt(decode(9, 482, '\0').intern(), lastSensorValue);
		prefsEditor.putLong(decode(22, 491, '\ub886').intern(), lastFixTime);
		prefsEditor.putInt(decode(21, 513, '\0').intern(), stateLevel);
		prefsEditor.putInt(decode(25, 534, '\u9fc7').intern(), mode);
		prefsEditor.putFloat(decode(30, 559, '\ua1bc').intern(), confidence);
		prefsEditor.putBoolean(decode(20, 589, '\0').intern(), moving);
		prefsEditor.putBoolean(decode(18, 609, '\ud1a0').intern(), sensorActive);
		prefsEditor.putBoolean(decode(7, 627, '\u123b').intern(), stopped);
		prefsEditor.putBoolean(decode(11, 634, '\uf9b1').intern(), resetNeeded);
		prefsEditor.putBoolean(decode(25, 645, '\u8dc3').intern(), saveNeeded);
		prefsEditor.putLong(decode(23, 670, '\0').intern(), networkTime);
		prefsEditor.putLong(decode(19, 693, '\uf2ec').intern(), gpsTime);
		prefsEditor.putLong(decode(20, 712, '\uf2e8').intern(), reportedTime);
		prefsEditor.putLong(decode(14, 732, '\u2c15').intern(), reportTimestamp);
		prefsEditor.putLong(decode(29, 746, '\u0c02').intern(), lastBestTime);
		prefsEditor.putLong(decode(23, 775, '\0').intern(), lastCheckTime);
		prefsEditor.apply();
	}

	/**
	 * Records a location fix, taking care of filtering and updating the history.
	 * @param time  the stamp time of the location.
	 * @param location  the location fix received from the provider.
	 */
	private void recordFix(final long time, final Location location) {

		if (location != null) {
			if (location.getProvider().equals(decode(3, 842, '\u689b').intern())) {
				// Fix is newer than the last reset and passes the quality checks
				if (location.getTime() > lastFixTime && acceptFix(location, gpsHistory)) {
					this.gpsLocation = location;
					this.gpsTime = time;
					checkSpeedHistory(gpsHistory);
				}
			}
		}

		if (location != null && location.getProvider().equals(decode(7, 845, '\u8551').intern())) {
			if (location.getTime() > lastFixTime) {
				if (acceptFix(location, networkHistory)) {
					this.networkLocation = location;
					this.networkTime = time;
					checkSpeedHistory(networkHistory);
				}
			}
		}

	}

	/**
	 * Estimates the highest speed between the newest fix and the older fixes in the history and
	 * reports a location when it indicates movement.
	 * @param locations  the history of the location fix details obtained from the provider.
	 */
	private void checkSpeedHistory(final List<Location> locations) {

		if (locations.size() > 1) {
			Location location = locations.get(locations.size() - 1);
			// Find a max speed
			float maxSpeed = 0.0f;
			for (int i = 0; i < locations.size() - 1; i++) {
				Location previous = locations.get(i);
                float distance = location.distanceTo(previous);
				if (!moving) {
					distance = distance - location.getAccuracy() - previous.getAccuracy();
				}
				long timeDiff = location.getTime() - previous.getTime();
				float speed;
				if (timeDiff > 0 && distance > 0) {
					speed = 1000.0f * distance / timeDiff;
					if (speed > maxSpeed && speed > 0) {
						logger.fine(decode(12, 852, '\ufea6').intern() + previous.getProvider()
								+ decode(1, 864, '\0').intern() + previous.getLatitude()
								+ decode(1, 865, '\0').intern() + previous.getLongitude()
								+ decode(1, 865, '\0').intern() + previous.getAccuracy()
								+ decode(1, 866, '\0').intern() + previous.getTime());
						float acc = Math.max(location.getAccuracy(), previous.getAccuracy());
						if (location.getAccuracy() > 150.0F || previous.getAccuracy() > 150.0F) {
							// Inaccurate fixes: fall back to a fixed confidence.
							confidence = 0.65f;
						} else {
							confidence = (location.distanceTo(previous) - acc * 2.0F)
									/ location.distanceTo(previous);
						}
						maxSpeed = speed;
					}
				} else {
					speed = 0.0f;
				}
				logger.fine(
						String.format(Locale.ENGLISH, decode(46, 867, '\ub243').intern(),
								distance,
								timeDiff / 1000, speed, confidence));
			}
			// Filter for starting or stopping movement
            float minSpeed = location.getProvider().equals(decode(3, 842, '\u689b').intern()) ? 7.0F : 3.0F;
            float minConf = location.getProvider().equals(decode(7, 845, '\u8551').intern()) && !moving ? 0.9F : 0.65F;
			if (maxSpeed > minSpeed && maxSpeed < 35f && confidence >= minConf) {
				logger.fine(decode(21, 913, '\0').intern() + maxSpeed
						+ decode(14, 934, '\u3151').intern() + confidence);
				logger.fine(decode(38, 948, '\uaf85').intern() + stateLevel);
                reportLocation();
			}
		}
	}

	/**
	 * Indicates whether a location fix shall be used or not.
	 * <p>
	 * Filter out location fix details obtained from the provider that are wrong and shouldn't be stored.
	 * <p>
	 * Adds the location to the history of its provider.
	 * @param currentLocation  the location fix details obtained from the provider.
	 * @param locHistory  the fix locations history
	 * @return {@code true} when the fix is accepted, {@code false} otherwise.
	 */
	private boolean acceptFix(final Location currentLocation, final List<Location> locHistory) {
		// Check location fix for quality.

		final long currentTime = currentLocation.getTime();
		List<Location> newList = new ArrayList<>();
		logger.fine(decode(19, 986, '\uab2e').intern() + currentLocation.getProvider()
				+ decode(1, 864, '\0').intern() + currentLocation.getLatitude()
				+ decode(1, 865, '\0').intern() + currentLocation.getLongitude()
				+ decode(1, 865, '\0').intern() + currentLocation.getAccuracy()
				+ decode(1, 866, '\0').intern() + currentLocation.getTime());
		if (locHistory.size() > 0) {
			// Check for duplicate or late fix
            Location prevLocation = locHistory.get(locHistory.size() - 1);
			if (prevLocation.getTime() == currentLocation.getTime()
					&&
                    prevLocation.getLatitude() == currentLocation.getLatitude()
					&&
                    prevLocation.getLongitude() == currentLocation.getLongitude()
					&&
                    prevLocation.getAccuracy() == currentLocation.getAccuracy()) {
				// exact duplicate of the previous fix
				logger.fine(currentLocation.getProvider() + decode(31, 1005, '\u6224').intern());
				return false;
			}
			if (currentLocation.getTime() - prevLocation.getTime() < 0) {
				// the timestamps are out of sequence, ignore the fix
				logger.fine(currentLocation.getProvider() + decode(31, 1036, '\0').intern());
				return false;
			}
			// Check for bad fix
            float distance = currentLocation.distanceTo(prevLocation);
			if (currentLocation.hasAccuracy() && distance < currentLocation.getAccuracy()
					&& currentLocation.getAccuracy() > prevLocation.getAccuracy()
					&& distance > 15) {
				// a less accurate fix that jumps more than 15 meters within its accuracy is
				// not reliable
				logger.fine(decode(33, 1067, '\u270a').intern() + currentLocation.getTime());
				return false;
			}
		}
		if (!currentLocation.hasAccuracy()) {
			// a fix with no accuracy is rejected
			logger.fine(currentLocation.getProvider() + decode(34, 1100, '\0').intern());
			return false;
		}
		if (currentLocation.getTime() > clock.getTimestamp() + 3000) {
			// a fix timestamped several seconds into the future is rejected
			logger.fine(currentLocation.getProvider() + decode(35, 1134, '\0').intern());
			return false;
		}
		// drop fixes older than 1200 seconds from the location history
		for (int i = 0; i < locHistory.size(); i++) {
            Location l = locHistory.get(i);
			if ((currentTime - l.getTime()) / 1000 > 1200) {
				continue;
			}
			newList.add(l);
		}
		newList.add(currentLocation);

		// reinsert fix into the correct list
        String provider = currentLocation.getProvider();
        int hashCode = provider.hashCode();
        if (hashCode == 102570 && provider.equals(decode(3, 842, '\u689b').intern())) {
        	gpsHistory = newList;
        } else if (hashCode == 1843485230 && provider.equals(decode(7, 845, '\u8551').intern())) {
        	networkHistory = newList;
        } else {
        	logger.fine(currentLocation.getProvider() + decode(17, 1169, '\0').intern());
        }
        return true;
	}

	/**
	 * Keeps track of amount of steps.
	 * @param value  the step counter event.
	 */
	@Override
	public final void onSensorChanged(final SensorEvent value) {
		int newValue = (int) value.values[0];
		if (lastSensorValue < 0) {
			// Just restarted - ignore this value
			lastSensorValue = newValue;
			return;
		}
		stepCount += newValue - lastSensorValue;
		lastSensorValue = newValue;
	}

	/** Logs the GPS state; has no other effect. */
	@Override
	public final void setGpsEnabled(boolean value) {
		logger.finest(decode(19, 1186, '\u4f2b').intern(), value);
	}

	/**
	 * Sets current mode.
	 * <p>
	 * Mode values 1032 and 1056 enter stopped mode.
	 * @param mode the new mode
	 */
	@Override
	public final void setMode(int mode) {
		if (mode == 1032 || mode == 1056) {
			stopped = true;
			resetNeeded = true;
			updateLevel();
			forced = true;
			logger.fine(decode(21, 1205, '\0').intern());
		}
	}

	/**
	 * Leaves stopped mode.
	 */
	@Override
	public final void stop() {
		if (stopped) {
			stopped = false;
			resetNeeded = false;
			updateLevel();
			logger.fine(decode(24, 1226, '\uf848').intern());
		}
	}

	/**
	 * Leaves stopped mode.
	 */
	@Override
	public final void start() {
		if (stopped) {
			stopped = false;
			resetNeeded = false;
			updateLevel();
			logger.fine(decode(15, 1250, '\u06c2').intern());
		}
	}

	/**
	 * Notifies listener {@link LocationCallback} if needed to on {@code onStatusFix} event.
	 * @return the new stated level
	 */
	private int updateLevel() {
		this.weight = 0.0d;
		int newLevel = 0;
		if (stopped) {
			newLevel = 2;
		}
		if (newLevel > stateLevel) {
			stateLevel = newLevel;
			if (moving) {
				listener.onStatusFix(stateLevel, reportedLocation, reportTimestamp);
			}
			logger.fine(decode(22, 1265, '\ua067').intern(), stateLevel);
		}
		return newLevel;
	}

	/**
	 * Notifies listener {@link LocationCallback} if needed to on {@code onSample} event.
	 * @return the new mode
	 */
	private int updateMode() {
		int newMode;
		if (stopped) {
			newMode = 2;
		} else if (confidence > 0.9f) {
			newMode = 2;
		} else if (sensorActive && confidence > 0.65f) {
			newMode = 2;
		} else {
			newMode = 1;
		}
		if (newMode > mode) {
			mode = newMode;
			if (moving) {
				listener.onSample(mode, stateLevel, reportedLocation, reportTimestamp);
			}
		}
		return newMode;
	}

	/**
	 * Helper method that returns the best known location between the networkLocation and the
	 * gpsLocation.
	 * @return A pair of time and location of the current best location fix.
	 */
	private Pair<Long, Location> pickBestLocation() {
		Location location;
		long time;
		if (gpsLocation == null || networkLocation == null) {
			if (gpsLocation == null) {
				location = networkLocation;
				time = networkTime;
			} else {
				location = gpsLocation;
				time = gpsTime;
			}
		} else if (networkLocation.getTime() > gpsLocation.getTime()) {
			// The more recent fix wins
			location = networkLocation;
			time = networkTime;
		} else {
			location = gpsLocation;
			time = gpsTime;
		}
		return new Pair<Long, Location>(time, location);
	}

	/**
	 * Reports the best location fix if moving and resets the movement state.
	 * @param updateLocation if true, the last check time is reported as the timestamp
	 */
	private void reportAndReset(boolean updateLocation) {

		if (moving) {
			Pair<Long, Location> best = pickBestLocation();
			long t = best.first;
			Location location = best.second;
			long now = clock.getTimestamp();
			long timestamp = updateLocation ? lastCheckTime : now;
			listener.onLocationFix(t, location, timestamp);
			listener.onStart();
			networkHistory.clear();
			gpsHistory.clear();
		} else {
			if (gpsHistory.size() > 0) {
                Location loc = gpsHistory.get(gpsHistory.size() - 1);
				gpsHistory.clear();
				gpsHistory.add(loc);
			} else {
				gpsHistory.clear();
			}
			if (networkHistory.size() > 0) {
                Location loc = networkHistory.get(networkHistory.size() - 1);
				networkHistory.clear();
				networkHistory.add(loc);
			} else {
				networkHistory.clear();
			}
		}
		// record last fix timestamp
		lastFixTime = clock.getTimestamp();
		logger.fine(decode(21, 1287, '\0').intern() + stepCount + decode(15, 1308, '\u71b9').intern() + moving);
		moving = false;
		mode = 1;
		stateLevel = 0;
		confidence = 0.0f;
		distanceSum = 0.0d;
		weight = 0.0d;
		stayStart = 0l;
		movementStart = 0l;
		stepCount = 0;
		reportedLocation = null;
		reportTimestamp = 0l;
		reportedTime = 0;
	}

	/**
	 * Updates level and mode, notifies listener {@link LocationCallback} when movement starts and
	 * marks the state as moving.
	 */
	private void reportLocation() {
		updateLevel();
		updateMode();
		if (!moving) {
			if (gpsLocation == null || networkLocation == null) {
				// If only one provider, its data is always reported
				if (gpsLocation == null) {
					reportedLocation = networkLocation;
					reportedTime = networkTime;
				} else {
					reportedLocation = gpsLocation;
					reportedTime = gpsTime;
				}
			} else if (!(networkLocation.getTime() > gpsLocation.getTime())) {
				// If both are available, report the more recent one; on a tie GPS is used
				reportedLocation = gpsLocation;
				reportedTime = gpsTime;
			} else {
				reportedLocation = networkLocation;
				reportedTime = networkTime;
			}
			reportTimestamp = clock.getTimestamp();
			listener.onBatchUpdate(mode, stateLevel, reportedTime, reportedLocation, reportTimestamp);
			listener.onStop();
		}
		lastCheckTime = System.currentTimeMillis();
		Pair<Long, Location> best = pickBestLocation();
		lastBestTime = best.first;
		lastBestLocation = best.second;
		stepCount = 0;
		moving = true;
	}

	/**
	 * Decodes a string from the encoded character table.
	 */
	private static String decode(int length, int offset, char key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (int) (stringTable[offset + i] ^ i * stringKey ^ key);
		}
		return new String(chars);
	}

	static void initStringTable() {
		try {
			char[] chars = new char[1323];
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1323);
			stringTable = chars;
			stringKey = 2227287375705239789L;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Rethrows any throwable unchanged without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
