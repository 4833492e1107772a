/*
 * Holds one point of interest: external id, descriptive strings, center coordinates, algorithm
 * code and a Polygon area, plus a long row id. It is filled either by the full constructor or by
 * restore from a database Cursor, and written back through toContentValues. The polygon goes to
 * and from storage as a blob of big-endian doubles, made by convertPolygonToByteArray and read
 * back by convertPolygonByteArrayToPolygon. Equality and hashing rest on the row id alone.
 */
package com.fenronor.jedai.common.poi;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A POI is an abstract of a point of interest in the map. It has a name, type, subtype and extra
 * information, a center location and a polygon area in which the user's location should be in
 * order for it to be detected as inside the POI.
 */

public class Poi implements Serializable {

    /**
     * Values for mAlgorithmType; this class only stores and persists the code and does nothing
     * different for any value.
     */
    public static final int ALGORITHM_1 = 1;
    public static final int ALGORITHM_2 = 2;
    public static final int ALGORITHM_3 = 3;
    public static final int ALGORITHM_4 = 4;
    public static final int ALGORITHM_5 = 5;
    public static final int ALGORITHM_6 = 6;
    public static final int ALGORITHM_7 = 7;

    private static final long serialVersionUID = 5L;

    private long mId;
    /**
     * external POI id, kept separate from the long internal id
     */
    private String mPoiId;
    /**
     * The format will be: Name, Type,subtype and extra.
     * This is an open defined format that will help the SDK “understand” the POI.
     * We can add more info in the extra field in order to be more data full.
     */
    private String mName;
    private String mType;
    private String mSubtype;
    private String mExtra;
    /**
     * polygon where the user needs to be in, in order to be in this POI
     */
    private Polygon mPolygon;
    /**
     * geometric properties
     */
    private double mLatitude;
    private double mLongitude;

    /**
     * Stored and persisted as given; nothing here checks it against the ALGORITHM_ constants.
     */
    private int mAlgorithmType;

    /**
     * Size of one encoded coordinate in the polygon blob, so each vertex takes 16 bytes.
     */
    public static final int BYTES_IN_JAVA_DOUBLE = 8;

    public Poi(String poiId, String name, String type, String subType, String extra, double latitude, double longitude, Polygon polygon, int algorithmType) {
        mPoiId = poiId;
        mName = name;
        mType = type;
        mSubtype = subType;
        mExtra = extra;
        mPolygon = polygon;
        mLatitude = latitude;
        mLongitude = longitude;
        mAlgorithmType = algorithmType;
    }

    public Poi() {
    }

    /**
     * Reads columns by fixed position 0 to 8, so the query must select id, PoiId, AlgorithmType,
     * Name, Type, Subtype, Extra, Latitude and Longitude first in that order; the polygon blob is
     * then found by its column name.
     */
    public void restore(Cursor cursor) {
        mId = cursor.getLong(0);
        mPoiId = cursor.getString(1);
        mAlgorithmType = cursor.getInt(2);
        mName = cursor.getString(3);
        mType = cursor.getString(4);
        mSubtype = cursor.getString(5);
        mExtra = cursor.getString(6);
        mLatitude = cursor.getDouble(7);
        mLongitude = cursor.getDouble(8);
        restorePolygon(cursor);
    }

    private void restorePolygon(Cursor cursor) {
        // Throws when column 0 held 0, since restore sets mId just before calling this.
        if (mId == 0)
            throw new IllegalStateException("Poi wasn't loaded before restoring the polygon");

        byte[] polygonByteArray = cursor.getBlob(cursor.getColumnIndexOrThrow("Polygon"));
        mPolygon = convertPolygonByteArrayToPolygon(polygonByteArray);
    }

    public long getId() {
        return mId;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public Polygon getPolygon() {
        return mPolygon;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public String getSubtype() {
        return mSubtype;
    }

    public String getExtra() {
        return mExtra;
    }

    @Override
    public String toString() {
        String ID = mId + "; ";
        String Type = "Type=" + mType + "; ";
        String Name = "Name=" + mName;
        return ID + Type + Name;
    }

    public int getAlgorithmType() {
        return mAlgorithmType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        // Equal when row ids match, so any two Pois not yet given an id (both 0) count as equal.
        return mId == ((Poi) other).mId;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(mId).hashCode();
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // The _id value is left out while mId is zero or negative, so the row is written without
        // its own id.
        if (mId > 0)
            cv.put("_id", mId);
        cv.put("PoiId", mPoiId);
        cv.put("Name", mName);
        cv.put("Type", mType);
        cv.put("Subtype", mSubtype);
        cv.put("Extra", mExtra);
        cv.put("Latitude", mLatitude);
        cv.put("Longitude", mLongitude);
        cv.put("AlgorithmType", mAlgorithmType);
        cv.put("Polygon", convertPolygonToByteArray(mPolygon));
        return cv;
    }

    public static byte[] convertPolygonToByteArray(Polygon polygon) {
        if (polygon == null)
            return null;

        // Each side adds only its start point, latitude then longitude; a four-sided area gives 8
        // doubles and a 64-byte array, and a null polygon gives a null blob.
        List<Double> locationsList = new ArrayList<>();
        for (Line line : polygon.getSides()) {
            locationsList.add(line.getStart().getLatitude());
            locationsList.add(line.getStart().getLongitude());
        }

        // The size is exact and ByteBuffer writes big-endian by default, so array() holds exactly
        // the encoded bytes.
        ByteBuffer bb = ByteBuffer.allocate(locationsList.size() * BYTES_IN_JAVA_DOUBLE);
        for (Double value : locationsList) {
            bb.putDouble(value);
        }
        return bb.array();
    }

    public static List<Double> convertPolygonByteArrayToLocationsList(byte[] polygonByteArray) {
        if (polygonByteArray == null)
            return null;

        ByteBuffer bb = ByteBuffer.wrap(polygonByteArray);
        List<Double> locationsList = new ArrayList<>();
        // i counts doubles and steps by two, reading absolute offsets without moving the buffer
        // position; a 64-byte blob gives i = 0, 2, 4, 6 and eight values in latitude, longitude
        // order.
        for (int i = 0; i < polygonByteArray.length / BYTES_IN_JAVA_DOUBLE; i += 2) {
            locationsList.add(bb.getDouble(i * BYTES_IN_JAVA_DOUBLE));
            locationsList.add(bb.getDouble((i + 1) * BYTES_IN_JAVA_DOUBLE));
        }

        return locationsList;
    }

    public static Polygon convertPolygonByteArrayToPolygon(byte[] polygonByteArray) {
        List<Double> locationsList = convertPolygonByteArrayToLocationsList(polygonByteArray);
        if (locationsList == null)
            return null;

        Polygon.Builder polygonBuilder = new Polygon.Builder();
        // Pairs the flat list back into vertices in the order they were written, then close and
        // build produce the Polygon.
        for (int i = 0 ; i < locationsList.size() ; i+=2) {
            double latitude = locationsList.get(i);
            double longitude = locationsList.get(i+1);
            polygonBuilder.addVertex(new Point(latitude, longitude));
        }
        polygonBuilder.close();
        return polygonBuilder.build();
    }

    /**
     * equals and hashCode follow the id, so changing it while the Poi sits in a hash set or map
     * breaks lookups there.
     */
    public void setId(long id) {
        mId = id;
    }
}
