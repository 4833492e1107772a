/*
 * Immutable display details for a place, such as name, rating, review count, flags and priority,
 * created only through the nested builder. A builder either starts from a priority and visibility
 * or copies an existing instance so it can be changed. build can be called any number of times.
 */
package com.sysator.common.services.model;

public class PlaceDetails {
    public final String name;
    public final Float rating;
    public final Integer reviewCount;
    public final boolean enabled;
    public final int priority;
    public final boolean visible;

    /**
     * Takes enabled before reviewCount, which differs from the field order; build passes its
     * arguments in this order.
     */
    private PlaceDetails(String name, Float rating, boolean enabled, Integer reviewCount, int priority, boolean visible) {
        this.name = name;
        this.rating = rating;
        this.enabled = enabled;
        this.reviewCount = reviewCount;
        this.priority = priority;
        this.visible = visible;
    }

    public static class PlaceDetailsBuilder {
        private String name;
        private Float rating;
        private Integer reviewCount;
        /**
         * enabled and visible default to true and priority to 0; name, rating and review count
         * stay null until set.
         */
        private boolean enabled = true;
        private int priority = 0;
        private boolean visible = true;

        public PlaceDetailsBuilder(int priority, boolean visible) {
            this.priority = priority;
            this.visible = visible;
        }


        /**
         * Copies every field, so the setters change only this builder; the source cannot change
         * because its fields are final.
         */
        public PlaceDetailsBuilder(PlaceDetails details) {
            this.name = details.name;
            this.rating = details.rating;
            this.enabled = details.enabled;
            this.reviewCount = details.reviewCount;
            this.priority = details.priority;
            this.visible = details.visible;
        }

        /**
         * Sets the name and enabled together; clearName later nulls only the name and leaves
         * enabled as it was.
         */
        public PlaceDetailsBuilder setName(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
            return this;
        }

        public PlaceDetailsBuilder clearName() {
            this.name = null;
            return this;
        }

        public PlaceDetailsBuilder setRating(Float rating) {
            this.rating = rating;
            return this;
        }

        public PlaceDetailsBuilder setReviewCount(Integer reviewCount) {
            this.reviewCount = reviewCount;
            return this;
        }

        /**
         * Each call creates a new instance from the current values, so one builder can produce
         * several variants.
         */
        public PlaceDetails build() {
            return new PlaceDetails(name, rating, enabled, reviewCount, priority, visible);
        }
    }
}
