/*
 * Value holder for one card's title, name and CID. equals and hashCode both use all three fields
 * and treat nulls consistently, so records work as map keys and in sets. Only the title and CID
 * have getters.
 */
package com.sysator.common.services.identity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SdCardRecord {
    @NotNull
    private final String title;
    @Nullable
    private String name;
    @Nullable
    private final String cid;

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getCid() {
        return this.cid;
    }

    public SdCardRecord(@NotNull String title, @Nullable String name, @Nullable String cid) {
        super();
        this.title = title;
        this.name = name;
        this.cid = cid;
    }

    @Override
    @NotNull
    public String toString() {
        return "SdCardRecord(title=" + this.title + ", name=" + this.name + ", cid=" + this.cid + ")";
    }

    @Override
    public int hashCode() {
        String value = this.title;
        // Hash is (title*31 + name)*31 + cid, with null counting as 0; for example title hash 1,
        // null name and cid hash 2 give (31+0)*31+2 = 963.
        int result = (value != null?value.hashCode():0) * 31;
        value = this.name;
        int withName = (value != null?value.hashCode():0) + result;
        value = this.cid;
        return withName * 31 + (value != null?value.hashCode():0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same instance is equal at once; otherwise the other object must be an SdCardRecord
        // whose three fields match, where two nulls count as equal.
        if(this != other) {
            if(other instanceof SdCardRecord) {
                SdCardRecord record = (SdCardRecord)other;
                if(Intrinsics.areEqual(this.title, record.title) && Intrinsics.areEqual(this.name, record.name) && Intrinsics.areEqual(this.cid, record.cid)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
