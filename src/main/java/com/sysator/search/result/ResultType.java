/*
 * Maps each search result kind onto one Cor3Type and back. A static map, built once from all
 * fifteen constants and keyed by each constant's Cor3Type, serves the reverse lookups in
 * Companion. fromCode and fromId first resolve a Cor3Type through Cor3Type.COMPANION, then go
 * through requireByType, which throws where findByType returns null. getCode forwards to the
 * wrapped Cor3Type.
 */
package com.sysator.search.result;

import com.sysator.cor3.services.Cor3Type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ResultType {
    COUNTRY(Cor3Type.COUNTRY),
    STATE(Cor3Type.STATE),
    AREA(Cor3Type.AREA),
    SETTLEMENT(Cor3Type.SETTLEMENT),
    /**
     * Several constants are named differently from the Cor3Type they wrap, e.g. STREET wraps ROAD
     * and MAP_OBJECT wraps USER_POI, so lookups must go through byType and not by name.
     */
    STREET(Cor3Type.ROAD),
    HOUSE_NUMBER(Cor3Type.HOUSE_NUMBER),
    POSTAL_CODE(Cor3Type.POSTAL_CODE),
    CROSSING(Cor3Type.CROSSING),
    POI(Cor3Type.POI),
    COORDINATE(Cor3Type.COORDINATE),
    POI_CATEGORY(Cor3Type.POI_CATEGORY),
    EDGE(Cor3Type.EDGE),
    AMENITY(Cor3Type.POI_AMENITY),
    MAP_OBJECT(Cor3Type.USER_POI),
    INDEX_OBJECT(Cor3Type.INDEX_ITEM);


    @NotNull
    private final Cor3Type objectType;

    public static final Companion companion = new Companion(null);

    ResultType(Cor3Type objectType) {
        this.objectType = objectType;
    }

    public static final class Companion {
        @NotNull
        public final ResultType fromCode(char code) {
            Cor3Type cor3Type = Cor3Type.COMPANION.fromCode(code);
            return requireByType(cor3Type);
        }

        @NotNull
        public final ResultType requireByType(@NotNull Cor3Type cor3Type) {

            Intrinsics.checkParameterIsNotNull(cor3Type, "cor3Type");
            ResultType resultType = findByType(cor3Type);
            // Reached for any Cor3Type that no constant wraps; the message names that type.
            if (resultType == null) {
                throw new IllegalArgumentException(cor3Type + " is not a ResultType");
            }
            return resultType;
        }


        @Nullable
        public final ResultType findByType(@NotNull Cor3Type cor3Type) {
            Intrinsics.checkParameterIsNotNull(cor3Type, "cor3Type");
            return (ResultType) getByType().get(cor3Type);
        }

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final ResultType fromId(@NotNull String id) {
            {
                Intrinsics.checkParameterIsNotNull(id, "id");
                // Unlike findByType, this throws instead of returning null when the id resolves to
                // a Cor3Type without a ResultType.
                return requireByType(Cor3Type.COMPANION.fromId(id));
            }
        }
    }

    /**
     * Each constant wraps a distinct Cor3Type, so this inverse map has one entry per constant and
     * no key is overwritten while it is built.
     */
    private static final Map<Cor3Type, ResultType> byType;

    static {
        ResultType[] values = values();
        Collection pairs = new ArrayList(values.length);
        for (ResultType resultType : values) {
            pairs.add(TuplesKt.to(resultType.objectType, resultType));
        }
        byType = MapsKt.toMap((Iterable) (List) pairs);
    }

    public final char getCode() {
        return objectType.getCode();
    }

    @Nullable
    public static final ResultType fromString(@NotNull String id) {
        return companion.fromId(id);
    }

    public static final Map getByType() {
        return byType;
    }

}
