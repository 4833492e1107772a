// Stand-in for com.google.android.gms.analytics.HitBuilders (play-services-analytics: no registry serves its API).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Builders of hits: each makes the parameter map of one hit type. */
public class HitBuilders {

    public static class HitBuilder {
        protected final Map<String, String> map = new HashMap<>();

        HitBuilder(String hitType) {
            map.put("&t", hitType);
        }

        public Map<String, String> build() {
            // Returns a copy of the parameters set so far; the library's build also adds custom
            // dimensions, metrics and e-commerce data, which this stub offers no setters for.
            return new HashMap<>(map);
        }
    }

    public static class EventBuilder extends HitBuilder {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            map.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            map.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            map.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            map.put("&ev", Long.toString(value));
            return this;
        }
    }

    public static class TimingBuilder extends HitBuilder {
        public TimingBuilder() {
            super("timing");
        }

        public TimingBuilder setVariable(String variable) {
            map.put("&utv", variable);
            return this;
        }

        public TimingBuilder setValue(long value) {
            map.put("&utt", Long.toString(value));
            return this;
        }

        public TimingBuilder setCategory(String category) {
            map.put("&utc", category);
            return this;
        }

        public TimingBuilder setLabel(String label) {
            map.put("&utl", label);
            return this;
        }
    }

    public static class AppViewBuilder extends HitBuilder {
        public AppViewBuilder() {
            super("screenview");
        }
    }

    public static class ScreenViewBuilder extends HitBuilder {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class ExceptionBuilder extends HitBuilder {
        public ExceptionBuilder() {
            super("exception");
        }

        public ExceptionBuilder setDescription(String description) {
            map.put("&exd", description);
            return this;
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            map.put("&exf", fatal ? "1" : "0");
            return this;
        }
    }
}
