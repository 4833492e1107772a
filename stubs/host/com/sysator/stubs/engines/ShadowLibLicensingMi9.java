// Stand-in for the licensing library behind com.sysator.libmi9.liblicensing.LibLicensingMi9: a Robolectric
// shadow that refuses every licence and makes no key.
package com.sysator.stubs.engines;

import com.sysator.libmi9.liblicensing.LibLicensingMi9;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The library starts and reads file lists, but accepts no licence, so nothing is licensed, offered
 * or downloadable, and no device is known to it.
 */
@Implements(LibLicensingMi9.class)
public class ShadowLibLicensingMi9 {
    private static final AtomicLong HANDLES = new AtomicLong();

    @Implementation
    protected Long initLicensing() {
        return HANDLES.incrementAndGet();
    }

    @Implementation
    protected boolean parseLicense(long ptr, String newlicense) {
        return false;
    }

    @Implementation
    protected boolean parseInfo(long ptr, String binfo) {
        return true;
    }

    @Implementation
    protected boolean parseFiles(long ptr, List<String> mapFiles, List<String> voiceFiles) {
        return true;
    }

    @Implementation
    protected List<?> allAvailableFiles(long ptr) {
        return new ArrayList<>();
    }

    @Implementation
    protected List<?> availableFiles(long ptr, long appVersion) {
        return new ArrayList<>();
    }

    @Implementation
    protected List<?> licensedFiles(long ptr) {
        return new ArrayList<>();
    }

    @Implementation
    protected List<String> removableFiles(long ptr) {
        return new ArrayList<>();
    }

    @Implementation
    protected List<String> urls(long ptr) {
        return new ArrayList<>();
    }

    @Implementation
    protected List<?> packageOffers(long ptr) {
        return new ArrayList<>();
    }

    @Implementation
    protected List<?> filesToDownload(long ptr, long expectedFileSize) {
        return new ArrayList<>();
    }

    /** No licence names this device. */
    @Implementation
    protected Object deviceInformation(long ptr, String fingerprint) {
        return null;
    }

    @Implementation
    protected boolean removeAds(long ptr) {
        return false;
    }
}
