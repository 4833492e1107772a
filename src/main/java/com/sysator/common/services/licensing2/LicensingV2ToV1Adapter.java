package com.sysator.common.services.licensing2;

import com.sysator.common.base.NamedValue;
import com.sysator.common.services.store.item.DownloadBundle;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.LicensedFile;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.reactive.rxutils.RxBridge;

import e.f.b.Intrinsics;

import io.b.ab;

import java.io.File;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import rx.c.Func1;
import rx.j;

/**
 * Exposes the RxJava 2 based {@link ProductOfferService} through the RxJava 1 based {@link LicenseManager}.
 */
public final class LicensingV2ToV1Adapter
implements LicenseManager {

   @NotNull
   private final ProductOfferService delegate;


   @Override
   public boolean hasProduct(@NotNull String dataPath) {
      // Intrinsics.b rejects a null dataPath with an exception naming the parameter, before the
      // delegate is reached.
      Intrinsics.b(dataPath, "dataPath");
      return this.delegate.hasFeature(dataPath);
   }

   @Override
   public long getStorageLimit() {
      // The value is handed back unchanged from the delegate's last update time; no conversion or
      // clamping happens here.
      return this.delegate.getLastUpdateTime();
   }

   @NotNull
   @Override
   public j<Map<Long, ProductOffer>> getOfferMap() {
      // The cast to ab lets RxBridge take the delegate's result as an RxJava 2 single source and
      // wrap it as an RxJava 1 Single.
      return RxBridge.INSTANCE.toV1Single2((ab) this.delegate.getAllOffers());
   }

   @NotNull
   @Override
   public j<ProductOffer> getActiveOffer() {
      return RxBridge.INSTANCE.toV1Single2((ab) this.delegate.getCurrentOffer());
   }

   @NotNull
   @Override
   public rx.f_2<StoreOffer> observeOffers() {
      // Each call builds a new RxJava 1 Observable over the delegate's stream; subscription and
      // disposal pass through the bridge.
      return RxBridge.INSTANCE.toV1ObservableFromObservable(this.delegate.getLicensedItems());
   }

   @NotNull
   @Override
   public rx.f_2<StoreOffer> observeInstalledOffers() {
      return RxBridge.INSTANCE.toV1ObservableFromObservable(this.delegate.getPendingItems());
   }

   @NotNull
   @Override
   public rx.f_2<LicensedFile> observeLicensedFiles() {
      return RxBridge.INSTANCE.toV1ObservableFromObservable(this.delegate.getLicensedFiles());
   }

   @NotNull
   @Override
   public rx.f_2<StoreOffer> getOffers(@NotNull List<? extends StoreOffer> fullOffer) {
      Intrinsics.b(fullOffer, "fullOffer");
      return RxBridge.INSTANCE.toV1ObservableFromObservable(this.delegate.resolveItems(fullOffer));
   }

   @NotNull
   @Override
   public j<Void> refresh() {
      // The delegate's Completable becomes a Single<Void> for RxJava 1 callers.
      return RxBridge.INSTANCE.toV1Completable2(this.delegate.restorePurchases());
   }

   @Override
   public void setOfflineMode(boolean offlineMode) {
      this.delegate.setEnabled(offlineMode);
   }

   @NotNull
   @Override
   public rx.f_2<Void> observeRefresh() {
      // RxJava 1 callers only need to know that something changed, so each Unit is mapped to a
      // null Void.
      rx.f_2 mapped = RxBridge.INSTANCE.toV1ObservableFromObservable(this.delegate.getPurchaseStates()).j((Func1) LicenseChangeToNull.INSTANCE);
      // Fails fast if the bridge or map returned null, keeping the NotNull return contract.
      Intrinsics.a(mapped, "v2.observeLicenseChanged().toV1().map { null }");
      return mapped;
   }

   @NotNull
   @Override
   public j<Void> restore() {
      return RxBridge.INSTANCE.toV1Completable2(this.delegate.sync());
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
   public rx.f_2<File> getOfferFile(@NotNull StoreOffer fullOffer) {
      Intrinsics.b(fullOffer, "fullOffer");
      return RxBridge.INSTANCE.toV1ObservableFromObservable(this.delegate.getOfferFile(fullOffer));
   }

   @NotNull
   @Override
   public rx.f_2<com.sysator.libmi9.liblicensing.objects.File> getFileById(long id) {
      return RxBridge.INSTANCE.toV1ObservableFromObservable(this.delegate.getFileById(id));
   }

   @Override
   public int countFilesFor(@NotNull ProductOffer packageOffer, @Nullable EnumSet<ProductOffer.State> states) {
      Intrinsics.b(packageOffer, "packageOffer");
      // A null states set is passed through as is; how null is read is left to the delegate.
      return this.delegate.getOfferStatus(packageOffer, states);
   }

   @NotNull
   @Override
   public rx.f_2<ProductOffer> getOffersByType(@NotNull ProductOffer.OfferType first, @NotNull ProductOffer.OfferType... rest) {
      Intrinsics.b(first, "first");
      Intrinsics.b(rest, "rest");
      // The varargs array is copied so the delegate never sees or changes the caller's array.
      return RxBridge.INSTANCE.toV1ObservableFromObservable(this.delegate.getOffersByType(first, Arrays.copyOf(rest, rest.length)));
   }

   @NotNull
   @Override
   public j<Boolean> isLicenseValid() {
      return RxBridge.INSTANCE.toV1Single2((ab) this.delegate.isServiceAvailable());
   }

   @NotNull
   @Override
   public j<Boolean> areProductsLicensed(@NotNull List<String> files) {
      Intrinsics.b(files, "files");
      return RxBridge.INSTANCE.toV1Single2((ab) this.delegate.areLicensed(files));
   }

   @NotNull
   @Override
   public j<Void> clearLicenses() {
      return RxBridge.INSTANCE.toV1Completable2(this.delegate.clearCache());
   }

   @NotNull
   @Override
   public rx.f_2<Void> observeClear() {
      // As with observeRefresh, each Unit becomes a null Void so only the signal reaches callers.
      rx.f_2 mapped = RxBridge.INSTANCE.toV1ObservableFromObservable(this.delegate.getStateChanges()).j((Func1) InstallStatusToNull.INSTANCE);
      Intrinsics.a(mapped, "v2.observeInstallStatusC…ges().toV1().map { null }");
      return mapped;
   }

   @NotNull
   @Override
   public j<StoreOffer> purchaseOffer(@NotNull StoreItem storeOffer) {
      Intrinsics.b(storeOffer, "storeOffer");
      // The identity map narrows the delegate's result type to StoreOffer; no value is changed.
      j mapped = RxBridge.INSTANCE.toV1Single2((ab) this.delegate.loadLicensingDetails(storeOffer)).c((Func1) IdentityOfferMapper.INSTANCE);
      Intrinsics.a(mapped, "v2.loadLicensingDetailsF…eOffer).toV1().map { it }");
      return mapped;
   }

   @NotNull
   @Override
   public j<StoreOffer> getOffer(long id) {
      return RxBridge.INSTANCE.toV1Single2((ab) this.delegate.getOfferById(id));
   }

   @NotNull
   @Override
   public rx.f_2<String> getAssetUrls(@NotNull List<? extends NamedValue> assetFiles) {
      Intrinsics.b(assetFiles, "assetFiles");
      return RxBridge.INSTANCE.toV1ObservableFromObservable(this.delegate.getAssetUrls(assetFiles));
   }

   @NotNull
   @Override
   public j<DownloadBundle> getOfferDetails(@NotNull ProductOffer productOffer) {
      Intrinsics.b(productOffer, "productOffer");
      return RxBridge.INSTANCE.toV1Single2((ab) this.delegate.getPurchase(productOffer));
   }

   @NotNull
   @Override
   public j<android.support.v4.i.j<Boolean, Long>> estimateDownload(@NotNull List<? extends StoreOffer> offersToDownload) {
      Intrinsics.b(offersToDownload, "offersToDownload");
      return RxBridge.INSTANCE.toV1Single2((ab) this.delegate.checkUpdates(offersToDownload));
   }

   @NotNull
   @Override
   public j<Void> release() {
      // Completes when the delegate's refresh completes, seen as a Single<Void>.
      return RxBridge.INSTANCE.toV1Completable2(this.delegate.refresh());
   }

   @NotNull
   @Override
   public j<Boolean> checkOffer(@Nullable StoreOffer offer) {
      // A null offer is forwarded unchanged to the delegate.
      return RxBridge.INSTANCE.toV1Single2((ab) this.delegate.checkOffer(offer));
   }

   @NotNull
   @Override
   public j<Void> removeOffer(@Nullable StoreOffer offer) {
      return RxBridge.INSTANCE.toV1Completable2(this.delegate.removeOffer(offer));
   }

   /**
    * The adapter holds no state of its own; every call goes straight to this delegate.
    */
   public LicensingV2ToV1Adapter(@NotNull ProductOfferService v2) {
      Intrinsics.b(v2, "v2");
      this.delegate = v2;
   }
}
