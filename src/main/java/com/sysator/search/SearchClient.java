/*
 * Talks to the core's search object: every public search builds its arguments and an option
 * dictionary, and the private results helper sends them and turns each answer line into a
 * SearchItem. Fields are parsed against the shared formats list at the moment each line arrives,
 * so setFormats must complete first for results to carry their fields. mergeResults then turns
 * items into SearchResults, looking up by id any item that comes without its fields. Option
 * dictionaries are built afresh per call; formats is the one mutable field.
 */
package com.sysator.search;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.cor3.value.JsonString;
import com.sysator.search.result.FieldKey;
import com.sysator.search.result.PoiAttachments;
import com.sysator.search.result.ResultType;
import com.sysator.search.result.SearchFormat;
import com.sysator.search.result.SearchResult;
import com.sysator.search.result.SearchResultFactory;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The core's "Search" object. SetFormats {code:[fields]} chooses the fields each result type
 * brings; a search answers one data line per place, "<id>,<fields in format order>", then its
 * status line. The type of a result is the first character of its id.
 */
public final class SearchClient extends ServiceObject implements SearchService {
    /** Reverse geocoding looks this far (metres) around the point. */
    private static final int REVERSE_GEOCODE_RADIUS = 100;

    /**
     * Schedulers.single() is RxJava's shared single-thread scheduler; handing it out lets callers
     * run search work one task at a time.
     */
    private final Scheduler scheduler = Schedulers.single();
    /**
     * Volatile because it is written when SetFormats completes and read by toItem on the thread
     * that delivers answers; until then lines parse against an empty list.
     */
    private volatile List<SearchFormat> formats = Collections.emptyList();

    public SearchClient(@NotNull MessageSender cor3Mux) {
        super("Search", cor3Mux);
    }

    @Override
    @NotNull
    public Scheduler scheduler() {
        return scheduler;
    }

    @Override
    @NotNull
    public Completable setFormats(@NotNull List<SearchFormat> formats) {
        // LinkedHashMap keeps the order the formats were given; each key is the type's code as a
        // one-character string.
        Map<String, Object> byType = new LinkedHashMap<>();
        for (SearchFormat format : formats) {
            List<Object> keys = new ArrayList<>();
            // A format without a field list still sends its type, with an empty list.
            if (format.getFields() != null) {
                for (FieldKey field : format.getFields()) keys.add(new JsonString(field.getKey()));
            }
            // A type given twice keeps only the later field list, since put replaces the key.
            byType.put(String.valueOf(format.getType().getCode()), keys);
        }
        // The list is stored only once the core confirms, so a failed SetFormats leaves the
        // previous formats in use.
        return sendCompletable("SetFormats", byType).doOnComplete(() -> this.formats = formats);
    }

    @Override
    @NotNull
    public Completable setPosition(@NotNull JsonPoint coordinate) {
        return sendCompletable("SetPosition", coordinate);
    }

    @Override
    @NotNull
    public Completable setLocale(@NotNull String locale) {
        return sendCompletable("SetLocale", locale);
    }

    @Override
    @NotNull
    public Completable clearResults() {
        return sendCompletable("Clear");
    }

    @Override
    @NotNull
    public Flowable<SearchItem> search(@Nullable String query, @NotNull SearchFilters filters, @NotNull List<SearchFormat> formats) {
        // A null query goes as the empty string, so the verb always gets its text argument.
        return results("Search", query == null ? "" : query, options(filters));
    }

    @Override
    @NotNull
    public Flowable<SearchItem> textSearch(@Nullable String query, @NotNull SearchFilters filters, @NotNull List<SearchFormat> formats) {
        return results("TextSearch", query == null ? "" : query, options(filters));
    }

    @Override
    @NotNull
    public Flowable<SearchItem> filteredSearch(@Nullable String query, @NotNull SearchFilters filters, @NotNull List<SearchFormat> formats) {
        return results("Search", query == null ? "" : query, options(filters));
    }

    @Override
    @NotNull
    public Flowable<SearchItem> searchAlongItinerary(@Nullable String query, @NotNull SearchFilters filters, @NotNull String itinerary, boolean exactMatch, @NotNull List<SearchFormat> formats) {
        // Itinerary options are added on top of the filter options, so they replace any same-named
        // key.
        Map<String, Object> options = options(filters);
        options.put("itinerary", new JsonString(itinerary));
        options.put("exact_match", exactMatch);
        return results("Search", query == null ? "" : query, options);
    }

    @Override
    @NotNull
    public Flowable<SearchItem> searchCategories(@NotNull CategoryMode scope, @NotNull SearchVisibility visibility, @Nullable String categoryId) {
        Map<String, Object> options = new HashMap<>();
        options.put("mode", new JsonString(scope.getValue()));
        options.put("visibility", new JsonString(visibility.getValue()));
        // Category is sent only when given, so a null asks for the whole scope.
        if (categoryId != null) options.put("category", categoryId);
        return results("SearchCategories", options);
    }

    @Override
    @NotNull
    public Flowable<SearchItem> reverseGeocode(@NotNull JsonPoint coordinate, @NotNull List<? extends ResultType> types, @NotNull List<SearchFormat> formats) {
        Map<String, Object> options = new HashMap<>();
        options.put("types", typeCodes(types));
        // Reverse geocoding always asks within REVERSE_GEOCODE_RADIUS metres, 100, of the point.
        return results("ReverseGeocode", coordinate, REVERSE_GEOCODE_RADIUS, options);
    }

    @Override
    @NotNull
    public Flowable<SearchItem> searchAround(@NotNull JsonPoint coordinate, int radius, int maxResults, @NotNull List<? extends ResultType> types, @Nullable String query, @Nullable String categoryId, @Nullable String areaId, @NotNull List<SearchFormat> formats) {
        Map<String, Object> options = new HashMap<>();
        options.put("types", typeCodes(types));
        // maxResults is always sent; query, category and area only when not null.
        options.put("limit", maxResults);
        if (query != null) options.put("query", query);
        if (categoryId != null) options.put("category", categoryId);
        if (areaId != null) options.put("area", areaId);
        return results("SearchAround", coordinate, radius, options);
    }

    @Override
    @NotNull
    public Flowable<SearchItem> searchByFields(@NotNull Map<AddressField, String> address, @NotNull List<? extends ResultType> types, @NotNull List<SearchFormat> formats) {
        Map<String, Object> fields = new HashMap<>();
        for (Map.Entry<AddressField, String> field : address.entrySet()) {
            // Address fields with a null value are left out; each key is the field's value string.
            if (field.getValue() != null) fields.put(field.getKey().getValue(), field.getValue());
        }
        Map<String, Object> options = new HashMap<>();
        options.put("types", typeCodes(types));
        return results("SearchByFields", fields, options);
    }

    @Override
    @NotNull
    public Flowable<SearchItem> getByIds(@NotNull List<String> ids, @NotNull List<SearchFormat> formats) {
        // The ids go as one list argument, so a single GetByIds call answers for all of them.
        return results("GetByIds", ids);
    }

    @Override
    @NotNull
    public Single<PoiAttachments> getDetails(@NotNull String id) {
        // A reply without a dictionary becomes attachments with three empty lists and a null last
        // value instead of an error.
        return sendForOkStatusRx("GetDetails", id).map(message -> {
            JsonObject2 details = message.getObjectValue();
            return details == null ? new PoiAttachments(Collections.<String>emptyList(), Collections.<String>emptyList(),
                    Collections.<String>emptyList(), null) : PoiAttachments.fromDictionary(details);
        });
    }

    /** Results come with their fields; places known only by id are looked up with GetByIds. */
    @Override
    @NotNull
    public FlowableTransformer<SearchItem, SearchResult> mergeResults() {
        // concatMap keeps the upstream order and waits for each GetByIds lookup before the next
        // item; a lookup that yields no result item contributes nothing.
        return upstream -> upstream.concatMap(item -> item instanceof SearchItem.SearchResultItem
                ? Flowable.just(((SearchItem.SearchResultItem) item).getResult())
                : getByIds(Collections.singletonList(item.getId()), formats)
                        .ofType(SearchItem.SearchResultItem.class)
                        .map(SearchItem.SearchResultItem::getResult));
    }

    private Flowable<SearchItem> results(String verb, Object... arguments) {
        // concatMap keeps the answer lines in order; the status line completes the stream when ok
        // and fails it otherwise.
        return sendRequest(verb, arguments).concatMap(message -> {
            if (message.isLast()) {
                return message.isStatusOk() ? Flowable.<SearchItem>empty()
                        : Flowable.<SearchItem>error(new RuntimeException("Search failed: " + message.getRawMessage()));
            }
            SearchItem item = toItem(message);
            return item == null ? Flowable.<SearchItem>empty() : Flowable.just(item);
        });
    }

    @Nullable
    private SearchItem toItem(InMessage message) {
        JsonArray values = message.getArrayValue();
        // A data line is either an array whose first element is the id and the rest its fields, or
        // a single string holding only the id.
        String id = values != null ? values.getString(0) : message.getStringValue();
        // A line without an id yields no item rather than an error.
        if (id == null || id.isEmpty()) return null;
        List<Object> fields = new ArrayList<>();
        if (values != null) {
            // Field values start after the id, matching the format order set by SetFormats.
            for (int i = 1; i < values.size(); i++) fields.add(values.get(i));
        }
        // The result type is the id's first character, and fields are read against formats as they
        // stand now.
        SearchResult result = SearchResultFactory.INSTANCE.create(id.charAt(0), id, formats, new JsonArray(fields));
        return new SearchItem.SearchResultItem(result);
    }

    private static Map<String, Object> options(SearchFilters filters) {
        Map<String, Object> options = new HashMap<>();
        // Every group of types is merged and their counts summed: groups of types a and b with 5,
        // and type c with 3, send types "abc" and limit 8; a null count adds 0 and a total of 0
        // sends no limit.
        if (filters.getRecordTypes() != null && !filters.getRecordTypes().isEmpty()) {
            List<ResultType> types = new ArrayList<>();
            int limit = 0;
            for (Map.Entry<List<ResultType>, Integer> entry : filters.getRecordTypes().entrySet()) {
                types.addAll(entry.getKey());
                limit += entry.getValue() == null ? 0 : entry.getValue();
            }
            options.put("types", typeCodes(types));
            if (limit > 0) options.put("limit", limit);
        }
        // Radius and ids are sent only when set.
        if (filters.getMaxRadius() != null) options.put("radius", filters.getMaxRadius());
        if (filters.getIds() != null) options.put("ids", filters.getIds());
        if (filters.getAmenities() != null && !filters.getAmenities().isEmpty()) {
            List<Object> amenities = new ArrayList<>();
            // Each amenity is sent as a two-element list of its amenity id and option id.
            for (AmenityFilter amenity : filters.getAmenities()) amenities.add(java.util.Arrays.asList(amenity.getAmenityId(), amenity.getOptionId()));
            options.put("amenities", amenities);
        }
        return options;
    }

    private static String typeCodes(List<? extends ResultType> types) {
        // Codes are appended in list order into one string; an empty list gives an empty string.
        StringBuilder codes = new StringBuilder();
        for (ResultType type : types) codes.append(type.getCode());
        return codes.toString();
    }
}
