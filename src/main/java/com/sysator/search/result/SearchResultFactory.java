/*
 * Turns one raw search hit, given as a type code, an id and a positional JsonArray of values, into
 * a typed SearchResult. create resolves the code to a ResultType, picks the SearchFormat for that
 * type from the caller's list, pairs that format's keys with the arguments by position into a
 * JsonObject2, and hands these named fields to the factory for that type. A few types skip this
 * step: category and amenity results receive the raw array, map and index objects use only the id,
 * and edges first unwrap a nested street array.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SearchResultFactory {

    public static final SearchResultFactory INSTANCE = new SearchResultFactory();

    private SearchResultFactory() {

    }

    @NotNull
    public final SearchResult create(char code, @NotNull String id, @NotNull List<SearchFormat> outputFormats, @NotNull JsonArray args) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(outputFormats, "outputFormats");
        Intrinsics.checkParameterIsNotNull(args, "args");
        // Throws IllegalArgumentException when the code's Cor3Type has no ResultType constant.
        ResultType resultType = ResultType.companion.fromCode(code);

        SearchResult result;

        switch (resultType) {
            case COUNTRY:
                // In every branch that calls fieldsFor, outputFormats must hold a format for this
                // type, or a RuntimeException is thrown before the type's factory runs.
                result = (SearchResult) CountryResultFactory.INSTANCE.parseCountryResult(id, this.fieldsFor(resultType, outputFormats, args));
                break;
            case STATE:
                result = (SearchResult) StateResultFactory.instance.fromFields(id, this.fieldsFor(resultType, outputFormats, args));
                break;
            case AREA:
                result = (SearchResult) AreaResultFactory.instance.fromFields(id, this.fieldsFor(resultType, outputFormats, args));
                break;
            case SETTLEMENT:
                result = (SearchResult) SettlementFactory.INSTANCE.create(id, this.fieldsFor(resultType, outputFormats, args));
                break;
            case STREET:
                // The third argument is null here; createEdge passes the edge id in its place.
                result = (SearchResult) StreetResultFactory.instance.fromFields(id, this.fieldsFor(resultType, outputFormats, args), (String) null);
                break;
            case HOUSE_NUMBER:
                result = (SearchResult) HouseNumberParser.INSTANCE.parse(id, this.fieldsFor(resultType, outputFormats, args));
                break;
            case POSTAL_CODE:
                result = (SearchResult) PostalCodeFactory.instance.create(id, this.fieldsFor(resultType, outputFormats, args));
                break;
            case CROSSING:
                result = (SearchResult) CrossingParser.INSTANCE.parse(id, this.fieldsFor(resultType, outputFormats, args));
                break;
            case POI:
                result = (SearchResult) PoiResultFactory.INSTANCE.parsePoi(id, this.fieldsFor(resultType, outputFormats, args));
                break;
            case COORDINATE:
                result = (SearchResult) CoordinateResultFactory.INSTANCE.parseCoordinateResult(id, this.fieldsFor(resultType, outputFormats, args));
                break;
            case POI_CATEGORY:
                // Category and amenity results read the raw args directly, so outputFormats needs
                // no SearchFormat for them.
                result = (SearchResult) PoiCategoryFactory.INSTANCE.createCategory(id, args);
                break;
            case EDGE:
                result = this.createEdge(id, outputFormats, args);
                break;
            case AMENITY:
                result = (SearchResult) AmenityFactory.INSTANCE.createAmenity(id, args);
                break;
            case MAP_OBJECT:
                // Map and index objects ignore both args and outputFormats; only the id is used.
                result = (SearchResult) (new MapObject(id, 0L, 2, (DefaultConstructorMarker) null));
                break;
            case INDEX_OBJECT:
                result = (SearchResult) (new IndexObject(id, 0L, 2, (DefaultConstructorMarker) null));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    // An edge is parsed as a street: args[0][0] holds the street id followed by the street fields.
    private final SearchResult createEdge(String id, List<SearchFormat> formats, JsonArray args) {
        JsonArray outer = args.getArray(0);
        if (outer == null) {
            // A missing level of nesting, or a missing street id, ends in a NullPointerException.
            Intrinsics.throwNpe();
        }

        JsonArray street = outer.getArray(0);
        if (street == null) {
            Intrinsics.throwNpe();
        }

        String streetId = street.getString(0);
        if (streetId == null) {
            Intrinsics.throwNpe();
        }

        // Drops the street id at index 0, so the STREET format must list exactly size minus one
        // keys, e.g. a street array of 6 entries needs 5 keys.
        JsonArray fields = new JsonArray(street.toList().subList(1, street.size()));
        return (SearchResult) StreetResultFactory.instance.fromFields(streetId, this.fieldsFor(ResultType.STREET, formats, fields), id);
    }

    /**
     * Uses the first format whose type matches, so a later duplicate for the same type is ignored;
     * if no format has the type, a RuntimeException is thrown.
     */
    private final JsonObject2 fieldsFor(ResultType type, List<SearchFormat> formats, JsonArray args) {
        SearchFormat format = null;
        for (SearchFormat searchFormat : formats) {
            if (searchFormat.getType() == type) {
                format = searchFormat;
                break;
            }
        }
        if (format == null) {
            throw new RuntimeException("ResultType " + type + " not found in " + formats);
        }
        return toFields(format.getFields(), args);

    }

    // Pairs each field key with the argument at the same position.
    private final JsonObject2 toFields(List<? extends FieldKey> fields, JsonArray args) {
        // A null key list counts as zero keys, so it accepts only an empty args array and then
        // yields an empty object; any mismatch in size, e.g. 9 keys against 8 values, throws
        // IllegalArgumentException.
        if (args.size() == (fields != null ? fields.size() : 0)) {
            Map map;
            if (fields != null) {
                Collection pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(fields, 10));
                int index = 0;
                for (FieldKey field : fields) {
                    int nextIndex = index + 1;
                    // Only true once the counter has wrapped past Integer.MAX_VALUE.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String key = field.getKey();
                    Object value = args.get(index);
                    // A null value in args is rejected with a NullPointerException and not stored.
                    if (value == null) {
                        Intrinsics.throwNpe();
                    }
                    pairs.add(TuplesKt.to(key, value));
                    index = nextIndex;
                }
                // If two keys are equal, the later pair's value wins in the built map.
                map = MapsKt.toMap((Iterable) (List) pairs);
                if (map == null) {
                    map = MapsKt.emptyMap();
                }
            } else {
                map = MapsKt.emptyMap();
            }
            return new JsonObject2(map);
        } else {
            String message = "Invalid number of arguments for search result fields:" + fields + ", args=" + args;
            throw new IllegalArgumentException(message.toString());
        }
    }

}
