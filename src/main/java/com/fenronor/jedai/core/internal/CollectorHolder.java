/*
 * An empty holder with an injectable no-argument constructor, so the injector can build it.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

public final class CollectorHolder {
    @Inject
    public CollectorHolder() {
    }
}
