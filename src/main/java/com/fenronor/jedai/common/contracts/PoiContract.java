package com.fenronor.jedai.common.contracts;

import android.provider.BaseColumns;

/**
 * POI table contract
 * 
 */
public class PoiContract implements BaseColumns {

	public static final String TABLE_NAME = "VisitedPois";
	public static final String COLUMN_POI_ID = "PoiId";
	public static final String COLUMN_TYPE = "Type";
	public static final String COLUMN_SUBTYPE = "Subtype";
	public static final String COLUMN_ALGORITHM_TYPE = "AlgorithmType";
	public static final String COLUMN_NAME = "Name";
	public static final String COLUMN_EXTRA = "Extra";
	public static final String COLUMN_LATITUDE = "Latitude";
	public static final String COLUMN_LONGITUDE = "Longitude";

	// BLOB
	public static final String COLUMN_POLYGON = "Polygon";

	/**
	 * These indexes refer to positions in PROJECTION_ALL, the version 23 schema, not to
	 * PROJECTION_ALL_22.
	 */
	public static final int COLUMN_POIID_ID=1;
	public static final int COLUMN_ID_ALGORITHM_TYPE = 2;
	public static final int COLUMN_ID_NAME = 3;
	public static final int COLUMN_ID_TYPE = 4;
	public static final int COLUMN_ID_SUBTYPE= 5;
	public static final int COLUMN_ID_EXTRA = 6;
	public static final int COLUMN_ID_LATITUDE = 7;
	public static final int COLUMN_ID_LONGITUDE = 8;
	public static final int COLUMN_ID_POLYGON = 9;
	public static final int COLUMN_ID_ID = 0;

	public static final String[] PROJECTION_ALL;
	
	static {
		PROJECTION_ALL = new String[]{
				_ID,
				COLUMN_POI_ID,
				COLUMN_ALGORITHM_TYPE,
				COLUMN_NAME,
				COLUMN_TYPE,
				COLUMN_SUBTYPE,
				COLUMN_EXTRA,
				COLUMN_LATITUDE,
				COLUMN_LONGITUDE,				
				COLUMN_POLYGON
		};
	}
	
	/**
	 * The UNIQUE constraint with ON CONFLICT IGNORE makes a repeated (AlgorithmType, PoiId) insert
	 * a silent no-op, so the existing row is kept.
	 */
	public static final String CREATE_TABLE_23 = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME
			+ "("
			+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_POI_ID + " TEXT, "
			+ COLUMN_ALGORITHM_TYPE + " INTEGER, "
			+ COLUMN_NAME + " TEXT, "
			+ COLUMN_TYPE + " TEXT, "
			+ COLUMN_SUBTYPE + " TEXT, "
			+ COLUMN_EXTRA + " TEXT, "
			+ COLUMN_LATITUDE + " REAL, "
			+ COLUMN_LONGITUDE + " REAL, "
			+ COLUMN_POLYGON + " BLOB, "
			+ "UNIQUE (" + COLUMN_ALGORITHM_TYPE + ", " + COLUMN_POI_ID + ") ON CONFLICT IGNORE)";
	
	/**
	 * An index on Type speeds up filtering POIs by type.
	 */
	public static final String[] CREATE_INDEXES = new String[]{
			Utils.getCreateIndexesQuery(TABLE_NAME, COLUMN_TYPE)};
	
	/**
	 * An upgrade drops the whole table, so any stored POI rows are lost and must be reloaded.
	 */
	public static final String UPGRADE_TABLE = "DROP TABLE IF EXISTS "
			+ TABLE_NAME;
	
	
	// Columns of the version 22 schema
	public static final String COLUMN_PRIORITY = "Priority";
	
	public static final String COLUMN_TAGS = "Tags";
	
	public static final String COLUMN_TAG = "Tag";
	
	public static final String COLUMN_VALUE = "Value";
	
	public static final String COLUMN_CENTER_LATITUDE = "CenterLatitude";
	
	public static final String COLUMN_CENTER_LONGITUDE = "CenterLongitude";

	/**
	 * In the version 22 schema, _ID alone is not unique; the key is the pair of _ID and
	 * AlgorithmType.
	 */
	public static final String CREATE_TABLE_22 = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME
			+ "("
			+ _ID + " INTEGER, "
			+ COLUMN_NAME + " TEXT, "
			+ COLUMN_TYPE + " TEXT, "
			+ COLUMN_TAGS + " TEXT, "
			+ COLUMN_TAG + " TEXT, "
			+ COLUMN_VALUE + " TEXT, "
			+ COLUMN_CENTER_LATITUDE + " REAL, "
			+ COLUMN_CENTER_LONGITUDE + " REAL, "
			+ COLUMN_ALGORITHM_TYPE + " INTEGER, "
			+ COLUMN_PRIORITY + " INTEGER, "
			+ COLUMN_POLYGON + " BLOB, "
			+ "PRIMARY KEY (" + _ID + "," + COLUMN_ALGORITHM_TYPE + "))";
	
	
	/**
	 * Column order for reading version 22 rows; it differs from PROJECTION_ALL, so the version 23
	 * COLUMN_ID_ indexes do not apply to it.
	 */
	public static final String[] PROJECTION_ALL_22;
	
	static {
		PROJECTION_ALL_22 = new String[]{
				_ID,				
				COLUMN_NAME,
				COLUMN_TYPE,
				COLUMN_TAGS,
				COLUMN_TAG,
				COLUMN_VALUE,
				COLUMN_CENTER_LATITUDE,
				COLUMN_CENTER_LONGITUDE,
				COLUMN_ALGORITHM_TYPE,
				COLUMN_PRIORITY,
				COLUMN_POLYGON
		};
	}
}
