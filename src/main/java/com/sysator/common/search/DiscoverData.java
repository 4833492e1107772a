/*
 * Immutable, serializable description of one discover entry: an order number, a PlaceSource, a tag
 * id, a fallbackDrawable integer, a URI with a variable name, a list of ids and two name
 * spellings. Every field is public and final with no getters, and the constructor rejects null for
 * each reference field. equals, hashCode and toString cover all nine fields in declaration order.
 */
package com.sysator.common.search;

import com.sysator.common.services.model.PlaceSource;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscoverData implements Serializable {
    /**
     * A plain int with no range check; equals compares it with ==.
     */
    public final int order;
    @NotNull
    public final PlaceSource source;
    @NotNull
    public final String tagId;
    /**
     * Stored and compared as given, with no check on its value.
     */
    public final int fallbackDrawable;
    @NotNull
    public final String uri;
    @NotNull
    public final String uriVariable;
    /**
     * Kept by reference. Because equals relies on List.equals, two entries holding the same ids in
     * a different order are unequal.
     */
    @NotNull
    public final List<String> ids;
    @NotNull
    public final String uppercaseName;
    @NotNull
    public final String lowercaseName;

    /**
     * Only the reference parameters are null-checked; order and fallbackDrawable accept any int,
     * including negatives.
     */
    public DiscoverData(int order, @NotNull PlaceSource source, @NotNull String tagId, int fallbackDrawable, @NotNull String uri, @NotNull String uriVariable, @NotNull List<String> ids, @NotNull String uppercaseName, @NotNull String lowercaseName) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(tagId, "tagId");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(uriVariable, "uriVariable");
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Intrinsics.checkParameterIsNotNull(uppercaseName, "uppercaseName");
        Intrinsics.checkParameterIsNotNull(lowercaseName, "lowercaseName");
        this.order = order;
        this.source = source;
        this.tagId = tagId;
        this.fallbackDrawable = fallbackDrawable;
        this.uri = uri;
        this.uriVariable = uriVariable;
        this.ids = ids;
        this.uppercaseName = uppercaseName;
        this.lowercaseName = lowercaseName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof DiscoverData) {
                // Primitive fields are compared with == and the others with Intrinsics.areEqual,
                // which treats two nulls as equal and otherwise calls equals.
                if ((this.order == ((DiscoverData)obj).order)) {
                    if (Intrinsics.areEqual(this.source, ((DiscoverData)obj).source) && Intrinsics.areEqual(this.tagId, ((DiscoverData)obj).tagId)) {
                        if ((this.fallbackDrawable == ((DiscoverData)obj).fallbackDrawable)) {
                            if (Intrinsics.areEqual(this.uri, ((DiscoverData)obj).uri) && Intrinsics.areEqual(this.uriVariable, ((DiscoverData)obj).uriVariable) && Intrinsics.areEqual(this.ids, ((DiscoverData)obj).ids) && Intrinsics.areEqual(this.uppercaseName, ((DiscoverData)obj).uppercaseName) && Intrinsics.areEqual(this.lowercaseName, ((DiscoverData)obj).lowercaseName)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starting from order * 31 means order passes through eight multiplications by 31 in
        // total, the same result as the usual 31-based fold over all nine fields.
        int n = this.order * 31;
        final PlaceSource source = this.source;
        int hashCode = 0;
        int hashCode2;
        if (source != null) {
            hashCode2 = source.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final String tagId = this.tagId;
        int hashCode3;
        if (tagId != null) {
            hashCode3 = tagId.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final int fallbackDrawable = this.fallbackDrawable;
        final String uri = this.uri;
        int hashCode4;
        if (uri != null) {
            hashCode4 = uri.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        final String uriVariable = this.uriVariable;
        int hashCode5;
        if (uriVariable != null) {
            hashCode5 = uriVariable.hashCode();
        }
        else {
            hashCode5 = 0;
        }
        final List<String> ids = this.ids;
        int hashCode6;
        if (ids != null) {
            hashCode6 = ids.hashCode();
        }
        else {
            hashCode6 = 0;
        }
        final String uppercaseName = this.uppercaseName;
        int hashCode7;
        if (uppercaseName != null) {
            hashCode7 = uppercaseName.hashCode();
        }
        else {
            hashCode7 = 0;
        }
        final String lowercaseName = this.lowercaseName;
        if (lowercaseName != null) {
            hashCode = lowercaseName.hashCode();
        }
        // Each field is multiplied by 31 once for every field after it. fallbackDrawable has five
        // fields after it, so raising it by 1 adds 31^5 = 28629151 to the hash, with int overflow
        // wrapping.
        return (((((((n + hashCode2) * 31 + hashCode3) * 31 + fallbackDrawable) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31 + hashCode7) * 31 + hashCode;
    }

    @NotNull
    @Override
    public String toString() {
        return "DiscoverData(order=" + this.order + ", source=" + this.source + ", tagId=" + this.tagId + ", fallbackDrawable=" + this.fallbackDrawable + ", uri=" + this.uri + ", uriVariable=" + this.uriVariable + ", ids=" + this.ids + ", uppercaseName=" + this.uppercaseName + ", lowercaseName=" + this.lowercaseName + ")";
    }
}
