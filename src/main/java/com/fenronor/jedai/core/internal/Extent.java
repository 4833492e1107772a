/*
 * Common type for values handed to a CandidateSelector, with one predicate that tests one Extent
 * against another.
 */
package com.fenronor.jedai.core.internal;

public interface Extent {
    boolean accepts(Extent extent);
}
