/*
 * Abstract base for places from the COR3 source. It stores naming, area and hierarchy data next to
 * the SearchResult fields and maps several SearchResult getters onto them. Subclasses call the
 * mask constructor, which fills defaults for optional arguments and forwards to the full
 * constructor. The full constructor writes coordinate and relevance into inherited fields. Among
 * its own fields, only parent and population can change after construction.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Place extends com.sysator.common.services.model.SearchResult implements Serializable {

    private final @NotNull String        primaryName;
    private final @NotNull PlaceType     type;
    private final @Nullable String       areaId;
    private final @NotNull List<String>  areaAddress;
    private final @Nullable String       street;
    private final @Nullable String       settlement;
    private final @Nullable String       region2;
    private final com.sysator.common.services.model.PlaceType             kind;
    private final SearchResult.SearchCategory filterGroup;

    /**
     * Mutable link to an enclosing place; getSubcategory reads its description.
     */
    private @Nullable Place parent;

    private @Nullable Long                  population;

    // Default-arguments constructor: every bit set in mask replaces the matching argument with its default.
    public Place(
            String id,
            String primaryName,
            String title,
            PlaceType type,
            String areaId,
            List areaAddress,
            String street,
            String settlement,
            String region2,
            Place parent,
            Long population,
            com.sysator.common.services.model.PlaceType kind,
            SearchResult.SearchCategory filterGroup,
            GeoPoint coordinate,
            Float relevance,
            int mask,
            DefaultConstructorMarker marker)
    {
        // Bit values map to argument positions: 16 areaId, 32 areaAddress (empty list), 64 street,
        // 128 settlement, 256 region2, 512 parent, 1024 population, 4096 filterGroup (ADDRESS) and
        // 16384 relevance; the others default to null. For example, mask 4608 = 4096 + 512 clears
        // parent and sets ADDRESS. Bits 1 to 8, 2048 and 8192 have no default, so id, primaryName,
        // title, type, kind and coordinate always pass through unchanged.
        this(id,
                primaryName,
                title,
                type,
                (mask & 16) != 0 ? (String) null : areaId,
                (mask & 32) != 0 ? CollectionsKt.emptyList() : areaAddress,
                (mask & 64) != 0 ? (String) null : street,
                (mask & 128) != 0 ? (String) null : settlement,
                (mask & 256) != 0 ? (String) null : region2,
                (mask & 512) != 0 ? (Place) null : parent,
                (mask & 1024) != 0 ? (Long) null : population,
                kind,
                (mask & 4096) != 0 ? SearchResult.SearchCategory.ADDRESS : filterGroup,
                coordinate,
                (mask & 16384) != 0 ? (Float) null : relevance);
    }

    /**
     * Null checks cover every non-null reference argument except coordinate, which may be null
     * here even though getCoordinate requires a value.
     */
    public Place(@NotNull String id, @NotNull String primaryName, @NotNull String title, @NotNull PlaceType type, @Nullable String areaId, @NotNull List<String> areaAddress, @Nullable String street, @Nullable String settlement, @Nullable String region2, @Nullable Place parent, @Nullable Long population, @NotNull com.sysator.common.services.model.PlaceType kind, @NotNull SearchResult.SearchCategory filterGroup, @Nullable GeoPoint coordinate, @Nullable Float relevance) {
        super(PlaceSource.COR3, id, title);

        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        Intrinsics.checkParameterIsNotNull(kind, "kind");
        Intrinsics.checkParameterIsNotNull(filterGroup, "filterGroup");
        this.primaryName = primaryName;
        this.type = type;
        this.areaId = areaId;
        this.areaAddress = areaAddress;
        this.street = street;
        this.settlement = settlement;
        this.region2 = region2;
        this.kind = kind;
        this.filterGroup = filterGroup;
        this.parent = parent;
        this.population = population;
        this.coordinate = coordinate;
        this.relevance = relevance;
    }

    @NotNull
    public final String getPrimaryName() {
        return this.primaryName;
    }

    @NotNull
    public final PlaceType getType() {
        return this.type;
    }

    @Nullable
    public final String getAreaId() {
        return this.areaId;
    }

    @NotNull
    public final List<String> getAreaAddress() {
        return this.areaAddress;
    }

    @Nullable
    public final String getStreet() {
        return this.street;
    }

    /**
     * Protected, unlike the other getters, so only subclasses and this package read the settlement
     * directly; other callers reach it through getRegion.
     */
    @Nullable
    protected final String getSettlement() {
        return this.settlement;
    }

    @Nullable
    public final String getRegion2() {
        return this.region2;
    }

    public final void setParent(@Nullable Place parent) {
        this.parent = parent;
    }

    public final void setPopulation(@Nullable Long population) {
        this.population = population;
    }

    @Nullable
    public final Long getPopulation() {
        return this.population;
    }

    @Override
    @NotNull
    public final com.sysator.common.services.model.PlaceType getKind() {
        return this.kind;
    }

    /**
     * Overridden only to make the inherited getter final for subclasses, as getDescription is
     * below.
     */
    @Override
    @Nullable
    public final String getTitle() {
        return super.getTitle();
    }

    @Override
    @Nullable
    public final String getCity() {
        // Reports the street value as the city.
        return this.street;
    }

    @Override
    @Nullable
    public final String getRegion() {
        return this.settlement;
    }

    @Override
    @NotNull
    public final SearchResult.SearchCategory getSearchCategory() {
        return this.filterGroup;
    }

    @Override
    @Nullable
    public final String getSubcategory() {
        // Null when no parent is set; otherwise the parent's description field, read directly
        // rather than through getDescription.
        Place parentPlace = this.parent;
        return parentPlace != null ? parentPlace.description : null;
    }

    @Override
    @Nullable
    public final String getDescription() {
        return super.getDescription();
    }

    @Override
    @NotNull
    public final GeoPoint getCoordinate() {
        GeoPoint coordinate = super.getCoordinate();
        // Throws when the inherited coordinate is null, as it is for a Place built with a null
        // coordinate.
        Intrinsics.checkExpressionValueIsNotNull(coordinate, "super.getCoordinate()");
        return coordinate;
    }

    /**
     * Structural type of a COR3 place, kept apart from the SearchResult kind returned by getKind;
     * RoadPlace uses ROAD and StatePlace uses STATE.
     */
    public static enum PlaceType {
        UNKNOWN,
        ROAD,
        AREA,
        SETTLEMENT,
        POI,
        COUNTRY,
        STATE,
        ZIP_CODE,
        CROSSING,
        POI_CATEGORY,
        POI_AMENITY,
        COORDINATE,
        HOUSE_NUMBER;

        private PlaceType() {
        }
    }
}
