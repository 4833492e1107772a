/*
 * Implements LicensingApi by forwarding each call to native methods that take a handle returned by
 * initLicensing. initialize must succeed first: it stores the handle in licensingHandle, and the
 * other methods read it, most through ensureInitialized, which throws when it is absent. Every
 * public method is synchronized on the instance, so calls that share the handle run one at a time.
 * Results, including lists and Device objects, come straight from the native methods, and only
 * getUrls checks them.
 */
package com.sysator.libmi9.liblicensing;

import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.libmi9.liblicensing.objects.Device;
import com.sysator.libmi9.liblicensing.objects.DownloadPackage;
import com.sysator.libmi9.liblicensing.objects.File;
import com.sysator.libmi9.liblicensing.objects.LicensedFile;
import com.sysator.libmi9.liblicensing.objects.PackageOffer;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings({"unusedVariable", "UnusedAssignment"})
public class LibLicensingMi9 implements LicensingApi {

    private final Logger2 log = LoggerFactory.create(this).setEnabled(false).build();
    // Null until initialize succeeds and never reset afterwards; its pointer is the first argument
    // of every native call except initLicensing.
    private LibLicensingMi9.LicensingPointer licensingHandle = null;

    @Override
    public synchronized boolean initialize() {


        // A second call after success returns true without creating another native instance.
        if (licensingHandle == null) {
            // The boxed Long lets the native side return null to signal failure instead of a
            // number.
            Long p = initLicensing();
            log.debug("pointer: " + p);
            if (p == null) {
                // The handle stays null, so initialize can be retried and the other methods fail
                // until it succeeds.
                return false;
            } else {
                licensingHandle = new LibLicensingMi9.LicensingPointer(p);
            }
        }
        return true;
    }

    @Override
    public synchronized boolean parseLicenseAndFiles(String licenseString, List<String> smartFiles, List<String> systemFiles) {
        boolean result = true;
        // This method skips ensureInitialized, so before a successful initialize it fails with a
        // NullPointerException on licensingHandle rather than the RuntimeException the other
        // methods throw.
        boolean tHelp = parseLicense(licensingHandle.pointer, licenseString);
        log.debug("parseLicense result: " + tHelp);
        result = result & tHelp;
        // parseFiles runs even when parseLicense returned false; result ends true only when both
        // calls return true, e.g. false then true gives false.
        tHelp = parseFiles(licensingHandle.pointer, smartFiles, systemFiles);
        result = result & tHelp;
        log.debug("parseFiles result: " + result);
        return result;
    }

    @Override
    public synchronized boolean addInfo(JSONObject binfo) {
        ensureInitialized();
        log.debug("add binfo");
        // The JSON goes to native code as its toString text; a null binfo throws a
        // NullPointerException here.
        return parseInfo(licensingHandle.pointer, binfo.toString());
    }

    @Override
    public synchronized List<File> getAllFiles() {
        ensureInitialized();
        return allAvailableFiles(licensingHandle.pointer);
    }

    @Override
    public synchronized List<File> getAvailableFiles(long app_version) {
        ensureInitialized();
        return availableFiles(licensingHandle.pointer, app_version);
    }

    @Override
    public synchronized List<LicensedFile> getLicensedFiles() {
        ensureInitialized();
        return licensedFiles(licensingHandle.pointer);
    }

    @Override
    public synchronized List<String> getRemovableFiles() {
        ensureInitialized();
        return removableFiles(licensingHandle.pointer);
    }

    @Override
    public synchronized List<String> getUrls() {
        ensureInitialized();
        List<String> tHelp = urls(licensingHandle.pointer);
        // Only this getter turns a null native result into an exception; the others return
        // whatever the native call gives, null included.
        if (tHelp == null) throw new RuntimeException("getUrlsForBinfo null");
        else return tHelp;
    }

    @Override
    public synchronized List<PackageOffer> getPackageOffers() {
        ensureInitialized();
        return packageOffers(licensingHandle.pointer);
    }

    @Override
    public synchronized List<DownloadPackage> getFilesToDownload(long expectedFileSize) {
        ensureInitialized();
        return filesToDownload(licensingHandle.pointer, expectedFileSize);

    }

    @Override
    public synchronized Device getDeviceInformation(String fingerprint) {
        ensureInitialized();
        return deviceInformation(licensingHandle.pointer, fingerprint);
    }

    @Override
    public synchronized boolean removeAds2() {
        ensureInitialized();
        return removeAds(licensingHandle.pointer);
    }

    @Override
    public synchronized boolean parseFileList(List<String> mapFiles, List<String> voiceFiles) {
        ensureInitialized();
        // Same native call as the second step of parseLicenseAndFiles, but guarded by
        // ensureInitialized and without parsing a license.
        return parseFiles(licensingHandle.pointer, mapFiles, voiceFiles);
    }

    // Callers run this while holding the instance lock, so the null check and the native call that
    // follows see the same handle.
    private void ensureInitialized() {
        if (licensingHandle == null) throw new RuntimeException("licensingPointer null");

    }

    // The natives are instance methods, so native code receives this object with each call, while
    // the handle travels separately as a long.
    private native Long initLicensing();

    private native boolean parseLicense(long ptr, String newlicense);

    private native boolean parseInfo(long ptr, String binfo);

    private native boolean parseFiles(long ptr, List<String> mapFiles, List<String> voiceFiles);

    private native List<File> allAvailableFiles(long ptr);

    private native List<File> availableFiles(long ptr, long appVersion);

    private native List<LicensedFile> licensedFiles(long ptr);

    private native List<String> removableFiles(long ptr);

    private native List<String> urls(long ptr);

    private native List<PackageOffer> packageOffers(long ptr);

    private native List<DownloadPackage> filesToDownload(long ptr, long expectedFileSize);

    private native Device deviceInformation(long ptr, String fingerprint);

    private native boolean removeAds(long ptr);

    // A non-static inner class, so each instance also keeps a reference to the LibLicensingMi9
    // that created it; it only wraps the handle so that null can mark the uninitialized state.
    public class LicensingPointer {
        public final long pointer;

        public LicensingPointer(long _pointer) {
            pointer = _pointer;
        }
    }
}
