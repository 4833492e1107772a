package com.fenronor.jedai.common.poi;

import java.io.Serializable;

/**
 * Class represents point in space.
 */
public class JedAILocation implements Serializable {

    private static final long serialVersionUID = 3L;

    /**
     * lat,lng of th point
     */
    private Point mPoint;
    /**
     * accuracy of the point in meters
     */
    private int mAccuracy;
    /**
     * altitude of the point
     */
    private double mAltitude;

    /**
     * The point is stored as given, not copied, so later changes to it show through this location.
     */
    public JedAILocation(Point point, int accuracy, double altitude) {
        mPoint = point;
        mAccuracy = accuracy;
        mAltitude = altitude;
    }

    public Point getPoint() {
        return mPoint;
    }

    public int getAccuracy() {
        return mAccuracy;
    }

    public double getAltitude() {
        return mAltitude;
    }

    @Override
    public String toString() {
        // Output is "lat lng accuracy altitude" separated by spaces; a null point makes this
        // throw.
        return mPoint.toString() + " " + getAccuracy() + " " + getAltitude();
    }
}
