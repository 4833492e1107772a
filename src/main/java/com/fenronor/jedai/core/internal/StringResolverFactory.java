/*
 * Returns a LocationDataSource for a given name string.
 */
package com.fenronor.jedai.core.internal;

public interface StringResolverFactory {
    LocationDataSource resolve(String name);
}
