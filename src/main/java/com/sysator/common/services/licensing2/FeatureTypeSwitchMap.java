/*
 * Lookup table that gives nine FeatureType constants the distinct ints 1 to 9, indexed by each
 * constant's ordinal, so that code can switch on those ints.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.features.FeatureType;

public final class FeatureTypeSwitchMap {
    /**
     * Sized to the count of FeatureType constants and filled when the class loads; any constant
     * not set below keeps the default 0, which matches none of the assigned values.
     */
    public static final int[] $SwitchMap$com$ndrive$common$services$features$FeatureType = new int[FeatureType.values().length];

    static {
        // E.g. STYLE's ordinal slot holds 1, and TRAFFIC_INCIDENTS's slot holds 9.
        $SwitchMap$com$ndrive$common$services$features$FeatureType[FeatureType.STYLE.ordinal()] = 1;
        $SwitchMap$com$ndrive$common$services$features$FeatureType[FeatureType.TEXTURE.ordinal()] = 2;
        $SwitchMap$com$ndrive$common$services$features$FeatureType[FeatureType.INSTRUCTIONS.ordinal()] = 3;
        $SwitchMap$com$ndrive$common$services$features$FeatureType[FeatureType.MAP.ordinal()] = 4;
        $SwitchMap$com$ndrive$common$services$features$FeatureType[FeatureType.POI.ordinal()] = 5;
        $SwitchMap$com$ndrive$common$services$features$FeatureType[FeatureType.SHIELD_LIBRARY.ordinal()] = 6;
        $SwitchMap$com$ndrive$common$services$features$FeatureType[FeatureType.LOCATOR.ordinal()] = 7;
        $SwitchMap$com$ndrive$common$services$features$FeatureType[FeatureType.WORLD_MAP.ordinal()] = 8;
        $SwitchMap$com$ndrive$common$services$features$FeatureType[FeatureType.TRAFFIC_INCIDENTS.ordinal()] = 9;
    }
}
