/*
 * Contract for a license service whose results are RxJava 1 Single and Observable types, unlike
 * the io.reactivex helpers alongside it. It covers license checks, restore, refresh and clear,
 * offer listing, activation and purchase, file and download lookups, and storage limits. Methods
 * returning Single<Void> signal only completion or failure, while the observe methods return
 * streams a caller subscribes to for changes. isReady, hasProduct, getStorageLimit and
 * countFilesFor answer at once without a reactive type.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.base.NamedValue;
import com.sysator.common.services.store.item.DownloadBundle;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.File;
import com.sysator.libmi9.liblicensing.objects.LicensedFile;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import rx.Single;

public interface LicenseManager
{
	@NotNull
	Single<Boolean> isLicenseValid();

	
	@NotNull
	Single<Void> restore();

	@NotNull
	rx.Observable<File> getFileById(long id);

	boolean isReady();

	@NotNull
	Single<Void> refresh();

	@NotNull
	rx.Observable<Void> observeRefresh();

	@NotNull
	Single<Void> clearLicenses();

	@NotNull
	rx.Observable<Void> observeClear();

	/**
	 * The first type is required and any further types go in the varargs.
	 */
	@NotNull
	rx.Observable<ProductOffer> getOffersByType(@NotNull ProductOffer.OfferType offerType, @NotNull ProductOffer.OfferType... otherTypes);

	@NotNull
	rx.Observable<StoreOffer> getOffers(@NotNull List<? extends StoreOffer> list);

	/**
	 * The annotation allows a null offer.
	 */
	@NotNull
	Single<Void> activateOffer(@Nullable StoreOffer storeOffer);

	@NotNull
	Single<StoreOffer> purchaseOffer(@NotNull StoreItem storeItem);

	@NotNull
	Single<DownloadBundle> getOfferDetails(@NotNull ProductOffer productOffer);

	/**
	 * The annotation allows a null config.
	 */
	void applyConfig(@Nullable JSONObject jsonObject);

	void setOfflineMode(boolean offline);

	boolean hasProduct(@NotNull String id);

	@NotNull
	Single<Map<Long, ProductOffer>> getOfferMap();

	@NotNull
	Single<StoreOffer> getOffer(long id);

	/**
	 * The annotation allows a null offer.
	 */
	@NotNull
	Single<Boolean> checkOffer(@Nullable StoreOffer offer);

	@NotNull
	Single<Boolean> areProductsLicensed(@NotNull List<String> skus);

	@NotNull
	rx.Observable<java.io.File> getOfferFile(@NotNull StoreOffer offer);

	@NotNull
	rx.Observable<String> getAssetUrls(@NotNull List<? extends NamedValue> assets);

	@NotNull
	Single<ProductOffer> getActiveOffer();

	@NotNull
	rx.Observable<StoreOffer> observeOffers();

	/**
	 * The result pairs a Boolean with a Long computed over the given offers.
	 */
	@NotNull
	Single<android.support.v4.util.Pair<Boolean, Long>> estimateDownload(@NotNull List<? extends StoreOffer> offers);

	@NotNull
	rx.Observable<StoreOffer> observeInstalledOffers();

	@NotNull
	rx.Observable<LicensedFile> observeLicensedFiles();

	long getStorageLimit();

	/**
	 * The annotation allows a null states set.
	 */
	int countFilesFor(@NotNull ProductOffer offer, @Nullable EnumSet<ProductOffer.InstallStatus> states);

	@NotNull
	Single<Void> release();
}
