/*
 * Merges maps by key. mergeMaps copies the receiver and folds each entry of other into the copy,
 * using operation where a key has a value on both sides; reduceMaps applies mergeMaps left to
 * right over a list; withoutNullValues copies a map keeping only entries with non-null values.
 * Results are LinkedHashMaps built from the inputs, so they keep the receiver's key order with new
 * keys appended.
 */
package com.sysator.support;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final public class MapUtils {

    /**
     * @param operation will be called when there is both value1 and value2
     *                  result type is A value when returned by `operation` or value1 when `operation` returns null
     */
    @NotNull
    public final static <K, V> Map<K, V> mergeMaps(@NotNull Map<K, ? extends V> receiver$0, @NotNull Map<K, ? extends V> other, @NotNull Function2<? super V, ? super V, ? extends V> operation) {
        V value;
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(other, "other");
        Intrinsics.checkParameterIsNotNull(operation, "operation");
        Iterable entries = other.entrySet();
        // Working on a copy leaves the receiver untouched, and keys found only in the receiver
        // keep their values.
        Map mutable = MapsKt.toMutableMap(receiver$0);
        for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            K key = (K) entry.getKey();
            V ifExist = (V) mutable.get(entry.getKey());
            // operation receives (other's value, receiver's value) in that order. A null result,
            // or a key absent or null-valued in the receiver, falls back to other's value; e.g.
            // {a:1} merged with {a:2} under sum gives {a:3}, while an operation returning null
            // gives {a:2}.
            if (ifExist == null || (value = operation.invoke((V) entry.getValue(), ifExist)) == null) {
                value = (V) entry.getValue();
            }
            mutable.put(key, value);
        }
        return mutable;
    }

    @NotNull
    public final static <K, V> Map<K, V> reduceMaps(@NotNull List<? extends Map<K, ? extends V>> receiver$0, @NotNull Function2<? super V, ? super V, ? extends V> operation) {

        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(operation, "operation");
        Iterator iterator = receiver$0.iterator();
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        // The first map seeds the accumulator as is, so a one-element list returns that same map
        // instance rather than a copy; each later map is merged into a fresh copy.
        Object accumulator = iterator.next();
        while (iterator.hasNext()) {
            Map map = (Map) iterator.next();
            accumulator = mergeMaps((Map) accumulator, map, operation);
        }
        return (Map) accumulator;
    }

    /**
     * Creates map savings only not null values
     */
    @NotNull
    public final static <K, V> Map<K, V> withoutNullValues(@NotNull Map<K, ?extends V> receiver$0) {

        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        LinkedHashMap mutableMap = new LinkedHashMap();
        Iterator iterator = receiver$0.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry;
            Object element = iterator.next();
            entry = (Map.Entry) element;
            // Only null values are dropped; a null key with a non-null value is kept, and the
            // LinkedHashMap keeps the receiver's iteration order.
            boolean non_null = entry.getValue() != null;
            if (non_null) {
                mutableMap.put(((Map.Entry) element).getKey(), ((Map.Entry) element).getValue());
            }
        }
        return mutableMap;
    }
}
