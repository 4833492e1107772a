/*
 * Immutable, serializable settings bundle that pairs a map of DiscoverSearchConfig by string key
 * with a list of locale strings per PlaceSource and one resources locale string. All three values
 * must be non-null at construction and are stored as given. equals, hashCode and toString are
 * derived from all three.
 */
package com.sysator.common.search;

import com.sysator.common.services.model.PlaceSource;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConnectorSearchConfig implements Serializable {
    @NotNull
    private final Map<String, DiscoverSearchConfig> discoverSearchConfigs;
    @NotNull
    private final Map<PlaceSource, List<String>> sourceLocales;
    @NotNull
    private final String resourcesLocale;

    /**
     * The parameter name is singular while the field and getter are plural. The maps are kept by
     * reference, so later changes made by the caller show through the getters.
     */
    public ConnectorSearchConfig(@NotNull Map<String, DiscoverSearchConfig> discoverSearchConfig, @NotNull Map<PlaceSource, ? extends List<String>> sourceLocales, @NotNull String resourcesLocale) {
        Intrinsics.checkParameterIsNotNull(discoverSearchConfig, "discoverSearchConfig");
        Intrinsics.checkParameterIsNotNull(sourceLocales, "sourceLocales");
        Intrinsics.checkParameterIsNotNull(resourcesLocale, "resourcesLocale");
        this.discoverSearchConfigs = discoverSearchConfig;
        // The unchecked cast only narrows the declared value type from ? extends List<String> to
        // List<String>; no copy is made.
        this.sourceLocales = (Map<PlaceSource, List<String>>)sourceLocales;
        this.resourcesLocale = resourcesLocale;
    }

    @NotNull
    public final Map<String, DiscoverSearchConfig> getDiscoverSearchConfigs() {
        return this.discoverSearchConfigs;
    }

    @NotNull
    public final Map<PlaceSource, List<String>> getSourceLocales() {
        return this.sourceLocales;
    }

    @NotNull
    public final String getResourcesLocale() {
        return this.resourcesLocale;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof ConnectorSearchConfig) {
                // Maps compare through Map.equals, so configs whose maps have equal entries are
                // equal even if the map implementations differ.
                if (Intrinsics.areEqual(this.discoverSearchConfigs, ((ConnectorSearchConfig)o).discoverSearchConfigs) && Intrinsics.areEqual(this.sourceLocales, ((ConnectorSearchConfig)o).sourceLocales) && Intrinsics.areEqual(this.resourcesLocale, ((ConnectorSearchConfig)o).resourcesLocale)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final Map<String, DiscoverSearchConfig> discoverSearchConfigs = this.discoverSearchConfigs;
        int hashCode = 0;
        int hashCode2;
        // The null branches contribute 0; the constructor's checks keep these fields non-null for
        // instances it builds.
        if (discoverSearchConfigs != null) {
            hashCode2 = discoverSearchConfigs.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final Map<PlaceSource, List<String>> sourceLocales = this.sourceLocales;
        int hashCode3;
        if (sourceLocales != null) {
            hashCode3 = sourceLocales.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final String resourcesLocale = this.resourcesLocale;
        if (resourcesLocale != null) {
            hashCode = resourcesLocale.hashCode();
        }
        // Combined as (h1 * 31 + h2) * 31 + h3 in int arithmetic, which wraps on overflow.
        return (hashCode2 * 31 + hashCode3) * 31 + hashCode;
    }

    @NotNull
    @Override
    public String toString() {
        // The label reads discoverSearchConfig, matching the constructor parameter rather than the
        // field name.
        return "ConnectorSearchConfig(discoverSearchConfig=" + this.discoverSearchConfigs + ", sourceLocales=" + this.sourceLocales + ", resourcesLocale=" + this.resourcesLocale + ")";
    }
}
