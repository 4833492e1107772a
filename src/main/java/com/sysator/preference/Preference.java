package com.sysator.preference;

/**
 * A stored value that can be read and written; A is the value type, R the type handed back by
 * observing it.
 */
public interface Preference<A, R> {

    void set(A value);

    A readValue();
}
