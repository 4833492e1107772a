/*
 * Extends File with the license id, license key and signature attached to the file, plus a flag
 * saying whether it came preinstalled; all are final and set only by the constructor.
 */
package com.sysator.libmi9.liblicensing.objects;

import com.sysator.common.base.JniTarget;

public class LicensedFile extends File {

    public final String licenseId;
    public final boolean preinstalled;
    public final String licenseKey;
    public final String signature;

    @JniTarget
    public LicensedFile(String path, String name, FileType fileType, String licenseId, String licenseKey, String signature, boolean preinstalled) {
        super(path, name, fileType);
        this.licenseId = licenseId;
        this.licenseKey = licenseKey;
        this.signature = signature;
        this.preinstalled = preinstalled;
    }

}
