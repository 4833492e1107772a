/*
 * Zero-argument function, used as a lazy initializer, that returns the CID of the first card from
 * MmcCardReader.listMmcCards(false).
 */
package com.sysator.common.services.identity;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class SdCardIdFallbackLookup extends Lambda implements Function0 {
    public static final SdCardIdFallbackLookup INSTANCE = new SdCardIdFallbackLookup();

    SdCardIdFallbackLookup() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.findSdCardId();
    }

    @Nullable
    public final String findSdCardId() {
        // firstOrNull gives null for an empty list, so the result is null both when there is no
        // card and when the first card has no CID.
        SdCardRecord record = CollectionsKt.firstOrNull(MmcCardReader.INSTANCE.listMmcCards(false));
        String cid;
        return (record != null?(cid = record.getCid()) != null?cid:null:null);
    }
}
