/*
 * Lazy-initializer function that lists cards with MmcCardReader.listMmcCards(true) and returns the
 * CID of the first card titled "mmcblk0". It returns null when no card has that title or when the
 * matching card has no CID.
 */
package com.sysator.common.services.identity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

final class SdCardIdLookup extends Lambda implements Function0 {
    public static final SdCardIdLookup INSTANCE = new SdCardIdLookup();

    SdCardIdLookup() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.findSdCardId();
    }

    // CID of the card titled "mmcblk0", or null if there is none
    @Nullable
    public final String findSdCardId() {
        Object match;
        // Breaking out of the labeled block keeps the matched record in match; if the loop ends
        // without a match, match is set to null instead.
        search: {
            Iterator iterator = ((Iterable)MmcCardReader.INSTANCE.listMmcCards(true)).iterator();

            while(iterator.hasNext()) {
                match = iterator.next();
                if(Intrinsics.areEqual(((SdCardRecord)match).getTitle(), "mmcblk0")) {
                    break search;
                }
            }

            match = null;
        }

        SdCardRecord record = (SdCardRecord)match;
        String cid;
        return (record != null?(cid = record.getCid()) != null?cid:null:null);
    }
}
