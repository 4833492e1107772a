/*
 * Reactive contract for index operations: look up and create index ids by path, list and create
 * categories, search, and add, read, update or delete indexed items. Single carries one result,
 * Flowable a stream, and Completable marks updates and deletes that return no value.
 * getItemDetails turns an item into a SearchResult through an ItemResolver registered for its
 * category.
 */
package com.sysator.common.services.index;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.index.api.IndexCategory;
import com.sysator.index.api.IndexedItem;

import io.reactivex.Flowable;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface IndexApi {
    Completable updateItem(@NotNull String itemId, @Nullable IndexCategory category, @NotNull GeoPoint coordinate, @NotNull JSONObject data, @Nullable String label);

    Single<IndexCategory> queryIndex(@NotNull String indexId, @Nullable List<String> itemTypes, @Nullable JSONObject categoryData, @Nullable String itemId);

    void registerClient(@NotNull String categoryId, @NotNull IndexApi.ItemResolver client);

    Single<IndexedItem> getItem(@NotNull String indexedItemId);

    Single<IndexedItem> addItem(@NotNull String indexId, @Nullable IndexCategory category, @NotNull GeoPoint coordinate, @NotNull JSONObject data, @Nullable String label);

    Flowable<IndexCategory> getIndexEntries(@NotNull String indexId);

    Single<SearchResult> getItemDetails(@NotNull String indexedItemId);

    Completable deleteItem(@NotNull String identifier);

    Flowable<IndexedItem> search(@NotNull String indexId, @Nullable String query, @Nullable GeoPoint coordinate, @Nullable List<IndexCategory> categoryList, @Nullable List<String> itemTypes, @Nullable Boolean exclusive);

    Single<String> findPath(@NotNull String path);

    Single<String> findPathId(@NotNull String path);

    /**
     * Per-category client that turns an IndexedItem into SearchResults; DefaultIndexApi uses only
     * the first result it emits and fails if the stream is empty.
     */
    public interface ItemResolver {
        Flowable<SearchResult> resolve(@NotNull IndexedItem item);
    }
}
