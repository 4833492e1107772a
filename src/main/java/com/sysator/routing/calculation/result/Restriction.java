/*
 * Restriction kinds used as keys of the crosses and violates maps; RestrictionKt.toKey gives each
 * its dictionary key.
 */
package com.sysator.routing.calculation.result;

public enum Restriction {
   TOLLS,
   MOTORWAYS,
   FERRIES,
   UNPAVED,
   FREEWAYS,
   TUNNELS,
   SMALL_ROADS,
   COUNTRY_CROSSING,
   U_TURNS,
   HEIGHT,
   MAX_AXEL_COUNT,
   WIDTH,
   PROPANE_SIZE,
   PROPANE_COUNT,
   NO_RV,
   NO_TRUCK,
   WEIGHT,
   TRAILER_LENGTH,
   NUM_TRAILERS,
   TRAILER_102,
   HAZMAT
}
