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

import rx.j;

/**
 * Licensing operations exposed as single results and streams.
 */
public interface LicenseManager
{
	@NotNull
	j<Boolean> k();

	
	@NotNull
	j<Void> i();

	@NotNull
	rx.f_2<File> a(long id);

	boolean j();

	@NotNull
	j<Void> g();

	@NotNull
	rx.f_2<Void> h();

	@NotNull
	j<Void> l();

	@NotNull
	rx.f_2<Void> m();

	/**
	 * The varargs form needs at least one offer type.
	 */
	@NotNull
	rx.f_2<ProductOffer> a(@NotNull ProductOffer.OfferType offerType, @NotNull ProductOffer.OfferType... otherTypes);

	@NotNull
	rx.f_2<StoreOffer> a(@NotNull List<? extends StoreOffer> list);

	/**
	 * Accepts a null offer.
	 */
	@NotNull
	j<Void> a(@Nullable StoreOffer storeOffer);

	@NotNull
	j<StoreOffer> a(@NotNull StoreItem storeItem);

	@NotNull
	j<DownloadBundle> a(@NotNull ProductOffer productOffer);

	/**
	 * Accepts a null JSON object.
	 */
	void a(@Nullable JSONObject jsonObject);

	void a(boolean offline);

	boolean a(@NotNull String id);

	@NotNull
	j<Map<Long, ProductOffer>> b();

	@NotNull
	j<StoreOffer> b(long id);

	/**
	 * Accepts a null offer.
	 */
	@NotNull
	j<Boolean> b(@Nullable StoreOffer offer);

	@NotNull
	j<Boolean> b(@NotNull List<String> skus);

	@NotNull
	rx.f_2<java.io.File> c(@NotNull StoreOffer offer);

	@NotNull
	rx.f_2<String> c(@NotNull List<? extends NamedValue> assets);

	@NotNull
	j<ProductOffer> c();

	@NotNull
	rx.f_2<StoreOffer> d();

	/**
	 * Each result pairs a flag with a count for the given offers.
	 */
	@NotNull
	j<android.support.v4.i.j<Boolean, Long>> d(@NotNull List<? extends StoreOffer> offers);

	@NotNull
	rx.f_2<StoreOffer> e();

	@NotNull
	rx.f_2<LicensedFile> f();

	long a();

	/**
	 * The set of states may be null.
	 */
	int a(@NotNull ProductOffer offer, @Nullable EnumSet<ProductOffer.InstallStatus> states);

	@NotNull
	j<Void> n();
}
