/*
 * Declares the RxJava 2 contract for reading and updating licensing data. File, offer,
 * download-package and device lookups come back as Flowable or Single streams, and registration
 * and permission updates report success as a Single<Boolean>. The removed-ads state is offered two
 * ways: as a nullable value read on demand, or as a stream of Optional values. isLicenseValid is
 * the only plain synchronous boolean call.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.base.optional.Optional;
import com.sysator.libmi9.liblicensing.objects.Device;
import com.sysator.libmi9.liblicensing.objects.DownloadPackage;
import com.sysator.libmi9.liblicensing.objects.File;
import com.sysator.libmi9.liblicensing.objects.LicensedFile;
import com.sysator.libmi9.liblicensing.objects.PackageOffer;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public abstract interface LicensingService {
   /**
    * A product handed to the engine's media API: its name and description.
    */
   final class Product extends java.util.LinkedHashMap<String, String> {
      /**
       * LinkedHashMap keeps insertion order, so iterating a Product yields the "name" entry before
       * the "description" entry.
       */
      public Product(String name, String description) {
         put("name", name);
         put("description", description);
      }
   }

   @NotNull
   Single<Boolean> addBinfo(@NotNull JSONObject binfo);

   @NotNull
   Flowable<File> getAllAvailableFiles();

   @NotNull
   Flowable<File> getFilesForOffer(long offerId);

   @NotNull
   Flowable<LicensedFile> getLicensedFileList();

   @NotNull
   Flowable<String> getRemovableFiles();

   @NotNull
   Single<List<String>> getUrlsForBinfo();

   @NotNull
   Flowable<PackageOffer> getPackageOffers();

   @NotNull
   Flowable<DownloadPackage> getFilesToDownload(long offerId);

   @NotNull
   Single<Device> getDeviceInformation(@NotNull String deviceId);

   @NotNull
   Single<Boolean> registerLicensing(@NotNull String encodedLicensing, @NotNull List<String> readOnlyFiles, @NotNull List<String> writableFiles);

   @NotNull
   Single<Boolean> updateFilePermissions(@NotNull List<String> readOnlyFiles, @NotNull List<String> writableFiles);

   /**
    * Nullable, so callers must handle an unknown state; observeRemovedAds carries the same state
    * wrapped in Optional instead of null.
    */
   @Nullable
   Boolean getRemovedAdsStatus();

   @NotNull
   Flowable<Optional<Boolean>> observeRemovedAds();

   boolean isLicenseValid();
}
