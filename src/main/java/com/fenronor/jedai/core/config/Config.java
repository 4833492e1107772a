package com.fenronor.jedai.core.config;

import java.util.Locale;

/**
 * The SDK's remote configuration (read by ConfigParser from the server's JSON and kept in a file).
 * A new Config holds the defaults used while no configuration was received: everything off.
 * JedAIManager reads it too: tracking turns the stats on, tracking.report the extended stats job,
 * visits the visit reporting.
 */
public class Config {

    public final General general = new General();
    public final Operational operational = new Operational();
    public final Session session = new Session();

    @Override
    public String toString() {
        return "Config{" + general.name + " v" + general.version + ", tracking=" + operational.tracking.enabled
                + ", visits=" + operational.visits.enabled + "}";
    }

    public static class General {
        public String name;
        public int version;
    }

    public static class Operational {
        public final Tracking tracking = new Tracking();
        public final Visits visits = new Visits();

        public static class Tracking {
            public boolean enabled;
            public final Report report = new Report();

            public static class Report {
                public boolean enabled;
            }
        }

        public static class Visits {
            public boolean enabled;
            public final Report report = new Report();

            public static class Report {
                public Mode mode;

                /**
                 * Which visit transitions are reported. The server's names are not in the code;
                 * these are matched by name, ignoring case.
                 */
                public enum Mode {
                    NONE, START, END, ALL;

                    /**
                     * @throws IllegalArgumentException for an unknown name (ConfigParser treats it as a bad config)
                     */
                    public static Mode fromString(String name) {
                        return valueOf(name.toUpperCase(Locale.ENGLISH));
                    }
                }
            }
        }
    }

    public static class Session {
        public String id;
    }
}
