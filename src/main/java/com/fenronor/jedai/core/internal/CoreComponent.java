/*
 * Adds no members to TimedRecord; all of its state and behavior are inherited.
 */
package com.fenronor.jedai.core.internal;

public final class CoreComponent extends TimedRecord {
}
