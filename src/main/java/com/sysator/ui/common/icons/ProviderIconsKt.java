/*
 * Maps each PlaceSource value to the drawable and attribute resource ids used for its menu, badge,
 * tab and alternate badge icons, and answers Yelp-specific questions about a source. Each static
 * method is a self-contained switch over the same eleven enum constants, so the methods share no
 * state and can be called in any order. The icon lookups return an IntPair whose first value comes
 * from R.drawable and whose second comes from R.attr. A 0 stands in either slot where a source has
 * no resource. Android never issues 0 as a resource id.
 */
package com.sysator.ui.common.icons;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.text.IntPair;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

/**
 * Adding a constant to PlaceSource requires a new case in every method here. Otherwise that
 * constant falls through to default and throws.
 */
public final class ProviderIconsKt {
    /**
     * Menu icons are set for YELP, FOURSQUARE, FAVORITES, HISTORY and CONTACTS, and only YELP and
     * FOURSQUARE also carry an attribute. For example, FAVORITES gives (R.drawable.ic_gpslocation,
     * 0).
     */
    @NotNull
    public static final IntPair getMenuIcons(@NotNull PlaceSource source) {
        // The switch is on an enum, so a null source throws NullPointerException before any case
        // is tested.
        switch (source) {
            case CUSTOM_POIS:
                return new IntPair(0, 0);
            case YELP:
                return new IntPair(R.drawable.ic_yelp_burst, R.attr.yelp_icon_color);
            case FOURSQUARE:
                return new IntPair(R.drawable.ic_foursquare_big, R.attr.foursquare_icon_color);
            case FAVORITES:
                return new IntPair(R.drawable.ic_gpslocation, 0);
            // HISTORY returns the same drawable as FAVORITES, so those two sources cannot be told
            // apart by this icon.
            case HISTORY:
                return new IntPair(R.drawable.ic_gpslocation, 0);
            case ANDROID_GEOCODER:
                return new IntPair(0, 0);
            case BRANDING_API:
                return new IntPair(0, 0);
            case CONTACTS:
                return new IntPair(R.drawable.ic_people_tabs_menu_no_photo, 0);
            case ADS_POIS:
                return new IntPair(0, 0);
            case COR3:
                return new IntPair(0, 0);
            case UNKNOWN:
                return new IntPair(0, 0);
            // Reached only for a PlaceSource constant that none of the cases lists. It throws
            // rather than returning a default pair.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Badge icons exist only for YELP and FOURSQUARE. YELP uses ic_yelp with no attribute, whereas
     * its menu icon is ic_yelp_burst with yelp_icon_color.
     */
    @NotNull
    public static final IntPair getBadgeIcons(@NotNull PlaceSource source) {
        switch (source) {
            case CUSTOM_POIS:
                return new IntPair(0, 0);
            case YELP:
                return new IntPair(R.drawable.ic_yelp, 0);
            case FOURSQUARE:
                // FOURSQUARE returns the same pair here as in getMenuIcons.
                return new IntPair(R.drawable.ic_foursquare_big, R.attr.foursquare_icon_color);
            case FAVORITES:
                return new IntPair(0, 0);
            case HISTORY:
                return new IntPair(0, 0);
            case ANDROID_GEOCODER:
                return new IntPair(0, 0);
            case BRANDING_API:
                return new IntPair(0, 0);
            case CONTACTS:
                return new IntPair(0, 0);
            case ADS_POIS:
                return new IntPair(0, 0);
            case COR3:
                return new IntPair(0, 0);
            case UNKNOWN:
                return new IntPair(0, 0);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Mirrors getMenuIcons case by case but returns the ai_ drawables for FOURSQUARE, FAVORITES,
     * HISTORY and CONTACTS. YELP keeps the ic_yelp_burst drawable, so its pair is identical to its
     * menu pair.
     */
    @NotNull
    public static final IntPair getTabIcons(@NotNull PlaceSource source) {
        switch (source) {
            case CUSTOM_POIS:
                return new IntPair(0, 0);
            case YELP:
                return new IntPair(R.drawable.ic_yelp_burst, R.attr.yelp_icon_color);
            case FOURSQUARE:
                return new IntPair(R.drawable.ai_foursquare_big, R.attr.foursquare_icon_color);
            case FAVORITES:
                return new IntPair(R.drawable.ai_gpslocation, 0);
            case HISTORY:
                return new IntPair(R.drawable.ai_gpslocation, 0);
            case ANDROID_GEOCODER:
                return new IntPair(0, 0);
            case BRANDING_API:
                return new IntPair(0, 0);
            case CONTACTS:
                return new IntPair(R.drawable.ai_people_tabs, 0);
            case ADS_POIS:
                return new IntPair(0, 0);
            case COR3:
                return new IntPair(0, 0);
            case UNKNOWN:
                return new IntPair(0, 0);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Mirrors getBadgeIcons with ai_ drawables. Again only YELP and FOURSQUARE get a non-zero
     * drawable, and only FOURSQUARE gets an attribute.
     */
    @NotNull
    public static final IntPair getAltBadgeIcons(@NotNull PlaceSource source) {
        switch (source) {
            case CUSTOM_POIS:
                return new IntPair(0, 0);
            case YELP:
                return new IntPair(R.drawable.ai_yelp, 0);
            case FOURSQUARE:
                return new IntPair(R.drawable.ai_foursquare_big, R.attr.foursquare_icon_color);
            case FAVORITES:
                return new IntPair(0, 0);
            case HISTORY:
                return new IntPair(0, 0);
            case ANDROID_GEOCODER:
                return new IntPair(0, 0);
            case BRANDING_API:
                return new IntPair(0, 0);
            case CONTACTS:
                return new IntPair(0, 0);
            case ADS_POIS:
                return new IntPair(0, 0);
            case COR3:
                return new IntPair(0, 0);
            case UNKNOWN:
                return new IntPair(0, 0);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns true for YELP alone. Every other listed constant gives false.
     */
    public static final boolean isYelpProvider(@NotNull PlaceSource source) {
        switch (source) {
            case CUSTOM_POIS:
                return false;
            case YELP:
                return true;
            case FOURSQUARE:
                return false;
            case FAVORITES:
                return false;
            case HISTORY:
                return false;
            case ANDROID_GEOCODER:
                return false;
            case BRANDING_API:
                return false;
            case CONTACTS:
                return false;
            case ADS_POIS:
                return false;
            case COR3:
                return false;
            case UNKNOWN:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Currently yields exactly the same result as isYelpProvider for every listed constant: true
     * only for YELP.
     */
    public static final boolean isYelpSponsored(@NotNull PlaceSource source) {
        switch (source) {
            case CUSTOM_POIS:
                return false;
            case YELP:
                return true;
            case FOURSQUARE:
                return false;
            case FAVORITES:
                return false;
            case HISTORY:
                return false;
            case ANDROID_GEOCODER:
                return false;
            case BRANDING_API:
                return false;
            case CONTACTS:
                return false;
            case ADS_POIS:
                return false;
            case COR3:
                return false;
            case UNKNOWN:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the Yelp avatar drawable for YELP and 0 for every other listed source. Callers
     * therefore get a single int rather than an IntPair.
     */
    public static final int getYelpAvatarRes(@NotNull PlaceSource source) {
        switch (source) {
            case CUSTOM_POIS:
                return 0;
            case YELP:
                return R.drawable.ic_yelp_avatar;
            case FOURSQUARE:
                return 0;
            case FAVORITES:
                return 0;
            case HISTORY:
                return 0;
            case ANDROID_GEOCODER:
                return 0;
            case BRANDING_API:
                return 0;
            case CONTACTS:
                return 0;
            case ADS_POIS:
                return 0;
            case COR3:
                return 0;
            case UNKNOWN:
                return 0;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
