/*
 * Abstract base that gives subclasses a public, mutable timeMillis field. It declares no methods
 * or constructors of its own.
 */
package com.fenronor.jedai.core.internal;

public abstract class TimedRecord {
  public long timeMillis;
}
