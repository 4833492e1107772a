package com.fenronor.jedai.core.internal;

/**
 * A condition a scheduled task's flags can require before it runs.
 */
public interface JobConstraint {
    /** The known flag bits: {@link FlagOneConstraint}, {@link FlagTwoConstraint}. */
    long[] FLAGS = {1L, 2L};

    boolean isSatisfied();
}
