package com.sysator.common.base;

/**
 * Specifies fields/methods/classes that are accessed via JNI.
 */
public @interface JniTarget {
}
