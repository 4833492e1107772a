/*
 * Table from a PlaceType ordinal to a fixed index from 1 to 8, filled once when the class loads;
 * its length equals the number of PlaceType constants, so every ordinal is a valid index.
 */
package com.sysator.common.services.cor3.search;

import com.sysator.common.services.model.PlaceType;

public final class PlaceTypeSwitchMap {
    // Maps each place type's ordinal to its case index.
    public static final int[] $SwitchMap$com$ndrive$common$services$model$PlaceType = new int[PlaceType.values().length];

    static {
        // Types not assigned below, such as ADS_POI, keep 0 because a new int array starts zeroed.
        $SwitchMap$com$ndrive$common$services$model$PlaceType[PlaceType.HOUSE_NUMBER.ordinal()] = 1;
        $SwitchMap$com$ndrive$common$services$model$PlaceType[PlaceType.STREET.ordinal()] = 2;
        $SwitchMap$com$ndrive$common$services$model$PlaceType[PlaceType.CROSSING.ordinal()] = 3;
        $SwitchMap$com$ndrive$common$services$model$PlaceType[PlaceType.CITY.ordinal()] = 4;
        $SwitchMap$com$ndrive$common$services$model$PlaceType[PlaceType.POI.ordinal()] = 5;
        $SwitchMap$com$ndrive$common$services$model$PlaceType[PlaceType.COUNTRY.ordinal()] = 6;
        $SwitchMap$com$ndrive$common$services$model$PlaceType[PlaceType.POSTAL_CODE.ordinal()] = 7;
        $SwitchMap$com$ndrive$common$services$model$PlaceType[PlaceType.STATE.ordinal()] = 8;
    }
}
