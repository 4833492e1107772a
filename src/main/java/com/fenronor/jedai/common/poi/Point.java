/*
 * Holds a latitude and longitude pair as two doubles, with getters and a space-separated text
 * form.
 */
package com.fenronor.jedai.common.poi;

import java.io.Serializable;

/**
 * simple Point class
 */
public class Point implements Serializable {

    private static final long serialVersionUID = 3L;

    private double mLatitude = 0;
    private double mLongitude = 0;

    public Point(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /**
     * Defaults both coordinates to 0.
     */
    public Point() {
        this(0, 0);
    }

    /**
     * Copies both coordinates from another Point; a null argument throws NullPointerException.
     */
    public Point(final Point point) {
        this.mLatitude = point.mLatitude;
        this.mLongitude = point.mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public String toString() {
        return mLatitude + " " + mLongitude;
    }

}
