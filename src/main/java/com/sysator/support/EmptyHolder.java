package com.sysator.support;

/**
 * An object with no state, held only to synchronize on.
 */
public final class EmptyHolder {
}
