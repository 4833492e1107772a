package com.fenronor.jedai.core.internal;

import java.util.Collection;

public interface CandidateSelector {
    Extent selectBest(Collection<Extent> places, Extent location);

    Extent selectWorst(Collection<Extent> places, Extent location);
}
