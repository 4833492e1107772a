/*
 * Contract for a tagged, switchable test deciding whether an Extent is accepted.
 */
package com.fenronor.jedai.core.internal;

public interface Condition {
    boolean accepts(Extent extent);

    String getTag();

    boolean isActive();

    boolean isEnabled();
}
