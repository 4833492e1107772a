/*
 * Keeps the recents history in a remote index reached through IndexApi, mapping each HistoryItem
 * to a JSON record and back. syncHistory must run first: it resolves the index id and category for
 * the per-key history path, stores them in indexId and cachedInfo, and then fires changeSignal.
 * Every query, create and update waits on that signal, so nothing reaches the index until the
 * first sync terminates. Deletion has two stages: removeAll and saveAll set is_deleted,
 * restoreDeleted clears it, and purgeDeleted removes the flagged records. Saving a new place also
 * trims the live history to the pageSize newest entries.
 */
package com.sysator.common.services.history;

import android.support.v4.util.Pair;

import com.sysator.common.services.analytics.AnalyticsListener;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.index.IndexApi;
import com.sysator.common.services.model.FavoriteType;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.MyLocationPlace;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchResult;
import com.sysator.index.api.IndexCategory;
import com.sysator.index.api.IndexedItem;
import com.sysator.support.JsonUtils;
import com.sysator.geo.GeoUtils;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentsStore implements RecentsRepository {
    private final AnalyticsListener apiClient;
    private final AppEnvironment storagePaths;
    private final IndexApi recentsApi;
    /**
     * The number of live entries searchItems returns and that the prune after a save keeps.
     */
    private final int pageSize;
    private final String historyKey;

    /**
     * Index fields matched by searches and bulk scans. findMatchingItem narrows this to name
     * alone.
     */
    private static final List<String> searchFields = Arrays.asList("name", "description", "address", "detailed_address");

    public RecentsStore(AnalyticsListener apiClient, AppEnvironment storagePaths, IndexApi recentsApi, int pageSize, String historyKey) {
        this.apiClient = apiClient;
        this.storagePaths = storagePaths;
        this.recentsApi = recentsApi;
        this.pageSize = pageSize;
        this.historyKey = historyKey;
    }


    private String historyPath() {
        // One history location per historyKey, under the app's history files folder.
        return storagePaths.filesPath("history") + "/" + historyKey;
    }

    /**
     * Set only by applyCachePair during syncHistory. createRemote uses it, and queryRemoteWith
     * fails while it is still null.
     */
    private String indexId = null;
    /**
     * Category info that is passed with every add and update call.
     */
    private IndexCategory cachedInfo = null;
    /**
     * A BehaviorSubject replays its last value. Once syncHistory fires it, each later first()
     * completes at once; before that, every caller of first() waits.
     */
    private final rx.subjects.BehaviorSubject<Void> changeSignal = rx.subjects.BehaviorSubject.create();

    @Override
    public void syncHistory() {
        final String path = historyPath();
        final File file = new File(path);

        // Primary lookup: resolves the path to an id and its single index entry. Any error here,
        // including getIndexEntries not yielding exactly one entry, deletes the local file and
        // completes empty.
        rx.Observable pathWithInfo = RxBridge.toRx1(recentsApi.findPath(path)).flatMap((String id) -> fetchPlaceInfo(id)).toObservable().onErrorResumeNext(x -> deleteFileOnError(file, (Throwable) x));
        // Fallback lookup. concat subscribes to it only after the primary completes without a
        // pair, because first() stops at the first pair. It has no error handler of its own.
        rx.Observable pathWithEntry = RxBridge.toRx1(recentsApi.findPathId(path)).flatMap((String id) -> fetchPlaceEntry(id)).toObservable();

        // Pairs set indexId and cachedInfo; whichever pair lands last wins, since both write the
        // same two fields.
        // Once the lookup terminates, lets operations waiting on the signal proceed
        RxUtils.retain(rx.Observable.concat(pathWithInfo, pathWithEntry).first().doOnNext((rx.functions.Action1<Pair>) this::applyCachePair)
                                    .doOnTerminate(() -> changeSignal.onNext(null)));
    }

    private rx.Single fetchPlaceInfo(String id) {
        // single() demands exactly one entry. Any other count becomes an error, which the primary
        // lookup's handler catches.
        return RxBridge.toRx1(recentsApi.getIndexEntries(id)).single().toSingle().map(x -> toCachePair(id, x));
    }

    private static Pair toCachePair(String id, IndexCategory category) {
        return new Pair(id, category);
    }

    private static rx.Observable deleteFileOnError(File file, Throwable x) {
        file.delete();

        // Returning empty instead of an error lets concat move on to the fallback lookup.
        return rx.Observable.empty();
    }

    private rx.Single fetchPlaceEntry(String id) {
        return RxBridge.toRx1(recentsApi.queryIndex(id, null, null, null)).map(x -> toPlacePair(id, x));
    }

    private static Pair toPlacePair(String id, IndexCategory category) {
        return new Pair(id, category);
    }

    private void applyCachePair(Pair x) {
        // first is the index id and second its category.
        indexId = (String) x.first;
        cachedInfo = (IndexCategory) x.second;
    }

    private rx.Observable searchAndPrune(String searchTerm, GeoPoint searchCenter) {
        // Fetches every live item, sorts newest first, skips the first pageSize and hard-deletes
        // the rest. With pageSize 20 and 23 live items, the 3 oldest are removed from the index.
        return queryRemote(searchTerm, searchCenter, null, searchFields, searchCenter).filter(x -> filterNotDeleted(x)).toList().doOnNext(x -> sortByRecency(x))
                                                                                                                  .flatMap(x -> collectIds(x)).skip(pageSize).flatMap(id -> deleteById((String) id))
                                                                                                                  .compose(RxUtils.traceChainNamed("removeExtraItems"));
    }

    private static Boolean filterNotDeleted(HistoryItem x) {
        return !x.isDeleted();
    }

    private void sortByRecency(List x) {
        // Sorts in place, so the same list that goes downstream is already ordered.
        Collections.sort(x, recencyComparator());
    }

    private static rx.Observable collectIds(List x) {
        List result = new ArrayList();

        // Ids keep the sorted order, so the skip in searchAndPrune drops the newest ones and
        // leaves the oldest for deletion.
        for (HistoryItem entry : (List<HistoryItem>) x) {
            result.add(entry.getIdentifier());
        }

        return rx.Observable.from(result);
    }

    private rx.Observable deleteById(String id) {
        return RxBridge.toRx1(recentsApi.deleteItem(id)).toObservable();
    }

    @Override
    public rx.Observable<HistoryItem> searchItems(String searchTerm, GeoPoint searchCenter) {
        // Sorting needs the whole result, hence toList before re-emitting. take then keeps the
        // pageSize newest non-deleted matches.
        return queryRemote(searchTerm, searchCenter, null, searchFields, searchCenter).filter(x -> keepNotDeleted(x)).toList().doOnNext(x -> sortByRecencyList(x)).flatMap(rx.Observable::from).take(pageSize);
    }

    private static Boolean keepNotDeleted(HistoryItem x) {
        return !x.isDeleted();
    }

    private void sortByRecencyList(List x) {
        Collections.sort(x, recencyComparator());
    }

    @Override
    public void saveRecent(SearchResult result) {
        // Null results and the current-location place are never recorded.
        if (result == null) {
            return;
        }
        if (result instanceof MyLocationPlace) {
            return;
        }

        rx.Completable saveRecent;

        // An item that already comes from history only gets its timestamp refreshed.
        if (result instanceof HistoryItem) {
            saveRecent = touchRecent((HistoryItem) result);
        } else {
            // Any other result is matched against an existing live record of the same name within
            // the match radius. saveOrUpdate then creates or refreshes that record, and a
            // successful save triggers the prune.
            saveRecent = findMatchingItem(result).toObservable().compose(RxUtils.suppressErrors()).flatMap(x -> saveOrUpdate(result, x)).map(x -> toVoid((IndexedItem) x)).toSingle().doOnSuccess(x -> pruneAfterSave(result,
                                                                                                                                                         (Void) x)).toCompletable();
        }

        // Subscribed here without handlers, so the caller gets no completion or error signal.
        saveRecent.toObservable().compose(RxUtils.traceChain()).subscribe();
    }

    private rx.Observable saveOrUpdate(SearchResult result, HistoryItem x) {
        // A null match leads to a fresh record; otherwise the match is touched. Both branches emit
        // one value, so the map and toSingle that follow each see exactly one item.
        if (x == null) {
            return createWhenReady(toHistoryItem(result)).toObservable();
        } else {
            return touchRecent(x).andThen(rx.Observable.just(null));
        }
    }

    private static Void toVoid(IndexedItem x) {
        return null;
    }

    private void pruneAfterSave(SearchResult result, Void x) {
        // The prune is centered on the saved place and runs on its own subscription.
        searchAndPrune(null, result.getCoordinate()).subscribe();
    }

    private HistoryItem toHistoryItem(SearchResult result) {
        // Only the image's default URL is kept; it is later stored as icon_url.
        String external = result.getImage() == null ? null : result.getImage().image.getDefaultUrl();

        // ADDRESS and PEOPLE map to ADDRESS and USER. Every other category, NOT_SET included,
        // becomes PLACE.
        RecentType type = result.getSearchCategory() == SearchResult.SearchCategory.ADDRESS ? RecentType.ADDRESS
                : result.getSearchCategory() == SearchResult.SearchCategory.PEOPLE ? RecentType.USER : RecentType.PLACE;

        // The timestamp is set to now and deleted to false, so a newly saved item sorts first and
        // counts as live.
        return new HistoryItem(result.getIdentifier(), result.getKey(), result.getSearchSource(), result.getDisplayDescription(), result.getDescription(),
                               result.getTagline(), result.getUrl(), result.getSubcategory(), result.getCity(), result.getRegion(), result.getCoordinate(),
                               result.getRelevance(), result.getDistance(), result.getPhones(), result.getWebsites(), result.getEmails(), result.getCategory(),
                               external, result.getPostalAddress(), System.currentTimeMillis(), false,
                               type, result.getKind(), result.getHours(), result.getFavoriteState());
    }

    /**
     * Key names must match the ones parseRemotePlace reads back. Some differ from the field names:
     * tagline goes to street_name, url to house_number, city to address. A JSONException leaves
     * whatever keys were put before it.
     */
    private JSONObject toJson(HistoryItem result) {
        JSONObject data = new JSONObject();

        try {
            data.put("original_name", result.getDisplayDescription());
            data.put("name", result.getDescription());
            data.put("street_name", result.getTagline());
            data.put("house_number", result.getUrl());
            data.put("parent_name", result.getSubcategory());
            data.put("original_id", result.getKey());
            data.put("original_id_source", result.getSearchSource().key);
            data.put("description", result.getCategory());
            data.put("address", result.getCity());
            data.put("detailed_address", result.getRegion());

            data.put("telephones", JsonUtils.toJsonArray(result.getPhones()));
            data.put("websites", JsonUtils.toJsonArray(result.getWebsites()));
            data.put("emails", JsonUtils.toJsonArray(result.getEmails()));

            data.put("type", result.getRecentType().code);
            data.put("icon_url", result.getIconUrl());
            data.put("details_sub", result.getDetailsSub());
            data.put("last_update", result.getTimestamp());
            data.put("is_deleted", result.isDeleted());
            data.put("category", result.getKind().key);
            data.put("poi_category", result.getHours());
            data.put("favorite_type", result.getFavoriteState().getKey());
        } catch (JSONException e) {
            // do nothing
        }

        return data;
    }

    private rx.Single<IndexedItem> createWhenReady(HistoryItem result) {
        // Waits for the sync, then adds the record under the cached indexId.
        return changeSignal.first().toSingle().flatMap(x -> createRemote(result, x));
    }

    private rx.Single createRemote(HistoryItem result, Void x) {
        return RxBridge.toRx1(recentsApi.addItem(indexId, cachedInfo, result.getCoordinate(), toJson(result), null));
    }

    private rx.Completable updateRemote(HistoryItem result, JSONObject jsonObject) {
        // Rewrites the whole record by its identifier once the sync has fired. Callers pass the
        // full JSON of a modified copy.
        return changeSignal.first().toCompletable().andThen(RxBridge.toRx1(recentsApi.updateItem(result.getIdentifier(), cachedInfo, result.getCoordinate(), jsonObject, null)));
    }

    @Override
    public rx.Completable saveAll(List<HistoryItem> items) {
        // Each item becomes a soft-delete update. An empty list completes at once.
        return rx.Observable.from(items).flatMapCompletable(x -> deleteItem(x)).toCompletable();
    }

    private rx.Completable deleteItem(HistoryItem result) {
        return updateRemote(result, toJson(result.withDeleted(true)));
    }

    @Override
    public rx.Completable purgeDeleted() {
        // Hard-deletes only records already flagged, so live items survive a purge.
        return queryRemote(null, null, null, searchFields, null).filter(HistoryItem::isDeleted).flatMapCompletable(x -> deleteRemote(x)).toCompletable();
    }

    @Override
    public rx.Completable removeAll() {
        // Only live items are rewritten; records that are already flagged are left as they are.
        return queryRemote(null, null, null, searchFields, null).filter(x -> keepNotDeleted(x)).flatMapCompletable(x -> deleteItem(x)).toCompletable();
    }

    private rx.Completable deleteRemote(HistoryItem result) {
        return RxBridge.toRx1(recentsApi.deleteItem(result.getIdentifier()));
    }

    @Override
    public rx.Completable restoreDeleted() {
        // Clears the flag on every flagged record, making all of them live again.
        return queryRemote(null, null, null, searchFields, null).filter(HistoryItem::isDeleted).flatMapCompletable(x -> restoreItem(x)).toCompletable();
    }

    private rx.Completable restoreItem(HistoryItem result) {
        return updateRemote(result, toJson(result.withDeleted(false)));
    }

    private rx.Completable touchRecent(HistoryItem result) {
        // Refreshing the timestamp is what brings a revisited place back to the front of
        // searchItems.
        return updateRemote(result, toJson(result.withTimestamp(System.currentTimeMillis())));
    }

    private rx.Observable<HistoryItem> queryRemote(String searchTerm, GeoPoint searchCenter, List<IndexCategory> parents, List<String> fields,
                                            GeoPoint latLngCenter) {
        // Queries issued before the first sync terminates wait on the signal instead of failing.
        return changeSignal.first().flatMap(x -> queryRemoteWith(searchTerm, searchCenter, parents, fields, latLngCenter, x)).compose(RxUtils.traceChain());
    }

    private rx.Observable queryRemoteWith(String searchTerm, GeoPoint searchCenter, List parents, List fields, GeoPoint latLngCenter, Void x) {
        // Reads the field once, so the check and the search use the same value. A sync that found
        // nothing leaves it null, and the query errors.
        String indexId = this.indexId;
        if (indexId == null) {
            throw new RuntimeException("Null indexId");
        }

        return RxBridge.toRx1(recentsApi.search(indexId, searchTerm, searchCenter, parents, fields, true)).map(x2 -> toItemFrom(latLngCenter, (IndexedItem) x2));
    }

    private HistoryItem toItemFrom(GeoPoint latLngCenter, IndexedItem x) {
        return parseRemotePlace(x, latLngCenter);
    }

    private HistoryItem parseRemotePlace(IndexedItem data, GeoPoint origin) {
        GeoPoint coord = new GeoPoint(data.getCoordinate());
        // Relevance and distance are computed only when an origin is given. Bulk scans pass null,
        // which leaves both null.
        final kotlin.Pair<Float, Float> relevanceMetrics = origin == null ? null : GeoUtils.relevanceAndDistance(origin, coord);

        final Float relevance = relevanceMetrics == null ? null : relevanceMetrics.getFirst();
        final Float distance = relevanceMetrics == null ? null : relevanceMetrics.getSecond();

        // A missing last_update reads as 0 and a missing is_deleted as false. A missing or unknown
        // type makes RecentType.fromCode throw, which fails the whole query.
        return new HistoryItem(data.getId(), data.getData().optString("original_id", null),
                               PlaceSource.fromKey(data.getData().optString("original_id_source")), data.getData().optString("original_name", null),
                               data.getData().optString("name", null), data.getData().optString("street_name", null),
                               data.getData().optString("house_number", null), data.getData().optString("parent_name", null),
                               data.getData().optString("address", null), data.getData().optString("detailed_address", null), coord,
                               relevance, distance,
                               JsonUtils.toStringList(data.getData().optJSONArray("telephones")),
                               JsonUtils.toStringList(data.getData().optJSONArray("websites")),
                               JsonUtils.toStringList(data.getData().optJSONArray("emails")), data.getData().optString("description", null),
                               data.getData().optString("icon_url", null), data.getData().optString("details_sub", null),
                               data.getData().optLong("last_update", 0), data.getData().optBoolean("is_deleted", false),
                               RecentType.fromCode(data.getData().optString("type")), PlaceType.fromKey(data.getData().optString("category")),
                               data.getData().optString("poi_category", null), FavoriteType.fromKey(data.getData().optString("favorite_type", null)));
    }

    private rx.Single<HistoryItem> findMatchingItem(SearchResult result) {
        // Searches the name field only, near the result's coordinate, and keeps only live items.
        return queryRemote(result.getDescription(), result.getCoordinate(), null, Arrays.asList("name"), null).filter(x -> keepNotDeleted(x)).toList().flatMap(x -> pickClosest(result, x)).toSingle();
    }

    private static rx.Observable pickClosest(SearchResult result, List x) {
        // The closest entry wins, with ties going to the first seen. It counts only within 5 units
        // of GeoUtils.distance: distances 3 and 8 pick the 3, while a closest of 7 or an empty
        // list gives the "Match not found" error.
        float accuracyRequired = 5;

        HistoryItem finalResult = null;
        float smallestDistance = Float.MAX_VALUE;

        for (HistoryItem entry : (List<HistoryItem>) x) {
            float nowDistance = GeoUtils.distance(result.getCoordinate(), entry.getCoordinate());

            if (nowDistance < smallestDistance) {
                finalResult = entry;
                smallestDistance = nowDistance;
            }
        }

        return finalResult != null && smallestDistance <= accuracyRequired ? rx.Observable.just(finalResult) : rx.Observable.error(new Exception("Match not found"));
    }

    @Override
    public PlaceSource getKey() {
        return PlaceSource.HISTORY;
    }

    @Override
    public io.reactivex.Single<HistoryItem> loadLocationSingle(SearchResult result) {
        // A history item is already resolved, so it is returned directly.
        if (result instanceof HistoryItem) {
            return io.reactivex.Single.just((HistoryItem) result);
        }
        // The key is the original id that the details lookup needs, so without it nothing can be
        // fetched.
        if (result.getKey() == null) {
            return io.reactivex.Single.error(new RuntimeException("No original id"));
        }

        return RxBridge.toRx2(changeSignal.first().toSingle().flatMap(x -> fetchRemoteById(result, x)));
    }

    private rx.Single fetchRemoteById(SearchResult result, Void x) {
        // The details must arrive as a HistoryItem, or the cast errors.
        return RxBridge.toRx1(recentsApi.getItemDetails(result.getKey())).toObservable().cast(HistoryItem.class).toSingle();
    }

    @Override
    public io.reactivex.Flowable<SearchResult> loadLocation(SearchResult result) {
        // Emits nothing and completes.
        return io.reactivex.Flowable.empty();
    }

    private Comparator<SearchResult> recencyComparator() {
        return (x, y) -> compareRecency(x, y);
    }

    /**
     * Orders newest first: timestamps 200 and 100 give a delta of 100, so the result is -1 and 200
     * sorts ahead. Non-history results or null timestamps compare as equal, and the stable sort
     * keeps their order.
     */
    private static int compareRecency(SearchResult x, SearchResult y) {
        if (!(x instanceof HistoryItem) || !(y instanceof HistoryItem) || x.getTimestamp() == null || y.getTimestamp() == null) {
            return 0;
        }

        long delta = x.getTimestamp() - y.getTimestamp();

        return delta < 0 ? 1 : delta > 0 ? -1 : 0;
    }
}
