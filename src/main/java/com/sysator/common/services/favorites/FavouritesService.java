/*
 * Keeps the user's favourite places (home, work and ordinary starred points) in an on-device
 * search index and exposes them as RxJava streams. refresh has to run first: it finds or opens the
 * favourites database, stores the index id and main category, registers an item resolver and
 * signals initProcessor, and most queries wait on that processor before touching the index. Each
 * point is stored as an index item with a coordinate and a JSON object; toJson writes that object
 * and buildPoint reads it back. An is_deleted flag divides the points into two groups: save and
 * clear set the flag, clearCache clears it, and deleteAll removes the points that carry it.
 * setHome, setWork and create all end in update, which adds a new item or updates an existing one,
 * while a boolean preference switches a map background layer on and off.
 */
package com.sysator.common.services.favorites;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.index.IndexApi;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.text.TimeSource;
import com.sysator.index.api.IndexCategory;
import com.sysator.index.api.IndexedItem;
import com.sysator.preference.BooleanPreference;
import com.sysator.support.JsonUtils;
import com.sysator.geo.GeoUtils;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

/**
 * Shared state is indexId and mainCategory, both written once refresh resolves the database, plus
 * initProcessor, which gates the reactive queries until that has happened.
 */
public final class FavouritesService implements FavoritesService {

    /**
     * Index store through which every read, search, add, update and delete of a favourite goes.
     */
    private final IndexApi indexManager;
    /**
     * Map controller used only to add or reload the favourites background for the index.
     */
    private final CameraController mapObjectManager;
    /**
     * Supplies the directory that holds favorites.db and is also handed to MibFavoritesSync during
     * refresh.
     */
    private final AppEnvironment diskManager;
    /**
     * Preference whose true and false values switch the map background on and off in refresh.
     */
    private final BooleanPreference layerSetting;
    /**
     * Assigned in refresh once the database resolves and read by every index search and add;
     * applyBackground and removeBackground throw if it is still null.
     */
    private String indexId;
    /**
     * Assigned together with indexId; searchById compares item categories with its id and update
     * passes it to addItem and updateItem without a null check, so refresh must have completed
     * first.
     */
    private IndexCategory mainCategory;
    /**
     * Gives the current time that setHome, setWork and create stamp into last_update.
     */
    private final TimeSource timeService;

    /**
     * Gate for the queries: they subscribe with firstOrError, so they wait until refresh has
     * signalled, and because a BehaviorProcessor replays its latest value, later subscribers pass
     * through at once.
     */
    private final BehaviorProcessor<Unit> initProcessor;

    /**
     * Used only to log a failure of the MIB favourites sync, which would otherwise abort refresh.
     */
    private final Logger2 logger;

    /**
     * Callback that findFavouriteFor invokes through getListener with each favourite it removes.
     */
    @Nullable
    private Function1<? super FavoritePlace, Unit> listener;

    @Override
    @NotNull
    public PlaceSource getKey() {
        return PlaceSource.FAVORITES;
    }

    @Override
    public void refresh() {
        // The database lives in a fixed file under the favourites directory; for example a files
        // path of /x/favorites gives /x/favorites/favorites.db.
        String dbPath = diskManager.filesPath("favorites") + "/favorites.db";
        final File dbFile = new File(dbPath);
        // First source: look up an index for the path, read its entries with singleOrError, so
        // anything other than exactly one entry is an error, and turn the result into the (index
        // id, category) pair; on an error the database file is handed to FileDeleteOnError.
        Flowable loadFlowable = indexManager.findPath(dbPath)
                .flatMap((Function) new Function() {
                    @Override
                    public Object apply(Object value) {
                        return resolveIndex((String) value);
                    }

                    @NotNull
                    public final Single resolveIndex(@NotNull String indexId) {
                        Intrinsics.checkParameterIsNotNull(indexId, "indexId");
                        return indexManager.getIndexEntries(indexId).singleOrError().map((Function) new CategoryPairMapper(indexId));
                    }
                })
                .toFlowable()
                .doOnError((Consumer) new FileDeleteOnError(dbFile));
        // The check throws if the chain is null; the string is only the message text.
        Intrinsics.checkExpressionValueIsNotNull(loadFlowable, "indexManager.loadIndex(p\u2026Error { dbFile.delete() }");
        // The first source is wrapped by ignoreErrors before concat, so a failed first lookup is
        // not meant to reach the concat as an error.
        final Flowable initFlowable = RxExtensionsKt.ignoreErrors(loadFlowable);
        // Second source: find an index id for the path, query it with no filters and build the
        // same pair shape with CategoryPairMapperAlt.
        final Flowable findFlowable = indexManager.findPathId(dbPath).flatMap((Function) new Function() {
            @Override
            public Object apply(Object value) {
                return resolvePathId((String) value);
            }

            @NotNull
            public final Single resolvePathId(@NotNull String indexId) {
                Intrinsics.checkParameterIsNotNull(indexId, "indexId");
                return indexManager.queryIndex(indexId, null, null, null).map((Function) new CategoryPairMapperAlt(indexId));
            }
        }).toFlowable();
        // concat subscribes to the second source only after the first completes, and firstOrError
        // keeps the first pair that arrives, so the second lookup runs only when the first ends
        // without a value; blockingGet holds the calling thread until then and throws if both
        // sources end empty.
        Flowable.concat((Publisher) initFlowable, (Publisher) findFlowable).firstOrError().doOnSuccess((Consumer) new Consumer() {
            @Override
            public void accept(Object value) {
                handleLoaded((Pair) value);
            }

            // Order matters here: the fields are set before initProcessor is signalled, so queries
            // released by that signal see a valid indexId and mainCategory.
            public final void handleLoaded(Pair<String, IndexCategory> pair) {
                String resultIndexId = pair.getFirst();
                IndexCategory resultMainCategory = pair.getSecond();
                Intrinsics.checkExpressionValueIsNotNull(resultIndexId, "resultIndexId");
                indexId = resultIndexId;
                Intrinsics.checkExpressionValueIsNotNull(resultMainCategory, "resultMainCategory");
                mainCategory = resultMainCategory;
                // The resolver is keyed by the main category's id, not by the index id.
                registerIndexListener(resultMainCategory.getId());
                // Releases every query that waits on initProcessor.firstOrError().
                RxExtensionsKt.emitUnit((FlowableProcessor) initProcessor);
                // The sync runs only after initialisation, because it works through this service;
                // any failure is logged so refresh still returns normally.
                try {
                    new MibFavoritesSync((FavoritesService) FavouritesService.this, diskManager).syncFromMib();
                } catch (Throwable e) {
                    logger.error(e);
                }
            }
        }).blockingGet();

        // Each change of the preference is handled on the io scheduler; these calls read indexId,
        // which was set by the blocking load just above.
        layerSetting.observeFlowable().subscribeOn(Schedulers.io())
                .subscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object value) {
                        applyLayerVisibility((Boolean) value);
                    }

                    // true adds the favourites background group for the index; false reloads the
                    // index style through loadStyle.
                    public final void applyLayerVisibility(Boolean it) {
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        if (it) {
                            applyBackground();
                        } else {
                            removeBackground();
                        }
                    }
                });
    }

    @Override
    @NotNull
    public Flowable<FavoritePlace> observe(boolean strict, @Nullable GeoPoint searchLocation) {
        // Emits home first, then work; the strict argument is passed on as createIfMissing, so
        // with strict true a missing home or work comes out as an in-memory placeholder without
        // coordinates.
        Flowable result = Flowable.concat((Publisher) getHomeWorkPoint(true, strict, searchLocation), (Publisher) getHomeWorkPoint(false, strict, searchLocation));
        Intrinsics.checkExpressionValueIsNotNull(result, "concat(\n                \u2026searchLocation)\n        )");
        return result;
    }

    @Override
    @NotNull
    public Single<FavoritePlace> getHome() {
        // With createIfMissing false nothing is created; singleOrError errors when the stream has
        // no point or more than one.
        Single<FavoritePlace> single = getHomeWorkPoint(true, false, null).singleOrError();
        Intrinsics.checkExpressionValueIsNotNull(single, "getHomeWorkPoint(true, f\u2026se, null).singleOrError()");
        return single;
    }

    @Override
    @NotNull
    public Single<FavoritePlace> getWork() {
        // Same as getHome but for the WORK type.
        Single<FavoritePlace> single = getHomeWorkPoint(false, false, null).singleOrError();
        Intrinsics.checkExpressionValueIsNotNull(single, "getHomeWorkPoint(false, \u2026se, null).singleOrError()");
        return single;
    }

    @Override
    @NotNull
    public Flowable<FavoritePlace> search(@Nullable String searchTerm, @Nullable GeoPoint location, boolean includeHome, boolean strictMode) {
        // Searches the standard field set across all categories and returns only points whose
        // is_deleted flag is false.
        return search(searchTerm, location, null, searchFields, includeHome, false, strictMode);
    }

    /**
     * Only stores the collaborators; nothing is loaded until refresh is called.
     */
    public FavouritesService(@NotNull IndexApi indexManager, @NotNull CameraController mapObject, @NotNull AppEnvironment diskManager, @NotNull BooleanPreference settingsFavouritesLayerVisible, @NotNull TimeSource timeService) {
        Intrinsics.checkParameterIsNotNull(indexManager, "indexManager");
        Intrinsics.checkParameterIsNotNull(mapObject, "mapObject");
        Intrinsics.checkParameterIsNotNull(diskManager, "diskManager");
        Intrinsics.checkParameterIsNotNull(settingsFavouritesLayerVisible, "settingsFavouritesLayerVisible");
        Intrinsics.checkParameterIsNotNull(timeService, "timeService");
        this.indexManager = indexManager;
        this.mapObjectManager = mapObject;
        this.diskManager = diskManager;
        this.layerSetting = settingsFavouritesLayerVisible;
        this.timeService = timeService;
        // Created without an initial value, so every gated query blocks until refresh emits into
        // it.
        final BehaviorProcessor<Unit> processor = BehaviorProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(processor, "BehaviorProcessor.create<Unit>()");
        this.initProcessor = processor;
        final Logger2 builtLogger = LoggerFactory.forClass(this).build();
        Intrinsics.checkExpressionValueIsNotNull(builtLogger, "AppLogger.forClass(this).build()");
        this.logger = builtLogger;
    }

    /**
     * Lets the index turn its raw items in this category into favourites, which is how results
     * from other searches come back as FavoritePlace.
     */
    private void registerIndexListener(String indexId) {
        this.indexManager.registerClient(indexId, (IndexApi.ItemResolver) new IndexApi.ItemResolver() {
            @Override
            @NotNull
            public Flowable<SearchResult> resolve(@NotNull IndexedItem indexItem) {
                Intrinsics.checkParameterIsNotNull(indexItem, "indexItem");
                // Exactly one point per item, built without a reference location, so it carries no
                // distance.
                Flowable result = Flowable.just(pointFromIndexItem(indexItem, (GeoPoint) null));
                Intrinsics.checkExpressionValueIsNotNull(result, "Flowable.just(favouritePoint)");
                return result;
            }
        });
    }

    @NotNull
    private Flowable<FavoritePlace> searchByType(@Nullable final List<IndexCategory> categories, @NotNull final FavoritePlace.PointType pointType, @Nullable final GeoPoint location, final boolean visible) {
        // Waits for initialisation, then runs the index search once with the resolved indexId.
        Flowable result = this.initProcessor.firstOrError()
                .flatMapPublisher((Function) new Function() {
                    @Override
                    public Object apply(Object value) {
                        return loadPoints((Unit) value);
                    }

                    @NotNull
                    public final Flowable loadPoints(@NotNull Unit it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // For example WORK searches for "WORK" in the "type" field with strict set
                        // to true; each hit is converted with the caller's location so it carries
                        // a distance.
                        return indexManager.search(indexId, pointType.name(), null, categories, CollectionsKt.listOf("type"), Boolean.valueOf(true)).map((Function) new Function() {
                            @Override
                            public Object apply(Object value) {
                                return toPoint((IndexedItem) value);
                            }

                            @NotNull
                            public final FavoritePlace toPoint(@NotNull IndexedItem indexedItem) {
                                Intrinsics.checkParameterIsNotNull(indexedItem, "indexedItem");
                                return pointFromIndexItem(indexedItem, location);
                            }
                        }).filter((Predicate) new Predicate() {
                            @Override
                            public boolean test(Object value) {
                                return hasFlag((FavoritePlace) value);
                            }

                            public final boolean hasFlag(@NotNull FavoritePlace it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                // With visible false only points whose is_deleted flag is false
                                // pass; with true only flagged points pass.
                                return it.isFlagged() == visible;
                            }
                        });
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(result, "initProcessor\n          \u2026leted }\n                }");
        return RxExtensionsKt.withDefaults$default(result, null, null, false, false, 15, null);
    }

    /**
     * Looks up the current home or work point among unflagged points; createIfMissing decides
     * whether an absent one is replaced by a placeholder.
     */
    private Flowable<FavoritePlace> getHomeWorkPoint(final boolean isHome, final boolean createIfMissing, final GeoPoint location) {
        final FavoritePlace.PointType pointType = isHome ? FavoritePlace.PointType.HOME : FavoritePlace.PointType.WORK;
        // firstOrError keeps only the first match, drops any further ones, and errors with
        // NoSuchElementException when there is no match.
        Flowable<FavoritePlace> favouriteHomeFlowable = searchByType(null, pointType, location, false).firstOrError().toFlowable();
        Intrinsics.checkExpressionValueIsNotNull(favouriteHomeFlowable, "searchByType(null, point\u2026            .toFlowable()");

        // Turns the Optional lookup result into the point to emit, or null when nothing is found
        // and nothing should be created.
        final class OptionalOrCreateMapper extends Lambda implements Function1 {

            OptionalOrCreateMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                return mapOptional((Optional) value);
            }

            @Nullable
            public final FavoritePlace mapOptional(@NotNull Optional<FavoritePlace> it) {
                try {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    FavoritePlace favouritePoint;
                    if (it.isPresent()) {
                        favouritePoint = it.get();
                    } else if (createIfMissing) {
                        // For home the placeholder has id "HomePoint" and JSON type and name both
                        // "HOME"; it has no x or y, so its coordinate and distance are null, and
                        // update would refuse to store it.
                        String name = isHome ? "HomePoint" : "WorkPoint";
                        JSONObject data = new JSONObject();
                        data.put("type", pointType.name());
                        data.put("name", pointType.name());
                        favouritePoint = buildPoint(name, data, null, null, location, null);
                    } else {
                        favouritePoint = null;
                    }
                    return favouritePoint;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Passes the checked JSONException on unchanged
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        // The lookup is wrapped as an Optional and then passed through the mapper above;
        // concatMapNullable is used because the mapper can return null.
        return RxExtensionsKt.concatMapNullable(RxExtensionsKt.toOptionalOrAbsent(favouriteHomeFlowable),
                (Function1) new OptionalOrCreateMapper());
    }

    @NotNull
    private Flowable<FavoritePlace> search(@Nullable final String name, @Nullable final GeoPoint location, @Nullable final List<IndexCategory> categories, final List<String> fields, final boolean includeHomeOrWork, final boolean visible, final boolean strict) {
        Flowable result = this.initProcessor.firstOrError()
                .flatMapPublisher((Function) new Function() {
                    @Override
                    public Object apply(Object value) {
                        return searchIndex((Unit) value);
                    }

                    @NotNull
                    public final Flowable searchIndex(@NotNull Unit it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Each hit is converted with the caller's location, so when both
                        // coordinates exist the point carries a distance to it.
                        return indexManager.search(indexId, name, location, categories, fields, Boolean.valueOf(strict)).map((Function) new Function() {
                            @Override
                            public Object apply(Object value) {
                                return toPoint((IndexedItem) value);
                            }

                            @NotNull
                            public final FavoritePlace toPoint(@NotNull IndexedItem indexedItem) {
                                Intrinsics.checkParameterIsNotNull(indexedItem, "indexedItem");
                                return pointFromIndexItem(indexedItem, location);
                            }
                        }).filter((Predicate) new Predicate() {
                            @Override
                            public boolean test(Object value) {
                                return hasFlag((FavoritePlace) value);
                            }

                            public final boolean hasFlag(@NotNull FavoritePlace it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                // Keeps only points whose is_deleted value equals visible.
                                return it.isFlagged() == visible;
                            }
                        }).filter((Predicate) new Predicate() {
                            @Override
                            public boolean test(Object value) {
                                return acceptsType((FavoritePlace) value);
                            }

                            public final boolean acceptsType(@NotNull FavoritePlace it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                // With includeHomeOrWork false, home and work points are dropped
                                // and only ordinary favourites remain.
                                return includeHomeOrWork || !it.isHomeOrWork();
                            }
                        });
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(result, "initProcessor\n          \u2026rWork }\n                }");
        return RxExtensionsKt.withDefaults$default(result, null, null, false, false, 15, null);
    }

    @Override
    @NotNull
    public Completable save(@NotNull List<? extends FavoritePlace> favouritePointList) {
        Intrinsics.checkParameterIsNotNull(favouritePointList, "favouritePointList");
        Completable result = this.initProcessor.firstOrError().ignoreElement()
                .andThen((CompletableSource) io.reactivex.rxkotlin.FlowableKt.toFlowable((Iterable) favouritePointList)
                        .flatMapSingle((Function) new Function() {
                            @Override
                            public Object apply(Object value) {
                                return replacePoint((FavoritePlace) value);
                            }

                            @NotNull
                            public final Single replacePoint(@NotNull FavoritePlace favouritePoint) {
                                Intrinsics.checkParameterIsNotNull(favouritePoint, "favouritePoint");
                                String id = favouritePoint.getIdentifier();
                                Intrinsics.checkExpressionValueIsNotNull(id, "favouritePoint.id");
                                return indexManager.deleteItem(id).andThen((SingleSource) update(favouritePoint.withFlag(true)));
                            }
                        })
                        .ignoreElements());
        Intrinsics.checkExpressionValueIsNotNull(result, "initProcessor\n          \u2026ments()\n                )");
        return result;
    }

    @NotNull
    public Completable removePoints(@NotNull List<String> idsList) {
        Intrinsics.checkParameterIsNotNull(idsList, "idsList");
        Completable result = io.reactivex.rxkotlin.FlowableKt.toFlowable((Iterable) idsList).flatMapCompletable((Function) new Function() {
            @Override
            public Object apply(Object value) {
                return deleteById((String) value);
            }

            @NotNull
            public final Completable deleteById(@NotNull String it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return indexManager.deleteItem(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "idsList\n                \u2026xManager.removeItem(it) }");
        return result;
    }

    @Override
    @NotNull
    public Completable deleteAll() {
        Completable result = search(null, null, null, searchFields, true, true, true)
                .flatMapCompletable((Function) new Function() {
                    @Override
                    public Object apply(Object value) {
                        return removeOne((FavoritePlace) value);
                    }

                    @NotNull
                    public final Completable removeOne(@NotNull FavoritePlace it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        String id = it.getIdentifier();
                        Intrinsics.checkExpressionValueIsNotNull(id, "it.id");
                        return indexManager.deleteItem(id);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(result, "search(\n                \u2026nager.removeItem(it.id) }");
        return result;
    }

    @Override
    @NotNull
    public Completable clearCache() {
        Completable result = search(null, null, null, searchFields, true, true, true)
                .flatMapSingle((Function) new Function() {
                    @Override
                    public Object apply(Object value) {
                        return removeFavourite((FavoritePlace) value);
                    }

                    @NotNull
                    public final Single removeFavourite(@NotNull FavoritePlace favouritePoint) {
                        Intrinsics.checkParameterIsNotNull(favouritePoint, "favouritePoint");
                        String id = favouritePoint.getIdentifier();
                        Intrinsics.checkExpressionValueIsNotNull(id, "favouritePoint.id");
                        return indexManager.deleteItem(id).andThen((SingleSource) update(favouritePoint.withFlag(false)));
                    }
                })
                .ignoreElements();
        Intrinsics.checkExpressionValueIsNotNull(result, "search(\n                \u2026        .ignoreElements()");
        return result;
    }

    @Override
    @NotNull
    public Completable clear() {
        // Collects the unflagged ordinary favourites (home and work excluded) and passes the whole
        // list to save, which flags every one of them.
        return search(null, null, false, false).toList().flatMapCompletable(this::save);
    }

    /**
     * Looks up one point by item id and returns it only if it is in the main category and its flag
     * equals visible; every other case completes empty.
     */
    private Maybe<FavoritePlace> searchById(final String itemId, final boolean visible) {
        Maybe result = this.initProcessor.firstOrError().flatMapMaybe((Function) new Function() {
            @Override
            public Object apply(Object value) {
                return findPoint((Unit) value);
            }

            public final Maybe findPoint(@NotNull Unit it) {
                // An empty id returns empty without asking the index, so update treats the point
                // as new and adds it.
                Intrinsics.checkParameterIsNotNull(it, "it");
                // An id the index no longer holds (GetItems answers no row) is nothing found.
                return (itemId.length() == 0 ? 1 : 0) != 0 ? Maybe.empty() : indexManager.getItem(itemId)
                        .toMaybe().onErrorComplete(NoSuchElementException.class::isInstance)
                        .filter((Predicate) new Predicate() {
                            @Override
                            public boolean test(Object value) {
                                return isInMainCategory((IndexedItem) value);
                            }

                            // Items from other categories are dropped, so ids that belong to other
                            // sources never match.
                            public final boolean isInMainCategory(@NotNull IndexedItem item) {
                                Intrinsics.checkParameterIsNotNull(item, "<name for destructuring parameter 0>");
                                String categoryId = item.getCategory();
                                return Intrinsics.areEqual((Object) mainCategory.getId(), (Object) categoryId);
                            }
                        }).map((Function) new Function() {
                            @Override
                            public Object apply(Object value) {
                                return toPoint((IndexedItem) value);
                            }

                            @NotNull
                            public final FavoritePlace toPoint(@NotNull IndexedItem indexedItem) {
                                Intrinsics.checkParameterIsNotNull(indexedItem, "indexedItem");
                                return pointFromIndexItem(indexedItem, (GeoPoint) null);
                            }
                        }).filter((Predicate) new Predicate() {
                            @Override
                            public boolean test(Object value) {
                                return hasFlag((FavoritePlace) value);
                            }

                            public final boolean hasFlag(@NotNull FavoritePlace it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                // Same flag rule as the searches: visible false accepts only
                                // unflagged points.
                                return it.isFlagged() == visible;
                            }
                        });
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "initProcessor\n          \u2026      }\n                }");
        return result;
    }

    /**
     * Converts an index item, using its coordinate and computing the distance from location when
     * one is given.
     */
    private FavoritePlace pointFromIndexItem(IndexedItem item, GeoPoint location) {
        return buildPoint(item.getId(), item.getData(), Float.valueOf(item.getCoordinate().getX()), Float.valueOf(item.getCoordinate().getY()), location, null);
    }

    /**
     * Converts an index item with a distance already known, so nothing is recomputed.
     */
    private FavoritePlace pointFromIndexItemWithDistance(IndexedItem item, Float distance) {
        return buildPoint(item.getId(), item.getData(), Float.valueOf(item.getCoordinate().getX()), Float.valueOf(item.getCoordinate().getY()), null, distance);
    }

    /**
     * Builds a favourite from an id, optional x and y, and the stored JSON, reading the same keys
     * that toJson writes.
     */
    private FavoritePlace buildPoint(String id, JSONObject data, Float x, Float y, GeoPoint location, Float distance) {
        GeoPoint coordinate;
        // A missing x or y leaves the point without a coordinate, which update later rejects.
        if (x == null || y == null) {
            coordinate = null;
        } else {
            coordinate = new GeoPoint(x.floatValue(), y.floatValue());
        }
        // A supplied distance wins; otherwise it is computed only when both the point's coordinate
        // and location exist, and stays null in every other case.
        if (distance == null && coordinate != null && location != null) {
            distance = Float.valueOf(GeoUtils.distance(coordinate, location));
        }
        // The two-argument optString returns null for an absent key, so fields that toJson wrote
        // as null come back as null.
        String originalId = data.optString("original_id", null);
        PlaceSource originalSource = PlaceSource.fromKey(data.optString("original_id_source"));
        Intrinsics.checkExpressionValueIsNotNull(originalSource, "Source.fromCode(data.opt\u2026g(FIELD_ORIGINAL_SOURCE))");
        String pointTypeStr = data.optString("type");
        Intrinsics.checkExpressionValueIsNotNull(pointTypeStr, "data.optString(FIELD_TYPE)");
        // A missing or unknown type makes valueOf throw IllegalArgumentException, so every stored
        // item has to carry a valid type name.
        FavoritePlace.PointType pointType = FavoritePlace.PointType.valueOf(pointTypeStr);
        String displayDescription = data.optString("original_name", null);
        String description = data.optString("name", null);
        String city = data.optString("street_name", null);
        String region = data.optString("house_number", null);
        String subcategory = data.optString("parent_name", null);
        String tagline = data.optString("address", null);
        String url = data.optString("detailed_address", null);
        String category = data.optString("description", null);
        List<String> phones = JsonUtils.toStringList(data.optJSONArray("telephones"));
        List<String> websites = JsonUtils.toStringList(data.optJSONArray("websites"));
        List<String> emails = JsonUtils.toStringList(data.optJSONArray("emails"));
        PlaceType kind = PlaceType.fromKey(data.optString("category"));
        Intrinsics.checkExpressionValueIsNotNull(kind, "Kind.fromCode(data.optString(FIELD_CATEGORY))");
        String hours = data.optString("poi_category", null);
        // Items without the key count as not flagged.
        boolean flagged = data.optBoolean("is_deleted", false);
        String country = data.optString("notes", null);
        // An absent or JSON null last_update gives a null timestamp rather than zero.
        Long timestamp = data.isNull("last_update") ? null : Long.valueOf(data.optLong("last_update"));
        String extra = data.optString("persistent_key", null);
        return new FavoritePlace(id, originalId, originalSource, pointType, coordinate, distance, displayDescription, description, subcategory, city, region, tagline, url, category,
                phones, websites, emails, kind, hours, flagged, country, timestamp, extra);
    }

    @Override
    @NotNull
    public Single<FavoritePlace> update(@NotNull final FavoritePlace point) {
        Intrinsics.checkParameterIsNotNull(point, "point");
        // The index needs a coordinate for every item, so a point without one fails at once,
        // before any lookup.
        if (point.getCoordinate() == null) {
            Single<FavoritePlace> error = Single.error((Throwable) new RuntimeException("Unable to insert point without coordinates"));
            Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(RuntimeExce\u2026nt without coordinates\"))");
            return error;
        }
        String pointId = point.getIdentifier();
        Intrinsics.checkExpressionValueIsNotNull(pointId, "point.id");
        // Only unflagged items count as existing here, so a flagged item with the same id leads to
        // an add instead of an update.
        Single result = RxExtensionsKt.toOptionalSingle(searchById(pointId, false)).flatMap((Function) new Function() {
            @Override
            public Object apply(Object value) {
                return resolve((Optional) value);
            }

            @NotNull
            public final Single resolve(@NotNull Optional optional) {
                Intrinsics.checkParameterIsNotNull(optional, "<name for destructuring parameter 0>");
                FavoritePlace existing = (FavoritePlace) optional.component1();
                String iconKey;
                // The map icon depends only on the point type; a type not listed throws.
                switch (point.getPointType()) {
                    case HOME:
                        iconKey = "favourite_home";
                        break;
                    case WORK:
                        iconKey = "favourite_work";
                        break;
                    case NORMAL:
                        iconKey = "favourite_star";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Update path: the stored item keeps its id and gets the new coordinate, JSON and
                // icon, and the input point itself is emitted rather than a re-read item.
                if (existing != null) {
                    String existingId = existing.getIdentifier();
                    Intrinsics.checkExpressionValueIsNotNull(existingId, "it.id");
                    GeoPoint coordinate = point.getCoordinate();
                    Intrinsics.checkExpressionValueIsNotNull(coordinate, "point.coordinate");
                    return indexManager.updateItem(existingId, mainCategory, coordinate, toJson(point), iconKey).toSingle((Callable) new Callable() {
                        @Override
                        public Object call() {
                            return getPoint();
                        }

                        @NotNull
                        public final FavoritePlace getPoint() {
                            return point;
                        }
                    });
                }
                GeoPoint coordinate = point.getCoordinate();
                Intrinsics.checkExpressionValueIsNotNull(coordinate, "point.coordinate");
                // Add path: the index assigns the new item, and the point is rebuilt from it using
                // the input's relevance as the distance.
                return indexManager.addItem(indexId, mainCategory, coordinate, toJson(point), iconKey).map((Function) new Function() {
                    @Override
                    public Object apply(Object value) {
                        return toPoint((IndexedItem) value);
                    }

                    @NotNull
                    public final FavoritePlace toPoint(@NotNull IndexedItem indexedItem) {
                        Intrinsics.checkParameterIsNotNull(indexedItem, "indexedItem");
                        return pointFromIndexItemWithDistance(indexedItem, point.getRelevance());
                    }
                });
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "searchById(point.id, fal\u2026ance) }\n                }");
        return result;
    }

    /**
     * Writes the twenty keys that buildPoint reads.
     */
    private JSONObject toJson(FavoritePlace point) {
        JSONObject data = new JSONObject();
        try {
            data.put("original_name", point.getDisplayDescription());
            data.put("original_id", point.getKey());
            data.put("name", point.getDescription());
            data.put("street_name", point.getTagline());
            data.put("house_number", point.getUrl());
            data.put("parent_name", point.getSubcategory());
            data.put("original_id_source", point.getSearchSource().key);
            data.put("description", point.getCategory());
            data.put("address", point.getCity());
            data.put("detailed_address", point.getRegion());
            data.put("telephones", JsonUtils.toJsonArray(point.getPhones()));
            data.put("websites", JsonUtils.toJsonArray(point.getWebsites()));
            data.put("emails", JsonUtils.toJsonArray(point.getEmails()));
            data.put("type", point.getPointType().name());
            data.put("is_deleted", point.isFlagged());
            data.put("category", point.getKind().key);
            data.put("poi_category", point.getHours());
            data.put("notes", point.getCountry());
            // JSONObject.put with a null value removes the key instead of storing it, so a null
            // timestamp or string field is simply absent and reads back as null.
            data.put("last_update", point.getTimestamp());
            data.put("persistent_key", point.getExtra());
        } catch (JSONException e) {
        }
        return data;
    }

    /**
     * Adds the background map group for the favourites index; indexId must already be set by
     * refresh.
     */
    private void applyBackground() {
        CameraController cameraController = this.mapObjectManager;
        String indexId = this.indexId;
        if (indexId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indexId");
        }
        // Creates the group under the style key favourite_background for this index.
        CameraController.CameraControllerDefaults.createIndexManagerGroup(cameraController, indexId, 254, "favourite_background", null, 0, 16, null);
    }

    /**
     * Reloads the index's map style through loadStyle; like applyBackground it requires indexId.
     */
    private void removeBackground() {
        CameraController cameraController = this.mapObjectManager;
        String indexId = this.indexId;
        if (indexId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indexId");
        }
        cameraController.loadStyle(indexId);
    }

    @Override
    @NotNull
    public Single<FavoritePlace> setHome(@NotNull SearchResult searchResult) {
        Intrinsics.checkParameterIsNotNull(searchResult, "searchResult");
        return findFavouriteFor(searchResult, true);
    }

    @Override
    @NotNull
    public Single<FavoritePlace> setWork(@NotNull SearchResult searchResult) {
        Intrinsics.checkParameterIsNotNull(searchResult, "searchResult");
        return findFavouriteFor(searchResult, false);
    }

    /**
     * Makes searchResult the home or work point: a matching favourite that passes
     * FavoriteTypeFilter is deleted and reported to the listener, then the current home or work is
     * read, and update writes the new point using that record's id and key when they exist.
     */
    private Single<FavoritePlace> findFavouriteFor(final SearchResult searchResult, final boolean isHome) {
        // The deletion is a Completable, so andThen reads the home or work point only after any
        // removal has finished; firstElement keeps one point or none.
        Maybe match = findMatchForSearchResult(searchResult)
                .filter((Predicate) new FavoriteTypeFilter(isHome))
                .flatMapCompletable((Function) new Function() {
                    @Override
                    public Object apply(Object value) {
                        return recordMatch((FavoritePlace) value);
                    }

                    // The listener is called only after the deletion completes and only if one is
                    // set.
                    public final Completable recordMatch(@NotNull final FavoritePlace match) {
                        Intrinsics.checkParameterIsNotNull(match, "match");
                        return removePoints(CollectionsKt.listOf(match.getIdentifier()))
                                .doOnComplete((Action) new Action() {
                                    @Override
                                    public final void run() {
                                        Function1<FavoritePlace, Unit> listener = getListener();
                                        if (listener != null) {
                                            FavoritePlace point = match;
                                            Intrinsics.checkExpressionValueIsNotNull(point, "match");
                                            listener.invoke(point);
                                        }
                                    }
                                });
                    }
                }).andThen((Publisher) getHomeWorkPoint(isHome, false, null)).firstElement();
        Intrinsics.checkExpressionValueIsNotNull(match, "findMatchForSearchResult\u2026          .firstElement()");
        Single result = RxExtensionsKt.toOptionalSingle(match)
                .flatMap((Function) new Function() {
                    @Override
                    public Object apply(Object value) {
                        return mapToPoint((Optional) value);
                    }

                    @NotNull
                    public final Single<FavoritePlace> mapToPoint(@NotNull Optional optional) {
                        Intrinsics.checkParameterIsNotNull(optional, "<name for destructuring parameter 0>");
                        // existing is the current home or work point, or null when there is none.
                        FavoritePlace existing = (FavoritePlace) optional.component1();
                        FavoritePlace.PointType pointType = isHome ? FavoritePlace.PointType.HOME : FavoritePlace.PointType.WORK;
                        String id;
                        // Reusing the current id makes update overwrite that record; an empty id
                        // sends update down the add path.
                        if (existing == null || (id = existing.getIdentifier()) == null) {
                            id = "";
                        }
                        String description = searchResult.getDescription();
                        // The result's description becomes the point's name; a null description
                        // gives an empty name.
                        String name = description == null ? "" : description;
                        Long timestamp = timeService.currentTimeMillis();
                        String extra;
                        // The persistent key is kept across replacements and generated only for a
                        // brand-new home or work.
                        if (existing == null || (extra = existing.getExtra()) == null) {
                            extra = generateRandomId();
                        }
                        // The new point is always stored unflagged.
                        return update(createPointFromSearchResult(searchResult, pointType, id, false, name, null, timestamp, extra));
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(result, "findMatchForSearchResult\u2026     ))\n                }");
        return result;
    }

    /**
     * A result that is already a favourite is its own match; any other result is matched against
     * stored favourites by findNearby, keeping the first one.
     */
    private Maybe<FavoritePlace> findMatchForSearchResult(SearchResult searchResult) {
        Maybe result;
        if (searchResult instanceof FavoritePlace) {
            result = Maybe.just(searchResult);
            Intrinsics.checkExpressionValueIsNotNull(result, "Maybe.just(searchResult)");
        } else {
            result = findNearby(searchResult).firstElement();
            Intrinsics.checkExpressionValueIsNotNull(result, "findMatch(searchResult).firstElement()");
        }
        return result;
    }

    /**
     * Copies a search result into a favourite of the given type; name, notes, flag, id, timestamp
     * and key come from the caller, and the result's relevance is placed in the distance position.
     */
    private FavoritePlace createPointFromSearchResult(SearchResult searchResult, FavoritePlace.PointType pointType, String id, boolean flagged, String name, String notes, Long timestamp, String extra) {
        String key = searchResult.getKey();
        PlaceSource originalSource = searchResult.getSearchSource();
        Intrinsics.checkExpressionValueIsNotNull(originalSource, "searchResult.originalSource");
        GeoPoint coordinate = searchResult.getCoordinate();
        Float relevance = searchResult.getRelevance();
        String displayDescription = searchResult.getDisplayDescription();
        String subcategory = searchResult.getSubcategory();
        String tagline = searchResult.getTagline();
        String url = searchResult.getUrl();
        String city = searchResult.getCity();
        String region = searchResult.getRegion();
        String category = searchResult.getCategory();
        List<String> phones = searchResult.getPhones();
        List<String> websites = searchResult.getWebsites();
        List<String> emails = searchResult.getEmails();
        PlaceType kind = searchResult.getKind();
        Intrinsics.checkExpressionValueIsNotNull(kind, "searchResult.kind");
        String hours = searchResult.getHours();
        return new FavoritePlace(id, key, originalSource, pointType, coordinate, relevance, displayDescription, name, subcategory, tagline, url, city, region, category, phones, websites, emails, kind, hours, flagged, notes, timestamp, extra);
    }

    @Override
    @NotNull
    public Single<FavoritePlace> create(@NotNull final SearchResult newPoint, @Nullable final String name, @NotNull final FavoritePlace.PointType pointType, @Nullable final String notes) {
        Intrinsics.checkParameterIsNotNull(newPoint, "newPoint");
        Intrinsics.checkParameterIsNotNull(pointType, "pointType");
        Single result;
        switch (pointType) {
            case HOME:
                result = setHome(newPoint);
                break;
            case WORK:
                result = setWork(newPoint);
                break;
            case NORMAL:
                // Ordinary point: a matching favourite, if any, gives its id and persistent key,
                // so the match is overwritten instead of duplicated.
                result = RxExtensionsKt.toOptionalSingle(findMatchForSearchResult(newPoint))
                        .flatMap((Function) new Function() {
                            @Override
                            public Object apply(Object value) {
                                return createFromOld((Optional) value);
                            }

                            @NotNull
                            public final Single<FavoritePlace> createFromOld(@NotNull Optional oldPoint) {
                                Intrinsics.checkParameterIsNotNull(oldPoint, "oldPoint");
                                FavoritePlace point = (FavoritePlace) oldPoint.orNull();
                                String id;
                                if (point == null || (id = point.getIdentifier()) == null) {
                                    id = "";
                                }
                                // Name falls back to the result's description and then to an empty
                                // string; for example a null name with description "Cafe" stores
                                // "Cafe".
                                String nameOrDescription = name;
                                if (nameOrDescription == null) {
                                    nameOrDescription = newPoint.getDescription();
                                }
                                String pointName = nameOrDescription == null ? "" : nameOrDescription;
                                String pointNotes = notes;
                                Long timestamp = timeService.currentTimeMillis();
                                FavoritePlace previous = (FavoritePlace) oldPoint.orNull();
                                String extra;
                                if (previous == null || (extra = previous.getExtra()) == null) {
                                    extra = generateRandomId();
                                }
                                return update(createPointFromSearchResult(newPoint, pointType, id, false, pointName, pointNotes, timestamp, extra));
                            }
                        });
                Intrinsics.checkExpressionValueIsNotNull(result, "findMatchForSearchResult\u2026 ))\n                    }");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    @Override
    @NotNull
    public Flowable<FavoritePlace> findNearby(@NotNull SearchResult searchResult) {
        Intrinsics.checkParameterIsNotNull(searchResult, "searchResult");
        // Searches the display description in original_name only, near the result's coordinate,
        // includes home and work, keeps only unflagged points and uses strict matching.
        Flowable result = search(searchResult.getDisplayDescription(), searchResult.getCoordinate(), null, CollectionsKt.listOf("original_name"), true, false, true)
                .toList()
                .flatMapPublisher((Function) new NearestFavoriteFinder(searchResult));
        Intrinsics.checkExpressionValueIsNotNull(result, "search(\n                \u2026      }\n                }");
        return result;
    }

    @Override
    @NotNull
    public Single<FavoritePlace> loadLocationSingle(@NotNull SearchResult searchResult) {
        Intrinsics.checkParameterIsNotNull(searchResult, "searchResult");
        Single single;
        if (searchResult instanceof FavoritePlace) {
            single = Single.just(searchResult);
            Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(searchResult)");
            return single;
        }
        // The result's key is used as the item id for the index lookup.
        String it = searchResult.getKey();
        if (it != null) {
            Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
            single = findById(it);
            if (single != null) {
                return single;
            }
        }
        // A result without a key cannot be looked up, so the Single fails with this message.
        single = Single.error((Throwable) new RuntimeException("No original id"));
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.error(RuntimeException(\"No original id\"))");
        return single;
    }

    /**
     * Waits for initialisation, then reads the item details by id and expects exactly one
     * favourite.
     */
    private Single<FavoritePlace> findById(final String id) {
        Single result = this.initProcessor.firstOrError()
                .flatMap((Function) new Function() {
                    @Override
                    public Object apply(Object value) {
                        return loadById((Unit) value);
                    }

                    public final Single loadById(@NotNull Unit it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        final Flowable<SearchResult> details = indexManager.getItemDetails(id).toFlowable();
                        Intrinsics.checkExpressionValueIsNotNull(details, "indexManager\n           \u2026            .toFlowable()");
                        // cast fails with ClassCastException if the details are not a
                        // FavoritePlace, and singleOrError fails on no result or several.
                        Flowable cast = details.cast(FavoritePlace.class);
                        Intrinsics.checkExpressionValueIsNotNull(cast, "cast(R::class.java)");
                        return cast.singleOrError();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(result, "initProcessor\n          \u2026Error()\n                }");
        return result;
    }

    @Override
    @NotNull
    public Flowable<SearchResult> loadLocation(@NotNull SearchResult searchResult) {
        Intrinsics.checkParameterIsNotNull(searchResult, "searchResult");
        Flowable<SearchResult> empty = Flowable.empty();
        Intrinsics.checkExpressionValueIsNotNull(empty, "Flowable.empty()");
        return empty;
    }

    @Nullable
    public Function1<FavoritePlace, Unit> getListener() {
        return (Function1<FavoritePlace, Unit>) this.listener;
    }

    // 40 characters drawn from upper-case letters and digits
    private String generateRandomId() {
        // The inclusive range 1..40 has forty values, one draw for each; the values themselves are
        // discarded.
        Iterable<Integer> range = (Iterable) new IntRange(1, 40);
        Collection collection = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator<Integer> iterator = range.iterator();
        while (iterator.hasNext()) {
            ((IntIterator) iterator).nextInt();
            // Each draw picks one character uniformly with the default random source, so
            // characters can repeat.
            collection.add(StringsKt.random((CharSequence) "QWERTYUIOPASDFGHJKLZXCVBNM1234567890", (Random) Random.Default));
        }
        // Joined with no separator, prefix or suffix, and a limit of -1 means nothing is
        // truncated.
        return CollectionsKt.joinToString((Iterable) (List) collection, (CharSequence) "", "", "", -1, "...", null);
    }

    public static final Companion Companion = new Companion();
    /**
     * Fields searched by the public search, deleteAll and clearCache; findNearby uses only
     * original_name instead.
     */
    private static final List<String> searchFields = CollectionsKt.listOf(new String[]{"name", "original_name", "description", "address",
            "detailed_address", "notes"});

    public static final class Companion {
        private Companion() {
        }
    }
}
