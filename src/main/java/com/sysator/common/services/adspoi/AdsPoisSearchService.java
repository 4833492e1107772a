/*
 * Shows advertised points of interest as pins on the map, and turns map objects and search results
 * back into detailed results. After onResult, camera moves are checked against a zoom threshold,
 * debounced, and turned into searches against adsPoisApi. Pin images for each new result list are
 * downloaded into a cache directory. Each list is then compared with the one before it, so only
 * pins that vanished are destroyed and only new ones are created, in the category built for their
 * minimum zoom level. The created pins live in adsPois, which is shared under its own lock by the
 * add step, the remove step and the registered map client that looks pins up by map object id. A
 * ReadySignal holds back both the search pipeline and those lookups until the zoom-level category
 * map exists.
 */
package com.sysator.common.services.adspoi;

import com.sysator.common.base.ReadySignal;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.mapclient.MapClient;
import com.sysator.common.services.mapclient.MapClientSource;
import com.sysator.common.services.model.CustomSearchResult;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.OpeningHours;
import com.sysator.common.services.model.OpeningHoursKt;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchImage;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.map.category.Categories;
import com.sysator.map.category.Category;
import com.sysator.map.category.CategoryParameters;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.file.FileUtils;
import com.sysator.geo.GeoRxKt;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.ticketing.TicketLine;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.FlowableKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;

/**
 * The detail lookups in loadLocation and loadLocationSingle need no setup, but pin display, image
 * caching and map-object lookups are all started by onResult, which also sets pinImagesPath and
 * the category map.
 */
public final class AdsPoisSearchService implements AdsPoiCallback {
    private final AdsPoiService adsPoisApi;
    private final boolean enabled;
    private final CameraController mapObject;
    private final MapClientSource mapObjectManager;
    private final int zoomLevel;
    private final int searchLimit;
    private final float zoomThreshold;
    private final float debounceSeconds;
    private final AppEnvironment diskManager;
    private final String pinImagesCacheDirPath;
    private final ClientFactory httpClientFactory;
    private final TicketLine ticketLine;
    /**
     * Marked ready once userPoisGroupCategoryMap has been assigned; the search pipeline and the
     * map-client lookups wait on it before doing any work.
     */
    private final ReadySignal readyFlag;
    /**
     * Pins currently on the map, each carrying its map object id (cor3Id). Guarded by
     * synchronizing on the list itself, because additions, removals and lookups run on io threads.
     */
    private final List<SearchResult> adsPois;
    /**
     * Pin image URLs whose file is confirmed on disk, so later result lists skip fetching them
     * again; guarded by synchronizing on the set.
     */
    private final Set<String> downloadedUrls;
    /**
     * Assigned in onResult from the environment's cache path and null before that, so
     * getImageDownloadPath can only be used after onResult.
     */
    private String pinImagesPath;
    /**
     * Zoom level (0 to 16) to the category holding pins with that minimum zoom level; a
     * minZoomLevel outside that range finds no entry here.
     */
    private Map<Integer, ? extends Category> userPoisGroupCategoryMap;

    /**
     * Returned by getKey as the place source this callback answers for.
     */
    @NotNull
    private final PlaceSource type = PlaceSource.ADS_POIS;

    public AdsPoisSearchService(@NotNull AdsPoiService adsPoisApi, boolean enabled, @NotNull CameraController mapObject,
                                @NotNull MapClientSource mapObjectManager, int zoomLevel, int searchLimit, float zoomThreshold,
                                float debounceSeconds, @NotNull AppEnvironment diskManager, @NotNull String pinImagesCacheDirPath,
                                @NotNull ClientFactory nHttpClientFactory) {
        this.adsPoisApi = adsPoisApi;
        this.enabled = enabled;
        this.mapObject = mapObject;
        this.mapObjectManager = mapObjectManager;
        this.zoomLevel = zoomLevel;
        this.searchLimit = searchLimit;
        this.zoomThreshold = zoomThreshold;
        this.debounceSeconds = debounceSeconds;
        this.diskManager = diskManager;
        this.pinImagesCacheDirPath = pinImagesCacheDirPath;
        this.httpClientFactory = nHttpClientFactory;
        this.ticketLine = new TicketLine("AdsPoisTicketLine");
        this.readyFlag = new ReadySignal();
        this.adsPois = new ArrayList<>();
        this.downloadedUrls = new LinkedHashSet<>();
    }

    /**
     * Creates one map pin per poi and, once every creation has finished, records a SearchResult
     * for each in adsPois. Up to 30 creations run at once on io threads. Errors are delayed, so
     * one failing poi does not cancel the others; but toList then errors, the collected results
     * are not stored, and the Completable ends with the error.
     */
    private final Completable addAdsPoisFromList(final List<AdsPoiSearchResult> list) {
        final Completable completable = FlowableKt.toFlowable(list).flatMapSingle(new Function<AdsPoiSearchResult, SingleSource<Pair<AdsPoiSearchResult, String>>>() {
            @Override
            public SingleSource<Pair<AdsPoiSearchResult, String>> apply(AdsPoiSearchResult searchResult) {
                return loadPoi(searchResult);
            }

            @NotNull
            public final Single<Pair<AdsPoiSearchResult, String>> loadPoi(@NotNull final AdsPoiSearchResult searchResult) {
                // The pin file is the one the download step saved for the same URL, because both
                // sides derive the path through getImageDownloadPath.
                final String pinImagePath = getImageDownloadPath(searchResult.getPinImageResized());
                final Category userPoisGroup = userPoisGroupCategoryMap.get(searchResult.getMinZoomLevel());
                // JsonPoint takes longitude before latitude. The resulting map object id is paired
                // with its poi, so the next step can build a result that points back at this pin.
                return userPoisGroup.createObjectFromFile(new JsonPoint(searchResult.getLongitude(), searchResult.getLatitude()), pinImagePath, searchResult.getPriority()).map(new Function<String, Pair<AdsPoiSearchResult, String>>() {
                    @Override
                    public Pair<AdsPoiSearchResult, String> apply(String cor3Id) {
                        return withCor3Id(cor3Id);
                    }

                    @NotNull
                    public final Pair<AdsPoiSearchResult, String> withCor3Id(@NotNull final String cor3Id) {
                        return TuplesKt.to(searchResult, cor3Id);
                    }
                }).subscribeOn(Schedulers.io());
            }
        }, true, 30).map(new Function<Pair<AdsPoiSearchResult, String>, SearchResult>() {
            @Override
            public SearchResult apply(Pair<AdsPoiSearchResult, String> pair) {
                return buildResult(pair);
            }

            @NotNull
            public final SearchResult buildResult(@NotNull final Pair<AdsPoiSearchResult, String> pair) {
                final AdsPoiSearchResult poi = pair.getFirst();
                final String cor3Id = pair.getSecond();
                return createSearchResult(poi, cor3Id);
            }
        }).toList().doOnSuccess(new Consumer<List<SearchResult>>() {
            @Override
            public void accept(List<SearchResult> list) {
                storeResults(list);
            }

            public final void storeResults(final List<SearchResult> list) {
                // Held because removals and map-object lookups may touch adsPois at the same
                // moment.
                synchronized (adsPois) {
                    adsPois.addAll(list);
                }
            }
        }).ignoreElement();
        return completable;
    }

    /**
     * For each poi that left the results, finds the stored pin whose identifier equals the poi id
     * (createSearchResult sets identifier from id), asks that poi's zoom category to destroy the
     * map object, and drops the result from adsPois. A poi with no stored pin, such as one whose
     * creation failed, is skipped.
     */
    private final Completable removeAdsPois(final List<AdsPoiSearchResult> list) {
        final Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                synchronized (adsPois) {
                    for (AdsPoiSearchResult adsPoi : list) {
                        SearchResult found = null;
                        for (SearchResult searchResult : adsPois) {
                            if (Objects.equals(searchResult.getIdentifier(), adsPoi.getId())) {
                                found = searchResult;
                                break;
                            }
                        }
                        if (found != null) {
                            final String cor3Id = found.getCor3Id();
                            // A stored result without a map object id is only removed from the
                            // list.
                            if (cor3Id != null) {
                                final Category category = userPoisGroupCategoryMap.get(adsPoi.getMinZoomLevel());
                                category.destroyObjectAsync(cor3Id);
                            }
                            adsPois.remove(found);
                        }
                    }
                }
            }
        });
        return completable;
    }

    private final String getImageDownloadPath(final String url) {
        // The file name is the URL's hashCode with '-' turned into '0'. For example, a hash of
        // -1234 gives "01234" and 1234 gives "1234", so opposite signs never share a name. Equal
        // URLs always map to the same file.
        return FileUtils.appendPaths(new String[]{this.pinImagesPath, String.valueOf(url.hashCode()).replace('-', '0')});
    }

    /**
     * Fetches fresh details using the result's key, falling back to its identifier when key is
     * null. The caller's cor3Id is kept, so the detailed result still refers to the same map pin.
     */
    private final Single<SearchResult> getDetails(final SearchResult searchResult) {
        final AdsPoiService adsPoisApi = this.adsPoisApi;
        String key;
        if ((key = searchResult.getKey()) == null) {
            key = searchResult.getIdentifier();
        }
        final Single<SearchResult> details = adsPoisApi.getPoiDetails(key).map(new Function<AdsPoiSearchResult, SearchResult>() {
            @Override
            public SearchResult apply(AdsPoiSearchResult it) {
                return toSearchResult(it);
            }

            @NotNull
            public final SearchResult toSearchResult(@NotNull final AdsPoiSearchResult it) {
                return createSearchResult(it, searchResult.getCor3Id());
            }
        });
        return details;
    }

    /**
     * Maps an API result onto a CustomSearchResult. The poi id serves as both identifier and key,
     * and the name doubles as the display description. Null contact lists become empty lists, an
     * image is set only when a placeholder URL exists, and opening hours are built only when a
     * timezone is given.
     */
    private final SearchResult createSearchResult(final AdsPoiSearchResult adsPoiSearchResult, final String cor3Id) {
        final String id = adsPoiSearchResult.getId();
        final String key = adsPoiSearchResult.getId();
        final PlaceSource source = PlaceSource.ADS_POIS;
        final PlaceSource originalSource = PlaceSource.ADS_POIS;
        final String name = adsPoiSearchResult.getName();
        final String displayDescription = adsPoiSearchResult.getName();
        final GeoPoint geoPoint = new GeoPoint(adsPoiSearchResult.getLongitude(), adsPoiSearchResult.getLatitude());
        final String shortAddress = adsPoiSearchResult.getShortAddress();
        final String longAddress = adsPoiSearchResult.getLongAddress();
        final String iconImageResized = adsPoiSearchResult.getIconImageResized();
        final PlaceType kind = PlaceType.ADS_POI;
        final String placeholderImage = adsPoiSearchResult.getPlaceholderImage();
        SearchImage searchImage;
        if (placeholderImage != null) {
            searchImage = new SearchImage(new DefaultImage(placeholderImage));
        }
        else {
            searchImage = null;
        }
        final String description = adsPoiSearchResult.getDescription();
        List<String> websites = adsPoiSearchResult.getWebsites();
        if (websites == null) {
            websites = CollectionsKt.emptyList();
        }
        List<String> emails = adsPoiSearchResult.getEmails();
        if (emails == null) {
            emails = CollectionsKt.emptyList();
        }
        List<String> phones = adsPoiSearchResult.getPhones();
        if (phones == null) {
            phones = CollectionsKt.emptyList();
        }
        final String timezone = adsPoiSearchResult.getTimezone();
        OpeningHours openingHours;
        if (timezone != null) {
            openingHours = this.createOpeningHours(timezone, adsPoiSearchResult.getWorkingHoursSunday(), adsPoiSearchResult.getWorkingHoursMonday(), adsPoiSearchResult.getWorkingHoursTuesday(), adsPoiSearchResult.getWorkingHoursWednesday(), adsPoiSearchResult.getWorkingHoursThursday(), adsPoiSearchResult.getWorkingHoursFriday(), adsPoiSearchResult.getWorkingHoursSaturday());
        }
        else {
            openingHours = null;
        }
        // Positional constructor: the nulls fill fields this source does not supply, so argument
        // order must match CustomSearchResult exactly.
        return new CustomSearchResult(id, source, geoPoint, null, null, name, shortAddress, longAddress, description, null, phones, websites, emails, iconImageResized, null, null, searchImage, cor3Id, null, originalSource, null, null, null, displayDescription, key, kind, null, false, openingHours);
    }

    private final OpeningHours createOpeningHours(final String timezone, final List<String> sunday, final List<String> monday, final List<String> tuesday, final List<String> wednesday, final List<String> thursday, final List<String> friday, final List<String> saturday) {
        // Days passed as null are left out entirely, so the map below has keys only for days the
        // API reported. Sunday-to-Saturday order survives, because listOfNotNull, toMap and the
        // LinkedHashMap all keep insertion order.
        final List<Pair<OpeningHours.Weekday, List<String>>> days = CollectionsKt.listOfNotNull(new Pair[] { (sunday == null) ? null : TuplesKt.to(OpeningHours.Weekday.SUNDAY, sunday), (monday == null) ? null : TuplesKt.to(OpeningHours.Weekday.MONDAY, monday), (tuesday == null) ? null : TuplesKt.to(OpeningHours.Weekday.TUESDAY, tuesday), (wednesday == null) ? null : TuplesKt.to(OpeningHours.Weekday.WEDNESDAY, wednesday), (thursday == null) ? null : TuplesKt.to(OpeningHours.Weekday.THURSDAY, thursday), (friday == null) ? null : TuplesKt.to(OpeningHours.Weekday.FRIDAY, friday), (saturday == null) ? null : TuplesKt.to(OpeningHours.Weekday.SATURDAY, saturday) });
        final Map<OpeningHours.Weekday, List<String>> hoursByDay = MapsKt.toMap(days);
        final Map<OpeningHours.Weekday, List<OpeningHours.MachineReadableHours.MachineHourEntry>> map = new LinkedHashMap<>(MapsKt.mapCapacity(hoursByDay.size()));
        for (Map.Entry<OpeningHours.Weekday, List<String>> entry : hoursByDay.entrySet()) {
            final OpeningHours.Weekday key = entry.getKey();
            final List<String> ranges = entry.getValue();
            List<OpeningHours.MachineReadableHours.MachineHourEntry> entries;
            // A day that is present but has no ranges still gets one entry, with null start and
            // null end.
            if (ranges.isEmpty()) {
                entries = CollectionsKt.listOf(new OpeningHours.MachineReadableHours.MachineHourEntry(null, null));
            }
            else {
                entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ranges, 10));
                for (String range : ranges) {
                    // "HH:mm-HH:mm" gives the opening and closing minute of the day
                    final List<String> bounds = CollectionsKt.take(StringsKt.split(range, new String[]{"-"}, false, 0), 2);
                    final List<Integer> minutes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bounds, 10));
                    for (String bound : bounds) {
                        // substringBefore and substringAfter fall back to the whole bound when
                        // there is no ':'; "17:30" gives hour 17 and minute 30. Non-digit text
                        // makes parseInt throw NumberFormatException, which propagates out of
                        // createSearchResult.
                        minutes.add(OpeningHoursKt.toMinuteOfDay(Integer.parseInt(StringsKt.substringBefore(bound, ':', bound)), Integer.parseInt(StringsKt.substringAfter(bound, ':', bound))));
                    }
                    entries.add(new OpeningHours.MachineReadableHours.MachineHourEntry(minutes.get(0), minutes.get(1)));
                }
            }
            map.put(key, entries);
        }
        return new OpeningHours.MachineReadableHours(null, timezone, map);
    }

    @NotNull
    @Override
    public PlaceSource getKey() {
        return this.type;
    }

    @NotNull
    @Override
    public Flowable<SearchResult> loadLocation(@NotNull final SearchResult searchResult) {
        // Wraps getDetails as a Flowable of that single detailed result, or of its error.
        return this.getDetails(searchResult).toFlowable();
    }

    @NotNull
    @Override
    public Single<? extends SearchResult> loadLocationSingle(@NotNull final SearchResult searchResult) {
        return this.getDetails(searchResult);
    }

    @Override
    public void onResult() {
        // When disabled, no map client is registered and no search pipeline starts, so no ads pins
        // ever appear.
        if (!this.enabled) {
            return;
        }
        this.mapObjectManager.registerClient(new MapClient() {
            @NotNull
            @Override
            public Flowable<SearchResult> findMapObject(@NotNull final String mapObjectId) {
                // Lookups wait until the category map is ready, then scan adsPois for the given
                // map object id. An id with no matching pin completes empty instead of failing.
                final Flowable<SearchResult> found = readyFlag.whenReady().andThen(Single.just(Unit.INSTANCE)).flatMapPublisher(new Function<Unit, Publisher<SearchResult>>() {
                    @Override
                    public Publisher<SearchResult> apply(Unit unit) {
                        return findItem(unit);
                    }

                    @NotNull
                    public final Flowable<SearchResult> findItem(@NotNull final Unit it) {
                        SearchResult searchResult = null;
                        synchronized (adsPois) {
                            for (SearchResult candidate : adsPois) {
                                if (Objects.equals(mapObjectId, candidate.getCor3Id())) {
                                    searchResult = candidate;
                                    break;
                                }
                            }
                        }
                        if (searchResult != null) {
                            return Flowable.just(searchResult);
                        }
                        return Flowable.empty();
                    }
                });
                return found;
            }
        });
        final String cachePath = this.diskManager.cachePath(this.pinImagesCacheDirPath);
        this.pinImagesPath = cachePath;
        // The pin image cache directory is cleared on every start, so files left from earlier runs
        // are not reused.
        FileUtils.deleteRecursively(new File(this.pinImagesPath));
        // The selected item supplies a Categories group, from which ZoomIconMapper makes one
        // category per zoom level. The pairs are gathered into a map keyed by zoom level.
        final Flowable<Pair<Integer, Category>> zoomCategories = this.mapObject.observeSelectedItem().flatMapPublisher(ZoomIconMapper.INSTANCE);
        RxExtensionsKt.toMap(zoomCategories).subscribe(new Consumer<Map<Integer, Category>>() {
            @Override
            public void accept(Map<Integer, Category> userPoisGroupCategoryMap) {
                onCategoriesReady(userPoisGroupCategoryMap);
            }

            public final void onCategoriesReady(@NotNull final Map<Integer, ? extends Category> userPoisGroupCategoryMap) {
                // The map is assigned before markReady, so every step released by readyFlag finds
                // it set.
                AdsPoisSearchService.this.userPoisGroupCategoryMap = userPoisGroupCategoryMap;
                readyFlag.markReady();
            }
        });
        // After ready, combines the latest camera position, filtered by skipNearby with zoomLevel,
        // with the latest zoom level. A change in either one emits a new pair.
        final Flowable<List<AdsPoiSearchResult>> adsPoiUpdates = this.readyFlag.whenReady().andThen(RxExtensionsKt.combineLatest(GeoRxKt.skipNearby(this.mapObject.getCameraState().getPositionStream(), this.zoomLevel), this.mapObject.getCameraState().getZoomLevelStream())).filter(new Predicate<Pair<GeoPoint, Integer>>() {
            @Override
            public boolean test(Pair<GeoPoint, Integer> pair) {
                return filterZoom(pair);
            }

            public final boolean filterZoom(@NotNull final Pair<GeoPoint, Integer> pair) {
                // Compares the integer zoom with the float threshold; with a threshold of 14.5,
                // zoom 14 passes and zoom 15 is dropped.
                return pair.getSecond().intValue() < zoomThreshold;
            }
        }).flatMap(CameraPositionMapper.INSTANCE).debounce((long) (this.debounceSeconds * 1000), TimeUnit.MILLISECONDS).switchMap(new Function<Pair<GeoPoint, ?>, Publisher<List<AdsPoiSearchResult>>>() {
            @Override
            public Publisher<List<AdsPoiSearchResult>> apply(Pair<GeoPoint, ?> pair) {
                return searchPois(pair);
            }

            @NotNull
            public final Flowable<List<AdsPoiSearchResult>> searchPois(@NotNull final Pair<GeoPoint, ?> pair) {
                final GeoPoint geoPoint = pair.getFirst();
                final Flowable<List<AdsPoiSearchResult>> toFlowable = adsPoisApi.searchPois(geoPoint, searchLimit).toFlowable();
                return RxExtensionsKt.ignoreErrors(toFlowable).subscribeOn(Schedulers.io());
            }
        }).switchMapSingle(new Function<List<AdsPoiSearchResult>, SingleSource<List<AdsPoiSearchResult>>>() {
            @Override
            public SingleSource<List<AdsPoiSearchResult>> apply(List<AdsPoiSearchResult> adsPoiList) {
                return addNewPins(adsPoiList);
            }

            @NotNull
            public final Single<List<AdsPoiSearchResult>> addNewPins(@NotNull final List<AdsPoiSearchResult> adsPoiList) {
                return FlowableKt.toFlowable(adsPoiList).map(new Function<AdsPoiSearchResult, String>() {
                    @Override
                    public String apply(AdsPoiSearchResult adsPoiSearchResult) {
                        return toPinUrl(adsPoiSearchResult);
                    }

                    @NotNull
                    public final String toPinUrl(@NotNull final AdsPoiSearchResult adsPoiSearchResult) {
                        return adsPoiSearchResult.getPinImageResized();
                    }
                }).distinct().filter(new Predicate<String>() {
                    @Override
                    public boolean test(String url) {
                        return isNotDownloaded(url);
                    }

                    public final boolean isNotDownloaded(@NotNull final String url) {
                        synchronized (downloadedUrls) {
                            return !downloadedUrls.contains(url);
                        }
                    }
                }).flatMapCompletable(new Function<String, CompletableSource>() {
                    @Override
                    public CompletableSource apply(String url) {
                        return download(url);
                    }

                    @NotNull
                    public final Completable download(@NotNull final String url) {
                        final HttpClient httpClient = httpClientFactory.getHttpClient();
                        // The response is written straight into the file that pin creation will
                        // later read for this URL.
                        final HttpRequestParams request = HttpRequestParams.of(url).setDestinationFile(new File(getImageDownloadPath(url)));
                        return httpClient.executeAsync(request).doOnSuccess(new Consumer<HttpClient.ResponseStatus>() {
                            @Override
                            public void accept(HttpClient.ResponseStatus responseStatus) {
                                onDownloaded(responseStatus);
                            }

                            public final void onDownloaded(final HttpClient.ResponseStatus responseStatus) {
                                // Only a SUCCESS status with a file actually present records the
                                // URL; any other outcome leaves it unrecorded, so a later list
                                // fetches it again.
                                if (responseStatus == HttpClient.ResponseStatus.SUCCESS) {
                                    final String path = getImageDownloadPath(url);
                                    if (new File(path).isFile()) {
                                        synchronized (downloadedUrls) {
                                            downloadedUrls.add(url);
                                        }
                                    }
                                }
                            }
                        }).ignoreElement().onErrorComplete().subscribeOn(Schedulers.io());
                    }
                }, false, 50).andThen(Single.just(adsPoiList));
            }
        });
        // Starting withPrevious from an empty list makes the first result list add only. For
        // example, previous [A, B] and current [B, C] remove A, add C and leave B's pin untouched.
        // minus compares by equals, so a poi whose fields changed counts as one removal plus one
        // addition.
        RxExtensionsKt.withPrevious(adsPoiUpdates, CollectionsKt.<AdsPoiSearchResult>emptyList()).concatMapCompletable(new Function<Pair<List<AdsPoiSearchResult>, List<AdsPoiSearchResult>>, CompletableSource>() {
            @Override
            public CompletableSource apply(Pair<List<AdsPoiSearchResult>, List<AdsPoiSearchResult>> pair) {
                return updatePins(pair);
            }

            @NotNull
            public final Completable updatePins(@NotNull final Pair<? extends List<AdsPoiSearchResult>, ? extends List<AdsPoiSearchResult>> pair) {
                final List<AdsPoiSearchResult> previous = pair.getFirst();
                final List<AdsPoiSearchResult> current = pair.getSecond();
                final TicketLine ticketLine = AdsPoisSearchService.this.ticketLine;
                final Completable[] array = new Completable[2];
                array[0] = removeAdsPois(CollectionsKt.minus(previous, current));
                array[1] = addAdsPoisFromList(CollectionsKt.minus(current, previous));
                // Removal and addition run merged, and any error is swallowed so one bad update
                // does not end the pipeline. concatMapCompletable begins the next update only
                // after this Completable, passed through ticketLine, completes.
                final Completable merge = Completable.merge(CollectionsKt.listOf(array));
                return ticketLine.serialize(merge.onErrorComplete());
            }
        }).subscribe();
    }

    /**
     * Passes each camera position and zoom pair on as it is, for the debounce that follows.
     */
    static final class CameraPositionMapper implements Function<Pair<GeoPoint, Integer>, Flowable<Pair<GeoPoint, Integer>>> {
        public static final CameraPositionMapper INSTANCE = new CameraPositionMapper();

        @Override
        public Flowable<Pair<GeoPoint, Integer>> apply(Pair<GeoPoint, Integer> position) {
            return Flowable.just(position);
        }
    }

    /**
     * Builds one category for each zoom level from 0 to 16 inclusive, 17 in all. Each is named
     * "zoom_level_" followed by the number and carries that level in its parameters; concatMap
     * emits them in zoom order.
     */
    static final class ZoomIconMapper implements Function<Categories, Flowable<Pair<Integer, Category>>> {
        public static final ZoomIconMapper INSTANCE = new ZoomIconMapper();

        @Override
        public Flowable<Pair<Integer, Category>> apply(Categories userPoisGroup) {
            return iconsForGroup(userPoisGroup);
        }

        public final Flowable<Pair<Integer, Category>> iconsForGroup(@NotNull final Categories userPoisGroup) {
            final Flowable<Pair<Integer, Category>> icons = FlowableKt.toFlowable(new IntRange(0, 16)).concatMap(new Function<Integer, Flowable<Pair<Integer, Category>>>() {
                @Override
                public Flowable<Pair<Integer, Category>> apply(Integer zoomLevel) {
                    return zoomIcon(zoomLevel);
                }

                @NotNull
                public final Flowable<Pair<Integer, Category>> zoomIcon(@NotNull final Integer zoomLevel) {
                    final Category category = userPoisGroup.createCategory("zoom_level_" + zoomLevel, 254);
                    category.setParameters(new CategoryParameters(false, "favourite_background", "favourite_background", zoomLevel));
                    return FlowableKt.toFlowable(CollectionsKt.listOf(TuplesKt.to(zoomLevel, category)));
                }
            });
            return icons;
        }
    }
}
