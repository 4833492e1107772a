package com.fenronor.jedai.core.internal;

import java.util.Collection;

import javax.inject.Inject;

/**
 * Implements a {@link CandidateSelector} that always chooses the
 * {@link ReportEvent} it is given, ignoring the rest of the collection.
 */
public final class LatestValueResolver implements CandidateSelector {
    @Inject
    public LatestValueResolver() {
    }

    /**
     * Selects the best {@link ReportEvent}, which is always the given event.
     *
     * @param toResolve The collection of {@link ReportEvent}
     *                   to choose from.
     * @param latest    The event that should be compared to the rest
     * @return {@code latest}.
     */
    @Override
    public final Extent selectBest(Collection< Extent> toResolve, Extent latest) {
        return latest;
    }

    /**
     * Selects the worst {@link ReportEvent}, which is always the given event.
     *
     * @param toResolve The collection of {@link ReportEvent}
     *                   to choose from.
     * @param oldest    The event that should be compared to the rest
     * @return {@code oldest}.
     */
    @Override
    public final Extent selectWorst(Collection< Extent> toResolve, Extent oldest) {
        return oldest;
    }
}
