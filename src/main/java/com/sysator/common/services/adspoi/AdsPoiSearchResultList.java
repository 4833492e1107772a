/*
 * Wraps the JSON body of a POI search, whose "data" array Gson decodes into a list of
 * AdsPoiSearchResult; ResultListToData unwraps it in the search pipeline. Equality and hashing
 * delegate to that list, so two wrappers match when their lists hold equal results in the same
 * order.
 */
package com.sysator.common.services.adspoi;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdsPoiSearchResultList {

    @SerializedName("data")
    @NotNull
    private List<AdsPoiSearchResult> data;

    @NotNull
    public final List<AdsPoiSearchResult> getData() {
        return this.data;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof AdsPoiSearchResultList) {
                AdsPoiSearchResultList that = (AdsPoiSearchResultList) other;
                if (Intrinsics.areEqual(this.data, that.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List list = this.data;
        // A null list, which happens when the key is absent, hashes to 0.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "AdsPoiSearchResultList(data=" + this.data + ")";
    }
}
