/*
 * A TimedRecord subtype that adds no fields or behaviour of its own.
 */
package com.fenronor.jedai.core.internal;

public final class EmptySensor extends TimedRecord {
}
