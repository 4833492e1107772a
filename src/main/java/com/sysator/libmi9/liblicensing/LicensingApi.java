/*
 * Contract for a licensing back end: one initialize call, then methods that parse license and file
 * lists, add application info and query files, URLs, package offers, downloads, device information
 * and ad removal. LibLicensingMi9 fails every method except initialize and parseLicenseAndFiles
 * with a RuntimeException until initialize succeeds.
 */
package com.sysator.libmi9.liblicensing;

import com.sysator.libmi9.liblicensing.objects.Device;
import com.sysator.libmi9.liblicensing.objects.DownloadPackage;
import com.sysator.libmi9.liblicensing.objects.File;
import com.sysator.libmi9.liblicensing.objects.LicensedFile;
import com.sysator.libmi9.liblicensing.objects.PackageOffer;

import java.util.List;

import org.json.JSONObject;

public interface LicensingApi {

    /** creates a new instance of liblicensing */
    boolean initialize();

    /**
     * In LibLicensingMi9 the file lists are parsed even when the license fails, and true means
     * both steps succeeded.
     */
    boolean parseLicenseAndFiles(String licenseString, List<String> smartFiles, List<String> systemFiles);

    boolean parseFileList(List<String> smartFiles, List<String> systemFiles);

    /** adds application info to liblicensing */
    boolean addInfo(JSONObject info);

    List<File> getAllFiles();

    List<File> getAvailableFiles(long app_version);

    List<LicensedFile> getLicensedFiles();

    List<String> getRemovableFiles();

    List<String> getUrls();

    List<PackageOffer> getPackageOffers();

    List<DownloadPackage> getFilesToDownload(long expectedFileSize);

    Device getDeviceInformation(String fingerprint);

    boolean removeAds2();


}
