package com.fenronor.jedai.common.poi;

import java.io.Serializable;

/**
 * One side of a {@link Polygon}, from start to end.
 */
public class Line implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Point mStart;
    private final Point mEnd;

    public Line(Point start, Point end) {
        mStart = start;
        mEnd = end;
    }

    public Point getStart() {
        return mStart;
    }

    /**
     * @return true when the side crosses the eastward ray from the point (latitude as y, longitude as x)
     */
    boolean crossesRayFrom(Point point) {
        double y = point.getLatitude();
        double y1 = mStart.getLatitude(), y2 = mEnd.getLatitude();
        if ((y1 > y) == (y2 > y)) {
            return false;
        }
        double x1 = mStart.getLongitude(), x2 = mEnd.getLongitude();
        double crossX = x1 + (y - y1) * (x2 - x1) / (y2 - y1);
        return point.getLongitude() < crossX;
    }
}
