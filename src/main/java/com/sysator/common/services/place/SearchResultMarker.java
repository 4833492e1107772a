/*
 * Declares an empty interface that CategoryMapper implements; it requires no methods.
 */
package com.sysator.common.services.place;

public interface SearchResultMarker {}
