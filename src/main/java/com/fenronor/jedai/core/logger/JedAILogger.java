/*
 * Wraps java.util.logging so callers log through named JedAILogger instances, with one instance
 * per name cached in the shared LoggerRegistry2 map. getLogger(Class) delegates to
 * getLogger(String). That method creates the registry if it is missing, then returns the cached
 * instance or inserts a new one with putIfAbsent. Each level method passes the message and any
 * parameters to the JUL logger, and error maps to SEVERE.
 */
package com.fenronor.jedai.core.logger;

import com.fenronor.jedai.core.internal.LoggerRegistry2;

import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Small JedAI library own logger.
 *
 */
public class JedAILogger {

    /**
     * The JUL logger is resolved by name once, in the constructor. All output goes through it, so
     * its level and handlers decide what is printed.
     */
    private java.util.logging.Logger julLogger;

    private JedAILogger(String name) {

        julLogger = java.util.logging.Logger.getLogger(name);
    }

    /**
     * Obtain a logger with specified {@code Class} name.
     * @param c {@code Class} with logger
     * @return logger for specified {@code Class}
     */
    public static JedAILogger getLogger(Class c) {
        // Uses the fully qualified class name, such as
        // com.fenronor.jedai.core.watchdog.AlarmReceiver, as the registry key.
        return getLogger(c.getName());
    }

    public void info(String message) {

        julLogger.log(Level.INFO, message);
    }

    public void info(String message, Object... params) {

        julLogger.log(Level.INFO, message, params);
    }

    public void fine(String message) {

        julLogger.log(Level.FINE, message);
    }

    public void fine(String message, Object... params) {

        julLogger.log(Level.FINE, message, params);
    }

    public void finer(String message) {

        julLogger.log(Level.FINER, message);
    }

    public void finer(String message, Object... params) {

        julLogger.log(Level.FINER, message, params);
    }

    public void finest(String message) {

        julLogger.log(Level.FINEST, message);
    }

    public void finest(String message, Object... params) {

        julLogger.log(Level.FINEST, message, params);
    }

    public void warning(String message) {

        julLogger.log(Level.WARNING, message);
    }

    public void warning(String message, Object... params) {

        julLogger.log(Level.WARNING, message, params);
    }

    /**
     * Uses Level.SEVERE because JUL has no ERROR level.
     */
    public void error(String message, Object... params) {

        julLogger.log(Level.SEVERE, message, params);
    }

    public void error(Throwable thrown, String message, Object... params) {

        // Logger.log has no overload that takes both a Throwable and a parameter array, so the
        // record is built by hand; the isLoggable check skips that work when SEVERE is filtered
        // out.
        if (julLogger.isLoggable(Level.SEVERE)) {
            LogRecord lr = new LogRecord(Level.SEVERE, message);
            lr.setThrown(thrown);
            lr.setParameters(params);
            // The logger name is set explicitly so handlers and filters see the same name as with
            // the other level methods.
            lr.setLoggerName(julLogger.getName());
            julLogger.log(lr);
        }
    }

    public static JedAILogger getLogger(String name) {
        // Creates the shared registry on the first request.
        if (LoggerRegistry2.instance == null) {
            LoggerRegistry2.instance = new LoggerRegistry2();
        }
        LoggerRegistry2 registry = LoggerRegistry2.instance;
        // A name seen before returns the same instance, so repeated calls with one name share a
        // single logger.
        JedAILogger existing = registry.loggers.get(name);
        if (existing != null) {
            return existing;
        }
        // One logger per name; putIfAbsent keeps the first one created concurrently
        JedAILogger created = new JedAILogger(name);
        JedAILogger previous = registry.loggers.putIfAbsent(name, created);
        // A null previous means this call's instance was stored. Otherwise another thread's logger
        // is returned and the one built here is dropped.
        if (previous == null) {
            return created;
        }
        return previous;
    }
}
