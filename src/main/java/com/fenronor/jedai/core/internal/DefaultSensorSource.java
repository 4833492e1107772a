/*
 * Concrete TimedRecord with no members of its own, so it behaves exactly as its parent.
 */
package com.fenronor.jedai.core.internal;

public final class DefaultSensorSource extends TimedRecord {
}
