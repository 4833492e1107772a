/*
 * Immutable, serializable pairing of a DiscoverData list, a quickSearchSources list of PlaceSource
 * values and an optional online matching source; ConnectorSearchConfig's map holds it as its value
 * type. Both lists must be non-null and are kept by reference. equals, hashCode and toString cover
 * all three fields.
 */
package com.sysator.common.search;

import com.sysator.common.services.model.PlaceSource;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscoverSearchConfig implements Serializable {
    @NotNull
    private final List<DiscoverData> discoverData;
    @NotNull
    private final List<PlaceSource> quickSearchSources;
    /**
     * The only nullable field; no check applies to it.
     */
    @Nullable
    private final PlaceSource onlineMatchingSource;

    public DiscoverSearchConfig(@NotNull List<DiscoverData> discoverData, @NotNull List<? extends PlaceSource> quickSearchSources, @Nullable PlaceSource onlineMatchingSource) {
        Intrinsics.checkParameterIsNotNull(discoverData, "discoverData");
        Intrinsics.checkParameterIsNotNull(quickSearchSources, "quickSearchSources");
        this.discoverData = discoverData;
        // The unchecked cast narrows List<? extends PlaceSource> to List<PlaceSource>; the
        // caller's list object is stored as it is.
        this.quickSearchSources = (List<PlaceSource>)quickSearchSources;
        this.onlineMatchingSource = onlineMatchingSource;
    }

    @NotNull
    public final List<DiscoverData> getDiscoverData() {
        return this.discoverData;
    }

    @NotNull
    public final List<PlaceSource> getQuickSearchSources() {
        return this.quickSearchSources;
    }

    @Nullable
    public final PlaceSource getOnlineMatchingSource() {
        return this.onlineMatchingSource;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof DiscoverSearchConfig) {
                // Lists compare element by element in order, so reordering discoverData makes two
                // configs unequal.
                if (Intrinsics.areEqual(this.discoverData, ((DiscoverSearchConfig)o).discoverData) && Intrinsics.areEqual(this.quickSearchSources, ((DiscoverSearchConfig)o).quickSearchSources) && Intrinsics.areEqual(this.onlineMatchingSource, ((DiscoverSearchConfig)o).onlineMatchingSource)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final List<DiscoverData> discoverData = this.discoverData;
        int hashCode = 0;
        int hashCode2;
        if (discoverData != null) {
            hashCode2 = discoverData.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final List<PlaceSource> quickSearchSources = this.quickSearchSources;
        int hashCode3;
        if (quickSearchSources != null) {
            hashCode3 = quickSearchSources.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final PlaceSource onlineMatchingSource = this.onlineMatchingSource;
        // A missing online matching source contributes 0, leaving (h1 * 31 + h2) * 31.
        if (onlineMatchingSource != null) {
            hashCode = onlineMatchingSource.hashCode();
        }
        return (hashCode2 * 31 + hashCode3) * 31 + hashCode;
    }

    @NotNull
    @Override
    public String toString() {
        return "DiscoverSearchConfig(discoverData=" + this.discoverData + ", quickSearchSources=" + this.quickSearchSources + ", onlineMatchingSource=" + this.onlineMatchingSource + ")";
    }
}
