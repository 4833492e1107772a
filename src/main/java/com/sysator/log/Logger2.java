/*
 * Logging facade with terse level methods, a shared no-op instance and longer-named defaults that
 * map onto the terse ones. TaggedLogger holds a tag and a minimum level, drops calls below that
 * level and forwards the rest to LoggerFactory's static methods, which broadcast to every planted
 * Tree. The long names do not always keep their level: info and log go to d, and trace goes to v.
 */
package com.sysator.log;

import android.util.Log;

public interface Logger2 {
    /**
     * Shared instance that ignores every call; LoggerFactory.LoggerBuilder returns it when logging
     * is disabled.
     */
    Logger2 NOOP = new Logger2() {
        @Override
        public void v(String message, Object... args) {}

        @Override
        public void v(Throwable t) {}

        @Override
        public void v(Throwable t, String message, Object... args) {}

        @Override
        public void d(String message, Object... args) {}

        @Override
        public void w(Throwable t) {}

        @Override
        public void w(Throwable t, String message, Object... args) {}

        @Override
        public void w(String message, Object... args) {}

        @Override
        public void e(Throwable t) {}

        @Override
        public void e(Throwable t, String message, Object... args) {}

        @Override
        public void e(String message, Object... args) {}
    };

    void v(String message, Object... args);

    void v(Throwable t);

    void v(Throwable t, String message, Object... args);

    void d(String message, Object... args);

    void w(Throwable t);

    void w(Throwable t, String message, Object... args);

    void w(String message, Object... args);

    void e(Throwable t);

    void e(Throwable t, String message, Object... args);

    void e(String message, Object... args);

    default void verbose(String message, Object... args) {
        v(message, args);
    }

    default void trace(String message, Object... args) {
        v(message, args);
    }

    default void debug(String message, Object... args) {
        d(message, args);
    }

    /** With a Throwable, v logs at the debug threshold (see the implementation's level check). */
    default void debug(Throwable t) {
        v(t);
    }

    default void debug(Throwable t, String message, Object... args) {
        v(t, message, args);
    }

    default void log(String message, Object... args) {
        d(message, args);
    }

    default void info(String message, Object... args) {
        d(message, args);
    }

    default void warn(String message, Object... args) {
        w(message, args);
    }

    default void warn(Throwable t, String message, Object... args) {
        w(t, message, args);
    }

    default void warn(Throwable t) {
        w(t);
    }

    default void error(String message, Object... args) {
        e(message, args);
    }

    default void error(Throwable t, String message, Object... args) {
        e(t, message, args);
    }

    default void error(Throwable t) {
        e(t);
    }

    /**
     * logError and reportError are further names for the two error forms that take a Throwable.
     */
    default void logError(Throwable t, String message, Object... args) {
        e(t, message, args);
    }

    default void reportError(Throwable t) {
        e(t);
    }

    /**
     * The level is a minimum Android priority: a call passes when level <= its priority. With
     * level Log.WARN, v and d are dropped while w and e pass; a level above Log.ERROR drops
     * everything.
     */
    class TaggedLogger implements Logger2 {
        private final String tag;
        private final int level;

        public TaggedLogger(String tag, int level) {
            this.tag = tag;
            this.level = level;
        }

        @Override
        public void v(String message, Object... args) {
            if (level <= Log.VERBOSE) {
                LoggerFactory.v(tag, message, args);
            }
        }

        @Override
        public void v(Throwable t, String message, Object... args) {
            // Calls with a Throwable are gated at DEBUG, not VERBOSE, matching the DEBUG priority
            // the Tree assigns to v with a Throwable.
            if (level <= Log.DEBUG) {
                LoggerFactory.v(tag, t, message, args);
            }
        }

        @Override
        public void v(Throwable t) {
            if (level <= Log.DEBUG) {
                LoggerFactory.v(tag, t);
            }
        }

        @Override
        public void d(String message, Object... args) {
            if (level <= Log.DEBUG) {
                LoggerFactory.d(tag, message, args);
            }
        }

        @Override
        public void w(String message, Object... args) {
            if (level <= Log.WARN) {
                LoggerFactory.w(tag, message, args);
            }
        }

        @Override
        public void w(Throwable t, String message, Object... args) {
            if (level <= Log.WARN) {
                LoggerFactory.w(tag, t, message, args);
            }
        }

        @Override
        public void w(Throwable t) {
            if (level <= Log.WARN) {
                LoggerFactory.w(tag, t);
            }
        }

        @Override
        public void e(String message, Object... args) {
            if (level <= Log.ERROR) {
                LoggerFactory.e(tag, message, args);
            }
        }

        @Override
        public void e(Throwable t) {
            // Errors with a Throwable go through LoggerFactory.i, which the Tree logs at ERROR
            // priority, not INFO.
            if (level <= Log.ERROR) {
                LoggerFactory.i(tag, t);
            }
        }

        @Override
        public void e(Throwable t, String message, Object... args) {
            if (level <= Log.ERROR) {
                LoggerFactory.i(tag, t, message, args);
            }
        }
    }
}
