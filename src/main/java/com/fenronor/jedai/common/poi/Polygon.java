package com.fenronor.jedai.common.poi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A closed polygon over latitude/longitude points, built vertex by vertex with {@link Builder}.
 */
public class Polygon implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<Line> mSides;

    private Polygon(List<Line> sides) {
        mSides = sides;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public List<Line> getSides() {
        return Collections.unmodifiableList(mSides);
    }

    /**
     * Even-odd rule: the point is inside when an eastward ray from it crosses an odd number of sides.
     */
    public boolean contains(Point point) {
        boolean inside = false;
        for (Line side : mSides) {
            if (side.crossesRayFrom(point)) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static class Builder {

        private final List<Point> mVertices = new ArrayList<>();
        private final List<Line> mSides = new ArrayList<>();
        private boolean mClosed;

        public Builder addVertex(Point point) {
            if (mClosed) {
                // A vertex after close() starts a new ring.
                mVertices.clear();
                mClosed = false;
            }
            if (!mVertices.isEmpty()) {
                mSides.add(new Line(mVertices.get(mVertices.size() - 1), point));
            }
            mVertices.add(point);
            return this;
        }

        public Builder addVerticesArray(List<Point> points) {
            for (Point point : points) {
                addVertex(point);
            }
            return this;
        }

        /**
         * Adds the side from the last vertex back to the first.
         */
        public Builder close() {
            if (!mClosed && mVertices.size() > 2) {
                mSides.add(new Line(mVertices.get(mVertices.size() - 1), mVertices.get(0)));
            }
            mClosed = true;
            return this;
        }

        public Polygon build() {
            if (mVertices.size() < 3) {
                throw new IllegalStateException("A polygon needs at least 3 vertices");
            }
            if (!mClosed) {
                close();
            }
            return new Polygon(new ArrayList<>(mSides));
        }
    }
}
