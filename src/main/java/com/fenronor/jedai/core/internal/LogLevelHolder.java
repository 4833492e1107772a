/*
 * Holds the current log level. It starts at NONE, and volatile makes each write visible to other
 * threads.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.JedAILogLevel;

public final class LogLevelHolder {
    public volatile JedAILogLevel logLevel = JedAILogLevel.NONE;
}
