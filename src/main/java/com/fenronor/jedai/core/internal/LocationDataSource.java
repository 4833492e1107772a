/*
 * A contract for a named source that exposes its configuration as an AbstractNamedProvider.
 */
package com.fenronor.jedai.core.internal;

public interface LocationDataSource {

    String getName();

    AbstractNamedProvider getConfig();
}
