/*
 * Declares no members, so it inherits all behavior from TimedRecord unchanged.
 */
package com.fenronor.jedai.core.internal;

public final class FallbackConfig extends TimedRecord {
}
