/*
 * Records the device's location trail together with sensor context. registerListeners subscribes
 * this object to sensor readings and to fused and GPS location updates. onSensorChanged caches the
 * latest pressure and step-counter values in fields, and onLocationChanged reads those fields when
 * it inserts each row, so a row's sensor values are whatever arrived before it. queryLastLocation
 * works apart from this flow and rebuilds a Location from the newest stored row.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.fenronor.jedai.common.contracts.LocationHistoryContract;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Writes every location the SDK receives to the location history table, with the latest barometer
 * reading and the steps counted since the previous row; reads the last stored location back.
 */
@Singleton
public final class LocationRecorder implements SensorEventListener, LocationListener {
    private static final JedAILogger logger = JedAILogger.getLogger(LocationRecorder.class);
    /**
     * Minimum interval in milliseconds (one minute), passed to both location requests.
     */
    private static final long UPDATE_INTERVAL = 60000;

    private final Context context;
    final DatabaseOpenHelper storage;
    final ListenerRegistry2 sensors;
    private final DeviceInfo deviceInfo;
    private final TimestampSource clock;

    /**
     * NaN means no pressure reading has arrived yet; until one does, rows leave the barometer
     * column out.
     */
    private float barometer = Float.NaN;
    /**
     * Latest step-counter value: a running total, not a per-row count. It stays NaN until the
     * first step event.
     */
    private float stepsTotal = Float.NaN;
    /**
     * Total at the last row that stored steps. It is NaN until then, which makes that first row
     * store a delta of 0.
     */
    private float stepsAtLastRow = Float.NaN;

    @Inject
    public LocationRecorder(Context context, DatabaseOpenHelper storage, ListenerRegistry2 sensors,
                            DeviceInfo deviceInfo, TimestampSource clock) {
        this.context = context;
        this.storage = storage;
        this.sensors = sensors;
        this.deviceInfo = deviceInfo;
        this.clock = clock;
    }

    /** Starts receiving sensor readings and locations; JedAIManager.stop() removes them again. */
    public final void registerListeners() {
        sensors.registerSensorListener(this);
        // Both requests pass this object as the listener, so fixes from either one reach
        // onLocationChanged.
        sensors.requestFusedLocationUpdates(this, UPDATE_INTERVAL);
        sensors.requestGpsLocationUpdates(this, UPDATE_INTERVAL);
    }

    /**
     * @return the location time and the location of the newest row matching the selection, or null
     */
    public final Pair<Long, Location> queryLastLocation(String selection, String[] selectionArgs) {
        SQLiteDatabase db = storage.openReadableDatabase();
        if (db == null) {
            return null;
        }
        // Sorted newest first with a limit of 1, so only the latest matching row is read; the
        // cursor closes when the block ends, including on the early return.
        try (Cursor cursor = db.query(LocationHistoryContract.TABLE_NAME, LocationHistoryContract.PROJECTION_ALL,
                selection, selectionArgs, null, null,
                LocationHistoryContract.COLUMN_NAME_LOCATION_TIME + " DESC", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Location location = new Location(cursor.getString(LocationHistoryContract.COLUMN_ID_PROVIDER));
            location.setTime(cursor.getLong(LocationHistoryContract.COLUMN_ID_LOCATION_TIME));
            location.setLatitude(cursor.getDouble(LocationHistoryContract.COLUMN_ID_LATITUDE));
            location.setLongitude(cursor.getDouble(LocationHistoryContract.COLUMN_ID_LONGITUDE));
            location.setAccuracy(cursor.getFloat(LocationHistoryContract.COLUMN_ID_ACCURACY));
            location.setAltitude(cursor.getDouble(LocationHistoryContract.COLUMN_ID_ALTITUDE));
            location.setSpeed(cursor.getFloat(LocationHistoryContract.COLUMN_ID_SPEED));
            location.setBearing(cursor.getFloat(LocationHistoryContract.COLUMN_ID_BEARING));
            // The first element is the same value as the location's time.
            return new Pair<>(location.getTime(), location);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        SQLiteDatabase db = storage.openWritableDatabase();
        if (db == null || location == null) {
            return;
        }
        long time = location.getTime();
        ContentValues values = new ContentValues();
        values.put(LocationHistoryContract.COLUMN_NAME_LOCATION_TIME, time);
        // Local wall-clock time is the UTC milliseconds plus the default zone's offset at that
        // instant, daylight saving included; a zone two hours ahead adds 7,200,000.
        values.put(LocationHistoryContract.COLUMN_NAME_LOCATION_TIME_LOCAL, time + TimeZone.getDefault().getOffset(time));
        // Milliseconds since boot come from the fix's own nanosecond stamp divided by 1,000,000
        // when it is set. Otherwise the value is estimated as the current elapsed time minus the
        // fix's age: with elapsed 500,000 and a fix 2,000 ms old, the result is 498,000.
        values.put(LocationHistoryContract.COLUMN_NAME_LOCATION_TIME_SINCE_BOOT,
                location.getElapsedRealtimeNanos() != 0 ? location.getElapsedRealtimeNanos() / 1000000
                        : SystemClock.elapsedRealtime() - (clock.getTimestamp() - time));
        values.put(LocationHistoryContract.COLUMN_NAME_LATITUDE, location.getLatitude());
        values.put(LocationHistoryContract.COLUMN_NAME_LONGITUDE, location.getLongitude());
        values.put(LocationHistoryContract.COLUMN_NAME_ACCURACY, location.getAccuracy());
        values.put(LocationHistoryContract.COLUMN_NAME_ALTITUDE, location.getAltitude());
        values.put(LocationHistoryContract.COLUMN_NAME_SPEED, location.getSpeed());
        values.put(LocationHistoryContract.COLUMN_NAME_BEARING, location.getBearing());
        values.put(LocationHistoryContract.COLUMN_NAME_PROVIDER, location.getProvider());
        // The country columns are filled only when the telephony service is available.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            values.put(LocationHistoryContract.COLUMN_NAME_NETWORK_COUNTRY, telephony.getNetworkCountryIso());
            values.put(LocationHistoryContract.COLUMN_NAME_SIM_COUNTRY, telephony.getSimCountryIso());
        }
        if (!Float.isNaN(barometer)) {
            values.put(LocationHistoryContract.COLUMN_NAME_BAROMETER, barometer);
        }
        // Stores the step delta since the previous row that had steps. The first such row gets 0;
        // with totals 1200 and then 1250, the next row stores 50. If no step event arrives between
        // two rows, the delta is 0.
        if (!Float.isNaN(stepsTotal)) {
            values.put(LocationHistoryContract.COLUMN_NAME_DELTA_STEPS_COUNTED,
                    Float.isNaN(stepsAtLastRow) ? 0 : stepsTotal - stepsAtLastRow);
            stepsAtLastRow = stepsTotal;
        }
        // insert returns -1 on failure; the id is only logged.
        long id = db.insert(LocationHistoryContract.TABLE_NAME, null, values);
        logger.fine("location row {0}", id);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Only pressure and step-counter readings are kept, each taken from values[0]. Each
        // reading overwrites the last, so only the newest one reaches the next row.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_PRESSURE:
                barometer = event.values[0];
                break;
            case Sensor.TYPE_STEP_COUNTER:
                stepsTotal = event.values[0];
                break;
            default:
                break;
        }
    }

    /**
     * The remaining listener callbacks do nothing; only locations and readings are used.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
