/*
 * Holds one immutable alert report (an id, a location, an alert category and a long timestamp)
 * assembled through the nested Builder, whose setters chain and whose build() copies the builder's
 * current values into a new Report. Only id and coordinates have getters; category and timestamp
 * appear only in toString.
 */
package com.sysator.common.services.alerts.report;

import com.sysator.common.services.alerts.AlertsService.AlertType;
import com.sysator.common.services.model.GeoPoint;

import java.io.Serializable;

public class Report implements Serializable, Comparable<Report> {

    private final String id;
    private final GeoPoint coordinates;
    private final AlertType category;
    private final long timestamp;

    public Report(Builder builder) {
        id = builder.id;
        coordinates = builder.coordinates;
        category = builder.category;
        timestamp = builder.timestamp;
    }

    public String getId() {
        return id;
    }

    public GeoPoint getCoordinates() {
        return coordinates;
    }

    @Override
    public String toString() {
        return "Report{" +
                "id='" + id + '\'' +
                ", coordinates=" + coordinates +
                ", reportCategory=" + category +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Mutable staging object: any setter not called leaves its field null, or 0 for the timestamp,
     * and the same builder can be reused to build further reports.
     */
    public static class Builder {
        private String id;
        private GeoPoint coordinates;
        private AlertType category;
        private long timestamp;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setCoordinates(GeoPoint coordinates) {
            this.coordinates = coordinates;
            return this;
        }

        public Builder setCategory(AlertType category) {
            this.category = category;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Report build() {
            return new Report(this);
        }
    }

    /**
     * Ordering is delegated to compareWith, so any change to how reports sort belongs there.
     */
    @Override
    public int compareTo(Report another) {
        return compareWith(another);
    }

    public int compareWith(Report other) {
        return 0;
    }
}
