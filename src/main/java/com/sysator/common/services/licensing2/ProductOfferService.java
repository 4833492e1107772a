/*
 * Declares the contract for a licensing service that manages product offers, with no behaviour of
 * its own. A few members answer synchronously: revision, enabled flag, readiness, feature checks
 * and last result. The rest return RxJava Single, Flowable or Completable values for querying
 * offers, files and licenses, and for install, download, sync, restore, refresh and cache
 * clearing. Unit and Optional streams serve as change signals callers can subscribe to.
 */
package com.sysator.common.services.licensing2;

import android.support.v4.util.Pair;

import com.sysator.common.base.NamedValue;
import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.store.item.DownloadBundle;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.File;
import com.sysator.libmi9.liblicensing.objects.LicensedFile;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface ProductOfferService {

    long getRevision();

    void setEnabled(boolean enabled);

    @NotNull
    Single<StoreOffer> getFullOfferFromStore(@NotNull StoreItem storeItem);

    @NotNull
    Flowable<StoreOffer> getProductsToManage(@NotNull List<? extends StoreOffer> items);

    @NotNull
    Single<Map<Long, ProductOffer>> getAllOffers();

    @NotNull
    Flowable<StoreOffer> getAllLicensedTopOffers();

    @NotNull
    Flowable<StoreOffer> getPendingItems();

    @NotNull
    Single<StoreOffer> getItemById(long id);

    /**
     * The offer is nullable here and in downloadOffer, so callers may pass null.
     */
    @NotNull
    Single<Boolean> installOffer(@Nullable StoreOffer offer);

    @NotNull
    Single<Boolean> areLicensed(@NotNull List<String> offerIds);

    @NotNull
    Flowable<File> getFileById(long fileId);

    /**
     * Written as java.io.File because the plain File name is already imported from the licensing
     * objects package, which getFileById returns.
     */
    @NotNull
    Flowable<java.io.File> getOfferFile(@NotNull StoreOffer offer);

    @NotNull
    Single<Pair<Boolean, Long>> checkUpdates(@NotNull List<? extends StoreOffer> offers);

    /**
     * One required type plus varargs forces callers to name at least one OfferType; otherTypes may
     * be empty.
     */
    @NotNull
    Flowable<ProductOffer> getAllChildOffersByType(
        @NotNull ProductOffer.OfferType firstType, @NotNull ProductOffer.OfferType... otherTypes);

    @NotNull
    Flowable<String> collectIds(@NotNull List<? extends NamedValue> namedValues);

    @NotNull
    Single<ProductOffer> getCurrentOffer();

    void loadFromJson(@Nullable JSONObject json);

    /**
     * @return true if the user has the given feature
     */
    boolean hasFeature(@NotNull String feature);

    boolean isReady();

    @NotNull
    Single<Boolean> isServiceAvailable();

    @NotNull
    Completable downloadOffer(@Nullable StoreOffer offer);

    @NotNull
    Completable sync();

    @NotNull
    Completable restorePurchases();

    @NotNull
    Flowable<LicensedFile> getLicensedFiles();

    @NotNull
    Completable refresh();

    /**
     * Unit items carry no data, so subscribers only learn that something happened.
     */
    @NotNull
    Flowable<Unit> getPurchaseStates();

    @NotNull
    Flowable<Unit> getStateChanges();

    /**
     * Boolean is wrapped in Optional because RxJava 2 streams cannot emit null, whereas
     * getLastResult can return null directly.
     */
    @NotNull
    Flowable<Optional<Boolean>> observeResults();

    @Nullable
    Boolean getLastResult();

    @NotNull
    Completable clearCache();

    @NotNull
    Single<DownloadBundle> getPurchase(@NotNull ProductOffer offer);

    /**
     * The EnumSet argument is nullable, and the status comes back as a plain int rather than an
     * enum.
     */
    int getOfferStatus(
        @NotNull ProductOffer offer, @Nullable EnumSet<ProductOffer.InstallStatus> inProgressAccumulator);
}
