package com.fenronor.jedai.common.contracts;

import android.provider.BaseColumns;

/**
 * Activity history table contract 
 */
public class ActivityHistoryContract implements BaseColumns {
	
	/**
	 * These indexes are cursor positions for queries that use PROJECTION_ALL. Each index must stay
	 * aligned with the position of its column name in that array.
	 */
	public static final int COLUMN_ID_ID = 0;
	public static final int COLUMN_ID_START_TIMESTAMP = 1;
	public static final int COLUMN_ID_START_TIMESTAMP_LOCAL = 2;
	public static final int COLUMN_ID_STOP_TIMESTAMP = 3;
	public static final int COLUMN_ID_STOP_TIMESTAMP_LOCAL = 4;
	public static final int COLUMN_ID_ACTIVITY_TYPE = 5;
	public static final int COLUMN_ID_START_LOCATION_ID = 6;
	public static final int COLUMN_ID_STOP_LOCATION_ID = 7;
	public static final int COLUMN_ID_CONFIDENCE = 8;
	public static final int COLUMN_ID_VEHICLE_TYPE = 9;
	public static final int COLUMN_ID_ROLE = 10;
	public static final int COLUMN_ID_EXTENDED_INFO = 11;
	
	public static final String COLUMN_NAME_START_TIMESTAMP = "StartTimestamp";
	public static final String COLUMN_NAME_START_TIMESTAMP_LOCAL = "StartTimestampLocal";
	public static final String COLUMN_NAME_STOP_TIMESTAMP = "StopTimestamp";
	public static final String COLUMN_NAME_STOP_TIMESTAMP_LOCAL = "StopTimestampLocal";
	public static final String COLUMN_NAME_ACTIVITY_TYPE = "ActivityType";
	public static final String COLUMN_NAME_START_LOCATION_ID = "StartLocationId";
	public static final String COLUMN_NAME_STOP_LOCATION_ID = "StopLocationId";
	public static final String COLUMN_NAME_CONFIDENCE = "Confidence";
	public static final String COLUMN_NAME_VEHICLE_TYPE = "VehicleType";
	public static final String COLUMN_NAME_ROLE = "Role";
	public static final String COLUMN_NAME_EXTENDED_INFO = "ExtendedInfo";

	/**
	 * The order of this array defines the cursor column positions read through the COLUMN_ID_
	 * constants.
	 */
	public static final String[] PROJECTION_ALL = new String[] {
		_ID, 
		COLUMN_NAME_START_TIMESTAMP, 
		COLUMN_NAME_START_TIMESTAMP_LOCAL, 
		COLUMN_NAME_STOP_TIMESTAMP, 
		COLUMN_NAME_STOP_TIMESTAMP_LOCAL, 
		COLUMN_NAME_ACTIVITY_TYPE,
		COLUMN_NAME_START_LOCATION_ID,
		COLUMN_NAME_STOP_LOCATION_ID,
		COLUMN_NAME_CONFIDENCE,
		COLUMN_NAME_VEHICLE_TYPE,
		COLUMN_NAME_ROLE,
		COLUMN_NAME_EXTENDED_INFO
		};
}
