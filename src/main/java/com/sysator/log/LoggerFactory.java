/*
 * Static logging hub: each static call goes to a private broadcaster Tree, which repeats it on
 * every Tree planted so far, in plant order. Each Tree maps the call to an Android priority,
 * checks isLoggable, formats the message and appends any stack trace before its own log method
 * writes it; AndroidLogger writes to Android's Log in chunks. LoggerBuilder sets a tag, a level
 * and an on/off switch and builds the Logger2 instances that feed the static calls. Nothing is
 * written until at least one Tree has been planted.
 */
package com.sysator.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LoggerFactory {
    /**
     * Shared empty array, so broadcasting before the first plant loops over nothing.
     */
    private static final Tree[] NO_LOGGERS = new Tree[0];
    /**
     * Master list, changed only under its own lock in plant; loggers is rebuilt from it on every
     * change.
     */
    private static final List<Tree> loggerList = new ArrayList<>();
    /**
     * Volatile snapshot read without locking by the broadcaster; plant swaps in a new array
     * instead of changing this one, so a loop already running keeps the array it started with.
     */
    static volatile Tree[] loggers = NO_LOGGERS;
    /**
     * Overrides every public Tree method to pass the call unchanged to each planted tree, so no
     * formatting or level mapping happens here. An exception from one tree propagates and skips
     * the trees after it.
     */
    private final static Tree broadcaster = new Tree() {
        @Override
        public void v(String tag, String message, Object... args) {
            for (Tree logger : loggers) {
                logger.v(tag, message, args);
            }
        }

        @Override
        public void d(String tag, String message, Object... args) {
            for (Tree logger : loggers) {
                logger.d(tag, message, args);
            }
        }

        @Override
        public void v(String tag, Throwable t, String message, Object... args) {
            for (Tree logger : loggers) {
                logger.v(tag, t, message, args);
            }
        }

        @Override
        public void v(String tag, Throwable t) {
            for (Tree logger : loggers) {
                logger.v(tag, t);
            }
        }

        @Override
        public void i(String tag, String message, Object... args) {
            for (Tree logger : loggers) {
                logger.i(tag, message, args);
            }
        }

        @Override
        public void w(String tag, String message, Object... args) {
            for (Tree logger : loggers) {
                logger.w(tag, message, args);
            }
        }

        @Override
        public void w(String tag, Throwable t, String message, Object... args) {
            for (Tree logger : loggers) {
                logger.w(tag, t, message, args);
            }
        }

        @Override
        public void w(String tag, Throwable t) {
            for (Tree logger : loggers) {
                logger.w(tag, t);
            }
        }

        @Override
        public void e(String tag, String message, Object... args) {
            for (Tree logger : loggers) {
                logger.e(tag, message, args);
            }
        }

        @Override
        public void i(String tag, Throwable t, String message, Object... args) {
            for (Tree logger : loggers) {
                logger.i(tag, t, message, args);
            }
        }

        @Override
        public void i(String tag, Throwable t) {
            for (Tree logger : loggers) {
                logger.i(tag, t);
            }
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // logFormatted, the only caller of log, is reached only through the public methods,
            // all overridden above, so this body does not run through the broadcaster.
            throw new AssertionError("Missing override for log method.");
        }
    };

    public static void v(String tag, String message, Object... args) {
        broadcaster.v(tag, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        broadcaster.d(tag, message, args);
    }

    public static void v(String tag, Throwable t, String message, Object... args) {
        broadcaster.v(tag, t, message, args);
    }

    public static void v(String tag, Throwable t) {
        broadcaster.v(tag, t);
    }

    public static void i(String tag, String message, Object... args) {
        broadcaster.i(tag, message, args);
    }

    public static void w(String tag, String message, Object... args) {
        broadcaster.w(tag, message, args);
    }

    public static void w(String tag, Throwable t, String message, Object... args) {
        broadcaster.w(tag, t, message, args);
    }

    public static void w(String tag, Throwable t) {
        broadcaster.w(tag, t);
    }

    public static void e(String tag, String message, Object... args) {
        broadcaster.e(tag, message, args);
    }

    /**
     * A call to i with a Throwable is logged at ERROR priority; i without one logs at INFO.
     */
    public static void i(String tag, Throwable t, String message, Object... args) {
        broadcaster.i(tag, t, message, args);
    }

    public static void i(String tag, Throwable t) {
        broadcaster.i(tag, t);
    }

    /**
     * Adds a new logger to the chain.
     */
    public static void plant(Tree logger) {
        // A null tree would otherwise cause a NullPointerException inside every later broadcast.
        if (logger == null) {
            throw new NullPointerException("logger == null");
        }
        // Planting the broadcaster would make it forward each call to itself endlessly, ending in
        // a StackOverflowError.
        if (logger == broadcaster) {
            throw new IllegalArgumentException("Cannot registerLoggers AppLogger into itself.");
        }
        // There is no duplicate check: a tree planted twice writes every message twice.
        synchronized (loggerList) {
            loggerList.add(logger);
            loggers = loggerList.toArray(new Tree[loggerList.size()]);
        }
    }

    public static void log(String tag, String message, Object... args) {
        d(tag, message, args);
    }

    public static void logFormat(String tag, String message, Object... args) {
        d(tag, message, args);
    }

    /**
     * Like the other names here that take a Throwable, log with a Throwable ends at ERROR priority
     * through i.
     */
    public static void log(String tag, Throwable t) {
        i(tag, t);
    }

    public static void log(String tag, Throwable t, String message, Object... args) {
        i(tag, t, message, args);
    }

    public static void logError(String tag, Throwable t, String message, Object... args) {
        i(tag, t, message, args);
    }

    public static void error(String tag, Throwable t, String message, Object... args) {
        i(tag, t, message, args);
    }

    public static void error(String tag, Throwable t) {
        i(tag, t);
    }

    public static void addHandler(Tree handler) {
        plant(handler);
    }

    /**
     * A Tree planted through addHandler.
     */
    public static abstract class LogHandler extends Tree {
    }

    /**
     * A String is a tag; anything else names its class as forClass does.
     */
    public static LoggerBuilder getLogger(Object tagOrClass) {
        return tagOrClass instanceof String ? forTag((String) tagOrClass) : forClass(tagOrClass);
    }

    public static LoggerBuilder create(Object owner) {
        return forClass(owner);
    }

    public static LoggerBuilder forObject(Object owner) {
        return forClass(owner);
    }

    public static LoggerBuilder forOwner(Object owner) {
        return forClass(owner);
    }

    public static LoggerBuilder builder(Object owner) {
        return forClass(owner);
    }

    public static LoggerBuilder forTag(String tag) {
        return new LoggerBuilder().setTag(tag);
    }

    /**
     * A Class gives its own name as tag; any other object gives its runtime class name, so an
     * ArrayList yields "java.util.ArrayList". A null argument throws NullPointerException from
     * getClass.
     */
    public static LoggerBuilder forClass(Object cls) {
        if (cls instanceof Class) {
            return forTag(((Class) cls).getName());
        }
        else {
            return forClass(cls.getClass());
        }
    }

    /**
     * Defaults are enabled, level Log.DEBUG and a null tag until setTag is called. Setters return
     * this for chaining; each build reads the current fields, so later changes do not affect
     * loggers already built.
     */
    public static class LoggerBuilder {
        String tag;
        boolean enabled = true;
        int level = Log.DEBUG;

        public LoggerBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LoggerBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public LoggerBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        public LoggerBuilder enabled(boolean enabled) {
            return setEnabled(enabled);
        }

        /**
         * A logger that does not broadcast to the planted trees logs nothing.
         */
        public LoggerBuilder setBroadcast(boolean broadcast) {
            return setEnabled(broadcast);
        }

        public LoggerBuilder withLevel(int level) {
            return setLevel(level);
        }

        /**
         * Verbose lowers the level to VERBOSE; otherwise DEBUG.
         */
        public LoggerBuilder setVerbose(boolean verbose) {
            // Called with false, this also replaces any level set earlier, such as WARN, with
            // DEBUG.
            return setLevel(verbose ? Log.VERBOSE : Log.DEBUG);
        }

        public Logger2 create() {
            return build();
        }

        /**
         * When enabled, each call builds a new TaggedLogger; when disabled it returns the shared
         * NOOP, ignoring tag and level.
         */
        public Logger2 build() {
            if (enabled) {
                return new Logger2.TaggedLogger(tag, level);
            }
            else {
                return Logger2.NOOP;
            }
        }
    }

    /**
     * A {@link Tree} that writes to Android's {@link Log}, splitting long messages.
     */
    public static class AndroidLogger extends Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Tags longer than 23 characters move into the message: tag
            // "java.util.concurrent.Executors" with message "hi" becomes tag "*" and message
            // "java.util.concurrent.Executors: hi".
            if (tag.length() > 23) {
                message = String.format(Locale.US, "%s: %s", tag, message);
                tag = "*";
            }

            // Messages under 4000 characters go out in one call; ASSERT uses Log.wtf and every
            // other priority Log.println.
            if (message.length() < 4000) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message);
                } else {
                    Log.println(priority, tag, message);
                }
                return;
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            for (int i = 0, length = message.length(); i < length; ++i) {
                int newline = message.indexOf('\n', i);
                newline = newline != -1 ? newline : length;
                do {
                    int end = Math.min(newline, i + 4000);
                    String part = message.substring(i, end);
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part);
                    } else {
                        Log.println(priority, tag, part);
                    }
                    i = end;
                } while (i < newline);
            }
        }
    }

    /**
     * A facade for handling logging calls. Install instances via {@link LoggerFactory#plant}.
     */
    public static abstract class Tree {
        /**
         * Priorities per method: v is VERBOSE without a Throwable and DEBUG with one, i is INFO
         * without one and ERROR with one, while d, w and e map to DEBUG, WARN and ERROR.
         */
        public void v(String tag, String message, Object... args) {
            logFormatted(Log.VERBOSE, tag, null, message, args);
        }

        public void d(String tag, String message, Object... args) {
            logFormatted(Log.DEBUG, tag, null, message, args);
        }

        public void v(String tag, Throwable t, String message, Object... args) {
            logFormatted(Log.DEBUG, tag, t, message, args);
        }

        public void v(String tag, Throwable t) {
            // The varargs array is empty and the message null, so only the stack trace is logged.
            logFormatted(Log.DEBUG, tag, t, null);
        }

        public void i(String tag, String message, Object... args) {
            logFormatted(Log.INFO, tag, null, message, args);
        }

        public void w(String tag, String message, Object... args) {
            logFormatted(Log.WARN, tag, null, message, args);
        }

        public void w(String tag, Throwable t, String message, Object... args) {
            logFormatted(Log.WARN, tag, t, message, args);
        }

        public void w(String tag, Throwable t) {
            logFormatted(Log.WARN, tag, t, null);
        }

        public void e(String tag, String message, Object... args) {
            logFormatted(Log.ERROR, tag, null, message, args);
        }

        public void i(String tag, Throwable t, String message, Object... args) {
            logFormatted(Log.ERROR, tag, t, message, args);
        }

        public void i(String tag, Throwable t) {
            logFormatted(Log.ERROR, tag, t, null);
        }

        private void logFormatted(int priority, String tag, Throwable t, String message, Object... args) {
            // isLoggable runs before any formatting, so a filtered call costs no String.format and
            // no stack trace.
            if (!isLoggable(tag, priority)) {
                return;
            }
            // An empty message counts as none; with no Throwable either, nothing is logged.
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return;
                }
                message = stackTraceOf(t);
            } else {
                // Formatting happens only with arguments, so a message containing % but no
                // arguments passes through verbatim; with arguments, a bad pattern makes
                // String.format throw.
                if (args != null && args.length > 0) {
                    message = format(message, args);
                }
                if (t != null) {
                    // The stack trace follows the message on its own line.
                    message += "\n" + stackTraceOf(t);
                }
            }
            log(priority, tag, message, t);
        }

        /**
         * Uses the default locale; subclasses can override this to change formatting.
         */
        protected String format(String message, Object[] args) {
            return String.format(message, args);
        }

        private String stackTraceOf(Throwable t) {
            // The trace is printed into an in-memory buffer and flushed before being read back as
            // one string.
            StringWriter stringWriter = new StringWriter(256);
            PrintWriter printer = new PrintWriter(stringWriter, false);
            t.printStackTrace(printer);
            printer.flush();
            return stringWriter.toString();
        }

        /**
         * Whether or not to log the parameters given to the various methods above.
         */
        protected boolean isLoggable(String tag, int priority) {
            return true;
        }

        /**
         * Log a message.
         *
         * @param priority Log level. See {@link Log} for constant values.
         * @param tag      Log tag.
         * @param message  Formatted log message, never {@code null}.
         * @param t        Accompanying exceptions. May be {@code null}.
         */
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }
}
