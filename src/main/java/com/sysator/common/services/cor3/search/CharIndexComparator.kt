/*
 * Sorts search results by where the first character of each result's identifier matches a
 * ResultType code in the given order list, so earlier types come first. compare delegates to
 * compareResults, which looks up both positions with findCharIndex and reduces them to -1, 0 or 1.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.model.SearchResult
import com.sysator.search.result.ResultType

/** Orders results by where the type code (first identifier char) appears in [order]. */
class CharIndexComparator internal constructor(private val order: List<ResultType>) : Comparator<SearchResult> {
    override fun compare(lhs: SearchResult, rhs: SearchResult): Int {
        return compareResults(lhs, rhs)
    }

    fun compareResults(lhs: SearchResult, rhs: SearchResult): Int {
        val lhsCharCode = findCharIndex(order, lhs)
        val rhsCharCode = findCharIndex(order, rhs)
        if (lhsCharCode < rhsCharCode) {
            return -1
        } else if (lhsCharCode == rhsCharCode) {
            return 0
        }
        return 1
    }

    private fun findCharIndex(order: List<ResultType>, searchResult: SearchResult): Int {
        // The identifier must be non-null and non-empty, because !! throws on null and [0] throws
        // on an empty string.
        val firstLetterOfIdentifier = searchResult.identifier!![0]
        // With order [A, B], an identifier starting with B's code gets 1. One that matches no code
        // gets Integer.MAX_VALUE, so unmatched results sort last and tie with each other.
        return order.indices.firstOrNull { order[it].code == firstLetterOfIdentifier } ?: Integer.MAX_VALUE
    }
}
