/*
 * Declares counters keyed by string id, read with a caller-supplied default, plus lifecycle calls.
 */
package com.fenronor.jedai.core.internal;

public interface StatsRecorder {

    void start();
    void increment(String id);
    void setCounter(String id, long count);
    long getCounter(String id, long defaultValue);
    void remove(String id);
    void reset();
    void flush();
}
