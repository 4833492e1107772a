package com.sysator.libmi9.liblicensing.objects;

import com.sysator.common.base.JniTarget;

/**
 * Licence state of an offer, handed over by native code. Days are counted from the start of the
 * licence: endDay minus currentDay is what is left of it.
 */
public class LicenseState {

    public final LicenseType type;
    public final boolean expired;
    public final boolean restricted;
    public final long durationDays;
    public final long expiryDays;
    public final long currentDay;
    public final long endDay;

    @JniTarget
    public LicenseState(LicenseType type, boolean expired, boolean restricted, long durationDays, long expiryDays,
                        long currentDay, long endDay) {
        this.type = type;
        this.expired = expired;
        this.restricted = restricted;
        this.durationDays = durationDays;
        this.expiryDays = expiryDays;
        this.currentDay = currentDay;
        this.endDay = endDay;
    }

    @JniTarget
    public enum LicenseType {
        FULL,
        TRIAL,
        RENTAL
    }
}
