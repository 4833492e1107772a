/*
 * Gives the tab icon and tab title resource for each search result category. The two methods list
 * the same categories in the same order, so a tab's icon and title stay in step, and FAVOURITE and
 * NOT_SET get no resource in either. Both reject a null category and throw
 * NoWhenBranchMatchedException for an unlisted constant.
 */
package com.sysator.ui.common.icons;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.SearchResult;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SearchTabIconsKt {
    public static final int searchTabIcon(@NotNull SearchResult.SearchCategory category) {
        Intrinsics.checkParameterIsNotNull(category, "receiver$0");
        // Stays 0 for FAVOURITE and NOT_SET; Android never assigns 0 as a resource id, so callers
        // must check for it before loading a drawable.
        int i = 0;
        switch (category) {
            case ONLINE_PLACE:
                i = R.drawable.ic_places_online_tabs;
                break;
            case PLACE:
                i = R.drawable.ic_places_tabs;
                break;
            case ADDRESS:
                i = R.drawable.ic_addresses_tabs;
                break;
            case PEOPLE:
                i = R.drawable.ic_people_tabs_menu_no_photo;
                break;
            case FAVOURITE:
            case NOT_SET:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    public static final int searchTabTitle(@NotNull SearchResult.SearchCategory category) {
        Intrinsics.checkParameterIsNotNull(category, "receiver$0");
        // As in searchTabIcon, FAVOURITE and NOT_SET return 0 rather than a string id, so passing
        // the result straight to getString would throw a resource-not-found error.
        int i = 0;
        switch (category) {
            case ONLINE_PLACE:
                i = R.string.search_online_places_results;
                break;
            case PLACE:
                i = R.string.search_places_results;
                break;
            case ADDRESS:
                i = R.string.search_addresses_results;
                break;
            case PEOPLE:
                i = R.string.search_people_results;
                break;
            case FAVOURITE:
            case NOT_SET:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }
}
