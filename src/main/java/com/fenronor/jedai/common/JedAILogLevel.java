package com.fenronor.jedai.common;

/**
 * Log levels of the SDK. A message is logged when its level is at or above the level set through
 * {@link DevTools#setLogLevel(JedAILogLevel)}; NONE, the default, logs nothing.
 */
public enum JedAILogLevel {
	VERBOSE,
	DEBUG,
	INFO,
	WARNING,
	ERROR,
	NONE
}
