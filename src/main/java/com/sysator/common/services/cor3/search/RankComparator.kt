/*
 * Orders results by an integer rank looked up in a map, keyed by zoneId for RoadPlace results and
 * by title for all others. Ranked results come before unranked ones, lower ranks come first, and
 * two unranked results compare equal.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.cor3.RoadPlace
import com.sysator.common.services.model.SearchResult

internal class RankComparator(private val rank: Map<String, Int>) : Comparator<SearchResult> {
    override fun compare(lhs: SearchResult, rhs: SearchResult): Int {
        val lhsRank = rank[if (lhs is RoadPlace) (lhs as RoadPlace).zoneId else lhs.title]
        val rhsRank = rank[if (rhs is RoadPlace) (rhs as RoadPlace).zoneId else rhs.title]
        if (lhsRank != null && rhsRank != null) {
            // Ranks 2 and 5 give a negative value, so the rank-2 result sorts first.
            return lhsRank.compareTo(rhsRank)
        } else if (lhsRank != null) {
            return -1
        } else if (rhsRank != null) {
            return 1
        }
        return 0
    }
}
