package com.sysator.common.services.cor3.search

import com.sysator.common.services.model.SearchResult
import io.b.d.h
import io.b.f_2

internal object FirstResultMapper : h<List<SearchResult>, f_2<SearchResult>> {
    override fun apply(searchResults: List<SearchResult>): f_2<SearchResult> {
        // An empty list gives an empty stream instead of failing on index 0; otherwise only the
        // first element is emitted.
        if (searchResults.isEmpty()) {
            return f_2.b()
        } else {
            return f_2.a(searchResults[0])
        }
    }
}
