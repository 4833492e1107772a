/*
 * Client for a remote index service: each method packs its arguments into a named request sent
 * through the inherited ServiceObject helpers and turns the reply into an RxJava type.
 * Single-reply calls map the reply's string through small mapper classes and, for categories and
 * items, rebuild the result from the caller's own arguments. Streaming calls (GetCategories,
 * GetItems, Search) get one message per result, parse array messages into value objects, and let
 * toFlowable end or fail the stream on a status message.
 */
package com.sysator.index.api;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.cor3.value.JsonString;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class IndexManager extends ServiceObject implements IndexService {
    public IndexManager(@NotNull MessageSender cor3Mux) {
        super("IndexManager", cor3Mux);
    }

    @Override public Single<String> createIndex(@NotNull final String filePath) {
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        // Sends the path plus an empty JSON object as a second argument, which is the only
        // difference from the LoadIndex request, and maps the reply to the index id.
        return sendForOkStatusRx("CreateIndex", filePath, new JSONObject().toString()).map(new IndexIdMapper());
    }

    @Override public Single<String> loadIndex(@NotNull String filePath) {
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        // StatusMessageMapper returns the reply's string value unchanged, so the Single yields
        // whatever text the service sends back.
        return sendForOkStatusRx("LoadIndex", filePath).map(new StatusMessageMapper());
    }

    @NotNull @Override
    public Single<IndexCategory> createCategory(@NotNull String indexId, @Nullable List<String> searchFields, @Nullable JSONObject data, @Nullable String texture) {
        Intrinsics.checkParameterIsNotNull(indexId, "indexId");

        // Only arguments the caller supplied are put in the map, so absent ones are left out of
        // the request instead of being sent as null.
        Map<String, Object> args = new HashMap<>();
        if (searchFields != null) {
            args.put("search_fields", JsonArray.Companion.ofStrings(searchFields));
        }
        if (data != null) {
            // Data travels as JSON text, while the original object is kept for the returned
            // category.
            args.put("data", data.toString());
        }
        if (texture != null) {
            args.put("texture", texture);
        }

        // The returned category is built from the caller's data, not from the reply, so it shares
        // that JSONObject instance; if the reply has no string id, RxJava's map fails the Single.
        return sendForOkStatusRx("CreateCategory", new JsonString(indexId), args).map(new CategoryIdMapper()).map(new CategoryBuilder(data));
    }

    /**
     * Handles status messages inside a stream: an ok status adds no items, and any other status
     * fails the whole stream with the raw message text.
     */
    private <T> Flowable<T> toFlowable(InMessage response) {
        if (response.isOk()) {
            return Flowable.empty();
        } else {
            return Flowable.error(new Exception("Status error: " +  response.getRawMessage()));
        }
    }

    @NotNull @Override
    public Flowable<IndexCategory> getCategories(@NotNull List<String> indexIds) {
        Intrinsics.checkParameterIsNotNull(indexIds, "indexIds");
        // Each non-status reply is expected to be an array holding the id first and then an object
        // whose "data" field holds JSON text.
        return send("GetCategories", JsonArray.Companion.ofStrings(indexIds))
                .flatMap((Function<InMessage, Flowable<IndexCategory>>) new Function<InMessage, Flowable<IndexCategory>>() {
                    @NotNull
                    public final Flowable<IndexCategory> apply(@NotNull InMessage c3LInMessage) {
                        Intrinsics.checkParameterIsNotNull(c3LInMessage, "c3LInMessage");
                        if (c3LInMessage.isStatus()) {
                            return toFlowable(c3LInMessage);
                        } else {
                            JsonArray inMessage = (c3LInMessage.getArray());
                            String id = (inMessage.getString(0));
                            // A missing id aborts the stream with a null-pointer exception, since
                            // IndexCategory requires an id.
                            if (id == null) {
                                Intrinsics.throwNpe();
                            }
                            JsonObject2 object = (inMessage.getObject(1));
                            JSONObject data = null;
                            if (object != null) {
                                String dataString = object.getString("data");
                                if (dataString != null) {
                                    // Unparsable data text is dropped and the category keeps null
                                    // data instead of failing the stream, unlike in parseItem.
                                    try {
                                        data = new JSONObject(dataString);
                                    } catch (JSONException ignore) {
                                    }
                                }
                            }
                            return Flowable.just(new IndexCategory(id, data));
                        }
                    }
                });
    }

    @Override public Single<IndexedItem> addItem(@NotNull String indexId, @Nullable IndexCategory category, @NotNull JsonPoint coordinate, @NotNull JSONObject data, @Nullable String texture) {
        Intrinsics.checkParameterIsNotNull(indexId, "indexId");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Location and data are always sent; category and texture are sent only when given, and
        // the category goes by its id.
        HashMap args = new HashMap();
        args.put("location", coordinate);
        args.put("data", data.toString());
        if (category != null) {
            args.put("category_identifier", new JsonString(category.getId()));
        }
        if (texture != null) {
            args.put("texture", texture);
        }
        // As in createCategory, only the id comes from the reply; the item is rebuilt from the
        // caller's arguments with distance and rank left null.
        return sendForOkStatusRx("AddItem", new JsonString(indexId), args).map(new ItemIdMapper()).map(new ItemBuilder(coordinate, category, data));
    }

    @NotNull @Override
    public Completable updateItem(@NotNull String itemId, @Nullable IndexCategory category, @NotNull JsonPoint coordinate, @NotNull JSONObject data, @Nullable String texture) {
        Intrinsics.checkParameterIsNotNull(itemId, "itemId");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(data, "data");
        HashMap args = new HashMap();
        args.put("location", coordinate);
        args.put("data", data.toString());
        if (category != null) {
            args.put("category_identifier", new JsonString(category.getId()));
        }
        if (texture != null) {
            args.put("texture", texture);
        }
        // Sends the same argument set as addItem, keyed by the item id, and reports only
        // completion or failure.
        return sendCompletable("UpdateItem", new JsonString(itemId), args);
    }

    @NotNull @Override public Completable removeItem(@NotNull String identifier) {
        Intrinsics.checkParameterIsNotNull(identifier, "identifier");
        return sendCompletable("RemoveItem", new JsonString(identifier));
    }

    @NotNull @Override
    public Flowable<IndexedItem> getItems(@NotNull List<String> itemIds) {
        Intrinsics.checkParameterIsNotNull(itemIds, "itemIds");
        return send("GetItems", JsonArray.Companion.ofStrings(itemIds)).flatMap((Function<InMessage, Flowable<IndexedItem>>)new Function<InMessage, Flowable<IndexedItem>>() {
            @NotNull
            public final Flowable<IndexedItem> apply(@NotNull InMessage c3LInMessage) {
                Intrinsics.checkParameterIsNotNull(c3LInMessage, "c3LInMessage");
                // Status messages end or fail the stream through toFlowable; every other message
                // becomes one IndexedItem via parseItem, and any exception it throws fails the
                // stream.
                return c3LInMessage.isStatus() ? toFlowable(c3LInMessage) : Flowable.just(parseItem(c3LInMessage));
            }
        });
    }

    /**
     * Reads a reply shaped as [id, object]; a null id or location throws a null-pointer exception,
     * and a null object fails on its first read.
     */
    private IndexedItem parseItem(InMessage inMessage) {
        JsonArray msg = (inMessage.getArray());
        String id = msg.getString(0);
        if (id == null) {
            Intrinsics.throwNpe();
        }
        JsonObject2 item = msg.getObject(1);
        String category = item.getString("category_identifier");
        Float distance = item.getFloat("distance");
        // The "rank" field defaults to 0 when absent, so parsed items always carry a non-null
        // rank, unlike items built by ItemBuilder.
        long lastChanged = item.getLong("rank", 0L);
        JsonPoint location = item.getPoint("location");
        if (location == null) {
            Intrinsics.throwNpe();
        }
        String dataString = item.getString("data");
        JSONObject data = null;
        if (dataString != null) {
            try {
                data = new JSONObject(dataString);
            } catch (JSONException ignore) {}
        }
        // Missing or malformed data is an error here, unlike in getCategories, because IndexedItem
        // requires data.
        if (data == null) {
            throw new RuntimeException("Error reading json, dataString =  " + dataString);
        } else {
            return new IndexedItem(id, location, category, distance, lastChanged, data);
        }
    }

    @NotNull @Override public Flowable<IndexedItem> search(@Nullable String query, @Nullable JsonPoint location, @Nullable List<String> categoryIds, @Nullable List<IndexCategory> categories, @Nullable List<String> searchFields, @Nullable Boolean wordFullMatch) {
        Map args = new HashMap<>();
        if (location != null) {
            args.put("location_reference", location);
        }
        if (searchFields != null) {
            args.put("search_fields", JsonArray.Companion.ofStrings(searchFields));
        }
        // Ids from categoryIds come first, then the ids of the category objects, with no
        // de-duplication: categoryIds ["a"] plus a category with id "b" give filter_identifiers
        // ["a", "b"], and the key is omitted when both lists are null or empty.
        List categoryIdentifiers = new ArrayList<>();
        if (categoryIds != null) {

            for (String categoryId : categoryIds) {
                categoryIdentifiers.add(new JsonString(categoryId));
            }
        }
        if (categories != null) {
            for (IndexCategory category : categories) {
                categoryIdentifiers.add(new JsonString(category.getCategoryId()));
            }
        }
        if (!categoryIdentifiers.isEmpty()) {
            args.put("filter_identifiers", categoryIdentifiers);
        }
        if (wordFullMatch != null) {
            args.put("word_full_match", wordFullMatch);
        }

        // A null query is sent as the empty string; results are parsed the same way as in
        // getItems.
        return send("Search", query != null ? query : "", args).flatMap((Function<InMessage, Flowable<IndexedItem>>)new Function<InMessage, Flowable<IndexedItem>>() {
            @NotNull
            public final Flowable<IndexedItem> apply(@NotNull InMessage c3LInMessage) {
                Intrinsics.checkParameterIsNotNull(c3LInMessage, "c3LInMessage");
                return c3LInMessage.isStatus() ? toFlowable(c3LInMessage) : Flowable.just(parseItem(c3LInMessage));
            }
        });
    }

}
