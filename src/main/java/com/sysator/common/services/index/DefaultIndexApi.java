/*
 * Implements IndexApi by handing almost every call to an IndexService. Before delegating, it
 * converts each GeoPoint to a JsonPoint and wraps single ids in one-element lists. It also keeps a
 * registry of ItemResolver clients keyed by category id. getItemDetails loads an item, finds the
 * resolver for that item's category when the item arrives, and returns the first SearchResult it
 * emits. A category therefore needs a registered client before its items are resolved, or the
 * Single fails.
 */
package com.sysator.common.services.index;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.index.api.IndexCategory;
import com.sysator.index.api.IndexService;
import com.sysator.index.api.IndexedItem;
import com.sysator.cor3.value.JsonPoint;

import io.reactivex.Flowable;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class DefaultIndexApi implements IndexApi {

    private final IndexService cor3IndexManager;
    private final Map<String, DefaultIndexApi.ItemResolver> clientsByCategory;

    public DefaultIndexApi(@NotNull IndexService cor3IndexManager) {
        super();
        this.cor3IndexManager = cor3IndexManager;
        this.clientsByCategory = (Map<String, DefaultIndexApi.ItemResolver>)(new LinkedHashMap());
    }

    @Override
    public void registerClient(@NotNull String categoryId, @NotNull DefaultIndexApi.ItemResolver client) {
        // One resolver per category id; registering the same id again replaces the earlier client.
        this.clientsByCategory.put(categoryId, client);
    }

    @Override
    @NotNull
    public Single<SearchResult> getItemDetails(@NotNull String indexedItemId) {
        // getItem fails unless exactly one item comes back, and in that case resolution never
        // runs.
        Single resolved = this.getItem(indexedItemId).flatMap((Function) (new Function() {
            @Override
            public Object apply(Object item) {
                return this.resolveItem((IndexedItem) item);
            }

            // hands the item to the client registered for its category
            @NotNull
            public final Single resolveItem(@NotNull IndexedItem indexedItem) {
                ItemResolver resolver = DefaultIndexApi.this.clientsByCategory.get(indexedItem.getCategoryId());
                Single<SearchResult> single;
                if(resolver != null) {
                    Flowable<SearchResult> results = resolver.resolve(indexedItem);
                    if(results != null) {
                        // If the resolver's stream completes empty, this fails; any results after
                        // the first are ignored.
                        single = results.firstOrError();
                        if(single != null) {
                            return single;
                        }
                    }
                }

                // Reached when no client is registered for the item's category or the client
                // returns no stream.
                single = Single.error(new Throwable("No registered client for this categoryId"));
                return single;
            }
        }));
        return resolved;
    }

    @Override
    @NotNull
    public Single<String> findPath(@NotNull String path) {
        return this.cor3IndexManager.loadIndex(path);
    }

    @Override
    @NotNull
    public Single<String> findPathId(@NotNull String path) {
        return this.cor3IndexManager.createIndex(path);
    }

    @Override
    @NotNull
    public Single<IndexCategory> queryIndex(@NotNull String indexId, @Nullable List<String> itemTypes, @Nullable JSONObject categoryData, @Nullable String itemId) {
        // All arguments, nulls included, are passed through unchanged.
        return this.cor3IndexManager.createCategory(indexId, itemTypes, categoryData, itemId);
    }

    @Override
    @NotNull
    public Flowable<IndexCategory> getIndexEntries(@NotNull String indexId) {
        // Only one index id is queried, so it is wrapped in a one-element list.
        return this.cor3IndexManager.getCategories(kotlin.collections.CollectionsKt.listOf(indexId));
    }

    @Override
    @NotNull
    public Flowable<IndexedItem> search(@NotNull String indexId, @Nullable String query, @Nullable GeoPoint coordinate, @Nullable List<IndexCategory> categoryList, @Nullable List<String> itemTypes, @Nullable Boolean exclusive) {
        // A null coordinate becomes a null point, so the search runs with no location.
        JsonPoint cor3Point = coordinate != null?coordinate.toCor3():null;

        return this.cor3IndexManager.search(query, cor3Point, kotlin.collections.CollectionsKt.listOf(indexId), categoryList, itemTypes, exclusive);
    }

    @Override
    @NotNull
    public Single<IndexedItem> getItem(@NotNull String indexedItemId) {
        // singleOrError fails when the service emits no item, or more than one, for the id.
        return this.cor3IndexManager.getItems(kotlin.collections.CollectionsKt.listOf(indexedItemId)).singleOrError();
    }

    @Override
    @NotNull
    public Single<IndexedItem> addItem(@NotNull String indexId, @Nullable IndexCategory category, @NotNull GeoPoint coordinate, @NotNull JSONObject data, @Nullable String label) {
        IndexService cor3IndexManager = this.cor3IndexManager;
        // Unlike search, the coordinate here is required, so the conversion is done without a null
        // check.
        JsonPoint cor3Point = coordinate.toCor3();

        return cor3IndexManager.addItem(indexId, category, cor3Point, data, label);
    }

    @Override
    @NotNull
    public Completable updateItem(@NotNull String itemId, @Nullable IndexCategory category, @NotNull GeoPoint coordinate, @NotNull JSONObject data, @Nullable String label) {
        IndexService cor3IndexManager = this.cor3IndexManager;
        // The same conversion as addItem, so updates send the point in the same form the service
        // received when the item was added.
        JsonPoint cor3Point = coordinate.toCor3();

        return cor3IndexManager.updateItem(itemId, category, cor3Point, data, label);
    }

    @Override
    @NotNull
    public Completable deleteItem(@NotNull String identifier) {
        return this.cor3IndexManager.removeItem(identifier);
    }
}
