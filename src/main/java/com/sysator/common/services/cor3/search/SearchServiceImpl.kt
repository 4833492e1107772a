/*
 * Adapts a search engine (searchObject) to the repository interface for text, address, category,
 * POI, crossing, reverse-geocoding and id lookups, and turns engine results into the common place
 * types. Most public searches build a type-to-limit filter and a list of result formats, then pass
 * the engine query to createQueuedRxSearch. That method waits for start(), applies the formats,
 * position and locale, and can serialize the search on the TicketLine queue. The resulting
 * SearchItem stream goes through ProgressMapper and a scan reducer, so callers receive growing
 * lists; single results are converted by createCor3SearchResult. Engine queries wait until start()
 * has emitted, categories share a bounded cache, and pickPlace reduces reverse-geocoding output to
 * one Place with a parent chain.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.cor3.SettlementLocation
import com.sysator.common.services.cor3.CountryLocation
import com.sysator.common.services.cor3.SettlementMapper
import com.sysator.common.services.cor3.CoordinateMapper
import com.sysator.common.services.cor3.CountryMapper
import com.sysator.common.services.cor3.CrossingMapper
import com.sysator.common.services.cor3.HouseNumberMapper
import com.sysator.common.services.cor3.PoiAmenityMapper
import com.sysator.common.services.cor3.PoiCategoryMapper
import com.sysator.common.services.cor3.PoiMapper
import com.sysator.common.services.cor3.ZipCodeMapper
import com.sysator.common.services.cor3.StatePlaceFactory
import com.sysator.common.services.cor3.RoadPlaceFactory
import com.sysator.common.services.cor3.CrossingLocation
import com.sysator.common.services.cor3.HouseNumberLocation
import com.sysator.common.services.cor3.Place
import com.sysator.common.services.cor3.PoiCategoryLocation
import com.sysator.common.services.cor3.PoiLocation
import com.sysator.common.services.cor3.RoadPlace
import com.sysator.common.services.cor3.StatePlace
import com.sysator.common.services.cor3.ZipCodeLocation
import com.sysator.common.services.index.IndexApi
import com.sysator.common.services.mapclient.MapClientSource
import com.sysator.common.services.model.SearchResult as AbstractSearchResult
import com.sysator.common.services.model.GeoPoint
import com.sysator.common.services.model.PlaceSource
import com.sysator.common.services.model.PlaceType
import com.sysator.common.services.text.LocaleProvider
import com.sysator.search.AmenityFilter
import com.sysator.search.SearchFilters
import com.sysator.search.SearchItem
import com.sysator.search.SearchService
import com.sysator.search.result.Area
import com.sysator.search.result.AreaResultFactory
import com.sysator.search.result.CoordinateResult
import com.sysator.search.result.CoordinateResultFactory
import com.sysator.search.result.CountryResult
import com.sysator.search.result.CountryResultFactory
import com.sysator.search.result.CrossingParser
import com.sysator.search.result.CrossingResult
import com.sysator.search.result.HouseNumber
import com.sysator.search.result.HouseNumberParser
import com.sysator.search.result.IndexObject
import com.sysator.search.result.MapObject
import com.sysator.search.result.Poi
import com.sysator.search.result.PoiAmenity
import com.sysator.search.result.PoiCategory
import com.sysator.search.result.PoiResultFactory
import com.sysator.search.result.PostalCode
import com.sysator.search.result.PostalCodeFactory
import com.sysator.search.result.ResultType
import com.sysator.search.result.SearchFormat
import com.sysator.search.result.SearchResult
import com.sysator.search.result.Settlement
import com.sysator.search.result.SettlementFactory
import com.sysator.search.result.StateResult
import com.sysator.search.result.StateResultFactory
import com.sysator.search.result.StreetResult
import com.sysator.search.result.StreetResultFactory
import com.sysator.reactive.rxutils.RxExtensionsKt
import com.sysator.ticketing.TicketLine

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.Callable

/**
 * extendedAddressFormat is only forwarded to the result mappers and factories in
 * createCor3SearchResultOrError that accept it; it does not change which queries run.
 */
class SearchServiceImpl(private val searchObject: SearchService,
                        private val mapObjectManager: MapClientSource,
                        private val indexManager: IndexApi,
                        private val localeService: LocaleProvider,
                        private val extendedAddressFormat: Boolean) : com.sysator.common.services.cor3.search.SearchRepository {
    /**
     * Keys are nullable because getCategory takes a nullable id. All access is synchronized on the
     * map itself, since getCategory can run on any subscriber thread. Insertion order lets
     * getCategory evict the earliest entry, holding the map at 100 entries.
     */
    private val categoryCache = LinkedHashMap<String?, PoiCategoryLocation>(100)
    /**
     * The default set of nine result formats, used by the general text, address,
     * reverse-geocoding, id and loadLocationSingle searches; the crossing and POI-only searches
     * pass narrower lists of their own.
     */
    private val formats: List<SearchFormat> = listOf<SearchFormat>(CountryResultFactory.create(), StreetResultFactory.create(), AreaResultFactory.create(), SettlementFactory.create(), StateResultFactory.create(), PostalCodeFactory.create(), CoordinateResultFactory.create(), HouseNumberParser.create(), PoiResultFactory.create())
    /**
     * Queue that createQueuedRxSearch uses by default to serialize searches; cancelSearch stops
     * it, and it is named by TAG.
     */
    private val searchQueue: TicketLine = TicketLine(TAG)
    /**
     * A BehaviorSubject replays its latest value, so waitForInit completes at once for anyone who
     * subscribes after start(), and holds back anyone who subscribes earlier until start() is
     * called.
     */
    private val serviceInitiatedSubject: BehaviorSubject<Unit> = BehaviorSubject.create<Unit>()
    override fun getKey(): PlaceSource = PlaceSource.COR3

    /**
     * Must be called once the engine is usable; until then every path through waitForInit stays
     * pending.
     */
    override fun start() { RxExtensionsKt.emitUnit(serviceInitiatedSubject) }
    /**
     * Takes the first emission only and drops the Unit value, giving a Completable gate to chain
     * queries behind.
     */
    private fun waitForInit() = serviceInitiatedSubject.firstOrError().toCompletable()

    /**
     * Stopping the shared queue affects searches serialized on searchQueue; searches passed a null
     * line are not run through it.
     */
    override fun cancelSearch() = searchQueue.stop()

    /**
     * Subscribes to the given results flowable once initialization, the preconditions, the position update
     * and the locale update have completed.
     * @param line - when not null, the search waits for and runs on this queue.
     * @return the given results flowable.
     */
    private fun createQueuedRxSearch(coordinate: GeoPoint?, save: Completable?, resultsObservable: Flowable<SearchItem>, line: TicketLine? = searchQueue, forceLocale: String? = null): Flowable<SearchItem> {
        // A null save step is replaced by an already completed Completable, so the merge below
        // still has three inputs.
        val saveComplete = save ?: Completable.complete()
        // With no coordinate the engine position is left as it is; reverse geocoding and id
        // lookups rely on this by passing null.
        val positionUpdate = if (coordinate == null) Completable.complete() else updatePosition(coordinate)
        // After init, the format, position and locale steps run merged, so they may overlap;
        // results are requested only after all three complete, and a failure in any one errors the
        // whole search.
        var initObservable = waitForInit().andThen(Completable.mergeArray(saveComplete, positionUpdate, updateLocale(forceLocale)))
        // Only queued searches move the preparation onto the engine scheduler; unqueued ones run
        // it on the subscribing thread.
        if (line != null) {
            initObservable = initObservable.subscribeOn(searchObject.scheduler())
        }
        // andThen defers subscribing to resultsObservable until preparation is done, so the query
        // runs with the new formats, position and locale in place.
        var searchFlowable = initObservable.andThen(resultsObservable)
        if (line != null) {
            searchFlowable = line.serialize(searchFlowable, null)
        }
        return searchFlowable
    }

    /**
     * Asks for at most 40 crossings, restricted to the given street by placing its identifier in
     * the third SearchFilters argument, and uses only the crossing format.
     */
    override fun searchCrossings(coordinate: GeoPoint?, street: RoadPlace, query: String?): Flowable<List<CrossingLocation>> {
        val typeToLimits = mapOf(listOf(ResultType.CROSSING) to 40)
        val formats = listOf(CrossingParser.create())
        val crossingFlowable = createQueuedRxSearch(coordinate, searchObject.setFormats(formats), searchObject.search(query, SearchFilters(null, typeToLimits, listOf(street.identifier), null), formats))
        val key = ItemTagMapper(street)
        // scan is seeded with an empty list, so subscribers first receive an empty list and then
        // one list per progress step, with the street key passed to the reducer.
        val searchFlowable = crossingFlowable.concatMap(ProgressMapper(this)).scan(listOf(), CrossingProgressReducer(key))
        return searchFlowable
    }

    override fun getRootCategories(): Flowable<PoiCategoryLocation> {
        // Unlike the text searches, this neither goes through the queue nor sets position or
        // locale; it only waits for start().
        val initFlowable = waitForInit().andThen(searchObject.searchCategories(SearchService.CategoryMode.MAIN_CATEGORIES_IN_MAPS, SearchService.SearchVisibility.VISIBLE, null))
        val itemFlowable = initFlowable.searchBySearchItems().cast(PoiCategoryLocation::class.java)
        return itemFlowable
    }

    override fun getSubcategories(parent: PoiCategoryLocation?, visibility: SearchService.SearchVisibility): Flowable<PoiCategoryLocation> {
        // A null parent falls back to the main categories, but with the caller's visibility
        // instead of always VISIBLE as in getRootCategories.
        val query = if (parent == null)
            searchObject.searchCategories(SearchService.CategoryMode.MAIN_CATEGORIES_IN_MAPS, visibility, null)
        else
            searchObject.searchCategories(SearchService.CategoryMode.CHILDREN_IN_MAPS, visibility, parent.identifier)

        val itemFlowable = query.searchBySearchItems().cast(PoiCategoryLocation::class.java)
        // The category query is built first, but it is subscribed only after waitForInit
        // completes.
        val initFlowable = waitForInit().andThen(itemFlowable)
        return initFlowable
    }

    override fun getCategory(id: String?): Single<PoiCategoryLocation> {
        // defer makes the cache check run at each subscription rather than once when getCategory
        // is called.
        return Flowable.defer(Callable<Flowable<PoiCategoryLocation>> {
            val category = synchronized(categoryCache) {
                categoryCache[id]
            }
            // A cache hit returns without waiting for start(); the cache can only hold entries
            // loaded after start().
            if (category != null) {
                Flowable.just(category)
            } else {
                // A cache miss loads the category through the same progress and reducer pipeline
                // as the searches, flattens the lists into items, and caches each item as it
                // passes; singleOrError at the end makes the Single fail when the stream yields no
                // item or more than one.
                waitForInit()
                        .andThen(searchObject.searchCategories(SearchService.CategoryMode.CATEGORY, SearchService.SearchVisibility.VISIBLE, id))
                        .concatMap(ProgressMapper(this))
                        .scan(listOf(), PoiCategoryProgressReducer(null))
                        .concatMap(ListToObservable)
                        .doOnNext { loadedCategory ->
                            synchronized(categoryCache) {
                                // Drop the oldest entry once the cache is full
                                if (categoryCache.size == 100) categoryCache.remove(categoryCache.keys.iterator().next())
                                // A null id is cached like any other key. With 99 entries nothing
                                // is evicted and the map grows to 100; with 100 the earliest key
                                // goes first.
                                categoryCache.put(id, loadedCategory)
                            }
                        }
            }
        }).singleOrError()
    }

    /**
     * Only PoiLocation results get extra loading; every other kind completes without emitting.
     */
    override fun loadLocation(searchResult: AbstractSearchResult): Flowable<AbstractSearchResult> {
        return when (searchResult) {
            is PoiLocation -> poiWithCategories(searchResult).cast(AbstractSearchResult::class.java)
            else -> Flowable.empty()
        }
    }

    private fun poiWithCategories(cor3PoiSearchResult: PoiLocation): Flowable<PoiLocation> {
        // An already resolved POI yields an empty stream, not the same object again.
        if (cor3PoiSearchResult.isResolved) {
            return Flowable.empty()
        }
        val localeUpdate = waitForInit().andThen(updateLocale())
        // The category and the engine details are fetched together, and ResultPairMapper receives
        // both only once both Singles succeed.
        val withCategories = Singles.zip(getCategory(cor3PoiSearchResult.categoryId), searchObject.getDetails(cor3PoiSearchResult.identifier!!))
                .map(ResultPairMapper(cor3PoiSearchResult))
                .toFlowable()
        // The locale is set before the zip is subscribed, so the details come back in the current
        // locale.
        return localeUpdate.andThen(RxExtensionsKt.ignoreErrors(withCategories))
    }

    override fun search(coordinate: GeoPoint?, query: String?, limit: Int, poiLimit: Int): Flowable<List<AbstractSearchResult>> {
        // The keys are lists of result types, each mapped to one limit: all the address-like types
        // share limit and POIs get poiLimit, so limit 10 and poiLimit 5 give two groups with those
        // two values.
        val typeToLimits = mapOf(
                listOf(ResultType.COUNTRY, ResultType.STREET, ResultType.AREA, ResultType.SETTLEMENT, ResultType.STATE, ResultType.POSTAL_CODE, ResultType.COORDINATE, ResultType.HOUSE_NUMBER) to limit, listOf(ResultType.POI) to poiLimit)
        val flowable = createQueuedRxSearch(coordinate, searchObject.setFormats(formats), searchObject.textSearch(query, SearchFilters(null, typeToLimits, null, null), formats))
        val searchFlowable = flowable.concatMap(ProgressMapper(this)).scan(listOf(), SearchProgressAccumulator(null))
        return searchFlowable
    }

    /**
     * Same as the overload above, but POIs are never requested even though the shared format list
     * includes the POI format.
     */
    override fun search(coordinate: GeoPoint?, query: String?, limit: Int): Flowable<List<AbstractSearchResult>> {
        val typeToLimits = mapOf(listOf(ResultType.COUNTRY, ResultType.STREET, ResultType.AREA, ResultType.SETTLEMENT, ResultType.STATE, ResultType.POSTAL_CODE, ResultType.COORDINATE, ResultType.HOUSE_NUMBER) to limit)
        val flowable = createQueuedRxSearch(coordinate, searchObject.setFormats(formats), searchObject.textSearch(query, SearchFilters(null, typeToLimits, null, null), formats))
        val searchFlowable = flowable.concatMap(ProgressMapper(this)).scan(listOf(), ProgressReducerAlt3(null))
        return searchFlowable
    }

    override fun searchPoisByName(coordinate: GeoPoint?, query: String?, poiLimit: Int): Flowable<List<PoiLocation>> {
        val typeToLimits = mapOf(listOf(ResultType.POI) to poiLimit)
        // Only the POI format is set, so the engine is configured for POI results alone for this
        // search.
        val formats = listOf(PoiResultFactory.create())
        val flowable = createQueuedRxSearch(coordinate, searchObject.setFormats(formats), searchObject.textSearch(query, SearchFilters(null, typeToLimits, null, null), formats))
        val searchFlowable = flowable.concatMap(ProgressMapper(this)).scan(listOf(), PoiProgressAccumulator(null))
        return searchFlowable
    }

    /**
     * The ids go into the same SearchFilters slot that searchCrossings uses for the street
     * identifier; generalize and the amenity filters are passed through, and the search follows
     * the named itinerary.
     */
    override fun searchByTypes(coordinate: GeoPoint?, ids: List<String>?, query: String?, poiLimit: Int, generalize: Int, itineraryFullName: String, filters: Set<AmenityFilter>?): Flowable<List<PoiLocation>> {
        val typeToLimits = mapOf(listOf(ResultType.POI) to poiLimit)
        val formats = listOf(PoiResultFactory.create())
        val flowable = createQueuedRxSearch(coordinate, searchObject.setFormats(formats), searchObject.searchAlongItinerary(query, SearchFilters(generalize, typeToLimits, ids, filters), itineraryFullName, true, formats))
        val searchFlowable = flowable.concatMap(ProgressMapper(this)).scan(listOf(), PoiResultAccumulator(null))
        return searchFlowable
    }

    /**
     * Same shape as searchByTypes, but uses a filtered search around the current position and
     * allows a null generalize value.
     */
    override fun searchPoisAround(coordinate: GeoPoint?, ids: List<String>?, query: String?, poiLimit: Int, generalize: Int?, filters: Set<AmenityFilter>?): Flowable<List<PoiLocation>> {
        val typeToLimits = mapOf(listOf(ResultType.POI) to poiLimit)
        val formats = listOf(PoiResultFactory.create())
        val flowable = createQueuedRxSearch(coordinate, searchObject.setFormats(formats), searchObject.filteredSearch(query, SearchFilters(generalize, typeToLimits, ids, filters), formats))
        val searchFlowable = flowable.concatMap(ProgressMapper(this)).scan(listOf(), PoiSearchAccumulator(null))
        return searchFlowable
    }

    private fun updatePosition(position: GeoPoint): Completable {
        // Waits for start() itself before converting the point with toCor3 and sending it to the
        // engine.
        return waitForInit().andThen(searchObject.setPosition(position.toCor3()))
    }

    override fun searchAddress(coordinate: GeoPoint?, knownFields: Map<SearchService.AddressField, String?>): Flowable<AbstractSearchResult> {
        // Address-like types only; coordinates, POIs and crossings are left out.
        val placeTypes = listOf(ResultType.COUNTRY, ResultType.STREET, ResultType.AREA, ResultType.SETTLEMENT, ResultType.STATE, ResultType.HOUSE_NUMBER, ResultType.POSTAL_CODE)
        // Passing null as the line runs this search unqueued, so it is not serialized with the
        // text searches and is not stopped with searchQueue.
        val flowable = createQueuedRxSearch(coordinate, searchObject.setFormats(formats), searchObject.searchByFields(knownFields, placeTypes, formats), null)
        val searchFlowable = flowable.concatMap(ProgressMapper(this)).scan(listOf(), ProgressReducerAlt1(null))
        // lastOrError keeps only the final accumulated list. Because scan always emits its empty
        // seed, a search with no hits gives an empty list and the flattened stream simply
        // completes without items.
        return RxExtensionsKt.flatten(searchFlowable.lastOrError())
    }

    /**
     * All reverse-geocoding results are collected before pickPlace chooses one. The nearest flag
     * is passed as pickPlace's mobile argument, and a list without a country makes the Single
     * fail.
     */
    override fun searchAround(coordinate: GeoPoint, nearest: Boolean, forceLocale: String?): Single<Place> {
        return reverseGeocoding(coordinate, forceLocale).toList().map { results: List<AbstractSearchResult> ->
            pickPlace(results, nearest) ?: throw RuntimeException("Unable to perform reverse geocoding")
        }
    }

    private fun reverseGeocoding(coordinate: GeoPoint, forceLocale: String?): Flowable<AbstractSearchResult> {
        // The default reverse-geocoding types match the searchAddress list: no POI, crossing or
        // coordinate results.
        val addressPlaces = listOf(ResultType.COUNTRY, ResultType.STREET, ResultType.AREA, ResultType.SETTLEMENT, ResultType.STATE, ResultType.HOUSE_NUMBER, ResultType.POSTAL_CODE)
        return reverseGeocoding(coordinate, addressPlaces, forceLocale)
    }

    override fun reverseGeocoding(coordinate: GeoPoint, resultTypes: List<ResultType>, forceLocale: String?): Flowable<AbstractSearchResult> {
        // The coordinate goes only into the reverse-geocode query, not into the engine position.
        // The search is unqueued, and forceLocale, when not null, replaces the provider locale.
        val flowable = createQueuedRxSearch(null, searchObject.setFormats(formats), searchObject.reverseGeocode(coordinate.toCor3(), resultTypes, formats), null, forceLocale)
        val searchFlowable = flowable.concatMap(ProgressMapper(this)).scan(listOf(), ProgressReducerAlt2(null))
        return RxExtensionsKt.flatten(searchFlowable.lastOrError())
    }

    override fun loadLocationSingle(searchResult: AbstractSearchResult): Single<out AbstractSearchResult> {
        val queryFlowable: Flowable<SearchItem>
        // Maps the result's kind to the engine types to search for. CITY covers both AREA and
        // SETTLEMENT; any other kind ends the call with an error Single before a query is built.
        val resultTypes = when (searchResult.kind) {
            PlaceType.COUNTRY -> listOf(ResultType.COUNTRY)
            PlaceType.STATE -> listOf(ResultType.STATE)
            PlaceType.CITY -> listOf(ResultType.AREA, ResultType.SETTLEMENT)
            PlaceType.POSTAL_CODE -> listOf(ResultType.POSTAL_CODE)
            PlaceType.STREET -> listOf(ResultType.STREET)
            PlaceType.HOUSE_NUMBER -> listOf(ResultType.HOUSE_NUMBER)
            PlaceType.CROSSING -> listOf(ResultType.CROSSING)
            PlaceType.POI -> listOf(ResultType.POI)
            else -> return Single.error(RuntimeException("Don't know how to pick around type " + searchResult.kind))
        }

        // House numbers are looked up by number and street within 1000, while all other kinds use
        // the title and postal address within 25; a missing street or number fails early.
        if (searchResult.kind === PlaceType.HOUSE_NUMBER) {
            val streetName = (searchResult as? Place)?.street
            val houseNumber = (searchResult as? HouseNumberLocation)?.houseNumber
            if (streetName.isNullOrEmpty() || houseNumber.isNullOrEmpty()) {
                return Single.error(RuntimeException("Cannot find original for HOUSE_NUMBER without street or number information"))
            }
            queryFlowable = searchObject.searchAround(searchResult.coordinate!!.toCor3(), 1000, 100,
                    resultTypes, houseNumber, null, streetName, formats)
        } else {
            queryFlowable = searchObject.searchAround(searchResult.coordinate!!.toCor3(), 25, 100,
                    resultTypes, searchResult.title, null, searchResult.postalAddress, formats)
        }

        val flowable = createQueuedRxSearch(null, searchObject.setFormats(formats), queryFlowable, null)
        val searchFlowable = flowable.concatMap(ProgressMapper(this)).scan(listOf(), ProgressReducer(null))
        // Takes the first item of the final accumulated list, so the Single fails when the lookup
        // finds nothing.
        return RxExtensionsKt.flatten(searchFlowable.lastOrError()).firstOrError()
    }

    override fun getAddress(coordinate: GeoPoint): Single<String> {
        // Only the COUNTRY type is reverse geocoded, and the first CountryLocation goes through
        // ResultKeyMapper; the Single fails when none is returned.
        val postalCode = reverseGeocoding(coordinate, listOf(ResultType.COUNTRY), null).ofType(CountryLocation::class.java).map(ResultKeyMapper).firstOrError()
        return postalCode
    }

    /**
     * Each variant carries a string key: SearchResultKey takes it from the result's identifier and
     * throws on construction when that is null, and IndexedIdKey adds a numeric index.
     */
    sealed class SearchKey(val key: String) {
        class SearchResultKey(val result: AbstractSearchResult) : SearchKey(result.identifier!!)

        class IdKey(id: String) : SearchKey(id)

        class IndexedIdKey(id: String, val index: Long) : SearchKey(id)
    }

    private fun innerGet(identifiers: List<String>, formats: List<SearchFormat> = this.formats, forceLocale: String? = null): Flowable<AbstractSearchResult> {
        // Unlike the address and reverse searches, id lookups are always serialized on
        // searchQueue, and the default format list applies unless the caller passes another.
        return createQueuedRxSearch(null, searchObject.setFormats(formats), searchObject.getByIds(identifiers, formats), searchQueue, forceLocale)
                .searchBySearchItems()
    }

    override fun getByIds(identifiers: List<String>): Flowable<AbstractSearchResult> {
        // Records each id's position in the request. For a duplicated id the later position
        // overwrites the earlier one, so ["a","b","a"] maps a to 2.
        val order = HashMap<String, Int>()
        val size = identifiers.size
        for (i in 0 until size) {
            order.put(identifiers[i], i)
        }
        // toSortedList collects every result before anything is emitted; RankComparator then
        // orders them with the position map, and flatten emits them one at a time.
        return RxExtensionsKt.flatten(innerGet(identifiers).toSortedList(getPickComparator(order)))
    }

    private fun Flowable<SearchItem>.searchBySearchItems(): Flowable<AbstractSearchResult> {
        // The engine's mergeResults transformer is applied first; concatMap then converts results
        // one by one and keeps their order, waiting for async map-object and index lookups.
        return this.compose(searchObject.mergeResults()).concatMap { createCor3SearchResult(it) }
    }

    internal fun createCor3SearchResult(searchResult: SearchResult): Flowable<AbstractSearchResult> {
        // A conversion error is passed to ErrorLogger and then wrapped by
        // RxExtensionsKt.ignoreErrors, so failures are handled per result rather than on the outer
        // search stream.
        return createCor3SearchResultOrError(searchResult)
                .doOnError(ErrorLogger)
                .let { RxExtensionsKt.ignoreErrors(it) }
    }

    private fun createCor3SearchResultOrError(searchResult: SearchResult): Flowable<AbstractSearchResult> {
        // Dispatch is by runtime type. Area and Settlement both become settlements, and only some
        // mappers receive extendedAddressFormat. Map and index objects are resolved asynchronously
        // through their managers, and any other type produces an error stream.
        return when (searchResult) {
            is Area -> Flowable.just<AbstractSearchResult>(SettlementMapper.INSTANCE.toSettlement(searchResult, extendedAddressFormat))
            is Settlement -> Flowable.just<AbstractSearchResult>(SettlementMapper.INSTANCE.toSettlement(searchResult, extendedAddressFormat))
            is CoordinateResult -> Flowable.just<AbstractSearchResult>(CoordinateMapper.INSTANCE.toCoordinate(searchResult, extendedAddressFormat))
            is CountryResult -> Flowable.just<AbstractSearchResult>(CountryMapper.INSTANCE.toCountry(searchResult, extendedAddressFormat))
            is CrossingResult -> Flowable.just<AbstractSearchResult>(CrossingMapper.INSTANCE.toCrossing(searchResult, extendedAddressFormat))
            is HouseNumber -> Flowable.just<AbstractSearchResult>(HouseNumberMapper.INSTANCE.toHouseNumber(searchResult, extendedAddressFormat))
            is Poi -> Flowable.just<AbstractSearchResult>(PoiMapper.INSTANCE.toPoi(searchResult, extendedAddressFormat))
            is PoiCategory -> Flowable.just<AbstractSearchResult>(PoiCategoryMapper.INSTANCE.toPoiCategory(searchResult))
            is PoiAmenity -> Flowable.just<AbstractSearchResult>(PoiAmenityMapper.INSTANCE.toPoiAmenity(searchResult))
            is PostalCode -> Flowable.just<AbstractSearchResult>(ZipCodeMapper.INSTANCE.toZipCode(searchResult, extendedAddressFormat))
            is StateResult -> Flowable.just<AbstractSearchResult>(StatePlaceFactory.INSTANCE.createState(searchResult))
            is StreetResult -> Flowable.just<AbstractSearchResult>(RoadPlaceFactory.INSTANCE.createRoad(searchResult, extendedAddressFormat))
            is MapObject -> mapObjectFlowable(searchResult)
            is IndexObject -> indexFlowable(searchResult)
            else -> Flowable.error(Exception("Unknown SearchResult $searchResult"))
        }
    }

    private fun mapObjectFlowable(mapObject: MapObject): Flowable<AbstractSearchResult> {
        // Looks the object up by id in the map client and emits what that lookup returns.
        return mapObjectManager.findMapObject(mapObject.id).toFlowable()
    }

    private fun indexFlowable(indexObject: IndexObject): Flowable<AbstractSearchResult> {
        // Looks the item up by id in the index API and emits what that lookup returns.
        return indexManager.getItemDetails(indexObject.id).toFlowable()
    }

    private fun updateLocale(forceLocale: String? = null): Completable {
        // A non-null forceLocale wins; otherwise the provider's current locale name is sent to the
        // engine.
        return searchObject.setLocale(forceLocale ?: localeService.localeName)
    }

    private fun getPickComparator(order: Map<String, Int>): Comparator<AbstractSearchResult> {
        return RankComparator(order)
    }

    override fun reverseGeocodingSingle(coordinate: GeoPoint, resultTypes: List<ResultType>, mobile: Boolean): Single<AbstractSearchResult> {
        // All results are collected and sorted by CharIndexComparator built from the requested
        // types before FirstResultMapper picks from them. The Single fails when nothing is
        // produced, and the chosen result is passed through ConditionalWrapper with the mobile
        // flag and coordinate.
        return reverseGeocoding(coordinate, resultTypes, null)
                .toSortedList(CharIndexComparator(resultTypes))
                .flatMapPublisher(FirstResultMapper)
                .firstOrError()
                .map(ConditionalWrapper(mobile, coordinate))
    }

    private fun pickPlace(list: List<AbstractSearchResult>, mobile: Boolean): Place? {
        // Later results of the same type overwrite earlier ones, so the last country, state, area,
        // postal code and road in the list win; results that are not Places are ignored.
        var country: Place? = null
        var state: StatePlace? = null
        var area: SettlementLocation? = null
        var road: RoadPlace? = null
        var zipcode: ZipCodeLocation? = null
        for (result in list) {
            if (result is Place) {
                if (result.type === Place.PlaceType.COUNTRY) {
                    country = result
                } else if (result.type === Place.PlaceType.STATE) {
                    state = result as StatePlace
                } else if (result.type === Place.PlaceType.AREA || result.type === Place.PlaceType.SETTLEMENT) {
                    area = result as SettlementLocation
                } else if (result.type === Place.PlaceType.ZIP_CODE) {
                    zipcode = result as ZipCodeLocation
                } else if (result.type === Place.PlaceType.ROAD) {
                    road = result as RoadPlace
                }
            }
        }
        // No country found, not a real place
        if (country == null)
            return null
        // The chosen result's parents are set here. Priority is area, then postal code and road
        // (only when mobile is false), then state, then country. For [country, state, road] with
        // mobile false the road is returned with the state as parent; with mobile true the state
        // is returned with the country as parent.
        if (state != null) state.setParent(country)
        if (area != null) {
            if (state != null) area.setParent(state) else area.setParent(country)
            return area
        }
        // A postal code is always parented directly to the country, even when a state was found.
        if (!mobile && zipcode != null) {
            zipcode.setParent(country)
            return zipcode
        }
        if (!mobile && road != null) {
            // The area is always null here, because a non-null area has already returned above, so
            // the road's parent is set to the state, or to the country when there is no state.
            if (state != null) road.setParent(state) else road.setParent(country)
            return road
        }
        if (state != null) return state
        return country
    }

    companion object {
        /**
         * Also names the searchQueue TicketLine.
         */
        internal val TAG = SearchServiceImpl::class.java.simpleName
    }
}
