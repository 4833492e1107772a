/*
 * Lists the kinds of object the core can name, each tagged with a single-character code. A static
 * map, built once from every constant, turns a code back into its constant. Lookups by id use only
 * the id's first character. fromCode and fromId throw on an unknown code, while findById returns
 * null instead.
 */
package com.sysator.cor3.services;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum Cor3Type {
    NONE('N'),
    ROAD('R'),
    SETTLEMENT('L'),
    AREA('A'),
    COUNTRY('C'),
    STATE('S'),
    HOUSE_NUMBER('H'),
    POSTAL_CODE('Z'),
    POI('P'),
    APT_GENERIC('G'),
    POI_CATEGORY('T'),
    USER_POI('U'),
    CROSSING('X'),
    EDGE('E'),
    ROUTE('?'),
    ROUTE_INSTRUCTION('I'),
    COORDINATE('W'),
    MAP_FILE('F'),
    SIGNPOST('O'),
    INDEX('b'),
    INDEX_CATEGORY('c'),
    INDEX_ITEM('B'),
    WARNING('Y'),
    DISTANCE_MARKER('D'),
    JUNCTION_VIEW('J'),
    POI_AMENITY('M'),
    TRAIL('K'),
    DEBUG_LAYER('d'),
    NODE('Q');

    /**
     * Shared entry point for lookups; it holds no state of its own and reads the static codeMap on
     * each call.
     */
    public static final Cor3Type.Cor3TypeCompanion COMPANION = new Cor3TypeCompanion();

    public static final class Cor3TypeCompanion {

        private Cor3TypeCompanion() {
        }

        @NotNull
        public final Cor3Type fromCode(final char cor3Code) {
            // Codes are case-sensitive, so 'b' gives INDEX while 'B' gives INDEX_ITEM.
            final Cor3Type result = codeMap.get(cor3Code);
            if (result == null)
                throw new IllegalArgumentException("Unknown cor3 type for " + cor3Code);
            return result;
        }

        @NotNull
        public final Cor3Type fromId(@NotNull final String cor3Id) {
            final Cor3Type result = findById(cor3Id);
            if (result == null)
                throw new IllegalArgumentException("Unknown cor3 type for " + cor3Id);
            return result;
        }

        @Nullable
        public final Cor3Type findById(@NotNull final String cor3Id) {
            // firstOrNull yields null for an empty id, so "" resolves to null rather than failing;
            // an id such as "R123" resolves through 'R' to ROAD.
            final Character typeCode = kotlin.text.StringsKt.firstOrNull((CharSequence) cor3Id);
            return typeCode != null ? codeMap.get(typeCode) : null;
        }
    }

    public static final Map getCodeMap() {
        return codeMap;
    }

    /**
     * Filled in the static block after all constants exist; each code appears once in the list
     * above, so no entry overwrites another.
     */
    private static final Map<Character, Cor3Type> codeMap;

    static {
        Cor3Type[] types = values();
        Collection collection = new ArrayList<>(types.length);
        for (Cor3Type type : types) {
            collection.add(TuplesKt.to(type.code, type));
        }
        codeMap = MapsKt.toMap(collection);
    }

    public final char getCode() {
        return code;
    }

    private final char code;

    Cor3Type(final char code) {
        this.code = code;
    }
}
