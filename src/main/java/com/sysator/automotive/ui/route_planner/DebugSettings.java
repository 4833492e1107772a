package com.sysator.automotive.ui.route_planner;

/**
 * Debug switches of the car screens (the route planner options dialog shows its debug options when on). Nothing
 * in this build turns debugging on, so the flags stay off.
 */
final class DebugSettings {
    private static final Flags FLAGS = new Flags(false);

    private DebugSettings() {
    }

    static Flags flags() {
        return FLAGS;
    }

    static final class Flags {
        private final boolean debugEnabled;

        Flags(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
        }

        boolean isDebugEnabled() {
            return debugEnabled;
        }
    }
}
