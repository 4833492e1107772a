/*
 * The two units a DistanceMarkerState can carry: MILES or KM.
 */
package com.sysator.guidance.model;

public enum DistanceUnit {
    MILES,
    KM;
}
