package com.fenronor.jedai.common.contracts;

import android.provider.BaseColumns;

/**
 * Visit table contract
 * 
 */
public class VisitContract implements BaseColumns {

	public static final String TABLE_NAME = "Visit";	
	public static final String COLUMN_POI_ID = "PoiId";
	public static final String COLUMN_POI_ALOGRITHM_TYPE = "PoiAlgorithmType";
	public static final String COLUMN_ENTER_TIMESTAMP = "EnterTimestamp";
	public static final String COLUMN_EXIT_TIMESTAMP = "ExitTimestamp";
	public static final String COLUMN_ENTER_TIMESTAMP_LOCAL = "EnterTimestampLocal";
	public static final String COLUMN_EXIT_TIMESTAMP_LOCAL= "ExitTimestampLocal";

	public static final String COLUMN_LATITUDE = "Latitude";
	public static final String COLUMN_LONGITUDE = "Longitude";
	// Visit column
	public static final String COLUMN_ALTITUDE = "Altitude";
	public static final String COLUMN_ACCURACY = "Accuracy";
	public static final String COLUMN_NETWORK_COUNTRY = "NetCountry";
	public static final String COLUMN_SIM_COUNTRY = "SimCountry";

	/**
	 * Cursor positions that match the order of PROJECTION_ALL below, from _ID at 0 to SimCountry
	 * at 12.
	 */
	public static final int COLUMN_ID_ID = 0;
	public static final int COLUMN_ID_POI_ID =  1;
	public static final int COLUMN_ID_POI_ALOGRITHM_TYPE = 2;
	public static final int COLUMN_ID_ENTER_TIMESTAMP = 3;
	public static final int COLUMN_ID_EXIT_TIMESTAMP = 4;
	public static final int COLUMN_ID_ENTER_TIMESTAMP_LOCAL= 5;
	public static final int COLUMN_ID_EXIT_TIMESTAMP_LOCAL= 6;
	public static final int COLUMN_ID_LATITUDE = 7;
	public static final int COLUMN_ID_LONGITUDE = 8;
	public static final int COLUMN_ID_ALTITUDE= 9;
	public static final int COLUMN_ID_ACCURACY = 10;
	public static final int COLUMN_ID_NETWORK_COUNTRY=11;
	public static final int COLUMN_ID_SIM_COUNTRY=12;

	
	public static final String[] PROJECTION_ALL;
	
	static {
		// The order here must match the COLUMN_ID_ constants above, since cursor reads rely on
		// those positions.
		PROJECTION_ALL = new String[]{
				_ID,
				COLUMN_POI_ID,
				COLUMN_POI_ALOGRITHM_TYPE,
				COLUMN_ENTER_TIMESTAMP,
				COLUMN_EXIT_TIMESTAMP,
				COLUMN_ENTER_TIMESTAMP_LOCAL,
				COLUMN_EXIT_TIMESTAMP_LOCAL,
				COLUMN_LATITUDE,
				COLUMN_LONGITUDE,
				COLUMN_ALTITUDE,
				COLUMN_ACCURACY,
				COLUMN_NETWORK_COUNTRY,
				COLUMN_SIM_COUNTRY
		
		};
	}

	/**
	 * _ID is INTEGER PRIMARY KEY, so SQLite assigns it automatically when an insert omits it.
	 */
	public static final String CREATE_TABLE_22 = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME
			+ "("
			+ BaseColumns._ID + " INTEGER PRIMARY KEY, "
			+ COLUMN_POI_ID + " INTEGER, "
			+ COLUMN_POI_ALOGRITHM_TYPE + " INTEGER, "
			+ COLUMN_ENTER_TIMESTAMP + " INTEGER, "
			+ COLUMN_EXIT_TIMESTAMP + " INTEGER, "
			+ COLUMN_ENTER_TIMESTAMP_LOCAL + " INTEGER, "
			+ COLUMN_EXIT_TIMESTAMP_LOCAL + " INTEGER, "
			+ COLUMN_LATITUDE + " REAL, "
			+ COLUMN_LONGITUDE + " REAL, "
			+ COLUMN_ALTITUDE + " REAL, "
			+ COLUMN_ACCURACY + " REAL,"
			+ COLUMN_NETWORK_COUNTRY + " TEXT,"
			+ COLUMN_SIM_COUNTRY + " TEXT"
			+ ")";

	/**
	 * Indexes on the UTC and local enter and exit timestamps support time-range queries, and the
	 * PoiId index supports lookups by POI.
	 */
	public static final String[] CREATE_INDEXES = new String[] {
			Utils.getCreateIndexesQuery(TABLE_NAME, COLUMN_ENTER_TIMESTAMP),
			Utils.getCreateIndexesQuery(TABLE_NAME, COLUMN_EXIT_TIMESTAMP),
			Utils.getCreateIndexesQuery(TABLE_NAME, COLUMN_ENTER_TIMESTAMP_LOCAL),
			Utils.getCreateIndexesQuery(TABLE_NAME, COLUMN_EXIT_TIMESTAMP_LOCAL),
			Utils.getCreateIndexesQuery(TABLE_NAME, COLUMN_POI_ID)};
	
}
