/*
 * Marker interface with no members, implemented by the country map search service.
 */
package com.sysator.common.services.search2;

public interface SearchSource {
}
