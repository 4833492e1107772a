/*
 * Holds a concurrent string-to-JedAILogger map and a static instance slot; both are public and are
 * filled by callers.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Registry of JedAILogger instances keyed by string.
 */
public final class LoggerRegistry2 {

    public ConcurrentMap<String, JedAILogger> loggers = new ConcurrentHashMap<>();

    public static LoggerRegistry2 instance;
}
