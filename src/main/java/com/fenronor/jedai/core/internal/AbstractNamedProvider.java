/*
 * Base for providers that carry a fixed label and build a PendingRequest on demand.
 */
package com.fenronor.jedai.core.internal;

public abstract class AbstractNamedProvider {
    public AbstractNamedProvider(String label) {
        super();
        this.label = label;
    }

    protected final String label;
    public abstract PendingRequest build();
}
