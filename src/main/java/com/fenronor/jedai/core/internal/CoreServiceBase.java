/*
 * A final TimedRecord subtype that adds no members of its own.
 */
package com.fenronor.jedai.core.internal;

public final class CoreServiceBase extends TimedRecord {}
