package com.sysator.index.api;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import com.sysator.cor3.value.JsonPoint;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Interface to create and use an Index
 */

public interface IndexService {
    /**
     * Create new index at specified file path
     */
    @NotNull Single<String> createIndex(@NotNull String filePath);

    /**
     * Load index from specified file path.
     */
    @NotNull Single<String> loadIndex(@NotNull String filePath);

    /**
     * Create a category using specified search fields and data
     */
    @NotNull Single<IndexCategory> createCategory(@NotNull String indexId,
                                                  @Nullable List<String> searchFields,
                                                  @Nullable JSONObject data,
                                                  @Nullable String texture);

    /**
     * Add an item to the index
     */
    @NotNull Single<IndexedItem> addItem(@NotNull String indexId,
                                         @Nullable IndexCategory category,
                                         @NotNull JsonPoint coordinate,
                                         @NotNull JSONObject data,
                                         @Nullable String texture);

    /**
     * Update an existing item in the index
     */
    @NotNull Completable updateItem(@NotNull String itemId,
                                    @Nullable IndexCategory category,
                                    @NotNull JsonPoint coordinate,
                                    @NotNull JSONObject data,
                                    @Nullable String texture);

    /**
     * Remove an item from the index
     */
    @NotNull Completable removeItem(@NotNull String identifier);

    /**
     * Find an indexed item with specified ids
     */
    @NotNull Flowable<IndexedItem> getItems(@NotNull List<String> itemIds);

    /**
     * Find an indexed category with specified ids
     */
    @NotNull Flowable<IndexCategory> getCategories(@NotNull List<String> indexIds);

    /**
     * Search the index
     */
    @NotNull Flowable<IndexedItem> search(@Nullable String query,
                                          @Nullable JsonPoint location,
                                          @Nullable List<String> categoryIds,
                                          @Nullable List<IndexCategory> categories,
                                          @Nullable List<String> searchFields,
                                          @Nullable Boolean wordFullMatch);
}
