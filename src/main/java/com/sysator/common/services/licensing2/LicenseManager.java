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

/**
 * Licensing operations exposed as single results and streams.
 */
public interface LicenseManager
{
	@NotNull
	Single<Boolean> k();

	
	@NotNull
	Single<Void> i();

	@NotNull
	rx.Observable<File> a(long id);

	boolean Single();

	@NotNull
	Single<Void> g();

	@NotNull
	rx.Observable<Void> h();

	@NotNull
	Single<Void> l();

	@NotNull
	rx.Observable<Void> m();

	/**
	 * The varargs form needs at least one offer type.
	 */
	@NotNull
	rx.Observable<ProductOffer> a(@NotNull ProductOffer.OfferType offerType, @NotNull ProductOffer.OfferType... otherTypes);

	@NotNull
	rx.Observable<StoreOffer> a(@NotNull List<? extends StoreOffer> list);

	/**
	 * Accepts a null offer.
	 */
	@NotNull
	Single<Void> a(@Nullable StoreOffer storeOffer);

	@NotNull
	Single<StoreOffer> a(@NotNull StoreItem storeItem);

	@NotNull
	Single<DownloadBundle> a(@NotNull ProductOffer productOffer);

	/**
	 * Accepts a null JSON object.
	 */
	void a(@Nullable JSONObject jsonObject);

	void a(boolean offline);

	boolean a(@NotNull String id);

	@NotNull
	Single<Map<Long, ProductOffer>> b();

	@NotNull
	Single<StoreOffer> b(long id);

	/**
	 * Accepts a null offer.
	 */
	@NotNull
	Single<Boolean> b(@Nullable StoreOffer offer);

	@NotNull
	Single<Boolean> b(@NotNull List<String> skus);

	@NotNull
	rx.Observable<java.io.File> c(@NotNull StoreOffer offer);

	@NotNull
	rx.Observable<String> c(@NotNull List<? extends NamedValue> assets);

	@NotNull
	Single<ProductOffer> c();

	@NotNull
	rx.Observable<StoreOffer> d();

	/**
	 * Each result pairs a flag with a count for the given offers.
	 */
	@NotNull
	Single<android.support.v4.util.Pair<Boolean, Long>> d(@NotNull List<? extends StoreOffer> offers);

	@NotNull
	rx.Observable<StoreOffer> e();

	@NotNull
	rx.Observable<LicensedFile> f();

	long a();

	/**
	 * The set of states may be null.
	 */
	int a(@NotNull ProductOffer offer, @Nullable EnumSet<ProductOffer.InstallStatus> states);

	@NotNull
	Single<Void> n();
}
