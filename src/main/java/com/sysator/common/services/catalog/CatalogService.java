/*
 * Builds the store catalog from the licensing server's promotions JSON and serves it as RxJava
 * streams and one-shot Singles. Parsed promotions get in-app billing prices attached and are kept
 * in promotionsSubject. Each request joins them with the licensing offer map to build a fresh
 * CatalogSnapshot, and listings, offer lookups, the top offer and the menu offers are all read
 * from that snapshot. Offers missing from it are fetched one at a time and memoized in
 * offersByIdSubject. Purchases go to the licensing server or through in-app billing, and the store
 * receipts are then posted back for licensing. A licensing refresh clears both caches.
 */
package com.sysator.common.services.catalog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Base64;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.analytics.AnalyticsListener;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.billing.StoreConnector;
import com.sysator.common.services.billing.core.ItemState;
import com.sysator.common.services.billing.core.Item;
import com.sysator.common.services.store.item.Listing;
import com.sysator.common.services.store.item.Product;
import com.sysator.common.services.store.item.ProductNode;
import com.sysator.common.services.store.item.PurchaseInfo;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.client.ResponseCodeHolder;
import com.sysator.common.services.client.RxClientV1;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.support.JsonUtils;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ticketing.RxTicketLine;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

///////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////
@SuppressLint("UseSparseArrays")
public class CatalogService implements ProductStore
{
    private static final Logger2 LOG = LoggerFactory.forClass(CatalogService.class).setEnabled(false).build();


    //////////
    // FIELDS
    private final RxTicketLine catalogCache = new RxTicketLine("catalog");
    /**
     * Used by fetchOffer, which wraps its read of offersByIdSubject and the fetch that follows in
     * serialize(). catalogCache above does the same for loadCachedPromotions, so the two flows use
     * separate ticket lines.
     */
    private final RxTicketLine storeOffersCache = new RxTicketLine("cachedStoreOffers");
    /**
     * Latest parsed promotions. Null means none are loaded: it is the starting value and the value
     * clearCaches pushes. Only loadPromotions publishes a non-null value. promotionsObservable,
     * loadCachedPromotions and checkAvailability all read from here.
     */
    private final BehaviorSubject<PromotionsData> promotionsSubject = BehaviorSubject.create((PromotionsData) null);
    /**
     * Emits the item of each OK in-app billing purchase through offerFromResult, and fetchProduct
     * exposes it. A PublishSubject keeps no past values, so a subscriber sees only purchases that
     * finish after it subscribed.
     */
    private final rx.subjects.PublishSubject<StoreItem> offerSubject = rx.subjects.PublishSubject.create();
    /**
     * Memo of offers fetched one by one, keyed by offer id. A key mapped to null records an offer
     * that came back 404. cacheOffer replaces the whole map with an updated copy instead of
     * changing it in place, and clearCaches resets it to the empty map.
     */
    private final BehaviorSubject<Map<Long, StoreItem>> offersByIdSubject = BehaviorSubject.create(Collections.<Long, StoreItem>emptyMap());

    /**
     * Used only as the argument to iabHelper.connect, for price lookups, purchases and restores.
     */
    private final Context context;
    /**
     * Gets trial events only from the licensing-server purchase path (purchaseOffer), not from
     * in-app billing purchases.
     */
    private final AnalyticsListener analytics;
    /**
     * Combined with httpRequests in getLicensingClient, which every licensing HTTP call in this
     * class goes through.
     */
    private final ClientFactory serverUrl;
    private final AccountManager2 httpRequests;
    /**
     * Supplies request URLs as Singles: catalog, single offer, purchase and restore. The requests
     * themselves are sent by the client from getLicensingClient.
     */
    private final ApiService remoteApi;
    /**
     * Supplies the licensing offer map, the installed offers and the refresh signal. It also
     * receives applyConfig for purchase responses that carry licensing data.
     */
    private final LicenseManager licenseManager;
    private final StoreConnector iabHelper;
    /**
     * Only observeConnected is used, to hold back the first promotions load until a connected=true
     * value arrives.
     */
    private final ConnectivityMonitor accountService;

    /**
     * Shared promotions stream. It emits null while nothing is loaded and the parsed promotions
     * once available.
     */
    private final Observable<PromotionsData> promotionsObservable;
    /**
     * The first menu offer of a freshly built snapshot, or null before promotions exist or when
     * the lookup fails.
     */
    private final Observable<StoreOffer> topOfferObservable;
    /**
     * Installed offers mapped through the catalog. It starts with an empty list and is rebuilt on
     * new promotions and on each licensing refresh.
     */
    private final Observable<List<StoreOffer>> offersObservable;


    //////////////////
    // INITIALIZATION
    public CatalogService(final Context context, final AnalyticsListener analytics, final ClientFactory serverUrl,
                          final AccountManager2 httpRequests, final ApiService remoteApi, final LicenseManager licenseManager,
                          final StoreConnector iabHelper, final ConnectivityMonitor accountService)
    {
        this.context = context;
        this.analytics = analytics;
        this.serverUrl = serverUrl;
        this.httpRequests = httpRequests;
        this.remoteApi = remoteApi;
        this.licenseManager = licenseManager;
        this.iabHelper = iabHelper;
        this.accountService = accountService;

        // Clear caches when licensing server data is refreshed
        licenseManager.observeRefresh().subscribe(new Action1<Void>()
        {
            public void call(final Void aVoid)
            {
                // Runs on every licensing refresh for the life of this service. Pushing null into
                // promotionsSubject makes promotionsObservable's switchMap call promotionsFor with
                // null, which starts a new load from the server.
                CatalogService.this.clearCaches(aVoid);
            }
        });

        // Promotions observable mirrors the promotions subject,
        // loading promotions once connected while none are cached,
        // and shares published results
        promotionsObservable = promotionsSubject.switchMap(new Func1<PromotionsData, Observable<PromotionsData>>()
        {
            @Override
            public Observable<PromotionsData> call(final PromotionsData promotionsData)
            {
                // For a non-null value this just re-emits it. For null it waits for connectivity
                // and loads. switchMap drops a pending load when the subject changes again.
                // distinctUntilChanged skips repeats, and ReplayingShare keeps one upstream
                // subscription and replays the last value to late subscribers.
                return CatalogService.this.promotionsFor(accountService, promotionsData);
            }
        }).distinctUntilChanged().compose(com.jakewharton.rx.transformer.ReplayingShare.instance());

        // Top offer observable mirrors promotions observable, and maps those to the first menu offer
        topOfferObservable = promotionsObservable.compose(RxUtils.filterNonNull()).switchMap(new Func1<PromotionsData, Observable<StoreOffer>>()
            {
                @Override
                public Observable<StoreOffer> call(final PromotionsData promotionsData)
                {
                    // Each non-null promotions value starts a new fetchCategoryList. That call
                    // builds its own snapshot from promotionsSubject instead of using
                    // promotionsData. startWith(null) makes subscribers see null first, before the
                    // top offer resolves.
                    return CatalogService.this.offersForPromotions(promotionsData);
                }
            })
            .startWith((StoreOffer) null).distinctUntilChanged().compose(com.jakewharton.rx.transformer.ReplayingShare.instance());


        //////////////////////////////////////////////////////////////////////////////////////
        // Offers observable mirrors promotions attempting lookup whenever licensing refreshes
        final Observable<PromotionsData> promotionsNonNullObservable = promotionsObservable.compose(RxUtils.<PromotionsData>filterNonNull());
        // startWith(null) gives combineLatest a value right away, so the offers list is built as
        // soon as promotions exist and does not wait for the first licensing refresh. Each later
        // refresh emits again and rebuilds the list from the current promotions.
        final Observable<Void> initialCache = this.licenseManager.observeRefresh().startWith((Void) null);
        // combineLatest emits whenever either source emits. keepPromotions drops the Void, so a
        // refresh on its own reruns the chain with the promotions already held.
        this.offersObservable = Observable.combineLatest(promotionsNonNullObservable, initialCache,
                (catalog, aVoid) -> keepPromotions(catalog, aVoid))
            .switchMap(new Func1<PromotionsData, Observable<CatalogSnapshot>>()
            {
                @Override
                public Observable<CatalogSnapshot> call(final PromotionsData promotionsData)
                {
                    // An error from getOfferMap reaches this switchMap. It is passed downstream
                    // and ends offersObservable, because switchMap forwards errors from inner
                    // streams.
                    return CatalogService.this.buildCatalogFor(promotionsData);
                }
            })
            .switchMap(new Func1<CatalogSnapshot, Observable<List<StoreOffer>>>()
            {
                @Override
                public Observable<List<StoreOffer>> call(final CatalogSnapshot catalog)
                {
                    // Replaces the work for an older snapshot with this one. The list appears only
                    // when observeInstalledOffers completes, because offersOf collects it with
                    // toList.
                    return CatalogService.this.offersOf(catalog);
                }
            })
            .startWith(Collections.<StoreOffer>emptyList())
            .subscribeOn(Schedulers.io())
            .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());
    }


    //////////////////////////////////////////////////////////////////////////////////////
    // Handler triggered by LicenseManager.observeRefresh()
    private void clearCaches(final Void aVoid)
    {
        // Null is the "not loaded" marker that promotionsFor and refreshPromotions check. After
        // this, both the live promotionsObservable chain and the next loadCachedPromotions call
        // load promotions from the server again.
        this.promotionsSubject.onNext((PromotionsData) null);
        // Forgets every offer fetched by fetchOfferCached, including the null entries recorded for
        // 404 responses, so those ids are requested again next time.
        this.offersByIdSubject.onNext(Collections.<Long, StoreItem>emptyMap());
    }


    ///////////////////////////
    // Promotions chain
    private Observable<PromotionsData> promotionsFor(final ConnectivityMonitor accountService, final PromotionsData promotions)
    {
        // If available, use the current promotions
        if (promotions != null) return Observable.just(promotions);

        // Otherwise wait for connectivity before loading them
        return accountService.observeConnected()
            .filter(new Func1<Boolean, Boolean>()
            {
                @Override
                public Boolean call(final Boolean connected)
                {
                    // Only true passes, so the load starts on the first connected=true value. With
                    // switchMap, a later true value starts a new load and drops one still in
                    // progress.
                    return CatalogService.identityBoolean(connected);
                }
            })
            .switchMap(new Func1<Boolean, Observable<PromotionsData>>()
            {
                @Override
                public Observable<PromotionsData> call(final Boolean connected)
                {
                    // take(1) stops after the first promotions emitted, so connectivity changes
                    // after a successful load start no more loads. startWith(null) makes this
                    // stream emit null at once while it waits.
                    return CatalogService.this.promotionsIfReady(connected);
                }
            })
            .take(1)
            .startWith((PromotionsData) null);
    }

    /**
     * The connected argument is not used; the filter upstream has already let only true through.
     * The load runs on the io scheduler, and RxUtils.ignoreErrors is applied to its result.
     */
    private Observable<PromotionsData> promotionsIfReady(final Boolean connected)
    {
        return loadCachedPromotions().toObservable()
            .compose(RxUtils.<PromotionsData>ignoreErrors())
            .subscribeOn(Schedulers.io());
    }

    /**
     * The promotions argument is not used. A failure becomes a null list, which firstOrNull turns
     * into a null offer, so topOfferObservable emits null instead of ending with an error.
     */
    private Observable<StoreOffer> offersForPromotions(final PromotionsData promotions)
    {
        return fetchCategoryList().toObservable()
            .onErrorReturn(new Func1<Throwable, List<StoreOffer>>()
            {
                @Override
                public List<StoreOffer> call(final Throwable throwable)
                {
                    return CatalogService.nullListOnError(throwable);
                }
            })
            .map(new Func1<List<StoreOffer>, StoreOffer>()
            {
                @Override
                public StoreOffer call(final List<StoreOffer> items)
                {
                    return CatalogService.firstOrNull(items);
                }
            })
            .subscribeOn(Schedulers.io());
    }

    /**
     * Handles the null list from nullListOnError as well as an empty menu. For example, menu ids
     * [12, 7] that both resolve give the offer for 12.
     */
    private static StoreOffer firstOrNull(final List<StoreOffer> items)
    {
        return (items == null || items.isEmpty()) ? null : items.get(0);
    }

    /**
     * toList emits only when observeInstalledOffers completes, and then emits all mapped offers in
     * the order they arrived.
     */
    private Observable<List<StoreOffer>> offersOf(final CatalogSnapshot catalog)
    {
        return loadPromotionsFor(catalog).toList();
    }

    /**
     * The snapshot's menu offers in promotion order. They are already limited to card_count and to
     * ids present in the snapshot's index.
     */
    private Single<List<StoreOffer>> fetchCategoryList()
    {
        return loadCatalog().flatMapObservable(new Func1<CatalogSnapshot, Observable<StoreOffer>>()
        {
            @Override
            public Observable<StoreOffer> call(final CatalogSnapshot catalogSnapshot)
            {
                return toObservable(catalogSnapshot);
            }
        }).toList().toSingle();
    }

    private static Observable<StoreOffer> toObservable(final CatalogSnapshot catalogSnapshot)
    {
        return Observable.from(catalogSnapshot.menuOffers);
    }

    /**
     * Same mapping as offersOf, but as a Single for observeOffers. The emitted value is a
     * List<StoreOffer>.
     */
    private Single fetchOffersFor(final CatalogSnapshot catalog)
    {
        return loadPromotionsFor(catalog).toList().toSingle();
    }


    ///////////////////////////////////////////////////////////////////////////////////////
    // Installed offers, preferring the catalog's entry when it carries a licensing offer
    @Override
    public Single<List<StoreOffer>> observeOffers()
    {
        // Builds a new snapshot on every call, separate from offersObservable, and maps every
        // installed offer through preferOverride.
        return loadCatalog().flatMap(new Func1<CatalogSnapshot, Single<List<StoreOffer>>>()
        {
            @Override
            public Single<List<StoreOffer>> call(final CatalogSnapshot catalogSnapshot)
            {
                return fetchOffersFor(catalogSnapshot);
            }
        });
    }


    /**
     * Two steps: ApiService supplies the offer's URL, then fetchOfferJson performs the GET.
     * Optional.fromNullable wraps whatever parseOffer returns, so a null parse result becomes an
     * absent Optional and not a null emission.
     */
    private Single<Optional<StoreItem>> fetchStoreOffer(final long offerId)
    {
        return remoteApi.getProductOffer(offerId)
            .flatMap(new Func1<String, Single<JSONObject>>()
            {
                @Override
                public Single<JSONObject> call(final String s1)
                {
                    return fetchOfferJson(offerId, s1);
                }
            })
            .map(new Func1<JSONObject, StoreItem>()
            {
                @Override
                public StoreItem call(final JSONObject jsonObject)
                {
                    return parseOffer(jsonObject);
                }
            }).map(new Func1<StoreItem, Optional<StoreItem>>()
            {
                @Override
                public Optional<StoreItem> call(final StoreItem storeItem)
                {
                    return Optional.fromNullable(storeItem);
                }
            })
            .toObservable().toSingle();
    }

    /**
     * Unlike fetchResource, this sends the request synchronously while the Single is being built,
     * on whatever thread delivered the URL. The ResponseCodeHolder is handed in as the retry
     * policy and read afterwards for the status.
     */
    private Single fetchOfferJson(final long offerId, final String s1)
    {
        final RxClientV1 client = getLicensingClient();
        final ResponseCodeHolder responseCode = new ResponseCodeHolder();
        final JSONObject object = client.getJson(HttpRequestParams.of(s1)
            .setMethod(HttpClient.HttpMethod.GET)
            .setRetryPolicy(responseCode));

        // Code 0 returns the parsed object and 404 returns null, which later becomes the cached
        // "missing" entry. Any other code throws, and the enclosing flatMap turns that into an
        // error of the Single.
        switch (responseCode.getCode())
        {
            case 0:
                return Single.just(object);
            case 404:
                return Single.just((Object) null);
            default:
                // For offer 42 and code 500 the message reads "Resource (42) retrieval returned
                // error code : 500".
                throw new RuntimeException(String.format("Resource (%s) retrieval returned error code" +
                    " : %s", Long.toString(offerId), responseCode.getCode()));
        }
    }

    private static StoreItem parseOffer(final JSONObject offer)
    {
        return StoreItem.parse(offer, true);
    }

    /**
     * Emits one result for each installed offer from licenseManager, swapped for the catalog's
     * entry when preferOverride allows it.
     */
    private Observable<StoreOffer> loadPromotionsFor(final CatalogSnapshot catalog)
    {
        return licenseManager.observeInstalledOffers().map(new Func1<StoreOffer, StoreOffer>()
        {
            @Override
            public StoreOffer call(final StoreOffer offer)
            {
                return preferOverride(catalog, offer);
            }
        });
    }

    /**
     * The catalog entry wins only when it carries a licensing offer. For example, installed offer
     * 5 with a catalog entry 5 that has none keeps the installed object; an entry with one
     * replaces it.
     */
    private static StoreOffer preferOverride(final CatalogSnapshot catalog, final StoreOffer offer)
    {
        final StoreOffer override = catalog.offersById.get(offer.getId());
        return (override != null && override.hasLicensingOffer()) ? override : offer;
    }

    /**
     * zip waits for both licenseManager.restore() and remoteApi.getCatalog(), so the catalog URL
     * is used only after the restore finishes, and an error from either fails the load. The
     * response is parsed, store prices are attached, and the result is published. The service
     * argument from refreshPromotions is null, which makes resolveSelection connect to the store
     * itself.
     */
    private Single<PromotionsData> loadPromotions(final StoreConnector.StoreService service)
    {
        return Single.zip(licenseManager.restore(), remoteApi.getCatalog(), (aVoid, s1) -> passThroughUrl(aVoid, s1))
            .flatMap(new Func1<String, Single<JSONObject>>()
            {
                @Override
                public Single<JSONObject> call(final String url)
                {
                    return fetchResource(url);
                }
            })
            .map(new Func1<JSONObject, PromotionsData>()
            {
                @Override
                public PromotionsData call(final JSONObject json)
                {
                    return parsePromotions(json);
                }
            })
            .toObservable().flatMap(new Func1<PromotionsData, Observable<PromotionsData>>()
            {
                @Override
                public Observable<PromotionsData> call(final PromotionsData promotions)
                {
                    return offersForSelection(service, promotions);
                }
            })
            .doOnNext(new Action1<PromotionsData>()
            {
                @Override
                public void call(final PromotionsData promotions)
                {
                    // Publishing happens before the Single emits, so promotionsObservable already
                    // holds the new data when the caller gets it. A value with fromCache true lets
                    // later refreshPromotions calls return it without another store query.
                    promotionsSubject.onNext(promotions);
                }
            })
            .toSingle();
    }

    /**
     * An asynchronous GET through getJsonRx with the default request parameters.
     */
    private Single fetchResource(final String url)
    {
        final RxClientV1 licensingClient = getLicensingClient();
        return licensingClient.getJsonRx(HttpRequestParams.of(url));
    }

    // Resolve store titles for the promotions, keeping the unresolved promotions on failure
    private Observable<PromotionsData> offersForSelection(final StoreConnector.StoreService service,
                                                          final PromotionsData promotions)
    {
        // On any failure the parsed promotions are kept with fromCache false. The next
        // refreshPromotions call then retries only the price lookup through loadSelection.
        return loadSelection(service, promotions)
            .toObservable().onErrorReturn(new Func1<Throwable, PromotionsData>()
            {
                @Override
                public PromotionsData call(final Throwable throwable)
                {
                    return fallbackPromotions(promotions, throwable);
                }
            });
    }


    /**
     * Collects the distinct billing ids from every sale option in the tree, asks the store for
     * their ItemState, rewrites each sale option with the store's price, and marks the result
     * fromCache true. With no billing ids the categories pass through unchanged but are still
     * marked true.
     */
    private Single<PromotionsData> loadSelection(final StoreConnector.StoreService service, PromotionsData promotions)
    {
        return loadCategoryNames(promotions)
            .flatMap(new Func1<List<String>, Single<List<Product>>>()
            {
                @Override
                public Single<List<Product>> call(final List<String> ids)
                {
                    return resolveSelection(promotions, service, ids);
                }
            })
            .map(new Func1<List<Product>, PromotionsData>()
            {
                @Override
                public PromotionsData call(final List<Product> inventory)
                {
                    return withProducts(promotions, inventory);
                }
            });
    }

    /**
     * getOfferMap supplies licensing offers keyed by id. An error is logged and then passed on,
     * and it is not replaced by a fallback value.
     */
    private Observable<CatalogSnapshot> buildCatalogFor(final PromotionsData promotions)
    {
        return licenseManager.getOfferMap().flatMap(new Func1<Map<Long, ProductOffer>, Single<CatalogSnapshot>>()
            {
                @Override
                public Single<CatalogSnapshot> call(final Map<Long, ProductOffer> offers)
                {
                    return buildCatalog(promotions, offers);
                }
            })
            .toObservable()
            .doOnError((Action1<Throwable>) LOG::error);
    }


    /**
     * Converts each category tree into ProductNodes that pair items with licensing offers, removes
     * empty top-level sections, then builds the index. map and toList keep the order of
     * promotions.categories.
     */
    private Single<CatalogSnapshot> buildCatalog(final PromotionsData promotions, final Map<Long, ProductOffer> offers)
    {
        return Observable.from(promotions.categories).map(new Func1<Product, ProductNode>()
        {
            @Override
            public ProductNode call(final Product product)
            {
                return toInventoryResult(offers, product);
            }
        }).toList().toSingle().map(new Func1<List<ProductNode>, List<ProductNode>>()
            {
                @Override
                public List<ProductNode> call(final List<ProductNode> categories)
                {
                    return filterEmptySections(categories);
                }
            })
            .map(new Func1<List<ProductNode>, CatalogSnapshot>()
            {
                @Override
                public CatalogSnapshot call(final List<ProductNode> sections)
                {
                    return assembleCatalog(offers, promotions, sections);
                }
            });
    }

    /**
     * The id index is built in three passes: section offers, then licensing-only offers, then the
     * banner and menu lookups against it. Each later pass depends on the map that the earlier
     * passes filled.
     */
    private CatalogSnapshot assembleCatalog(final Map<Long, ProductOffer> offers,
                                            final PromotionsData promotions,
                                            final List<ProductNode> sections)
    {
        final Map<Long, StoreOffer> result = new HashMap<>();

        // Index all section offers by id
        loadAllSections(sections).subscribe(new Action1<StoreOffer>()
        {
            @Override
            public void call(final StoreOffer offer)
            {
                putOffer(result, offer);
            }
        });

        // Add remaining license offers that have no catalog entry
        for (final ProductOffer offer : offers.values())
        {
            // An id already present keeps its catalog entry, which convertOffer has already paired
            // with the same licensing offer. Only licensing offers absent from the catalog are
            // added, as StoreOffer(offer).
            if (!result.containsKey(offer.getId()))
            {
                result.put(offer.getId(), new StoreOffer(offer));
            }
        }

        // Map banners to available product entries
        final List<OfferInfo> banners = new ArrayList<>(promotions.banners.size());
        // Banners whose id is not in the index are dropped, and the shuffled order from
        // parsePromotions is kept. For example, banners [(3, a), (9, b)] with only 3 indexed give
        // one OfferInfo.
        for (final Pair<Long, String> banner : promotions.banners)
        {
            final StoreOffer mapped = result.get(banner.first);
            if (mapped != null)
            {
                banners.add(new OfferInfo(mapped, banner.second));
            }
        }


        // Map menu offer ids to available offers
        final List<StoreOffer> menuOffers = new ArrayList<>(promotions.menuOfferIds.size());
        // Menu ids keep their JSON order, and ids that are not in the index are skipped.
        for (final long menuOfferId : promotions.menuOfferIds)
        {
            final StoreOffer mapped = result.get(menuOfferId);
            if (mapped != null)
            {
                menuOffers.add(mapped);
            }
        }


        // result is stored as offersById itself and is not copied.
        return new CatalogSnapshot(sections, banners, menuOffers, result);
    }

    /**
     * Inserts by id, replacing any earlier offer with the same id.
     */
    private static void putOffer(final Map<Long, StoreOffer> result, final StoreOffer offer)
    {
        final StoreOffer previous = result.put(offer.getId(), offer);
    }


    /**
     * Filters the offers of top-level sections only; children are passed through unchanged. A
     * section stays if it keeps at least one offer or has any children.
     */
    private List<ProductNode> filterEmptySections(final List<ProductNode> sections)
    {
        final List<ProductNode> result = new ArrayList<>(sections.size());

        for (final ProductNode section: sections)
        {
            final List<StoreOffer> offers = new ArrayList<>(section.getNodeOffers().size());

            for (final StoreOffer offer: section.getNodeOffers())
            {
                final boolean isAds = (offer.storeOffer.getType() == StoreItem.ItemType.ADS);
                final boolean hasLicensingOffer = offer.hasLicensingOffer();

                // Skip ads offers that already have a licensing offer
                if ((isAds == false) || (hasLicensingOffer == false))
                {
                    offers.add(offer);
                }
            }

            // For example, a section whose only offer is an ADS item that has a licensing offer,
            // and which has no children, is removed.
            if (offers.isEmpty() == false || section.getChildren().isEmpty() == false)
            {
                // A new node is built with the filtered list, and the original node is left as it
                // was.
                result.add(new ProductNode(section.getProduct(), section.getChildren(), offers));
            }
        }
        return result;
    }


    private ProductNode toInventoryResult(final Map<Long, ProductOffer> offers, final Product product)
    {
        return convertCategory(product, offers);
    }

    /**
     * Recurses depth first, so every child is converted before its parent node is built. The order
     * of children and offers is kept, and the recursion goes as deep as the category nesting in
     * the JSON.
     */
    private ProductNode convertCategory(final Product product, final Map<Long, ProductOffer> offers)
    {
        final List<ProductNode> children = new ArrayList<>(product.getChildren().size());
        for (final Product child : product.getChildren())
        {
            children.add(convertCategory(child, offers));
        }

        final List<StoreOffer> itemOffers = new ArrayList<>(product.getOffers().size());
        for (final StoreItem offer : product.getOffers())
        {
            itemOffers.add(convertOffer(offer, offers));
        }

        return new ProductNode(product, children, itemOffers);
    }

    private StoreOffer convertOffer(final StoreItem item, final Map<Long, ProductOffer> offers)
    {
        // The licensing offer is whatever the map holds for the item's id, or null when the map
        // has no such key.
        return new StoreOffer(item, offers.get(item.getId()));
    }


    private Single resolveSelection(final PromotionsData promotions, final StoreConnector.StoreService service, final List<String> ids)
    {
        // With no billing ids the store is not contacted and the categories are returned as they
        // are.
        if (ids.isEmpty())
        {
            return Single.just(promotions.categories);
        }
        else
        {
            final Observable<StoreConnector.StoreService> connection;

            // Prefer existing connection when available, otherwise connect
            if (service != null)
            {
                connection = Observable.just(service);
            }
            else
            {
                connection = iabHelper.connect(context).subscribeOn(Schedulers.io());
            }

            // getItems runs once for each connection emitted, and first() keeps only the first
            // result and ends the subscription, which turns the stream into a Single.
            return connection.map(new Func1<StoreConnector.StoreService, Map<String, ItemState>>()
                {
                    @Override
                    public Map<String, ItemState> call(final StoreConnector.StoreService service)
                    {
                        return itemsOf(ids, service);
                    }
                })
                .map(new Func1<Map<String, ItemState>, List<Product>>()
                {
                    @Override
                    public List<Product> call(final Map<String, ItemState> items)
                    {
                        return withOffers(promotions, items);
                    }
                }).first().toSingle();
        }
    }

    private static Map<String, ItemState> itemsOf(final List<String> ids, final StoreConnector.StoreService service)
    {
        return service.getItems(ids);
    }

    /**
     * Only the category tree is rewritten. Banners and menu ids are carried over unchanged by
     * withProducts.
     */
    private List<Product> withOffers(PromotionsData promotions, Map<String, ItemState> items)
    {
        return attachBanners(promotions.categories, items);
    }

    /**
     * fromCache true marks the prices as resolved, so refreshPromotions returns these promotions
     * without another store call.
     */
    private static PromotionsData withProducts(PromotionsData promotions, List<Product> organized)
    {
        return new PromotionsData(organized, promotions.banners, promotions.menuOfferIds, true);
    }

    /**
     * Walks every product and sub-product in pre-order and takes each sale option's getPrice
     * value, dropping empty values and duplicates. For example, options with "a", "", "a", "b"
     * give ["a", "b"]. toList always emits one list, which is empty when nothing matches.
     */
    private Single<List<String>> loadCategoryNames(final PromotionsData promotions)
    {
        return loadOfferIds(promotions)
            .flatMap(new Func1<StoreItem, Observable<PurchaseInfo>>()
        {
            @Override
            public Observable<PurchaseInfo> call(final StoreItem storeItem)
            {
                return iconsOf(storeItem);
            }
        })
            .map(new Func1<PurchaseInfo, String>()
            {
                @Override
                public String call(final PurchaseInfo purchaseInfo)
                {
                    return purchaseInfo.getPrice();
                }
            })
            .filter(new Func1<String, Boolean>()
            {
                @Override
                public Boolean call(final String iconName)
                {
                    return nonEmpty(iconName);
                }
            })
            .distinct()
            .toList()
            .first()
            .toSingle();
    }

    private static Observable<PurchaseInfo> iconsOf(final StoreItem storeItem)
    {
        return Observable.from(storeItem.getSaleOptions());
    }

    private static Boolean nonEmpty(final String str)
    {
        // TextUtils.isEmpty is true for both null and the empty string, so both are dropped.
        return !TextUtils.isEmpty(str);
    }

    /**
     * Rebuilds each product with the same children order. Sale options with a billing id get the
     * store's price text (shown on the price tag), or "--" when the store did not return that id. Every rebuilt offer is marked
     * restricted.
     */
    private List<Product> attachBanners(final List<Product> products, final Map<String, ItemState> items)
    {
        final List<Product> result = new ArrayList<>(products.size());

        for (final Product product: products)
        {
            // The builder is copied from the product and cleared. Its offers and children are then
            // added back below in rebuilt form.
            final Product.ProductBuilder builder = new Product.ProductBuilder(product).clear();

            for (final StoreItem offer: product.getOffers())
            {
                final List<PurchaseInfo> infos = new ArrayList<>(offer.getSaleOptions().size());

                for (final PurchaseInfo info: offer.getSaleOptions())
                {
                    // Options without a billing id are kept unchanged and are not looked up.
                    if (TextUtils.isEmpty(info.getPrice()))
                    {
                        infos.add(info);
                    }
                    else
                    {
                        final ItemState iabInfo = items.get(info.getPrice());
                        // For example, billing id "x" whose ItemState price is "1,99" sets the
                        // product code to "1,99". An id missing from the store map gets "--".
                        final String title = (iabInfo == null ? "--" : iabInfo.getPrice());

                        infos.add(PurchaseInfo.toBuilder(info).setProductCode(title).build());
                    }
                }

                builder.addOffer(new StoreItem.Builder(offer).setSaleOptions(infos).setRestricted(true).build());
            }

            // Children are rebuilt recursively against the same store map before the product is
            // built.
            builder.addChildren(attachBanners(product.getChildren(), items));
            result.add(builder.build());
        }

        return result;
    }

    /**
     * Reads three parts of the response: promotions.items for icons and banners, categories for
     * the product tree, and menu_offers. promotions.items is scanned twice, for icons before the
     * categories are parsed and for banners afterwards, because banners need the set of known
     * offer ids.
     */
    private PromotionsData parsePromotions(final JSONObject promotions)
    {
        final JSONObject spots = promotions.optJSONObject("promotions");
        final Map<Long, String> icons = new HashMap<>();

        // Obtain mapping between ids and promotion icons
        if (spots != null) for (final JSONObject entry : JsonUtils.iterateObjects(spots.optJSONArray("items")))
        {
            // -1 stands for a missing id, and any negative id is skipped.
            final long id = entry.optLong("product_offer_id", -1L);
            if (id < 0) continue;


            final String icon = entry.optString("icon", null);
            if (icon != null)
            {
                // A later entry for the same id replaces the earlier icon.
                icons.put(id, icon);
            }
        }

        final List<Product> items = parseCategories(promotions.optJSONArray("categories"), icons);
        // Every offer id anywhere in the tree. Banners and menu entries must be in this set to be
        // kept.
        final Set<Long> ids = collectOfferIds(items);

        List<Pair<Long, String>> banners = new ArrayList<>();
        if (spots != null)
        {
            // optInt returns 0 when card_count is missing, and then no banner is kept. The shuffle
            // below runs after this cut, so the same subset is kept each time and only its order
            // changes.
            final int cardCount = spots.optInt("card_count");

            // Attach all known banners
            for (final JSONObject entry : JsonUtils.iterateObjects(spots.optJSONArray("items")))
            {
                final long id = entry.optLong("product_offer_id", -1L);

                // Skip unknown offers and entries past the card count
                if (ids.contains(id) == false || banners.size() >= cardCount) continue;

                // Skip entries without a banner
                final String url = JsonUtils.optStringOrNull(entry, "banner");
                // The count grows only when a banner is added, so entries skipped for lacking a
                // banner use no slot. For example, card_count 2 with known items [A without
                // banner, B, C, D] keeps B and C.
                if (!TextUtils.isEmpty(url)) banners.add(new Pair<>(id, url));
            }
        }

        // Shuffle banner order
        Collections.shuffle(banners);

        // Menu ids keep their JSON order. As with banners, a missing card_count gives an empty
        // list, and unknown ids do not count toward the limit.
        List<Long> menuOfferIds = new ArrayList<>();
        final JSONObject menuOffers = promotions.optJSONObject("menu_offers");
        if (menuOffers != null)
        {
            final int cardCount = menuOffers.optInt("card_count");

            // Attach all known menu offers
            for (final JSONObject entry : JsonUtils.iterateObjects(menuOffers.optJSONArray("items")))
            {
                final long id = entry.optLong("product_offer_id", -1L);

                // Skip unknown offers and entries past the card count
                if (!ids.contains(id) || menuOfferIds.size() >= cardCount) continue;

                // An id listed twice is added twice, because ids is only checked for membership.
                menuOfferIds.add(id);
            }
        }

        // fromCache false means store prices are not attached yet; loadSelection sets it true.
        return new PromotionsData(items, banners, menuOfferIds, false);
    }

    /**
     * Recursive: each level builds its own set and merges the children's sets into it.
     */
    private static Set<Long> collectOfferIds(final List<Product> entrySet)
    {
        final Set<Long> ids = new HashSet<>();

        for (final Product entry : entrySet)
        {
            for (final StoreItem offer : entry.getOffers())
            {
                ids.add(offer.getId());
            }

            ids.addAll(collectOfferIds(entry.getChildren()));
        }

        return ids;
    }

    private List<Product> parseCategories(final JSONArray sectionArray, final Map<Long, String> icons)
    {
        final List<Product> items = new ArrayList<>();

        for (final JSONObject entry : JsonUtils.iterateObjects(sectionArray))
        {
            // Entries with a missing or negative id are skipped, while an entry without a name
            // gets a null title.
            final long id = entry.optLong("id", -1L);
            final String title = JsonUtils.optStringOrNull(entry, "name");
            if (id < 0) continue;

            final Product.ProductBuilder entrySet = Product.builder(id, title);


            for (final JSONObject suggestion : JsonUtils.iterateObjects(entry.optJSONArray("suggestions")))
            {
                final long offerId = suggestion.optLong("product_offer_id", -1);

                // Unlike category ids, 0 is rejected here along with the missing value.
                if (offerId > 0)
                {
                    entrySet.addId(offerId);
                }
            }


            // optBoolean returns false when the key is missing.
            entrySet.setVisible(entry.optBoolean("osm"));

            // Load all category offers, replacing iconUrl when set in promotions data
            for (final JSONObject offer : JsonUtils.iterateObjects(entry.optJSONArray("product_offers")))
            {
                final StoreItem storeItem = StoreItem.parse(offer);

                // StoreItem.parse can yield null, and such entries are left out of the category.
                if (storeItem != null)
                {
                    // The icon from promotions.items for this offer id replaces the parsed icon
                    // URL. Offers without one keep their own.
                    final String iconUrl = icons.get(storeItem.getId());
                    final StoreItem result = (iconUrl == null) ? storeItem :
                        new StoreItem.Builder(storeItem).setIconUrl(iconUrl).build();

                    entrySet.addOffer(result);
                }
            }

            //sub categories
            final JSONArray subArray = entry.optJSONArray("sub_categories");
            // A missing or empty sub_categories array adds no children.
            if (subArray != null && subArray.length() > 0)
            {
                final List<Product> organizedItems = parseCategories(subArray, icons);
                entrySet.addChildren(organizedItems);
            }

            items.add(entrySet.build());
        }

        return items;
    }


    ///////////////////
    // Cached promotions
    private Single<PromotionsData> loadCachedPromotions()
    {
        // first() on a BehaviorSubject returns its current value at once, null included.
        // refreshPromotions then chooses whether to return it, retry the price lookup, or load
        // everything.
        return this.catalogCache.serialize(promotionsSubject.first().toSingle().flatMap(new Func1<PromotionsData, Single<PromotionsData>>()
        {
            @Override
            public Single<PromotionsData> call(final PromotionsData promotions)
            {
                return CatalogService.this.refreshPromotions(promotions);
            }
        }));
    }


    /**
     * Three cases: null loads everything from the server, fromCache true returns the value as it
     * is, and fromCache false retries only the price lookup, keeping the promotions if that fails.
     */
    private Single refreshPromotions(final PromotionsData promotions)
    {
        if (promotions != null)
        {
            if (promotions.fromCache)
            {
                return Single.just(promotions);
            }
            else
            {
                // The resolved promotions are returned but not published to promotionsSubject, so
                // the stored value keeps fromCache false.
                return loadSelection(null, promotions).onErrorReturn(new Func1<Throwable, PromotionsData>()
                {
                    @Override
                    public PromotionsData call(final Throwable error)
                    {
                        return promotionsOnError(promotions, error);
                    }
                });
            }
        }
        else
        {
            // A null service makes resolveSelection connect to the store itself.
            return loadPromotions(null);
        }
    }

    private Single<CatalogSnapshot> loadCatalog()
    {
        // Builds a new snapshot on every call. first() takes the single snapshot that
        // buildCatalogFor emits, and an error there fails the Single.
        return loadCachedPromotions()
            .flatMapObservable(new Func1<PromotionsData, Observable<CatalogSnapshot>>()
        {
            @Override
            public Observable<CatalogSnapshot> call(final PromotionsData promotions)
            {
                return buildCatalogFor(promotions);
            }
        }).first().toSingle();
    }


    //////////////////////////////////////////////////////////
    // Combine all store offers into a single grouped listing
    @Override
    public Single<Listing> observeListing()
    {
        // Flow: snapshot, then one Listing.Section for each top-level section, then the listing
        // with banners and installed offers.
        return loadCatalog().flatMap(new Func1<CatalogSnapshot, Single<Pair<CatalogSnapshot, List<Listing.Section>>>>()
        {
            @Override
            public Single<Pair<CatalogSnapshot, List<Listing.Section>>> call(final CatalogSnapshot catalog)
            {
                return categoryOffers(catalog);
            }
        }).flatMap(new Func1<Pair<CatalogSnapshot, List<Listing.Section>>, Single<Listing>>()
        {
            @Override
            public Single<Listing> call(final Pair<CatalogSnapshot, List<Listing.Section>> value)
            {
                return listingFor(value);
            }
        });
    }

    /**
     * concatMap keeps the order of the top-level sections. The Single carries a Pair of the
     * snapshot and the section list, which listingFor unpacks.
     */
    private Single categoryOffers(final CatalogSnapshot catalog)
    {
        return Observable.from(catalog.sections)
            .concatMap(new Func1<ProductNode, Observable<Listing.Section>>()
            {
                @Override
                public Observable<Listing.Section> call(final ProductNode category)
                {
                    return loadChildren(catalog, category);
                }
            })
            .toList().toSingle().map(new Func1<List<Listing.Section>, Pair<CatalogSnapshot, List<Listing.Section>>>()
            {
                @Override
                public Pair<CatalogSnapshot, List<Listing.Section>> call(final List<Listing.Section> results)
                {
                    return pairOf(catalog, results);
                }
            });
    }

    private Observable<Listing.Section> loadChildren(final CatalogSnapshot catalog,
                                                     final ProductNode category)
    {
        // loadSectionOffers includes offers from every descendant node, and buildSection uses them
        // only to set the flag.
        return loadSectionOffers(category).toList()
            .map(new Func1<List<StoreOffer>, Listing.Section>()
            {
                @Override
                public Listing.Section call(final List<StoreOffer> children)
                {
                    return buildSection(category, catalog, children);
                }
            });
    }

    private static Listing.Section buildSection(final ProductNode category,
                                                final CatalogSnapshot catalog,
                                                final List<StoreOffer> children)
    {
        // Flag sections holding offers outside of the section's own id list
        boolean truncated = false;
        for (final StoreOffer offer: children)
        {
            // For example, ids [1, 2] with subtree offers 1 and 3 set the flag, since 3 is not
            // listed.
            if (category.getIds().contains(offer.getId()) == false)
            {
                truncated = true;
                break;
            }
        }

        // The section's listed offers are rebuilt from the snapshot in getIds order, skipping ids
        // not in the index. For example, ids [4, 8] with only 8 indexed give [offer 8].
        final List<StoreOffer> truncatedChildren = new ArrayList<>(category.getIds().size());
        for (final long id: category.getIds())
        {
            final StoreOffer current = catalog.offersById.get(id);
            if (current != null) truncatedChildren.add(current);
        }

        return new Listing.Section(category, truncatedChildren, truncated);
    }

    private static Pair<CatalogSnapshot, List<Listing.Section>> pairOf(final CatalogSnapshot catalog,
                                                                      final List<Listing.Section> sections)
    {
        return new Pair<>(catalog, sections);
    }

    private Single listingFor(final Pair<CatalogSnapshot, List<Listing.Section>> value)
    {
        final CatalogSnapshot catalog = value.first;
        final List<Listing.Section> sections = value.second;

        // The installed offers, after preferOverride, become the listing's third part, and the
        // snapshot's banners are added in buildListing.
        return loadPromotionsFor(catalog).toList().toSingle().map(new Func1<List<StoreOffer>, Listing>()
        {
            @Override
            public Listing call(final List<StoreOffer> storeOffers)
            {
                return buildListing(sections, catalog, storeOffers);
            }
        });
    }

    private static Listing buildListing(final List<Listing.Section> sections,
                                        final CatalogSnapshot catalog,
                                        final List<StoreOffer> hot)
    {
        return new Listing(sections, catalog.banners, hot);
    }

    /**
     * All offers of every section and its descendants, in section order and then pre-order inside
     * each section.
     */
    private Observable<StoreOffer> loadAllSections(final List<ProductNode> sections)
    {
        return Observable.from(sections).concatMap(new Func1<ProductNode, Observable<StoreOffer>>()
        {
            @Override
            public Observable<StoreOffer> call(final ProductNode category)
            {
                return loadSectionOffers(category);
            }
        });
    }

    /**
     * Emits every StoreItem in the tree, not ids, in pre-order across the top-level products.
     */
    private Observable<StoreItem> loadOfferIds(final PromotionsData promotions)
    {
        return Observable.from(promotions.categories).concatMap(new Func1<Product, Observable<StoreItem>>()
        {
            @Override
            public Observable<StoreItem> call(final Product product)
            {
                return allOffers(product);
            }
        });
    }

    /**
     * Pre-order: startWith puts a node before its descendants. For example, A with children B
     * (which has child C) and D gives A, B, C, D.
     */
    private Observable<ProductNode> loadSubsections(final ProductNode root)
    {
        return Observable.from(root.getChildren())
            .concatMap(new Func1<ProductNode, Observable<ProductNode>>()
            {
                @Override
                public Observable<ProductNode> call(final ProductNode item)
                {
                    return CatalogService.this.loadSubsections(item);
                }
            }).startWith(root);
    }

    /**
     * The same pre-order walk as loadSubsections, for Product trees.
     */
    private Observable<Product> loadChildren(final Product products)
    {
        return Observable.from(products.getChildren()).concatMap(new Func1<Product, Observable<Product>>()
        {
            @Override
            public Observable<Product> call(final Product prod)
            {
                return loadChildren(prod);
            }
        }).startWith(products);
    }


    private Observable<StoreOffer> loadSectionOffers(final ProductNode category)
    {
        return loadSubsections(category).concatMap(new Func1<ProductNode, Observable<StoreOffer>>()
        {
            @Override
            public Observable<StoreOffer> call(final ProductNode cat)
            {
                return sectionOffers(cat);
            }
        });
    }

    private static Observable<StoreOffer> sectionOffers(final ProductNode cat)
    {
        return Observable.from(cat.getNodeOffers());
    }

    private Observable<StoreItem> allOffers(final Product product)
    {
        return loadChildren(product).concatMap(new Func1<Product, Observable<StoreItem>>()
        {
            @Override
            public Observable<StoreItem> call(final Product prod)
            {
                return productOffers(prod);
            }
        });
    }

    private static Observable<StoreItem> productOffers(final Product prod)
    {
        return Observable.from(prod.getOffers());
    }


    @Override
    public Single<StoreOffer> observeOffer(final long offerId)
    {
        // With one id, fetchOffers emits at most one offer. If it emits none (unknown id and
        // failed fetch), toSingle fails with an error.
        return fetchOffers(Collections.singletonList(offerId)).toSingle();
    }

    private static Observable<StoreOffer> offersValues(final CatalogSnapshot catalog)
    {
        return Observable.from(catalog.offersById.values());
    }

    @Override
    public Observable<StoreOffer> fetchOffers(final List<Long> offerIds)
    {
        // One snapshot serves all the ids. concatMap keeps the order of offerIds and runs any
        // fetches one after another.
        return loadCatalog().flatMapObservable(new Func1<CatalogSnapshot, Observable<StoreOffer>>()
        {
            @Override
            public Observable<StoreOffer> call(final CatalogSnapshot catalog)
            {
                return offersForIds(offerIds, catalog);
            }
        });
    }

    private Observable<StoreOffer> offersForIds(final List<Long> offerIds, final CatalogSnapshot catalog)
    {
        return Observable.from(offerIds).concatMap(new Func1<Long, Observable<StoreOffer>>()
        {
            @Override
            public Observable<StoreOffer> call(final Long id)
            {
                return loadOffer(catalog, id);
            }
        });
    }

    private Observable<StoreOffer> loadOffer(final CatalogSnapshot catalog, final Long id)
    {
        // An entry counts as complete only when it has a store item. Entries whose storeOffer is
        // null, or ids not in the index, are fetched one at a time.
        final StoreOffer stored = catalog.offersById.get(id);
        if (stored != null && stored.storeOffer != null)
        {
            return Observable.just(stored);
        }
        else
        {
            return fetchOffer(id).toObservable().map(new Func1<StoreItem, StoreOffer>()
            {
                @Override
                public StoreOffer call(final StoreItem storeItem)
                {
                    return onOfferLoaded(id, stored, storeItem);
                }
            }).onErrorResumeNext(new Func1<Throwable, Observable<StoreOffer>>()
            {
                @Override
                public Observable<StoreOffer> call(final Throwable throwable)
                {
                    return onOfferError(id, stored, throwable);
                }
            });
        }
    }

    private static StoreOffer onOfferLoaded(final Long id, final StoreOffer licensingOffer,
                                            final StoreItem storeItem)
    {
        LOG.debug("StoreOffer found:" + id);

        // When the index had an entry, its licensing offer is paired with the fetched item.
        if (licensingOffer == null)
        {
            return new StoreOffer(storeItem);
        }
        else
        {
            return new StoreOffer(storeItem, licensingOffer.licensingOffer);
        }
    }

    private static Observable<StoreOffer> onOfferError(final Long id, final StoreOffer stored, final Throwable throwable)
    {
        LOG.error(throwable.getMessage());
        LOG.error("StoreOffer not found:" + id);

        // Falls back to the stored entry when there is one. Otherwise the id is left out of the
        // results instead of failing the whole stream.
        if (stored == null)
        {
            return Observable.empty();
        }
        else
        {
            return Observable.just(stored);
        }
    }

    private Single<StoreItem> fetchOffer(final long offerId)
    {
        // first() on the BehaviorSubject takes the map as it is at subscription time, and
        // fetchOfferCached builds on that map.
        return this.storeOffersCache.serialize(this.offersByIdSubject.first().toSingle().flatMap(new Func1<Map<Long, StoreItem>, Single<StoreItem>>()
        {
            @Override
            public Single<StoreItem> call(final Map<Long, StoreItem> offers)
            {
                return fetchOfferCached(offerId, offers);
            }
        }));
    }

    /**
     * A cached null entry is filtered out in the same way. After a fetch, the result is cached,
     * including a null for a 404, so a missing offer is not requested again until the caches are
     * cleared. A null value is then filtered out, and the Single fails instead of emitting null.
     */
    private Single fetchOfferCached(final long offerId, final Map<Long, StoreItem> store)
    {
        // containsKey is used instead of a null check on get, so an id recorded with a null value
        // also counts as cached and is not requested again.
        if (store.containsKey(offerId))
        {
            return Single.just(store.get(offerId)).toObservable().compose(RxUtils.<StoreItem>filterNonNull()).toSingle();
        }

        return fetchStoreOffer(offerId).flatMap(new Func1<Optional<StoreItem>, Single<StoreItem>>()
            {
                @Override
                public Single<StoreItem> call(final Optional<StoreItem> item)
                {
                    return unwrapOptional(item);
                }
            })
            .toObservable().doOnNext(new Action1<StoreItem>()
            {
                @Override
                public void call(final StoreItem entry2)
                {
                    cacheOffer(store, offerId, entry2);

                }
            })
            .compose(RxUtils.<StoreItem>filterNonNull())
            .toSingle();
    }

    private static Single unwrapOptional(final Optional<StoreItem> item)
    {
        return Single.just(item.getValue());
    }

    /**
     * Copies the map that was read when fetchOffer started, adds one entry, and publishes the copy
     * as the new current map.
     */
    private void cacheOffer(final Map<Long, StoreItem> store, final long offerId, final StoreItem entry)
    {
        final Map<Long, StoreItem> copy = new HashMap<>(store);
        copy.put(offerId, entry);
        offersByIdSubject.onNext(copy);
    }


    @Override
    public Single<Optional<StoreOffer>> observeResponse()
    {
        // Scans all indexed offers for the TRAFFIC group and returns the first one found, or
        // absent when there is none. offersById is a HashMap, so if several traffic offers exist,
        // the code does not fix which one comes first.
        return loadCatalog().flatMapObservable(new Func1<CatalogSnapshot, Observable<StoreOffer>>()
        {
            @Override
            public Observable<StoreOffer> call(final CatalogSnapshot catalog)
            {
                return offersValues(catalog);
            }
        }).filter(new Func1<StoreOffer, Boolean>()
        {
            @Override
            public Boolean call(final StoreOffer item)
            {
                return isTraffic(item);
            }
        })
            .map(new Func1<StoreOffer, Optional<StoreOffer>>()
            {
                @Override
                public Optional<StoreOffer> call(final StoreOffer offer)
                {
                    return Optional.of(offer);
                }
            })
            .switchIfEmpty(Observable.just(Optional.<StoreOffer>absent())).first()
            .toSingle();
    }


    private static Boolean isTraffic(final StoreOffer item)
    {
        // Entries without a store item, such as licensing-only ones, do not count.
        return (item.storeOffer != null) && (item.storeOffer.getGroup() == StoreItem.ItemGroup.TRAFFIC);
    }

    @Override
    public Observable<Boolean> checkAvailability()
    {
        // Checks again for each non-null promotions value, and distinctUntilChanged hides repeated
        // answers. The null pushed by clearCaches is filtered out, so the last answer stands until
        // new promotions arrive.
        return promotionsSubject.compose(RxUtils. <PromotionsData>filterNonNull()).switchMap(new Func1<PromotionsData, Observable<Boolean>>()
        {
            @Override
            public Observable<Boolean> call(final PromotionsData promotions)
            {
                return hasTrafficOffer(promotions);
            }
        }).distinctUntilChanged();
    }

    private Observable<Boolean> hasTrafficOffer(final PromotionsData promotions)
    {
        // The promotions argument is not used, because observeResponse builds its own snapshot
        // through loadCatalog.
        return observeResponse().map(new Func1<Optional<StoreOffer>, Boolean>()
        {
            @Override
            public Boolean call(final Optional<StoreOffer> offer)
            {
                return offer.isPresent();
            }
        }).toObservable().compose(RxUtils.<Boolean>ignoreErrors());
    }


    //////////////////////////////////////////////////////////////////////////
    // Purchases go through the licensing server, or in-app billing when the
    // sale option has a billing id
    @Override
    public Single<ProductStore.Result> purchase(final StoreItem item, final PurchaseInfo purchaseInfo)
    {
        // An empty or null billing id in getPrice selects the licensing-server path, and any other
        // value selects in-app billing.
        if (TextUtils.isEmpty(purchaseInfo.getPrice()))
        {
            return purchaseOffer(item, purchaseInfo);
        }
        else
        {
            return purchaseWithIab(item, purchaseInfo);
        }
    }

    @Override
    public Observable<StoreOffer> fetchCurrentOffer()
    {
        // Shared stream built in the constructor; late subscribers get the last value replayed.
        return this.topOfferObservable;
    }

    @Override
    public Observable<List<StoreOffer>> fetchOfferList()
    {
        return this.offersObservable;
    }

    private Single<ProductStore.Result> purchaseWithIab(final StoreItem item, final PurchaseInfo info)
    {
        // A RENTAL license type opens the billing session as a subscription, and the billing id
        // comes from getPrice.
        final boolean subscription = (info.getLicenseType() == PurchaseInfo.LicenseType.RENTAL);
        final String billingId = info.getPrice();

        // Connect, open a session, interpret its response code, then take the first result.
        // onErrorReturn maps any error to an ERROR result, so this Single does not fail.
        return iabHelper.connect(context).flatMap(new Func1<StoreConnector.StoreService, Observable<Pair<StoreConnector.StoreService, StoreConnector.StoreSession>>>()
        {
            @Override
            public Observable<Pair<StoreConnector.StoreService, StoreConnector.StoreSession>> call(final StoreConnector.StoreService service)
            {
                return openIabSession(subscription, billingId, service);
            }
        }).flatMap(new Func1<Pair<StoreConnector.StoreService, StoreConnector.StoreSession>, Observable<ProductStore.Result>>()
        {
            @Override
            public Observable<ProductStore.Result> call(final Pair<StoreConnector.StoreService, StoreConnector.StoreSession> entry)
            {
                return handleIabResult(item, billingId, subscription, entry);
            }
        }).first()
            .doOnNext(new Action1<ProductStore.Result>()
            {
                @Override
                public void call(final ProductStore.Result result)
                {
                    // Only OK results are published to fetchProduct subscribers.
                    offerFromResult(result);
                }
            }).toSingle()
            .onErrorReturn(new Func1<Throwable, ProductStore.Result>()
            {
                @Override
                public ProductStore.Result call(final Throwable throwable)
                {
                    return errorResult(item, throwable);
                }
            });
    }


    private static Observable<Pair<StoreConnector.StoreService, StoreConnector.StoreSession>> openIabSession(final boolean subscription,
                                                                                                           final String billingId,
                                                                                                           final StoreConnector.StoreService service)
    {
        return service.openSession(subscription, billingId).toObservable().map(new Func1<StoreConnector.StoreSession, Pair<StoreConnector.StoreService, StoreConnector.StoreSession>>()
        {
            @Override
            public Pair<StoreConnector.StoreService, StoreConnector.StoreSession> call(final StoreConnector.StoreSession session)
            {
                return sessionPair(service, session);
            }
        });
    }

    private static Pair<StoreConnector.StoreService, StoreConnector.StoreSession> sessionPair(final StoreConnector.StoreService service,
                                                                                              final StoreConnector.StoreSession iabSession)
    {
        return new Pair<>(service, iabSession);
    }


    private Observable<ProductStore.Result> handleIabResult(final StoreItem item, final String billingId, final boolean subscription,
                                                            final Pair<StoreConnector.StoreService, StoreConnector.StoreSession> entry)
    {
        final StoreConnector.StoreService service = entry.first;
        final StoreConnector.StoreSession session = entry.second;
        LOG.debug("onIabPurchaseFinished(iabResult= " + session.getResult() + " purchase=" + session.getItem() + ") ");

        int responseCode = session.getResult().getResponseCode();

        if (responseCode == 0) // all good
        {
            // The new receipt is posted to the licensing server through createPurchase with POST.
            return restoreSingle(session.getItem(), item).toObservable();
        }
        else if (responseCode == 7) // Item already owned
        {
            // The existing store purchase for this billing id is looked up and posted the same
            // way.
            return restoreOffer(service, item, billingId).toObservable();
        }
        else if (responseCode == -1005) // User canceled
        {
            // For a subscription, a cancel still starts a restore attempt. An OK restore passes
            // through and any other result becomes CANCEL.
            if (subscription)
            {
                final Single<ProductStore.Result> fromPlay = restoreOffer(service, item, billingId);
                return fromPlay.map(new Func1<ProductStore.Result, ProductStore.Result>()
                {
                    @Override
                    public ProductStore.Result call(final ProductStore.Result result)
                    {
                        return cancelIfFailed(result);
                    }
                }).toObservable();
            }
            else
            {
                return Observable.just(new ProductStore.Result(ProductStore.ResultCode.CANCEL, item));
            }
        }
        else
        {
            // Any other response code gives ERROR for the item.
            return Observable.just(new ProductStore.Result(ProductStore.ResultCode.ERROR, item));
        }
    }

    private static ProductStore.Result cancelIfFailed(final ProductStore.Result result)
    {
        if (result.isOk() == false)
        {
            // Keeps the product from the failed result and changes only the code.
            return new ProductStore.Result(ProductStore.ResultCode.CANCEL, result.product);
        }
        else
        {
            return result;
        }
    }


    private void offerFromResult(final ProductStore.Result result)
    {
        if (result.isOk())
        {
            this.offerSubject.onNext(result.product);
        }
    }

    /**
     * The throwable is discarded, and only an ERROR result for the item is returned.
     */
    private static ProductStore.Result errorResult(final StoreItem item, final Throwable throwable)
    {
        return new ProductStore.Result(ProductStore.ResultCode.ERROR, item);
    }

    @Override
    public Observable<StoreItem> fetchProduct()
    {
        // onBackpressureBuffer holds emissions for a subscriber that cannot keep up.
        return this.offerSubject.onBackpressureBuffer();
    }



    private Single<ProductStore.Result> purchaseOffer(final StoreItem item, final PurchaseInfo purchaseInfo)
    {
        // doOnSubscribe reports a trial selection when the caller subscribes, before the request
        // is sent, and handlePurchase runs after a result is parsed. Unlike purchaseWithIab,
        // request errors are not turned into a result here.
        return remoteApi.createPurchase().map(new Func1<String, HttpRequestParams>()
            {
                @Override
                public HttpRequestParams call(final String url)
                {
                    return buildPurchaseRequest(purchaseInfo, url);
                }
            })
            .flatMap(new Func1<HttpRequestParams, Single<JSONObject>>()
            {
                @Override
                public Single<JSONObject> call(final HttpRequestParams httpRequestParams)
                {
                    return executeRequest(httpRequestParams);
                }
            })
            .map(new Func1<JSONObject, ProductStore.Result>()
            {
                @Override
                public ProductStore.Result call(final JSONObject json)
                {
                    return parsePurchaseResult(item, json);
                }
            })
            .toObservable()
            .doOnNext(new Action1<ProductStore.Result>()
            {
                @Override
                public void call(final ProductStore.Result result)
                {
                    handlePurchase(result);
                }
            }).doOnSubscribe(() -> handleTrialPurchase(item, purchaseInfo)).toSingle();
    }

    /**
     * The body has the form {"purchase_order": {"receipt": "null", "sale_option": <package name>,
     * "merchant": 2}, "licensing": {"revision": <storage limit>}}. receipt is the string "null",
     * not JSON null, and the parameter named packageName is the PurchaseInfo itself.
     */
    private HttpRequestParams buildPurchaseRequest(final PurchaseInfo packageName, final String url)
    {
        final JSONObject purchaseOrder = new JSONObject();
        final JSONObject billingObject = new JSONObject();
        final JSONObject licensingObject = new JSONObject();

        try
        {
            purchaseOrder.put("receipt", "null");
            purchaseOrder.put("sale_option", packageName.getPackageName());
            purchaseOrder.put("merchant", 2);
            licensingObject.put("revision", licenseManager.getStorageLimit());
            billingObject.put("purchase_order", purchaseOrder);
            billingObject.put("licensing", licensingObject);
        }
        catch (final JSONException e)
        {
            // A JSONException is rethrown unchecked, which fails the Single inside the map step.
            throw new RuntimeException(e);
        }

        return HttpRequestParams.of(url).setMethod(HttpClient.HttpMethod.POST).setJsonBody(billingObject);
    }

    private Single executeRequest(final HttpRequestParams params)
    {
        final RxClientV1 client = getLicensingClient();
        return client.getJsonRx(params);
    }

    private ProductStore.Result parsePurchaseResult(final StoreItem item, final JSONObject jsonObject)
    {
        return parseLicensingResult(jsonObject, item);
    }

    private void handlePurchase(final ProductStore.Result result)
    {
        // The licensing call is subscribed here on the io scheduler and is not returned, so the
        // purchase Single completes without waiting for it. Its errors pass through
        // RxUtils.ignoreErrors.
        if (result.isOk())
        {
            this.licenseManager.purchaseOffer(result.product).subscribeOn(Schedulers.io()).toObservable().compose(RxUtils.<StoreOffer>ignoreErrors()).subscribe(new Action1<StoreOffer>()
            {
                @Override
                public void call(final StoreOffer offer)
                {
                    notifyPurchase(result, offer);
                }
            });
        }
    }

    private void notifyPurchase(final ProductStore.Result result, final StoreOffer offer)
    {
        // Only trial offers report activation to analytics.
        if (offer != null && offer.isTrial())
        {
            analytics.onTrialActivated(result.product);
        }
    }

    private void handleTrialPurchase(final StoreItem item, final PurchaseInfo purchaseInfo)
    {
        if (item != null && purchaseInfo.getLicenseType() == PurchaseInfo.LicenseType.TRIAL)
        {
            analytics.onTrialSelected(item);
        }
    }


    /**
     * OK needs a non-null data object with at least one key; names() is null for an empty object.
     * A licensing key inside data sends the whole response to applyConfig. For example, {"data":
     * {"licensing": {}}} gives applyConfig then OK, while {"data": {}} gives ERROR.
     */
    private ProductStore.Result parseLicensingResult(final JSONObject result, final StoreItem item)
    {
        if (result == null)
        {
            return new ProductStore.Result(ProductStore.ResultCode.ERROR, item);
        }

        final JSONObject data = result.optJSONObject("data");
        if ((data != null) && (data.names() != null))
        {
            final JSONObject purchaseOrder = data.optJSONObject("purchase_order");
            if (purchaseOrder != null)
            {
                final long productOfferId = purchaseOrder.optLong("product_offer_id", -1);

                if (productOfferId != -1)
                {
                    final Long id = productOfferId;
                }
            }

            if (data.has("licensing"))
            {
                this.licenseManager.applyConfig(result);
            }

            final StoreItem value = (item == null) ? null : item;
            return new ProductStore.Result(ProductStore.ResultCode.OK, value);
        }

        return new ProductStore.Result(ProductStore.ResultCode.ERROR, item);
    }






    ////////////////////////////////////////
    // Re-issue previous purchases for user
    @Override
    public Single<ProductStore.Result> observeResult()
    {
        // Restores all store purchases. first() takes the result from the first connection and
        // ends the subscription.
        return iabHelper.connect(context).subscribeOn(Schedulers.io())
            .flatMap(new Func1<StoreConnector.StoreService, Observable<ProductStore.Result>>()
            {
                @Override
                public Observable<ProductStore.Result> call(final StoreConnector.StoreService service)
                {
                    return restoreFromStore(service);
                }
            }).first()
            .toSingle();
    }

    private Observable<ProductStore.Result> restoreFromStore(final StoreConnector.StoreService service)
    {
        final List<Item> items = service.getAllItems();

        // With no store purchases, the result is OK with a null product and no server call is
        // made.
        if (items.isEmpty())
        {
            return Observable.just(new ProductStore.Result(ProductStore.ResultCode.OK, null));
        }
        else
        {
            return restoreList(items, null).toObservable();
        }
    }

    /**
     * Looks up the store's purchase for the billing id. An exception from the lookup or a null
     * purchase gives ERROR for the item instead of failing.
     */
    private Single<ProductStore.Result> restoreOffer(final StoreConnector.StoreService service,
                                                     final StoreItem item,
                                                     final String packageName)
    {
        final Item purchase;
        try
        {
            purchase = service.getItem(packageName);
        }
        catch (final Throwable e)
        {
            final ProductStore.Result notFound = new ProductStore.Result(ProductStore.ResultCode.ERROR, item);
            return Single.just(notFound);
        }

        if (purchase == null)
        {
            // Notify error when failing to retrieve the offer here
            final ProductStore.Result notFound = new ProductStore.Result(ProductStore.ResultCode.ERROR, item);
            return Single.just(notFound);
        }
        else
        {
            return restoreSingle(purchase, item);
        }
    }

    private Single<ProductStore.Result> restoreSingle(final Item receipt, final StoreItem toRestore)
    {
        return restoreList(Collections.singletonList(receipt), toRestore);
    }

    private Single<ProductStore.Result> restoreList(List<Item> items, final StoreItem toRestore)
    {
        // A null toRestore means restore all: the body is sent with PUT to the restorePurchases
        // URL, and otherwise with POST to the createPurchase URL.
        final boolean isAll = (toRestore == null);

        final JSONObject billingObject = new JSONObject();

        try
        {
            JSONArray purchaseSignatures = new JSONArray();
            JSONArray purchaseData = new JSONArray();

            final JSONObject purchaseOrder = new JSONObject();
            final JSONObject licensingObject = new JSONObject();

            for (final Item each : items)
            {
                // Ignore test subscription purchases
                if (each.getPackageName().equals("com.sysator.test.subscription"))
                {
                    continue;
                }

                // Each receipt's data is encoded as UTF-8 bytes and then Base64 without line
                // breaks. The signature goes in at the same index, so receipts[i] matches
                // signatures[i]. If every item is skipped, both arrays are empty and the request
                // is still sent.
                purchaseData.put(Base64.encodeToString(each.getData().getBytes("UTF-8"), Base64.NO_WRAP));
                purchaseSignatures.put(each.getSignature());
            }

            purchaseOrder.put("merchant", 2);
            purchaseOrder.put("api_version", "3");
            purchaseOrder.put("signatures", purchaseSignatures);
            purchaseOrder.put("receipts", purchaseData);
            licensingObject.put("revision", licenseManager.getStorageLimit());
            billingObject.put("purchase_order", purchaseOrder);
            billingObject.put("licensing", licensingObject);
        }
        catch (final JSONException | UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }

        LOG.debug("billingObject=" + billingObject);

        Single<String> request;

        if (isAll)
        {
            // The URL choice here and the HTTP method in sendLicensingRequest both depend on
            // isAll, so they must change together.
            request = remoteApi.restorePurchases();
        }
        else
        {
            request = remoteApi.createPurchase();
        }


        return request
            .flatMap(new Func1<String, Single<JSONObject>>()
            {
                @Override
                public Single<JSONObject> call(final String url)
                {
                    return sendLicensingRequest(isAll, billingObject, url);
                }
            })
            .map(new Func1<JSONObject, ProductStore.Result>()
            {
                @Override
                public ProductStore.Result call(final JSONObject response)
                {
                    return parseRestoreResult(toRestore, response);
                }
            })
            .toObservable().toSingle();
    }

    private Single sendLicensingRequest(final boolean isAll, final JSONObject billingObject, final String url)
    {
        final RxClientV1 client = getLicensingClient();

        return client.getJsonRx(HttpRequestParams.of(url)
            .setMethod(isAll ? HttpClient.HttpMethod.PUT : HttpClient.HttpMethod.POST)
            .setJsonBody(billingObject));
    }

    private ProductStore.Result parseRestoreResult(final StoreItem entry, final JSONObject response)
    {
        // A restore-all passes a null item, so an OK result then carries a null product.
        return parseLicensingResult(response, entry);
    }







    private RxClientV1 getLicensingClient()
    {
        // Every licensing request in this class gets its client from this call.
        return this.httpRequests.createLegacyService(this.serverUrl);
    }

    private static PromotionsData promotionsOnError(final PromotionsData promotions, final Throwable throwable)
    {
        // The unresolved promotions are kept, and the error is discarded.
        return promotions;
    }

    private static PromotionsData keepPromotions(final PromotionsData catalog, final Void aVoid)
    {
        return catalog;
    }

    private static String passThroughUrl(final Void aVoid, final String s1)
    {
        // Drops restore()'s Void result; zip uses it only to wait for the restore.
        return s1;
    }

    private static List nullListOnError(final Throwable throwable)
    {
        // Its null result is handled by firstOrNull.
        return null;
    }

    private static PromotionsData fallbackPromotions(final PromotionsData promotions, final Throwable throwable)
    {
        return promotions;
    }

    private static Boolean identityBoolean(final Boolean connected)
    {
        return connected;
    }

    /**
     * One built catalog: the filtered sections, the resolved banners and menu offers, and the id
     * index used for every lookup. Each loadCatalog call and each offersObservable rebuild makes a
     * new one.
     */
    private static class CatalogSnapshot
    {
        public final List<ProductNode> sections;
        public final List<OfferInfo> banners;
        public final List<StoreOffer> menuOffers;
        /**
         * Every section offer plus the licensing-only offers. preferOverride, buildSection,
         * loadOffer and observeResponse all read it.
         */
        public final Map<Long, StoreOffer> offersById;

        CatalogSnapshot(final List<ProductNode> sections, final List<OfferInfo> banners, final List<StoreOffer> menuOffers, final Map<Long, StoreOffer>offersById)
        {
            this.sections = sections;
            this.banners = banners;
            this.menuOffers = menuOffers;
            this.offersById = offersById;
        }
    }

    private static class PromotionsData
    {
        public final List<Product> categories;
        /**
         * Pairs of offer id and banner URL in shuffled order, at most card_count of them, each id
         * known in the category tree.
         */
        public final List<Pair<Long, String>> banners;
        /**
         * Ids in JSON order, at most card_count of them, each known in the category tree, with
         * duplicates possible.
         */
        public final List<Long> menuOfferIds;
        /**
         * Set true only by withProducts after loadSelection attached store prices.
         * refreshPromotions uses it to skip another store lookup.
         */
        public final boolean fromCache;

        PromotionsData(final List<Product> categories, final List<Pair<Long, String>> banners, List<Long> menuOfferIds, final boolean fromCache)
        {
            this.categories = categories;
            this.banners = banners;
            this.menuOfferIds = menuOfferIds;
            this.fromCache = fromCache;
        }
    }
}
