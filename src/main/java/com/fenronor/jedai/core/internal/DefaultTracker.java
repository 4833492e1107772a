/*
 * Declares a TimedRecord subtype that adds no fields or behavior.
 */
package com.fenronor.jedai.core.internal;

public final class DefaultTracker extends TimedRecord {}
