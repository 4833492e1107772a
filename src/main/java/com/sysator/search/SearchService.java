/*
 * Contract for a search back end. Each query returns a Flowable of SearchItem, the configuration
 * calls for position, formats, locale and clearing results return Completables, and getDetails
 * returns a Single. A caller can pass a query stream through mergeResults to turn SearchItems into
 * SearchResults. The nested enums map each constant to a string value, and DefaultImpls fills in
 * default arguments for searchAround.
 */
package com.sysator.search;

import com.sysator.search.result.PoiAttachments;
import com.sysator.search.result.ResultType;
import com.sysator.search.result.SearchFormat;
import com.sysator.search.result.SearchResult;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.cor3.value.NamedValue;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchService
extends NamedValue {
    /**
     * Transformer that turns a stream of SearchItem, whether id, distance or full result, into
     * SearchResult values.
     */
    @NotNull
    public FlowableTransformer<SearchItem, SearchResult> mergeResults();

    @NotNull
    public Completable setPosition(@NotNull JsonPoint coordinate);

    @NotNull
    public Completable setFormats(@NotNull List<SearchFormat> formats);

    @NotNull
    public Flowable<SearchItem> searchCategories(@NotNull CategoryMode scope, @NotNull SearchVisibility visibility, @Nullable String categoryId);

    @NotNull
    public Flowable<SearchItem> reverseGeocode(@NotNull JsonPoint coordinate, @NotNull List<? extends ResultType> types, @NotNull List<SearchFormat> formats);

    @NotNull
    public Flowable<SearchItem> filteredSearch(@Nullable String query, @NotNull SearchFilters filters, @NotNull List<SearchFormat> formats);

    @NotNull
    public Flowable<SearchItem> textSearch(@Nullable String query, @NotNull SearchFilters filters, @NotNull List<SearchFormat> formats);

    @NotNull
    public Flowable<SearchItem> searchAlongItinerary(@Nullable String query, @NotNull SearchFilters filters, @NotNull String name, boolean exactMatch, @NotNull List<SearchFormat> formats);

    @NotNull
    public Flowable<SearchItem> getByIds(@NotNull List<String> ids, @NotNull List<SearchFormat> formats);

    @NotNull
    public Flowable<SearchItem> search(@Nullable String query, @NotNull SearchFilters filters, @NotNull List<SearchFormat> formats);

    @NotNull
    public Flowable<SearchItem> searchByFields(@NotNull Map<AddressField, String> address, @NotNull List<? extends ResultType> types, @NotNull List<SearchFormat> formats);

    /**
     * maxResults, query, categoryId and areaId are the arguments DefaultImpls can fill in when a
     * caller omits them. coordinate, radius, types and formats must always be given.
     */
    @NotNull
    public Flowable<SearchItem> searchAround(@NotNull JsonPoint coordinate, int radius, int maxResults, @NotNull List<? extends ResultType> types, @Nullable String query, @Nullable String categoryId, @Nullable String areaId, @NotNull List<SearchFormat> formats);

    @NotNull
    public Single<PoiAttachments> getDetails(@NotNull String id);

    @NotNull
    public Completable clearResults();

    /** The thread the search line runs its calls on. */
    @NotNull
    public io.reactivex.Scheduler scheduler();

    @NotNull
    public Completable setLocale(@NotNull String id);

    public final class DefaultImpls {
        // Fills in the default arguments of pickIdAround selected by the mask bits
        @NotNull
        public static Flowable searchAround(SearchService instance, JsonPoint coordinate, int radius, int maxResults, List types, String query, String categoryId, String areaId, List formats, int mask, Object superMarker) {
            // Any non-null superMarker makes the call throw before any argument is changed.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pickIdAround");
            }
            // Bit 4 sets maxResults to 100, and bits 0x10, 0x20 and 0x40 null query, categoryId
            // and areaId. Bits 1, 2, 8 and 0x80 are never checked, so coordinate, radius, types
            // and formats pass through unchanged. Example: mask 0x74 gives maxResults 100 with all
            // three strings null.
            if ((mask & 4) != 0) {
                maxResults = 100;
            }
            if ((mask & 0x10) != 0) {
                query = null;
            }
            if ((mask & 0x20) != 0) {
                categoryId = null;
            }
            if ((mask & 0x40) != 0) {
                areaId = null;
            }
            // The filled-in values go to the instance's own searchAround, so the implementation
            // always receives a full argument list.
            return instance.searchAround(coordinate, radius, maxResults, (List<? extends ResultType>)types, query, categoryId, areaId, (List<SearchFormat>)formats);
        }
    }

    /**
     * Each constant's value equals its name, so getValue and name() give the same string.
     */
    public static enum SearchVisibility {
        ALL("ALL"),
        VISIBLE("VISIBLE"),
        INVISIBLE("INVISIBLE");

        @NotNull
        private final String value;

        @NotNull
        public final String getValue() {
            return this.value;
        }

        private SearchVisibility(String value) {
            this.value = value;
        }
    }

    /**
     * As with SearchVisibility, each value repeats the constant name exactly.
     */
    public static enum CategoryMode {
        ALL_RESOURCES("ALL_RESOURCES"),
        CATEGORY("CATEGORY"),
        MAIN_CATEGORIES_IN_MAPS("MAIN_CATEGORIES_IN_MAPS"),
        CHILDREN_IN_MAPS("CHILDREN_IN_MAPS");

        @NotNull
        private final String value;

        @NotNull
        public final String getValue() {
            return this.value;
        }

        private CategoryMode(String value) {
            this.value = value;
        }
    }

    /**
     * Values are lower-case keys, and HOUSE_NUMBER's value does not match its constant name, so
     * code that needs the key should read getValue rather than derive it from name().
     */
    public static enum AddressField {
        STREET_NAME("street_name"),
        CITY_NAME("city_name"),
        STATE_NAME("state_name"),
        COUNTRY_NAME("country_name"),
        HOUSE_NUMBER("police_number"),
        POSTAL_CODE("postal_code"),
        FORMATTED_ADDRESS("formatted_address");

        @NotNull
        private final String value;

        @NotNull
        public final String getValue() {
            return this.value;
        }

        private AddressField(String value) {
            this.value = value;
        }
    }

    public static enum SearchEvent {
        ENDED(true),
        CANCELLED(true),
        MAP_REMOVED(true),
        UPDATE(false);

        /**
         * True for ENDED, CANCELLED and MAP_REMOVED, and false only for UPDATE.
         */
        private final boolean terminal;

        private SearchEvent(boolean terminal) {
            this.terminal = terminal;
        }
    }

}
