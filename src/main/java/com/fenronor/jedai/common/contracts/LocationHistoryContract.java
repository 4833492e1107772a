package com.fenronor.jedai.common.contracts;

import android.provider.BaseColumns;

/**
 * Location history table contract 
 */
public class LocationHistoryContract implements BaseColumns {

	public static final String TABLE_NAME = "LocationHistory";
	
	/**
	 * These cursor positions match the order of PROJECTION_ALL below, with _ID at 0 and
	 * DeltaStepsCounted at 14.
	 */
	public static final int COLUMN_ID_ID = 0;
	public static final int COLUMN_ID_LOCATION_TIME = 1;
	public static final int COLUMN_ID_LOCATION_TIME_LOCAL = 2;
	/**
	 * This column holds time since boot, which unlike wall-clock time is not affected by clock
	 * changes.
	 */
	public static final int COLUMN_ID_LOCATION_TIME_SINCE_BOOT = 3;
	public static final int COLUMN_ID_LATITUDE = 4;
	public static final int COLUMN_ID_LONGITUDE = 5;
	public static final int COLUMN_ID_ACCURACY = 6;
	public static final int COLUMN_ID_ALTITUDE = 7;
	public static final int COLUMN_ID_SPEED = 8;
	public static final int COLUMN_ID_BEARING = 9;
	public static final int COLUMN_ID_PROVIDER = 10;
	public static final int COLUMN_ID_NETWORK_COUNTRY = 11;
	public static final int COLUMN_ID_SIM_COUNTRY = 12;
	public static final int COLUMN_ID_BAROMETER = 13;
	public static final int COLUMN_ID_DELTA_STEPS_COUNTED = 14;
	
	public static final String COLUMN_NAME_LOCATION_TIME = "LocationTime";
	
	public static final String COLUMN_NAME_LOCATION_TIME_SINCE_BOOT = "LocationTimeSinceBoot";
	public static final String COLUMN_NAME_LOCATION_TIME_LOCAL = "LocationTimeLocal";
	public static final String COLUMN_NAME_ACCURACY = "Accuracy";
	public static final String COLUMN_NAME_ALTITUDE = "Altitude";
	public static final String COLUMN_NAME_LONGITUDE = "Longitude";
	public static final String COLUMN_NAME_LATITUDE = "Latitude";
	public static final String COLUMN_NAME_SPEED = "Speed";
	public static final String COLUMN_NAME_BEARING = "Bearing";
	public static final String COLUMN_NAME_PROVIDER = "Provider";
	public static final String COLUMN_NAME_NETWORK_COUNTRY = "NetCountry";
	public static final String COLUMN_NAME_SIM_COUNTRY = "SimCountry";
	public static final String COLUMN_NAME_BAROMETER = "Barometer";
	public static final String COLUMN_NAME_DELTA_STEPS_COUNTED = "DeltaStepsCounted";

	/**
	 * Reordering this array shifts the cursor positions that the COLUMN_ID_ constants assume.
	 */
	public static final String[] PROJECTION_ALL = new String[] {
		 _ID,
		 COLUMN_NAME_LOCATION_TIME,
		 COLUMN_NAME_LOCATION_TIME_LOCAL,
		 COLUMN_NAME_LOCATION_TIME_SINCE_BOOT,
		 COLUMN_NAME_LATITUDE,
		 COLUMN_NAME_LONGITUDE,
		 COLUMN_NAME_ACCURACY,
		 COLUMN_NAME_ALTITUDE,
		 COLUMN_NAME_SPEED,
		 COLUMN_NAME_BEARING,
		 COLUMN_NAME_PROVIDER,
		 COLUMN_NAME_NETWORK_COUNTRY,
		 COLUMN_NAME_SIM_COUNTRY,
		 COLUMN_NAME_BAROMETER,
		 COLUMN_NAME_DELTA_STEPS_COUNTED
		};
}
