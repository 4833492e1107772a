package com.sysator.ui.store;

import android.os.Bundle;
import android.text.TextUtils;

import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.download.InstallationState;
import com.sysator.common.services.store.item.DownloadBundle;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * Presenter of the store's product lists (StoreProductsFragment and its subclasses): combines the
 * offers to list, the installation queue and, in search mode, the query into one list state, and
 * starts, stops or removes installations. Only offers that carry a licensing offer are installed;
 * the others go to their offer details, where they are bought.
 */
public class StoreProductsPresenter extends BaseRxFragment<StoreProductsPresenter.StoreProductsView> {

    public enum ProductListAction {
        UNINSTALL, SEARCH
    }

    /** One row: the offer, what its download holds, its progress (null when not queued) and whether it failed. */
    public static final class ProductData {
        public final StoreOffer fullOffer;
        public final DownloadBundle downloadInfo;
        public final Float progress;
        public final Boolean failed;

        public ProductData(StoreOffer fullOffer, DownloadBundle downloadInfo, Float progress, Boolean failed) {
            this.fullOffer = fullOffer;
            this.downloadInfo = downloadInfo;
            this.progress = progress;
            this.failed = failed;
        }
    }

    public static final class ProductListState {
        public final List<ProductData> items;
        /** Listed offers not installed and not queued: what "install all" takes. */
        public final List<StoreOffer> idleProducts;
        public final long totalSize;
        public final EnumSet<ProductListAction> actions;
        public final List<StoreOffer> uninstallableProducts;
        public final boolean hasQuery;

        public ProductListState(List<ProductData> items, List<StoreOffer> idleProducts, long totalSize,
                                EnumSet<ProductListAction> actions, List<StoreOffer> uninstallableProducts, boolean hasQuery) {
            this.items = items;
            this.idleProducts = idleProducts;
            this.totalSize = totalSize;
            this.actions = actions;
            this.uninstallableProducts = uninstallableProducts;
            this.hasQuery = hasQuery;
        }
    }

    public interface StoreProductsView {
        rx.Observable<String> observeSearchQuery();

        void onUninstall(StoreOffer item);

        void onRequiredSpace(long requiredSize);
    }

    @Inject InstallationManager installationManager;
    @Inject AdvertisementService advertisementService;

    private final boolean searchEnabled;
    private final boolean prefetch;
    private final EnumSet<ProductOffer.InstallStatus> visibleStates;
    private final EnumSet<ProductOffer.InstallStatus> hiddenStates;
    private final AdvertisementService.NavigationEvent advertisementEvent;

    private final BehaviorSubject<List<StoreOffer>> productsSubject = BehaviorSubject.create(Collections.<StoreOffer>emptyList());
    private final BehaviorSubject<ProductListState> resultsSubject = BehaviorSubject.create();
    private Subscription stateSubscription;

    /**
     * @param visibleStates the states in which a listed offer counts as installed (and can be removed)
     * @param hiddenStates the states whose offers are not listed
     * @param advertisementEvent the ad event an installation started here counts as, or null
     */
    public StoreProductsPresenter(boolean searchEnabled, boolean prefetch, EnumSet<ProductOffer.InstallStatus> visibleStates,
                                  EnumSet<ProductOffer.InstallStatus> hiddenStates, AdvertisementService.NavigationEvent advertisementEvent) {
        this.searchEnabled = searchEnabled;
        this.prefetch = prefetch;
        this.visibleStates = visibleStates;
        this.hiddenStates = hiddenStates;
        this.advertisementEvent = advertisementEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (prefetch) {
            refreshAll();
        }
    }

    public Observable<ProductListState> getResults() {
        if (stateSubscription == null) {
            refreshAll();
        }
        return resultsSubject;
    }

    public void setProducts(List<StoreOffer> products) {
        productsSubject.onNext(products == null ? Collections.<StoreOffer>emptyList() : products);
    }

    /** Stops following the offers and the installation queue. */
    public void release() {
        if (stateSubscription != null) {
            stateSubscription.unsubscribe();
            stateSubscription = null;
        }
    }

    /** (Re)starts following the offers, the installation queue and the query. */
    public void refreshAll() {
        release();
        final Observable<String> queries = searchEnabled
                ? valueStream().filter(view -> view != null).switchMap(StoreProductsView::observeSearchQuery).startWith("")
                : Observable.just("");
        stateSubscription = Observable.combineLatest(productsSubject, installationManager.observeState(), queries.distinctUntilChanged(), this::buildState)
                .subscribe(resultsSubject::onNext, errorAction());
    }

    private ProductListState buildState(List<StoreOffer> products, InstallationState installation, String query) {
        final List<ProductData> items = new ArrayList<>();
        final List<StoreOffer> idle = new ArrayList<>();
        final List<StoreOffer> installed = new ArrayList<>();
        long totalSize = 0;
        final String needle = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        for (StoreOffer offer : products) {
            final ProductOffer.InstallStatus status = offer.getOfferStatus();
            if (hiddenStates.contains(status)) {
                continue;
            }
            if (!needle.isEmpty() && (offer.getTitle() == null || !offer.getTitle().toLowerCase(Locale.getDefault()).contains(needle))) {
                continue;
            }
            final boolean running = installation != null && installation.runningProduct != null && installation.runningProduct.getId() == offer.getId();
            final boolean queued = installation != null && installation.containsProductId(offer.getId());
            final Float progress = running ? (Float) installation.runningProductPercentage : queued ? (Float) 0f : null;
            items.add(new ProductData(offer, null, progress, false));
            if (visibleStates.contains(status)) {
                installed.add(offer);
            } else if (progress == null && offer.hasLicensingOffer()) {
                idle.add(offer);
                totalSize += offer.storeOffer == null ? 0 : offer.storeOffer.getSize();
            }
        }
        final EnumSet<ProductListAction> actions = EnumSet.noneOf(ProductListAction.class);
        if (!installed.isEmpty()) {
            actions.add(ProductListAction.UNINSTALL);
        }
        if (!searchEnabled) {
            actions.add(ProductListAction.SEARCH);
        }
        return new ProductListState(items, idle, totalSize, actions, installed, !TextUtils.isEmpty(needle));
    }

    /** Queues the offers that carry a licensing offer; returns the ones that do not (to be bought). */
    public List<StoreOffer> install(List<StoreOffer> offers) {
        final List<StoreOffer> notLicensed = new ArrayList<>();
        boolean started = false;
        for (StoreOffer offer : offers) {
            if (offer.hasLicensingOffer()) {
                installationManager.resumeProduct(offer);
                started = true;
            } else {
                notLicensed.add(offer);
            }
        }
        if (started && advertisementEvent != null) {
            advertisementService.trackNavigationEvent(advertisementEvent);
        }
        return notLicensed;
    }

    public void cancel(StoreOffer offer) {
        installationManager.cancelProduct(offer);
    }
}
