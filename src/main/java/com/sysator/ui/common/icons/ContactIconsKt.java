/*
 * Maps each contact info variant (email, phone or website) to a drawable: contactIcon returns the
 * ic_ set and contactIconAlt the matching ai_ set. Both reject a null argument and throw
 * NoWhenBranchMatchedException for any other ContactInfo subtype.
 */
package com.sysator.ui.common.icons;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.ContactInfo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ContactIconsKt {
    /**
     * Checks subtypes with instanceof in order; for example, a PhoneInfo fails the EmailInfo test
     * and returns ic_phone.
     */
    public static final int contactIcon(@NotNull ContactInfo contactInfo) {
        Intrinsics.checkParameterIsNotNull(contactInfo, "receiver$0");
        int i;
        if (contactInfo instanceof ContactInfo.EmailInfo) {
            i = R.drawable.ic_email;
        } else if (contactInfo instanceof ContactInfo.PhoneInfo) {
            i = R.drawable.ic_phone;
        } else if (contactInfo instanceof ContactInfo.WebsiteInfo) {
            i = R.drawable.ic_web;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * Uses the same branch order as contactIcon, so each variant gets its alternate drawable; for
     * example, EmailInfo gives ai_email.
     */
    public static final int contactIconAlt(@NotNull ContactInfo contactInfo) {
        Intrinsics.checkParameterIsNotNull(contactInfo, "receiver$0");
        int i;
        if (contactInfo instanceof ContactInfo.EmailInfo) {
            i = R.drawable.ai_email;
        } else if (contactInfo instanceof ContactInfo.PhoneInfo) {
            i = R.drawable.ai_phone;
        } else if (contactInfo instanceof ContactInfo.WebsiteInfo) {
            i = R.drawable.ai_web;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return i;
    }
}
