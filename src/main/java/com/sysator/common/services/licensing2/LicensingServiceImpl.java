/*
 * Implements the licensing service on top of a LicensingApi library object, adding a readiness
 * gate and a removed-ads state stream. isLicenseValid initializes the library and, on success,
 * emits into serviceInitiatedSubject. Every library query except registerLicensing first takes the
 * first item of that processor with firstOrError, so a query subscribed before a successful
 * initialization waits until one happens. registerLicensing calls the library directly and then
 * republishes removedAdsSubject, which feeds getRemovedAdsStatus and observeRemovedAds. List
 * results are unrolled into Flowables, one item per element.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.base.optional.Optional;
import com.sysator.libmi9.liblicensing.LicensingApi;
import com.sysator.libmi9.liblicensing.objects.Device;
import com.sysator.libmi9.liblicensing.objects.DownloadPackage;
import com.sysator.libmi9.liblicensing.objects.File;
import com.sysator.libmi9.liblicensing.objects.LicensedFile;
import com.sysator.libmi9.liblicensing.objects.PackageOffer;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;

import java.util.List;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class LicensingServiceImpl
implements LicensingService {

   /**
    * Latest removed-ads state. The constructor seeds it with Optional.absent(), so it has a value
    * from the start, and publishRemovedAdsState replaces it after each registerLicensing run.
    */
   private final BehaviorProcessor<Optional<Boolean>> removedAdsSubject;
   // Emits once the library has been initialized; queries wait for it before touching the library.
   private final BehaviorProcessor<Unit> serviceInitiatedSubject;
   /**
    * Library object that does the actual licensing work; each query method here calls it once per
    * subscription.
    */
   private final LicensingApi libLicensing;


   @Override
   public boolean isLicenseValid() {
      // Each call runs initialize() again, and calling it is what opens the gate for the waiting
      // queries. A true result emits Unit into serviceInitiatedSubject. Because a
      // BehaviorProcessor replays its latest item, queries subscribed later pass straight through.
      // A false result emits nothing, so pending queries keep waiting. Later successful calls emit
      // again, which changes nothing for queries, since each one takes only the first item it
      // sees.
      boolean it = this.libLicensing.initialize();
      if (it) {
         RxExtensionsKt.emitUnit((io.reactivex.processors.FlowableProcessor) this.serviceInitiatedSubject);
      }

      return it;
   }

   @NotNull
   @Override
   public Single<Boolean> registerLicensing(@NotNull final String encodedLicensing, @NotNull final List<String> readOnlyFiles, @NotNull final List<String> writableFiles) {
      Intrinsics.checkParameterIsNotNull(encodedLicensing, "encodedLicensing");
      Intrinsics.checkParameterIsNotNull(readOnlyFiles, "readOnlyFiles");
      Intrinsics.checkParameterIsNotNull(writableFiles, "writableFiles");
      // fromCallable defers the work until subscription and repeats it on every subscription.
      // Unlike the other library calls, it is not gated on initialization.
      Single result = Single.fromCallable((Callable)(new Callable() {
         @Override
         public Object call() {
            return Boolean.valueOf(this.invoke());
         }

         public final boolean invoke() {
            // The parse must run before the ads state is republished so that the published state
            // reflects the license just registered. The parse result is still returned when
            // reading that state fails, because publishRemovedAdsState catches the failure.
            boolean rv = LicensingServiceImpl.this.libLicensing.parseLicenseAndFiles(encodedLicensing, readOnlyFiles, writableFiles);
            LicensingServiceImpl.this.publishRemovedAdsState();
            return rv;
         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(result, "Single.fromCallable {\n  …\n            rv\n        }");
      return result;
   }

   @NotNull
   @Override
   public Single<Boolean> addBinfo(@NotNull final JSONObject binfo) {
      Intrinsics.checkParameterIsNotNull(binfo, "binfo");
      // firstOrError waits for the first readiness Unit, then map runs addInfo exactly once. No
      // scheduler is applied, so the call runs on the thread that delivers the Unit: the one
      // calling isLicenseValid, or the subscribing thread if readiness was already signalled.
      Single result = this.serviceInitiatedSubject.firstOrError().map((Function)(new Function() {
         @Override
         public Object apply(Object o) {
            return this.addBinfoWhenReady((Unit) o);
         }

         public final boolean addBinfoWhenReady(@NotNull Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return LicensingServiceImpl.this.libLicensing.addInfo(binfo);
         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(result, "serviceInitiatedSubject.…censing.addBinfo(binfo) }");
      return result;
   }

   @NotNull
   @Override
   public Flowable<File> getAllAvailableFiles() {
      // flatMapPublisher turns the single readiness Unit into a Flowable over the library's list.
      // An empty list gives a Flowable that completes at once with no items.
      Flowable result = this.serviceInitiatedSubject.firstOrError()
                          .flatMapPublisher((Function)(new Function() {
                             @Override
                             public Object apply(Object o) {
                                return this.allFiles((Unit) o);
                             }

                             @NotNull
                             public final Flowable allFiles(@NotNull Unit it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                List files = LicensingServiceImpl.this.libLicensing.getAllFiles();
                                // A null list becomes a NullPointerException thrown inside the
                                // mapper, which RxJava delivers to the subscriber as onError
                                // rather than as an empty stream.
                                if (files == null) {
                                   Intrinsics.throwNpe();
                                }

                                Intrinsics.checkExpressionValueIsNotNull(files, "libLicensing.allAvailableFiles!!");
                                return io.reactivex.rxkotlin.FlowableKt.toFlowable((Iterable) files);
                             }
                          }));
      Intrinsics.checkExpressionValueIsNotNull(result, "serviceInitiatedSubject.…!!.toFlowable()\n        }");
      return result;
   }

   @NotNull
   @Override
   public Flowable<File> getFilesForOffer(final long offerId) {
      // Same gate-then-unroll pattern as getAllAvailableFiles. offerId is captured as a final
      // value and sent to the library only after readiness.
      Flowable result = this.serviceInitiatedSubject.firstOrError()
                          .flatMapPublisher((Function)(new Function() {
                             @Override
                             public Object apply(Object o) {
                                return this.filesForOffer((Unit) o);
                             }

                             @NotNull
                             public final Flowable filesForOffer(@NotNull Unit it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                List files = LicensingServiceImpl.this.libLicensing.getAvailableFiles(offerId);
                                if (files == null) {
                                   Intrinsics.throwNpe();
                                }

                                Intrinsics.checkExpressionValueIsNotNull(files, "libLicensing.getAvailableFiles(offerId)!!");
                                return io.reactivex.rxkotlin.FlowableKt.toFlowable((Iterable) files);
                             }
                          }));
      Intrinsics.checkExpressionValueIsNotNull(result, "serviceInitiatedSubject.…!!.toFlowable()\n        }");
      return result;
   }

   @NotNull
   @Override
   public Flowable<LicensedFile> getLicensedFileList() {
      // Gated like the other list queries; a null licensed-file list surfaces as onError through
      // the NullPointerException below.
      Flowable result = this.serviceInitiatedSubject.firstOrError()
                          .flatMapPublisher((Function)(new Function() {
                             @Override
                             public Object apply(Object o) {
                                return this.licensedFiles((Unit) o);
                             }

                             @NotNull
                             public final Flowable licensedFiles(@NotNull Unit it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                List files = LicensingServiceImpl.this.libLicensing.getLicensedFiles();
                                if (files == null) {
                                   Intrinsics.throwNpe();
                                }

                                Intrinsics.checkExpressionValueIsNotNull(files, "libLicensing.licensedFiles!!");
                                return io.reactivex.rxkotlin.FlowableKt.toFlowable((Iterable) files);
                             }
                          }));
      Intrinsics.checkExpressionValueIsNotNull(result, "serviceInitiatedSubject.…!!.toFlowable()\n        }");
      return result;
   }

   @NotNull
   @Override
   public Flowable<String> getRemovableFiles() {
      // Same pattern, yielding one String per removable file, with a null list reported as
      // onError.
      Flowable result = this.serviceInitiatedSubject.firstOrError()
                          .flatMapPublisher((Function)(new Function() {
                             @Override
                             public Object apply(Object o) {
                                return this.removableFiles((Unit) o);
                             }

                             @NotNull
                             public final Flowable removableFiles(@NotNull Unit it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                List files = LicensingServiceImpl.this.libLicensing.getRemovableFiles();
                                if (files == null) {
                                   Intrinsics.throwNpe();
                                }

                                Intrinsics.checkExpressionValueIsNotNull(files, "libLicensing.removableFiles!!");
                                return io.reactivex.rxkotlin.FlowableKt.toFlowable((Iterable) files);
                             }
                          }));
      Intrinsics.checkExpressionValueIsNotNull(result, "serviceInitiatedSubject.…!!.toFlowable()\n        }");
      return result;
   }

   @NotNull
   @Override
   public Single<List<String>> getUrlsForBinfo() {
      // Unlike the list queries, the URLs are emitted as a single List item and are not
      // null-checked first. A null from getUrls makes Single.just throw inside flatMap, which
      // RxJava reports as onError.
      Single result = this.serviceInitiatedSubject.firstOrError()
                      .flatMap((Function)(new Function() {
                         @Override
                         public Object apply(Object o) {
                            return this.urlsForBinfo((Unit) o);
                         }

                         @NotNull
                         public final Single urlsForBinfo(@NotNull Unit it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            List urls = LicensingServiceImpl.this.libLicensing.getUrls();
                            return Single.just(urls);
                         }
                      }));
      Intrinsics.checkExpressionValueIsNotNull(result, "serviceInitiatedSubject.…g.urlsForBinfo)\n        }");
      return result;
   }

   @NotNull
   @Override
   public Flowable<PackageOffer> getPackageOffers() {
      // Same gated pattern over the library's package offers, one PackageOffer per item.
      Flowable result = this.serviceInitiatedSubject.firstOrError()
                          .flatMapPublisher((Function)(new Function() {
                             @Override
                             public Object apply(Object o) {
                                return this.packageOffers((Unit) o);
                             }

                             @NotNull
                             public final Flowable packageOffers(@NotNull Unit it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                List offers = LicensingServiceImpl.this.libLicensing.getPackageOffers();
                                if (offers == null) {
                                   Intrinsics.throwNpe();
                                }

                                Intrinsics.checkExpressionValueIsNotNull(offers, "libLicensing.packageOffers!!");
                                return io.reactivex.rxkotlin.FlowableKt.toFlowable((Iterable) offers);
                             }
                          }));
      Intrinsics.checkExpressionValueIsNotNull(result, "serviceInitiatedSubject.…!!.toFlowable()\n        }");
      return result;
   }

   @NotNull
   @Override
   public Flowable<DownloadPackage> getFilesToDownload(final long offerId) {
      // Gated like the others; yields the download packages for offerId one by one, and a null
      // list surfaces as onError.
      Flowable result = this.serviceInitiatedSubject.firstOrError()
                          .flatMapPublisher((Function)(new Function() {
                             @Override
                             public Object apply(Object o) {
                                return this.filesToDownload((Unit) o);
                             }

                             @NotNull
                             public final Flowable filesToDownload(@NotNull Unit it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                List packages = LicensingServiceImpl.this.libLicensing.getFilesToDownload(offerId);
                                if (packages == null) {
                                   Intrinsics.throwNpe();
                                }

                                Intrinsics.checkExpressionValueIsNotNull(packages, "libLicensing.getFilesToDownload(offerId)!!");
                                return io.reactivex.rxkotlin.FlowableKt.toFlowable((Iterable) packages);
                             }
                          }));
      Intrinsics.checkExpressionValueIsNotNull(result, "serviceInitiatedSubject.…!!.toFlowable()\n        }");
      return result;
   }

   @NotNull
   @Override
   public Single<Device> getDeviceInformation(@NotNull final String deviceId) {
      Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
      // map in RxJava 2 rejects null results, so if the library returns no device for deviceId,
      // the subscriber receives a NullPointerException through onError instead of a value.
      Single result = this.serviceInitiatedSubject.firstOrError()
                      .map((Function)(new Function() {
                         @Override
                         public Object apply(Object o) {
                            return this.deviceInformation((Unit) o);
                         }

                         @Nullable
                         public final Device deviceInformation(@NotNull Unit it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            return LicensingServiceImpl.this.libLicensing.getDeviceInformation(deviceId);
                         }
                      }));
      Intrinsics.checkExpressionValueIsNotNull(result, "serviceInitiatedSubject.…iceInformation(deviceId)}");
      return result;
   }

   @NotNull
   @Override
   public Single<Boolean> updateFilePermissions(@NotNull final List<String> readOnlyFiles, @NotNull final List<String> writableFiles) {
      Intrinsics.checkParameterIsNotNull(readOnlyFiles, "readOnlyFiles");
      Intrinsics.checkParameterIsNotNull(writableFiles, "writableFiles");
      // Passes the same two lists as registerLicensing but only re-parses the file lists. It also
      // waits for initialization and leaves the removed-ads state untouched.
      Single result = this.serviceInitiatedSubject.firstOrError()
                      .map((Function)(new Function() {
                         @Override
                         public Object apply(Object o) {
                            return this.updatePermissions((Unit) o);
                         }

                         public final boolean updatePermissions(@NotNull Unit it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            return LicensingServiceImpl.this.libLicensing.parseFileList(readOnlyFiles, writableFiles);
                         }
                      }));
      Intrinsics.checkExpressionValueIsNotNull(result, "serviceInitiatedSubject.… writableFiles)\n        }");
      return result;
   }

   @Nullable
   @Override
   public Boolean getRemovedAdsStatus() {
      // The processor holds a value from construction on, so the null check only guards against
      // the unexpected. The result is null while the state is absent: before any registerLicensing
      // run, or after removeAds2 returned null or threw.
      Object current = this.removedAdsSubject.getValue();
      if (current == null) {
         Intrinsics.throwNpe();
      }

      return (Boolean)((Optional)current).orNull();
   }

   @NotNull
   @Override
   public Flowable<Optional<Boolean>> observeRemovedAds() {
      // New subscribers receive the current state first because the source is a BehaviorProcessor.
      // onBackpressureLatest keeps only the newest state for slow consumers, and
      // distinctUntilChanged drops states equal to the one just delivered.
      Flowable<Optional<Boolean>> result = this.removedAdsSubject.onBackpressureLatest().distinctUntilChanged();
      Intrinsics.checkExpressionValueIsNotNull(result, "hasRemovedAds.onBackpres…().distinctUntilChanged()");
      return result;
   }

   /**
    * Records the library's removed-ads flag in removedAdsSubject. Any Throwable from removeAds2 is
    * swallowed and stored as absent, the same as a null result, so registerLicensing never fails
    * at this step.
    */
   private final void publishRemovedAdsState() {
      Boolean removed;
      try {
         removed = this.libLicensing.removeAds2();
      } catch (Throwable e) {
         removed = (Boolean)null;
      }

      Optional value = Optional.fromNullable(removed);
      // Emits on the calling thread, so observeRemovedAds subscribers are notified synchronously
      // inside registerLicensing's callable.
      this.removedAdsSubject.onNext(value);
   }

   /**
    * Only stores the library and creates the processors. No library call happens until
    * isLicenseValid is called or a returned stream is subscribed.
    */
   public LicensingServiceImpl(@NotNull LicensingApi libLicensing) {
      Intrinsics.checkParameterIsNotNull(libLicensing, "libLicensing");
      this.libLicensing = libLicensing;
      // A default value is needed here so that getRemovedAdsStatus and new observeRemovedAds
      // subscribers see absent rather than nothing before the first registration.
      BehaviorProcessor removedAds = BehaviorProcessor.createDefault(Optional.absent());
      Intrinsics.checkExpressionValueIsNotNull(removedAds, "BehaviorProcessor.create…tional.absent<Boolean>())");
      this.removedAdsSubject = removedAds;
      // Created without a default so that firstOrError in the queries blocks until isLicenseValid
      // emits.
      BehaviorProcessor<Unit> initiated = BehaviorProcessor.create();
      Intrinsics.checkExpressionValueIsNotNull(initiated, "BehaviorProcessor.create<Unit>()");
      this.serviceInitiatedSubject = initiated;
   }
}
