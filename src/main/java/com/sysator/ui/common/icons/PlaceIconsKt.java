/*
 * Maps each PlaceType to drawable resources. placeIcon picks the ic_ icon, placeIconAlt the ai_
 * variant and placeEmptyStateIcon an illustration for empty results, while isEmptyStateSupported
 * says whether that illustration applies. Each method rejects a null type and throws
 * NoWhenBranchMatchedException for an enum constant its cases do not list. The methods are
 * independent lookups with no shared state, so callers may use them in any order.
 */
package com.sysator.ui.common.icons;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.PlaceType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PlaceIconsKt {
    /**
     * Five types (UNKNOWN, POI, COORDINATE, GOOGLE and CUSTOM_POI) share the generic
     * ic_gpslocation icon, and COUNTRY and STATE fall through to one shared icon.
     */
    public static final int placeIcon(@NotNull PlaceType placeType) {
        Intrinsics.checkParameterIsNotNull(placeType, "receiver$0");
        int i;
        switch (placeType) {
            case UNKNOWN:
                i = R.drawable.ic_gpslocation;
                break;
            case STREET:
                i = R.drawable.ic_street;
                break;
            case CROSSING:
                i = R.drawable.ic_cross_street;
                break;
            case HOUSE_NUMBER:
                i = R.drawable.ic_door_number;
                break;
            case CITY:
                i = R.drawable.ic_city;
                break;
            case POI:
                i = R.drawable.ic_gpslocation;
                break;
            case COUNTRY:
            case STATE:
                i = R.drawable.ic_countrystate;
                break;
            case POSTAL_CODE:
                i = R.drawable.ic_postalcode;
                break;
            case COORDINATE:
                i = R.drawable.ic_gpslocation;
                break;
            case FOURSQUARE:
                i = R.drawable.ic_foursquare_big;
                break;
            case YELP:
                i = R.drawable.ic_yelp_burst;
                break;
            case GOOGLE:
                i = R.drawable.ic_gpslocation;
                break;
            case ENIRO_PLACE:
                i = R.drawable.ic_eniro_places;
                break;
            case ONLINE:
                i = R.drawable.ic_places_online_tabs;
                break;
            case CONTACT:
                i = R.drawable.ic_people_tabs_menu_no_photo;
                break;
            case ONLINE_GAS_STATION:
                i = R.drawable.ic_poi_main_gas_station;
                break;
            case CUSTOM_POI:
                i = R.drawable.ic_gpslocation;
                break;
            case ADS_POI:
                i = R.drawable.ic_promotional_poi;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * Mirrors placeIcon case for case with ai_ drawables, with two differences: CROSSING keeps the
     * ic_cross_street drawable, and ENIRO_PLACE maps to ai_gpslocation rather than a dedicated
     * icon.
     */
    public static final int placeIconAlt(@NotNull PlaceType placeType) {
        Intrinsics.checkParameterIsNotNull(placeType, "receiver$0");
        int i;
        switch (placeType) {
            case UNKNOWN:
                i = R.drawable.ai_gpslocation;
                break;
            case STREET:
                i = R.drawable.ai_street;
                break;
            case CROSSING:
                i = R.drawable.ic_cross_street;
                break;
            case HOUSE_NUMBER:
                i = R.drawable.ai_door_number;
                break;
            case CITY:
                i = R.drawable.ai_city;
                break;
            case POI:
                i = R.drawable.ai_gpslocation;
                break;
            case COUNTRY:
            case STATE:
                i = R.drawable.ai_countrystate;
                break;
            case POSTAL_CODE:
                i = R.drawable.ai_postalcode;
                break;
            case COORDINATE:
                i = R.drawable.ai_gpslocation;
                break;
            case FOURSQUARE:
                i = R.drawable.ai_foursquare_big;
                break;
            case YELP:
                i = R.drawable.ai_yelp_burst;
                break;
            case GOOGLE:
                i = R.drawable.ai_gpslocation;
                break;
            // With ENIRO_PLACE added here, six types share ai_gpslocation in this method.
            case ENIRO_PLACE:
                i = R.drawable.ai_gpslocation;
                break;
            case ONLINE:
                i = R.drawable.ai_online_places_tabs;
                break;
            case CONTACT:
                i = R.drawable.ai_people_tabs;
                break;
            case ONLINE_GAS_STATION:
                i = R.drawable.ai_poi_main_gas_station;
                break;
            case CUSTOM_POI:
                i = R.drawable.ai_gpslocation;
                break;
            case ADS_POI:
                i = R.drawable.ai_promotional_poi;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * Groups types by kind of illustration instead of giving each type its own.
     */
    public static final int placeEmptyStateIcon(@NotNull PlaceType placeType) {
        Intrinsics.checkParameterIsNotNull(placeType, "receiver$0");
        int i;
        switch (placeType) {
            // Nine types share the fallback illustration; for example, YELP or ADS_POI gets
            // empty_state_fallback.
            case UNKNOWN:
            case POI:
            case FOURSQUARE:
            case YELP:
            case GOOGLE:
            case ENIRO_PLACE:
            case ONLINE:
            case CUSTOM_POI:
            case ADS_POI:
                i = R.drawable.empty_state_fallback;
                break;
            case STREET:
                i = R.drawable.empty_state_streets;
                break;
            case CROSSING:
                i = R.drawable.empty_state_cross_street;
                break;
            // HOUSE_NUMBER reuses the street illustration.
            case HOUSE_NUMBER:
                i = R.drawable.empty_state_streets;
                break;
            // CITY, COUNTRY, STATE and COORDINATE all map to the same citystatecountry
            // illustration, though they sit in separate cases.
            case CITY:
                i = R.drawable.empty_state_citystatecountry;
                break;
            case COUNTRY:
                i = R.drawable.empty_state_citystatecountry;
                break;
            case POSTAL_CODE:
                i = R.drawable.empty_state_postcode;
                break;
            case COORDINATE:
                i = R.drawable.empty_state_citystatecountry;
                break;
            case STATE:
                i = R.drawable.empty_state_citystatecountry;
                break;
            case CONTACT:
                i = R.drawable.empty_state_contact;
                break;
            case ONLINE_GAS_STATION:
                i = R.drawable.empty_state_gas_station;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * The switch has only a default branch, so every non-null type returns true and
     * placeEmptyStateIcon applies to all of them; adding a case that returns false is how a type
     * would be excluded.
     */
    public static final boolean isEmptyStateSupported(@NotNull PlaceType placeType) {
        Intrinsics.checkParameterIsNotNull(placeType, "receiver$0");
        switch (placeType) {
            default:
                return true;
        }
    }
}
