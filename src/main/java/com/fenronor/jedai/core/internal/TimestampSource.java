/*
 * Declares a source of a long timestamp and an int count.
 */
package com.fenronor.jedai.core.internal;

public interface TimestampSource {

    public long getTimestamp();

    int getCount();
}
