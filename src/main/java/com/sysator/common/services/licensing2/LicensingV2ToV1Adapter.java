/*
 * Implements LicenseManager by forwarding each call to one ProductOfferService and converting its
 * result through RxBridge. Single results go through toV1Single2 and stream results through
 * toV1ObservableFromFlowable, and methods whose LicenseManager type is Single<Void> use
 * toV1VoidSingle. Calls without a stream in their signature forward synchronously and return the
 * delegate's value unchanged. The two change streams are mapped item by item to null through the
 * shared LicenseChangeToNull and InstallStatusToNull functions. The only state held is the
 * delegate.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.base.NamedValue;
import com.sysator.common.services.store.item.DownloadBundle;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.LicensedFile;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.reactive.rxutils.RxBridge;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.SingleSource;

import java.io.File;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import rx.functions.Func1;
import rx.Single;

/**
 * Exposes the RxJava 2 based {@link ProductOfferService} through the RxJava 1 based {@link LicenseManager}.
 */
public final class LicensingV2ToV1Adapter
implements LicenseManager {

   /**
    * The only state held; every method reads it and none replace it.
    */
   @NotNull
   private final ProductOfferService delegate;


   @Override
   public boolean hasProduct(@NotNull String dataPath) {
      Intrinsics.checkParameterIsNotNull(dataPath, "dataPath");
      // Kotlin's checkParameterIsNotNull throws on a null dataPath before the delegate is reached,
      // as do the matching checks in the other methods.
      return this.delegate.hasFeature(dataPath);
   }

   @Override
   public long getStorageLimit() {
      return this.delegate.getRevision();
   }

   @NotNull
   @Override
   public Single<Map<Long, ProductOffer>> getOfferMap() {
      // The cast to SingleSource lets RxBridge take the delegate's result as an RxJava 2 single source and
      // wrap it as an RxJava 1 Single.
      return RxBridge.INSTANCE.toV1Single2((SingleSource) this.delegate.getAllOffers());
   }

   @NotNull
   @Override
   public Single<ProductOffer> getActiveOffer() {
      return RxBridge.INSTANCE.toV1Single2((SingleSource) this.delegate.getCurrentOffer());
   }

   @NotNull
   @Override
   public rx.Observable<StoreOffer> observeOffers() {
      return RxBridge.INSTANCE.toV1ObservableFromFlowable(this.delegate.getAllLicensedTopOffers());
   }

   @NotNull
   @Override
   public rx.Observable<StoreOffer> observeInstalledOffers() {
      return RxBridge.INSTANCE.toV1ObservableFromFlowable(this.delegate.getPendingItems());
   }

   @NotNull
   @Override
   public rx.Observable<LicensedFile> observeLicensedFiles() {
      return RxBridge.INSTANCE.toV1ObservableFromFlowable(this.delegate.getLicensedFiles());
   }

   @NotNull
   @Override
   public rx.Observable<StoreOffer> getOffers(@NotNull List<? extends StoreOffer> fullOffer) {
      Intrinsics.checkParameterIsNotNull(fullOffer, "fullOffer");
      return RxBridge.INSTANCE.toV1ObservableFromFlowable(this.delegate.getProductsToManage(fullOffer));
   }

   @NotNull
   @Override
   public Single<Void> refresh() {
      return RxBridge.INSTANCE.toV1VoidSingle(this.delegate.restorePurchases());
   }

   @Override
   public void setOfflineMode(boolean offlineMode) {
      // The flag is passed through unchanged, so setOfflineMode(true) becomes setEnabled(true).
      this.delegate.setEnabled(offlineMode);
   }

   @NotNull
   @Override
   public rx.Observable<Void> observeRefresh() {
      // Each purchase-state item becomes one null, so subscribers get one Void tick per item with
      // the payload discarded.
      rx.Observable mapped = RxBridge.INSTANCE.toV1ObservableFromFlowable(this.delegate.getPurchaseStates()).map((Func1) LicenseChangeToNull.INSTANCE);
      Intrinsics.checkExpressionValueIsNotNull(mapped, "v2.observeLicenseChanged().toV1().map { null }");
      return mapped;
   }

   @NotNull
   @Override
   public Single<Void> restore() {
      return RxBridge.INSTANCE.toV1VoidSingle(this.delegate.sync());
   }

   @Override
   public void applyConfig(@Nullable JSONObject config) {
      this.delegate.loadFromJson(config);
   }

   @Override
   public boolean isReady() {
      return this.delegate.isReady();
   }

   @NotNull
   @Override
   public rx.Observable<File> getOfferFile(@NotNull StoreOffer fullOffer) {
      Intrinsics.checkParameterIsNotNull(fullOffer, "fullOffer");
      return RxBridge.INSTANCE.toV1ObservableFromFlowable(this.delegate.getOfferFile(fullOffer));
   }

   @NotNull
   @Override
   public rx.Observable<com.sysator.libmi9.liblicensing.objects.File> getFileById(long id) {
      return RxBridge.INSTANCE.toV1ObservableFromFlowable(this.delegate.getFileById(id));
   }

   @Override
   public int countFilesFor(@NotNull ProductOffer packageOffer, @Nullable EnumSet<ProductOffer.InstallStatus> states) {
      Intrinsics.checkParameterIsNotNull(packageOffer, "packageOffer");
      // states may be null and is forwarded as is; any handling of null is left to the delegate.
      return this.delegate.getOfferStatus(packageOffer, states);
   }

   @NotNull
   @Override
   public rx.Observable<ProductOffer> getOffersByType(@NotNull ProductOffer.OfferType first, @NotNull ProductOffer.OfferType... rest) {
      Intrinsics.checkParameterIsNotNull(first, "first");
      Intrinsics.checkParameterIsNotNull(rest, "rest");
      // Copying the varargs array means the delegate receives its own array, separate from the one
      // the caller passed.
      return RxBridge.INSTANCE.toV1ObservableFromFlowable(this.delegate.getAllChildOffersByType(first, Arrays.copyOf(rest, rest.length)));
   }

   @NotNull
   @Override
   public Single<Boolean> isLicenseValid() {
      return RxBridge.INSTANCE.toV1Single2((SingleSource) this.delegate.isServiceAvailable());
   }

   @NotNull
   @Override
   public Single<Boolean> areProductsLicensed(@NotNull List<String> files) {
      Intrinsics.checkParameterIsNotNull(files, "files");
      return RxBridge.INSTANCE.toV1Single2((SingleSource) this.delegate.areLicensed(files));
   }

   @NotNull
   @Override
   public Single<Void> clearLicenses() {
      return RxBridge.INSTANCE.toV1VoidSingle(this.delegate.clearCache());
   }

   @NotNull
   @Override
   public rx.Observable<Void> observeClear() {
      // Each state-change item is mapped to null, giving one Void tick per change.
      rx.Observable mapped = RxBridge.INSTANCE.toV1ObservableFromFlowable(this.delegate.getStateChanges()).map((Func1) InstallStatusToNull.INSTANCE);
      Intrinsics.checkExpressionValueIsNotNull(mapped, "v2.observeInstallStatusC…ges().toV1().map { null }");
      return mapped;
   }

   @NotNull
   @Override
   public Single<StoreOffer> purchaseOffer(@NotNull StoreItem storeOffer) {
      Intrinsics.checkParameterIsNotNull(storeOffer, "storeOffer");
      Single mapped = RxBridge.INSTANCE.toV1Single2((SingleSource) this.delegate.getFullOfferFromStore(storeOffer)).map((Func1) IdentityOfferMapper.INSTANCE);
      Intrinsics.checkExpressionValueIsNotNull(mapped, "v2.loadLicensingDetailsF…eOffer).toV1().map { it }");
      return mapped;
   }

   @NotNull
   @Override
   public Single<StoreOffer> getOffer(long id) {
      return RxBridge.INSTANCE.toV1Single2((SingleSource) this.delegate.getItemById(id));
   }

   @NotNull
   @Override
   public rx.Observable<String> getAssetUrls(@NotNull List<? extends NamedValue> assetFiles) {
      Intrinsics.checkParameterIsNotNull(assetFiles, "assetFiles");
      return RxBridge.INSTANCE.toV1ObservableFromFlowable(this.delegate.collectIds(assetFiles));
   }

   @NotNull
   @Override
   public Single<DownloadBundle> getOfferDetails(@NotNull ProductOffer productOffer) {
      Intrinsics.checkParameterIsNotNull(productOffer, "productOffer");
      return RxBridge.INSTANCE.toV1Single2((SingleSource) this.delegate.getPurchase(productOffer));
   }

   @NotNull
   @Override
   public Single<android.support.v4.util.Pair<Boolean, Long>> estimateDownload(@NotNull List<? extends StoreOffer> offersToDownload) {
      Intrinsics.checkParameterIsNotNull(offersToDownload, "offersToDownload");
      return RxBridge.INSTANCE.toV1Single2((SingleSource) this.delegate.checkUpdates(offersToDownload));
   }

   @NotNull
   @Override
   public Single<Void> release() {
      return RxBridge.INSTANCE.toV1VoidSingle(this.delegate.refresh());
   }

   @NotNull
   @Override
   public Single<Boolean> checkOffer(@Nullable StoreOffer offer) {
      // offer is nullable and, unlike the other parameters, is not checked here before being
      // forwarded.
      return RxBridge.INSTANCE.toV1Single2((SingleSource) this.delegate.installOffer(offer));
   }

   @NotNull
   @Override
   public Single<Void> activateOffer(@Nullable StoreOffer offer) {
      // Like checkOffer, a null offer is passed straight to the delegate without a check.
      return RxBridge.INSTANCE.toV1VoidSingle(this.delegate.downloadOffer(offer));
   }

   /**
    * v2 is checked for null once here, so the methods can use delegate without checking it again.
    */
   public LicensingV2ToV1Adapter(@NotNull ProductOfferService v2) {
      Intrinsics.checkParameterIsNotNull(v2, "v2");
      this.delegate = v2;
   }
}
