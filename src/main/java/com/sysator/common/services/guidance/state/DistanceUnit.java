/*
 * Unit of a displayed distance, either miles or kilometres.
 */
package com.sysator.common.services.guidance.state;

public enum DistanceUnit {

    MILES,
    KM
}
