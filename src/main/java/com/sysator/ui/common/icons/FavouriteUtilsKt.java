/*
 * Picks the icon descriptor, title, display name and description shown for a saved favourite from
 * a SearchResult. Both icon methods follow one priority order: a HOME or WORK favourite state wins
 * over everything, then a POI kind defers to PoiIconMapper using the result's hours, then CONTACT,
 * FOURSQUARE and ADS_POI results with a non-empty image URL pass that URL to the builder, and all
 * else falls back to the kind's default icon from PlaceIconsKt. The text methods stack:
 * getFavouriteDescription calls getFavouriteDisplayName, which wraps getFavouriteTitle, which
 * reads string resources through getAppString.
 */
package com.sysator.ui.common.icons;

import android.text.TextUtils;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.cor3.PoiIconMapper;
import com.sysator.common.services.model.FavoriteType;
import com.sysator.common.services.model.PlaceDetails;
import com.sysator.common.services.model.PlaceDetails.PlaceDetailsBuilder;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchResult;
import com.sysator.text.NonEmptyStrings;

import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class FavouriteUtilsKt {
    /**
     * Returns a plain drawable id in two steps: PlaceIconsKt turns the kind into an empty-state
     * icon, and PoiIconMapper combines that with the result's hours string to give the final id.
     */
    public static final int getFavouriteIconId(@NotNull SearchResult searchResult) {
        PoiIconMapper instance = PoiIconMapper.getInstance();
        String hours = searchResult.getHours();
        PlaceType kind = searchResult.getKind();
        return instance.getEmptyStateIcon(hours, PlaceIconsKt.placeEmptyStateIcon(kind));
    }

    @NotNull
    public static final PlaceDetails getFavouriteListIcon(@NotNull SearchResult searchResult) {
        PlaceDetails build;
        CharSequence imageUrl = searchResult.getImageUrl();
        // Null and zero-length URLs both count as absent (0); the image branches below need 1, so
        // a CONTACT with an empty URL falls through to the default builder.
        int hasImageUrl = !(imageUrl == null || imageUrl.length() == 0) ? 1 : 0;
        PlaceType kind = searchResult.getKind();
        int placeIcon = PlaceIconsKt.placeIcon(kind);
        kind = searchResult.getKind();
        // Default builder made up front from the kind's list icon and empty-state support; only
        // the CONTACT, FOURSQUARE, ADS_POI and fallback branches use it, while HOME, WORK and POI
        // build fresh ones.
        PlaceDetailsBuilder placeOnly = new PlaceDetailsBuilder(placeIcon, PlaceIconsKt.isEmptyStateSupported(kind));
        // Favourite state is tested before kind, so a POI saved as HOME gets ic_home, not the
        // mapper's POI icon.
        if (searchResult.getFavoriteState() == FavoriteType.HOME) {
            build = new PlaceDetailsBuilder(R.drawable.ic_home, true).build();
        } else {
            if (searchResult.getFavoriteState() == FavoriteType.WORK) {
                build = new PlaceDetailsBuilder(R.drawable.ic_case, true).build();
            } else {
                if (searchResult.getKind() == PlaceType.POI) {
                    // POI icons ignore the image URL entirely; the id comes from PoiIconMapper
                    // keyed by the hours string.
                    build = new PlaceDetailsBuilder(PoiIconMapper.getInstance().getIcon(searchResult.getHours()), true).build();
                } else {
                    if (searchResult.getKind() == PlaceType.CONTACT && hasImageUrl != 0) {
                        // CONTACT with a picture: the URL goes to setName with false, and the list
                        // picture mask drawable goes to setReviewCount.
                        build = placeOnly.setName(searchResult.getImageUrl(), false).setReviewCount(R.drawable.ic_shape_picture_mask_list).build();
                    } else {
                        if (searchResult.getKind() == PlaceType.FOURSQUARE && hasImageUrl != 0) {
                            // FOURSQUARE with a picture: the URL goes to setName with true, plus a
                            // fixed 1.33f passed to setRating and no mask drawable.
                            build = placeOnly.setName(searchResult.getImageUrl(), true).setRating(Float.valueOf(1.33f)).build();
                        } else {
                            if (searchResult.getKind() == PlaceType.ADS_POI && hasImageUrl != 0) {
                                build = placeOnly.setName(searchResult.getImageUrl(), false).build();
                            } else {
                                // Reached for every other kind, and for the three image kinds when
                                // their URL is null or empty.
                                build = placeOnly.build();
                            }
                        }
                    }
                }
            }
        }
        return build;
    }

    @NotNull
    public static final PlaceDetails getFavouriteAltListIcon(@NotNull SearchResult searchResult) {
        PlaceDetails build;
        CharSequence imageUrl = searchResult.getImageUrl();
        int hasImageUrl = !(imageUrl == null || imageUrl.length() == 0) ? 1 : 0;
        PlaceType kind = searchResult.getKind();
        int placeIconAlt = PlaceIconsKt.placeIconAlt(kind);
        kind = searchResult.getKind();
        PlaceDetailsBuilder placeOnly = new PlaceDetailsBuilder(placeIconAlt, PlaceIconsKt.isEmptyStateSupported(kind));
        if (searchResult.getFavoriteState() == FavoriteType.HOME) {
            build = new PlaceDetailsBuilder(R.drawable.ai_home, true).build();
        } else {
            if (searchResult.getFavoriteState() == FavoriteType.WORK) {
                build = new PlaceDetailsBuilder(R.drawable.ai_case, true).build();
            } else {
                if (searchResult.getKind() == PlaceType.POI) {
                    build = new PlaceDetailsBuilder(PoiIconMapper.getInstance().getAltIcon(searchResult.getHours()), true).build();
                } else {
                    if (searchResult.getKind() == PlaceType.CONTACT && hasImageUrl != 0) {
                        build = placeOnly.setName(searchResult.getImageUrl(), false).setReviewCount(R.drawable.ic_shape_picture_mask_list).build();
                    } else {
                        if (searchResult.getKind() == PlaceType.FOURSQUARE && hasImageUrl != 0) {
                            build = placeOnly.setName(searchResult.getImageUrl(), true).setRating(Float.valueOf(1.33f)).build();
                        } else {
                            if (searchResult.getKind() == PlaceType.ADS_POI && hasImageUrl != 0) {
                                build = placeOnly.setName(searchResult.getImageUrl(), true).build();
                            } else {
                                build = placeOnly.build();
                            }
                        }
                    }
                }
            }
        }
        return build;
    }

    @NotNull
    public static final String getFavouriteDisplayName(@NotNull SearchResult searchResult) {
        String formattedBaseTitle = getFavouriteTitle(searchResult);
        if (!TextUtils.isEmpty(searchResult.getLabel())
                && !TextUtils.equals(formattedBaseTitle, searchResult.getLabel())) {
            Locale locale = Locale.getDefault();
            String format = "%s (%s)";
            Object[] args = new Object[]{formattedBaseTitle, searchResult.getLabel()};
            formattedBaseTitle = String.format(locale, format, Arrays.copyOf(args, args.length));
        }
        return formattedBaseTitle;
    }

    @NotNull
    public static final String getFavouriteDescription(@NotNull SearchResult searchResult) {
        return TextUtils.isEmpty(searchResult.getTitle()) ^ true ? getFavouriteDisplayName(searchResult) : "";
    }

    @NotNull
    public static final String getFavouriteTitle(@NotNull SearchResult searchResult) {
        if (searchResult.getFavoriteState() == FavoriteType.HOME) {
            return getAppString(R.string.favourites_home_lbl);
        } else if (searchResult.getFavoriteState() == FavoriteType.WORK) {
            return getAppString(R.string.favourites_work_lbl);
        } else if (NonEmptyStrings.isNotEmpty(searchResult.getTitle())) {
            return searchResult.getTitle();
        } else if (searchResult.getKind() == PlaceType.STREET) {
            return getAppString(R.string.unknown_street_name_lbl);
        } else if (searchResult.getCoordinate() != null) {
            return searchResult.getCoordinate().formatCoordinates();
        } else {
            return "";
        }
    }

    /**
     * Resolves a string resource through App2's context, so App2.getContext must return a usable
     * context whenever any title method runs.
     */
    private static final String getAppString(int resId) {
        return App2.getContext().getString(resId);
    }
}
