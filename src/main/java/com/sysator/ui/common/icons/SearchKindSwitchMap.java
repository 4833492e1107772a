/*
 * Holds three lookup tables that turn a PlaceType into a small positive case number, indexed by
 * the constant's ordinal. A static initializer fills all three with the same numbering, 1 through
 * 19 in the listed order, so each array answers a given constant the same way. Every array is
 * sized from PlaceType.values(), so any ordinal is a valid index, and a PlaceType constant not
 * assigned in the initializer keeps Java's default int value 0.
 */
package com.sysator.ui.common.icons;

import com.sysator.common.services.model.PlaceType;

public final class SearchKindSwitchMap {
    /**
     * First table; a lookup reads $EnumSwitchMapping$0[kind.ordinal()], so STREET gives 2 and
     * ADS_POI gives 19.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[PlaceType.values().length];
    /**
     * Second table, filled with exactly the same numbers as the first.
     */
    public static final int[] $EnumSwitchMapping$1 = new int[PlaceType.values().length];
    /**
     * Third table, again identical; a lookup with a null PlaceType fails on ordinal() before the
     * array is touched.
     */
    public static final int[] $EnumSwitchMapping$2 = new int[PlaceType.values().length];

    static {
        // Numbers follow the order of these assignments, not the constants' ordinals, so
        // reordering PlaceType moves the slots but not the number each constant receives.
        $EnumSwitchMapping$0[PlaceType.UNKNOWN.ordinal()] = 1;
        $EnumSwitchMapping$0[PlaceType.STREET.ordinal()] = 2;
        $EnumSwitchMapping$0[PlaceType.CROSSING.ordinal()] = 3;
        $EnumSwitchMapping$0[PlaceType.HOUSE_NUMBER.ordinal()] = 4;
        $EnumSwitchMapping$0[PlaceType.CITY.ordinal()] = 5;
        $EnumSwitchMapping$0[PlaceType.POI.ordinal()] = 6;
        $EnumSwitchMapping$0[PlaceType.COUNTRY.ordinal()] = 7;
        $EnumSwitchMapping$0[PlaceType.POSTAL_CODE.ordinal()] = 8;
        $EnumSwitchMapping$0[PlaceType.COORDINATE.ordinal()] = 9;
        $EnumSwitchMapping$0[PlaceType.STATE.ordinal()] = 10;
        $EnumSwitchMapping$0[PlaceType.FOURSQUARE.ordinal()] = 11;
        $EnumSwitchMapping$0[PlaceType.YELP.ordinal()] = 12;
        $EnumSwitchMapping$0[PlaceType.GOOGLE.ordinal()] = 13;
        $EnumSwitchMapping$0[PlaceType.ENIRO_PLACE.ordinal()] = 14;
        $EnumSwitchMapping$0[PlaceType.ONLINE.ordinal()] = 15;
        $EnumSwitchMapping$0[PlaceType.CONTACT.ordinal()] = 16;
        $EnumSwitchMapping$0[PlaceType.ONLINE_GAS_STATION.ordinal()] = 17;
        $EnumSwitchMapping$0[PlaceType.CUSTOM_POI.ordinal()] = 18;
        $EnumSwitchMapping$0[PlaceType.ADS_POI.ordinal()] = 19;
        // The same 19 assignments are repeated for the second table.
        $EnumSwitchMapping$1[PlaceType.UNKNOWN.ordinal()] = 1;
        $EnumSwitchMapping$1[PlaceType.STREET.ordinal()] = 2;
        $EnumSwitchMapping$1[PlaceType.CROSSING.ordinal()] = 3;
        $EnumSwitchMapping$1[PlaceType.HOUSE_NUMBER.ordinal()] = 4;
        $EnumSwitchMapping$1[PlaceType.CITY.ordinal()] = 5;
        $EnumSwitchMapping$1[PlaceType.POI.ordinal()] = 6;
        $EnumSwitchMapping$1[PlaceType.COUNTRY.ordinal()] = 7;
        $EnumSwitchMapping$1[PlaceType.POSTAL_CODE.ordinal()] = 8;
        $EnumSwitchMapping$1[PlaceType.COORDINATE.ordinal()] = 9;
        $EnumSwitchMapping$1[PlaceType.STATE.ordinal()] = 10;
        $EnumSwitchMapping$1[PlaceType.FOURSQUARE.ordinal()] = 11;
        $EnumSwitchMapping$1[PlaceType.YELP.ordinal()] = 12;
        $EnumSwitchMapping$1[PlaceType.GOOGLE.ordinal()] = 13;
        $EnumSwitchMapping$1[PlaceType.ENIRO_PLACE.ordinal()] = 14;
        $EnumSwitchMapping$1[PlaceType.ONLINE.ordinal()] = 15;
        $EnumSwitchMapping$1[PlaceType.CONTACT.ordinal()] = 16;
        $EnumSwitchMapping$1[PlaceType.ONLINE_GAS_STATION.ordinal()] = 17;
        $EnumSwitchMapping$1[PlaceType.CUSTOM_POI.ordinal()] = 18;
        $EnumSwitchMapping$1[PlaceType.ADS_POI.ordinal()] = 19;
        // And again for the third; changing a number in one block without the others would make
        // the tables disagree.
        $EnumSwitchMapping$2[PlaceType.UNKNOWN.ordinal()] = 1;
        $EnumSwitchMapping$2[PlaceType.STREET.ordinal()] = 2;
        $EnumSwitchMapping$2[PlaceType.CROSSING.ordinal()] = 3;
        $EnumSwitchMapping$2[PlaceType.HOUSE_NUMBER.ordinal()] = 4;
        $EnumSwitchMapping$2[PlaceType.CITY.ordinal()] = 5;
        $EnumSwitchMapping$2[PlaceType.POI.ordinal()] = 6;
        $EnumSwitchMapping$2[PlaceType.COUNTRY.ordinal()] = 7;
        $EnumSwitchMapping$2[PlaceType.POSTAL_CODE.ordinal()] = 8;
        $EnumSwitchMapping$2[PlaceType.COORDINATE.ordinal()] = 9;
        $EnumSwitchMapping$2[PlaceType.STATE.ordinal()] = 10;
        $EnumSwitchMapping$2[PlaceType.FOURSQUARE.ordinal()] = 11;
        $EnumSwitchMapping$2[PlaceType.YELP.ordinal()] = 12;
        $EnumSwitchMapping$2[PlaceType.GOOGLE.ordinal()] = 13;
        $EnumSwitchMapping$2[PlaceType.ENIRO_PLACE.ordinal()] = 14;
        $EnumSwitchMapping$2[PlaceType.ONLINE.ordinal()] = 15;
        $EnumSwitchMapping$2[PlaceType.CONTACT.ordinal()] = 16;
        $EnumSwitchMapping$2[PlaceType.ONLINE_GAS_STATION.ordinal()] = 17;
        $EnumSwitchMapping$2[PlaceType.CUSTOM_POI.ordinal()] = 18;
        // ADS_POI takes the highest number, 19; adding a PlaceType constant without a matching
        // line in each block leaves its slot at 0 in that table.
        $EnumSwitchMapping$2[PlaceType.ADS_POI.ordinal()] = 19;
    }
}
