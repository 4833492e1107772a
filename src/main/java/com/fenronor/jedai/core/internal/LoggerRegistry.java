package com.fenronor.jedai.core.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class LoggerRegistry {
    public static LoggerRegistry instance;
    public final LogLevelHolder config = new LogLevelHolder();
    private ConcurrentMap<String, TaggedLogger> loggers = new ConcurrentHashMap<>();

    public final TaggedLogger getLogger(String tag) {
        TaggedLogger taggedLogger = this.loggers.get(tag);
        if (taggedLogger != null) {
            return taggedLogger;
        }
        TaggedLogger taggedLogger2 = new TaggedLogger(this.config, tag);
        TaggedLogger taggedLogger3 = this.loggers.putIfAbsent(tag, taggedLogger2);
        if (taggedLogger3 == null) {
            return taggedLogger2;
        }
        return taggedLogger3;
    }
}
