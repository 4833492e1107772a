/*
 * An Extent that accepts no child: accepts returns false for every argument, null included.
 */
package com.fenronor.jedai.core.internal;

public final class NeverAcceptFilter implements Extent {
    @Override
    public final boolean accepts(Extent child) {
        return false;
    }
}
