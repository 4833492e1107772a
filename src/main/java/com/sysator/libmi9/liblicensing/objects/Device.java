package com.sysator.libmi9.liblicensing.objects;

import com.sysator.common.base.JniTarget;

/**
 * Device entry of the licence, handed over by native code: its identifier, the Google id it was
 * bound to and the revision of the licence naming it.
 */
public class Device {

    public final String identifier;
    public final String googleId;
    public final long revision;

    @JniTarget
    public Device(String identifier, String googleId, long revision) {
        this.identifier = identifier;
        this.googleId = googleId;
        this.revision = revision;
    }
}
