/*
 * Immutable search request with nine fields: filter text, result types, search center, radius,
 * result limit, source set, a URI template override, custom template parameters and
 * yelpCategories. A masked constructor fills defaults for chosen fields, copy and copy$default
 * make altered copies, and QueryBuilder sets five of the fields step by step before build. Only
 * types must be non-null; the other fields may be null, and collections are stored by reference
 * rather than copied. equals, hashCode and toString cover every field.
 */
package com.sysator.common.search;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Query {
    @Nullable
    public final String filter;
    /**
     * The only field the main constructor requires. The EnumSet is kept as passed, so changing it
     * later also changes this query's equality and hash.
     */
    @NotNull
    public final EnumSet<OnlineSearchResult.ResultType> types;
    @Nullable
    public final GeoPoint searchCenter;
    @Nullable
    public final Integer searchRadius;
    @Nullable
    public final Integer maxResults;
    @Nullable
    public final EnumSet<PlaceSource> sources;
    @Nullable
    public final String uriTemplateOverride;
    /**
     * Stored without copying. Equality uses Map.equals, so entry order does not matter, but the
     * order of strings inside each list does.
     */
    @Nullable
    public final Map<String, List<String>> customTemplateParameters;
    @Nullable
    public final String yelpCategories;

    /**
     * There are no range checks; radius and result limit may be null, zero or negative as given.
     */
    public Query(@Nullable String filter, @NotNull EnumSet<OnlineSearchResult.ResultType> types, @Nullable GeoPoint searchCenter, @Nullable Integer searchRadius, @Nullable Integer maxResults, @Nullable EnumSet<PlaceSource> sources, @Nullable String uriTemplateOverride, @Nullable Map<String, ? extends List<String>> customTemplateParameters, @Nullable String yelpCategories) {
        Intrinsics.checkParameterIsNotNull(types, "types");
        this.filter = filter;
        this.types = types;
        this.searchCenter = searchCenter;
        this.searchRadius = searchRadius;
        this.maxResults = maxResults;
        this.sources = sources;
        this.uriTemplateOverride = uriTemplateOverride;
        // The cast through a raw Map narrows Map<String, ? extends List<String>> to Map<String,
        // List<String>> without copying.
        this.customTemplateParameters = (Map<String, List<String>>)(Map)customTemplateParameters;
        this.yelpCategories = yelpCategories;
    }

    /**
     * Each set mask bit replaces its argument with a default: 0x1 makes filter "", 0x2 makes types
     * {PLACE} and 0x10 makes maxResults 40. 0x4, 0x8, 0x20, 0x40, 0x80 and 0x100 set center,
     * radius, sources, URI template, template parameters and yelpCategories to null. Arguments
     * whose bit is set are ignored, and the marker is never read.
     */
    public Query(String filter, EnumSet types, GeoPoint searchCenter, Integer searchRadius, Integer maxResults, EnumSet sources, String uriTemplateOverride, Map customTemplateParameters, String yelpCategories, int mask, DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0x0 ? "" : filter,
                (mask & 0x2) != 0x0 ? EnumSet.of(OnlineSearchResult.ResultType.PLACE) : types,
                (mask & 0x4) != 0x0 ? null : searchCenter,
                (mask & 0x8) != 0x0 ? null : searchRadius,
                (mask & 0x10) != 0x0 ? Integer.valueOf(40) : maxResults,
                (mask & 0x20) != 0x0 ? null : sources,
                (mask & 0x40) != 0x0 ? null : uriTemplateOverride,
                (mask & 0x80) != 0x0 ? null : customTemplateParameters,
                (mask & 0x100) != 0x0 ? null : yelpCategories);
    }

    public Query() {
        // 511 is 0x1FF, all nine bits, giving filter "", types {PLACE}, maxResults 40 and null for
        // the rest. A default query therefore differs from one whose filter is null.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    /**
     * Behaves like the main constructor, including the types check, and does not read the
     * receiver's fields.
     */
    @NotNull
    public final Query copy(@Nullable String filter, @NotNull EnumSet<OnlineSearchResult.ResultType> types, @Nullable GeoPoint searchCenter, @Nullable Integer searchRadius, @Nullable Integer maxResults, @Nullable EnumSet<PlaceSource> sources, @Nullable String uriTemplateOverride, @Nullable Map<String, ? extends List<String>> customTemplateParameters, @Nullable String yelpCategories) {
        Intrinsics.checkParameterIsNotNull(types, "types");
        return new Query(filter, types, searchCenter, searchRadius, maxResults, sources, uriTemplateOverride, customTemplateParameters, yelpCategories);
    }

    /**
     * A set mask bit keeps the receiver's value for that field and a clear bit takes the argument,
     * using the masked constructor's bit order; the last parameter is not read. For example, mask
     * 495 (0x1FF without 0x10) with maxResults 10 returns a query equal to the receiver except for
     * a limit of 10.
     */
    @NotNull
    public static Query copy$default(Query query, String filter, EnumSet types, GeoPoint searchCenter, Integer searchRadius, Integer maxResults, EnumSet sources, String uriTemplateOverride, Map customTemplateParameters, String yelpCategories, int mask, Object ignored) {
        String newFilter;
        if ((mask & 0x1) != 0x0) {
            newFilter = query.filter;
        }
        else {
            newFilter = filter;
        }
        EnumSet newTypes;
        if ((mask & 0x2) != 0x0) {
            newTypes = query.types;
        }
        else {
            newTypes = types;
        }
        GeoPoint newSearchCenter;
        if ((mask & 0x4) != 0x0) {
            newSearchCenter = query.searchCenter;
        }
        else {
            newSearchCenter = searchCenter;
        }
        Integer newSearchRadius;
        if ((mask & 0x8) != 0x0) {
            newSearchRadius = query.searchRadius;
        }
        else {
            newSearchRadius = searchRadius;
        }
        Integer newMaxResults;
        if ((mask & 0x10) != 0x0) {
            newMaxResults = query.maxResults;
        }
        else {
            newMaxResults = maxResults;
        }
        EnumSet newSources;
        if ((mask & 0x20) != 0x0) {
            newSources = query.sources;
        }
        else {
            newSources = sources;
        }
        String newUriTemplateOverride;
        if ((mask & 0x40) != 0x0) {
            newUriTemplateOverride = query.uriTemplateOverride;
        }
        else {
            newUriTemplateOverride = uriTemplateOverride;
        }
        Map newCustomTemplateParameters;
        if ((mask & 0x80) != 0x0) {
            newCustomTemplateParameters = query.customTemplateParameters;
        }
        else {
            newCustomTemplateParameters = customTemplateParameters;
        }
        String newYelpCategories;
        if ((mask & 0x100) != 0x0) {
            newYelpCategories = query.yelpCategories;
        }
        else {
            newYelpCategories = yelpCategories;
        }
        // Delegates to copy, so the non-null check on types applies to the merged value. A clear
        // 0x2 bit together with null types makes it throw.
        return query.copy(newFilter, newTypes, newSearchCenter, newSearchRadius, newMaxResults, newSources, newUriTemplateOverride, (Map<String, ? extends List<String>>)newCustomTemplateParameters, newYelpCategories);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof Query) {
                // The nested checks stop at the first differing field; areEqual treats two nulls
                // as equal, so a null filter and an empty filter differ.
                if (Intrinsics.areEqual(this.filter, ((Query)obj).filter)) {
                    if (Intrinsics.areEqual(this.types, ((Query)obj).types)) {
                        if (Intrinsics.areEqual(this.searchCenter, ((Query)obj).searchCenter)) {
                            if (Intrinsics.areEqual(this.searchRadius, ((Query)obj).searchRadius)) {
                                if (Intrinsics.areEqual(this.maxResults, ((Query)obj).maxResults)) {
                                    if (Intrinsics.areEqual(this.sources, ((Query)obj).sources)) {
                                        if (Intrinsics.areEqual(this.uriTemplateOverride, ((Query)obj).uriTemplateOverride)) {
                                            if (Intrinsics.areEqual(this.customTemplateParameters, ((Query)obj).customTemplateParameters) && Intrinsics.areEqual(this.yelpCategories, ((Query)obj).yelpCategories)) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final String filter = this.filter;
        int hashCode = 0;
        int hashCode1;
        if (filter != null) {
            hashCode1 = filter.hashCode();
        }
        else {
            hashCode1 = 0;
        }
        final EnumSet<OnlineSearchResult.ResultType> types = this.types;
        int hashCode2;
        if (types != null) {
            hashCode2 = types.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final GeoPoint searchCenter = this.searchCenter;
        int hashCode3;
        if (searchCenter != null) {
            hashCode3 = searchCenter.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final Integer searchRadius = this.searchRadius;
        int hashCode4;
        if (searchRadius != null) {
            hashCode4 = searchRadius.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        final Integer maxResults = this.maxResults;
        int hashCode5;
        if (maxResults != null) {
            hashCode5 = maxResults.hashCode();
        }
        else {
            hashCode5 = 0;
        }
        final EnumSet<PlaceSource> sources = this.sources;
        int hashCode6;
        if (sources != null) {
            hashCode6 = sources.hashCode();
        }
        else {
            hashCode6 = 0;
        }
        final String uriTemplateOverride = this.uriTemplateOverride;
        int hashCode7;
        if (uriTemplateOverride != null) {
            hashCode7 = uriTemplateOverride.hashCode();
        }
        else {
            hashCode7 = 0;
        }
        final Map<String, List<String>> customTemplateParameters = this.customTemplateParameters;
        int hashCode8;
        if (customTemplateParameters != null) {
            hashCode8 = customTemplateParameters.hashCode();
        }
        else {
            hashCode8 = 0;
        }
        final String yelpCategories = this.yelpCategories;
        if (yelpCategories != null) {
            hashCode = yelpCategories.hashCode();
        }
        // A nine-field 31-based fold that uses 0 for null fields, computed in int arithmetic that
        // wraps on overflow.
        return (((((((hashCode1 * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31 + hashCode7) * 31 + hashCode8) * 31 + hashCode;
    }

    @NotNull
    @Override
    public String toString() {
        return "Query(filter=" + this.filter + ", types=" + this.types + ", searchCenter=" + this.searchCenter + ", searchRadius=" + this.searchRadius + ", maxResults=" + this.maxResults + ", sources=" + this.sources + ", uriTemplateOverride=" + this.uriTemplateOverride + ", customTemplateParameters=" + this.customTemplateParameters + ", yelpCategories=" + this.yelpCategories + ")";
    }

    /**
     * Mutable builder holding filter, types, center, maxResults and sources. Each with* method
     * sets one field and returns this for chaining. build resets nothing, so it can be called
     * again and yields equal queries.
     */
    public static final class QueryBuilder {
        private String filter;
        private EnumSet<OnlineSearchResult.ResultType> types;
        private GeoPoint searchCenter;
        private Integer maxResults;
        private EnumSet<PlaceSource> sources;

        /**
         * Only types is null-checked here; later with* calls can change every field.
         */
        public QueryBuilder(@Nullable String filter, @NotNull EnumSet<OnlineSearchResult.ResultType> types, @Nullable GeoPoint searchCenter, @Nullable Integer maxResults, @Nullable EnumSet<PlaceSource> sources) {
            Intrinsics.checkParameterIsNotNull(types, "types");
            this.filter = filter;
            this.types = types;
            this.searchCenter = searchCenter;
            this.maxResults = maxResults;
            this.sources = sources;
        }

        /**
         * Uses the same defaults as the Query masked constructor over five bits: 0x1 makes filter
         * "", 0x2 makes types {PLACE}, 0x4 makes center null, 0x8 makes maxResults 40 and 0x10
         * makes sources null.
         */
        public QueryBuilder(String filter, EnumSet types, GeoPoint searchCenter, Integer maxResults, EnumSet sources, int mask, DefaultConstructorMarker marker) {
            this((mask & 0x1) != 0x0 ? "" : filter,
                    (mask & 0x2) != 0x0 ? EnumSet.of(OnlineSearchResult.ResultType.PLACE) : types,
                    (mask & 0x4) != 0x0 ? null : searchCenter,
                    (mask & 0x8) != 0x0 ? Integer.valueOf(40) : maxResults,
                    (mask & 0x10) != 0x0 ? null : sources);
        }

        /**
         * Accepts null to clear the center. Replacing a field reference does not affect queries
         * already built, although they share any EnumSet objects passed earlier.
         */
        @NotNull
        public final QueryBuilder withSearchCenter(@Nullable GeoPoint searchCenter) {
            this.searchCenter = searchCenter;
            return this;
        }

        @NotNull
        public final QueryBuilder withSources(@NotNull EnumSet<PlaceSource> sources) {
            // Unlike withFilter, withSearchCenter and withMaxResults, this setter cannot reset
            // sources to null, although a builder may start with null sources.
            Intrinsics.checkParameterIsNotNull(sources, "sources");
            this.sources = sources;
            return this;
        }

        @NotNull
        public final QueryBuilder withTypes(@NotNull EnumSet<OnlineSearchResult.ResultType> types) {
            // types must also be non-null when replaced.
            Intrinsics.checkParameterIsNotNull(types, "types");
            this.types = types;
            return this;
        }

        @NotNull
        public final QueryBuilder withMaxResults(@Nullable Integer maxResults) {
            this.maxResults = maxResults;
            return this;
        }

        /**
         * Accepts null, unlike the empty-string default of the masked constructor; build passes it
         * through unchanged.
         */
        @NotNull
        public final QueryBuilder withFilter(@Nullable String filter) {
            this.filter = filter;
            return this;
        }

        @NotNull
        public final Query build() {
            // Mask 456 is 0x1C8, setting bits 0x8, 0x40, 0x80 and 0x100, so radius, URI template,
            // template parameters and yelpCategories become null. The five builder values pass
            // through unchanged, so a null maxResults stays null here rather than becoming 40.
            return new Query(this.filter, this.types, this.searchCenter, null, this.maxResults, this.sources, null, null, null, 456, null);
        }

        public QueryBuilder() {
            // 31 sets all five bits, so a fresh builder holds filter "", types {PLACE}, maxResults
            // 40, and null center and sources.
            this(null, null, null, null, null, 31, null);
        }

        /**
         * Compares current field values, so the result can change as with* calls mutate either
         * builder.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof QueryBuilder) {
                    if (Intrinsics.areEqual(this.filter, ((QueryBuilder)obj).filter)) {
                        if (Intrinsics.areEqual(this.types, ((QueryBuilder)obj).types)) {
                            if (Intrinsics.areEqual(this.searchCenter, ((QueryBuilder)obj).searchCenter)) {
                                if (Intrinsics.areEqual(this.maxResults, ((QueryBuilder)obj).maxResults)) {
                                    if (Intrinsics.areEqual(this.sources, ((QueryBuilder)obj).sources)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final String filter = this.filter;
            int hashCode = 0;
            int hashCode1;
            if (filter != null) {
                hashCode1 = filter.hashCode();
            }
            else {
                hashCode1 = 0;
            }
            final EnumSet<OnlineSearchResult.ResultType> types = this.types;
            int hashCode2;
            if (types != null) {
                hashCode2 = types.hashCode();
            }
            else {
                hashCode2 = 0;
            }
            final GeoPoint searchCenter = this.searchCenter;
            int hashCode3;
            if (searchCenter != null) {
                hashCode3 = searchCenter.hashCode();
            }
            else {
                hashCode3 = 0;
            }
            final Integer maxResults = this.maxResults;
            int hashCode4;
            if (maxResults != null) {
                hashCode4 = maxResults.hashCode();
            }
            else {
                hashCode4 = 0;
            }
            final EnumSet<PlaceSource> sources = this.sources;
            if (sources != null) {
                hashCode = sources.hashCode();
            }
            // A five-field 31-based fold over the current values; it changes after any with* call
            // that alters a field.
            return (((hashCode1 * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode;
        }

        @NotNull
        @Override
        public String toString() {
            // Labels the output "Builder" rather than QueryBuilder.
            return "Builder(filter=" + this.filter + ", types=" + this.types + ", searchCenter=" + this.searchCenter + ", maxResults=" + this.maxResults + ", sources=" + this.sources + ")";
        }
    }
}
