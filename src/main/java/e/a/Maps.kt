/*
 * Helpers that build read-only maps that keep insertion order. Multi-entry results are
 * LinkedHashMaps sized by mapCapacity, and results with zero or one entry go through emptyMap or
 * toSingletonMap instead.
 */
package e.a

import e.Pair
import java.util.LinkedHashMap

/**
 * Unchecked cast of the one shared EmptyMap object to the requested key and value types.
 */
public fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>
public fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> =
        if (pairs.size > 0) pairs.toMap(LinkedHashMap<K, V>(mapCapacity(pairs.size))) else emptyMap()

/**
 * Sizes a map so it holds the expected entries without growing: 2 gives 3, 6 gives 6 + 2 = 8.
 */
internal fun mapCapacity(expectedSize: Int): Int {
    return when {
        expectedSize < 3 -> expectedSize + 1
        // 1073741824 is the largest power of two that fits in an Int
        expectedSize < 1073741824 -> (expectedSize + expectedSize / 3)
        else -> Integer.MAX_VALUE // any large value
    }
}

public fun <K, V> Map<K, V>.getValue(key: K): V {
    return this.getOrImplicitDefault(key)
}

public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Array<out Pair<K, V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Iterable<Pair<K, V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

public fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    if (this is Collection) {
        return when (size) {
            0 -> emptyMap()
            // A single-pair collection goes through mapOf, which builds a LinkedHashMap of
            // capacity 2.
            1 -> mapOf(if (this is List) this[0] else iterator().next())
            else -> toMap(LinkedHashMap<K, V>(mapCapacity(size)))
        }
    }
    // The size of a plain Iterable is unknown, so it fills a default-capacity map and then shrinks
    // it to the empty or singleton form when that fits.
    return toMap(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMap(destination: M): M = destination.apply { putAll(this@toMap) }

public fun <K, V, M : MutableMap<in K, in V>> Array<out Pair<K, V>>.toMap(destination: M): M = destination.apply { putAll(this@toMap) }

/**
 * Returns a new LinkedHashMap copy, typed as a read-only Map.
 */
public fun <K, V> Map<out K, V>.toMutableMap(): Map<K, V> = LinkedHashMap<K, V>(this)

public fun <K, V> Map<out K, V>.toMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> toSingletonMap()
        else -> toMutableMap()
    }
}

public inline operator fun <K, V> Map<out K, V>.plus(pair: Pair<K, V>): Map<K, V> {
    if (this.isEmpty()) return mapOf(pair)
    // Copies the map and then puts the pair, so an existing key keeps its place but takes the new
    // value.
    return LinkedHashMap<K, V>(this).apply { put(pair.first, pair.second) }
}

internal fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> toSingletonMap()
    else -> this
}
