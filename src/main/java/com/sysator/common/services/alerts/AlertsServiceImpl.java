/*
 * Shows road alert reports near the map camera as objects in a "reports" map category, and posts
 * new reports. refresh creates the category on an io thread, then subscribes syncReports.
 * syncReports re-fetches reports within radius 50000 every five minutes, and again when the
 * tracked location moves. Fetches happen only while zoom is at most 8, the device is connected and
 * the app reports itself enabled. A running map from report id to map object is reconciled against
 * each result. submitReport posts a report and then pushes reloadSubject, which is joined into the
 * location stream.
 */
package com.sysator.common.services.alerts;

import com.sysator.app.App2;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.alerts.report.Report;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.map.category.Category;
import com.sysator.map.category.CategoryParameters;
import com.sysator.support.JsonUtils;
import com.sysator.geo.GeoUtils;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Single;

public class AlertsServiceImpl implements AlertsService {
	/**
	 * The poll period is 300,000 ms.
	 */
	private static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5L);

	private final Logger2 logger = LoggerFactory.forClass((Object) this).build();
	private final ApiService reportsApi;
	private final ClientFactory locationService;
	private final AccountManager2 httpClient;
	private final CameraController mapService;
	private final ConnectivityMonitor appSettings;
	/**
	 * The category is set in setCache before syncReports subscribes. reconcileCaches dereferences
	 * it, so that order is required.
	 */
	private Category cache;
	private rx.subjects.BehaviorSubject<Void> reloadSubject = rx.subjects.BehaviorSubject.create();

	public AlertsServiceImpl(ApiService reportsApi, ClientFactory locationService, AccountManager2 httpClient, CameraController mapService, ConnectivityMonitor appSettings) {
		this.reportsApi = reportsApi;
		this.locationService = locationService;
		this.httpClient = httpClient;
		this.mapService = mapService;
		this.appSettings = appSettings;
	}

	@Override
	public void refresh() {
		// A null category stops the chain, so no syncing starts. Each call that does yield a
		// category subscribes its own syncReports pipeline.
		Observable.just("reports").observeOn(rx.schedulers.Schedulers.io()).map(name -> getCache(name)).filter(category -> isPresent(category)).map(category -> setCache(category)).subscribe(v -> flushPending(v));
	}

	private Category getCache(String name) {
		return mapService.getSelectedItem().createCategory(name, 254);
	}

	private static Boolean isPresent(Category category) {
		return category != null;
	}

	private Void setCache(Category category) {
		cache = category;
		cache.setParameters(new CategoryParameters().withBaseTextureId("map_objects_favourite_background").withHighlightTextureId("map_objects_favourite_background"));
		return (Void) null;
	}

	private void flushPending(Void v) {
		syncReports().subscribe();
	}

	private Observable<GeoPoint> nearestLocation() {
		// scan emits its null seed first; that null is later dropped by filterNonNull. Example:
		// first position A becomes A. A point B less than 25000 from A keeps A, which
		// distinctUntilChanged suppresses. A point C at 25000 or more from A replaces it.
		return RxBridge.toV1ObservableFromFlowable(mapService.getCameraState().getPositionStream())
				.scan((GeoPoint) null, (cameraState, location) -> closerLocation(cameraState, location)).distinctUntilChanged();
	}

	private static GeoPoint closerLocation(GeoPoint cameraState, GeoPoint location) {
		if (cameraState == null) {
			return location;
		}
		if (GeoUtils.distance(cameraState, location) >= 25000.0F) {
			return location;
		}
		return cameraState;
	}

	private Observable<Boolean> canReport() {

		// combineLatest emits only after zoom, connectivity and enabled have each produced a
		// value. After that, any change re-evaluates the gate.
		return Observable.combineLatest(RxBridge.toV1ObservableFromFlowable(mapService.getCameraState().getZoomLevelStream()),
				appSettings.observeConnected(), RxBridge.toV1Single2(App2.getInstance().observeEnabled()).observeOn(rx.schedulers.Schedulers.io()).toObservable(),
				(zoomLevel, connected, enabled) -> isAllowed(zoomLevel, connected, enabled)).distinctUntilChanged();
	}

	private static Boolean isAllowed(Integer zoomLevel, Boolean connected, Boolean enabled) {
		// A zoom of 8 passes the check and 9 blocks it. All three conditions must hold.
		return zoomLevel.intValue() <= 8 && connected.booleanValue() && enabled.booleanValue();
	}

	private Observable<Void> syncReports() {

		// switchMap on the location restarts the poll timer whenever the tracked location changes.
		// A change in the gate re-emits the last location, so it can cause an immediate fetch. A
		// second switchMap drops any fetch still in flight when a newer location arrives.
		return Observable.combineLatest(
				nearestLocation().compose(RxUtils.<GeoPoint>orElseWith(reloadSubject))
						.switchMap(location -> pollReports(location)),
				canReport(),
				(location, allowed) -> keepIfAllowed(location, allowed))
				.compose(RxUtils.filterNonNull())
				.switchMap(location -> fetchReports(location))
				.map(list -> indexById(list))
				.scan(new HashMap(),
						(map, map2) -> reconcileCaches(map, map2))
				.doOnError((rx.functions.Action1<Throwable>) logger::error)
				.map(map -> toVoid(map));
	}

	private static Observable<GeoPoint> pollReports(GeoPoint location) {
		// startWith makes the first fetch immediate. After that the location repeats every five
		// minutes.
		return Observable.interval(REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS).startWith(Long.valueOf(0L))
				.map(l -> passThrough(location, l));
	}

	private static GeoPoint keepIfAllowed(GeoPoint location, Boolean allowed) {
		if (!allowed.booleanValue()) {
			return null;
		}
		return location;
	}

	private Observable<List<Report>> fetchReports(GeoPoint location) {
		// There is no type filter. A failed fetch becomes an empty list, and reconciling against
		// that empty list removes every report object from the map.
		return getReportsList(location, 50000, null).onErrorReturn(e -> onFetchError(e));
	}

	private List onFetchError(Throwable e) {
		logger.warn(e);
		return new ArrayList();
	}

	/**
	 * If two reports share an id, the later one's coordinates win.
	 */
	private static Map indexById(List list) {
		Map map = new HashMap();
		for (Report report : (List<Report>) list) {
			map.put(report.getId(), report.getCoordinates());
		}
		return map;
	}

	/**
	 * Old keys {a,b} and new keys {b,c} destroy a and create c, leaving {b,c}. Keys are copied
	 * into lists first so the map can change while the loop runs. The same map is mutated and
	 * returned as the scan accumulator.
	 */
	private HashMap reconcileCaches(HashMap reportsById, Map newReports) {
		for (String id : new ArrayList<String>(reportsById.keySet())) {
			if (!newReports.containsKey(id)) {
				cache.destroyObject((String) reportsById.remove(id));
			}
		}
		for (String id : new ArrayList<String>(newReports.keySet())) {
			if (!reportsById.containsKey(id)) {
				reportsById.put(id, cache.createObject(((GeoPoint) newReports.get(id)).toCor3(), 254));
			}
		}
		return reportsById;
	}

	public Observable<Report> getReports(GeoPoint gp, int radius, AlertsService.AlertType alertType) {
		ApiService reportsApi = this.reportsApi;
		long radiusValue = radius;
		// A null type sends a null type string, so reports of every kind are requested.
		String alertTypeStr = alertType == null ? null : alertType.label;

		return reportsApi.getReports(gp, radiusValue, alertTypeStr)
				.map(url -> buildGetRequest(url))
				.flatMap(request -> executeGet(request))
				.flatMapObservable(json -> parseReports(json));
	}

	private static HttpRequestParams buildGetRequest(String url) {
		return HttpRequestParams.of(url).setMethod(HttpClient.HttpMethod.GET);
	}

	private Single<JSONObject> executeGet(HttpRequestParams request) {
		return httpClient.createLegacyService(locationService).getJsonRx(request);
	}

	/**
	 * Reads the id from _id.$oid, the time from date.$date and the position from
	 * location.coordinates, in [longitude, latitude] order. Entries without coordinates are
	 * skipped. An unknown category makes valueOf throw, and a response without a "reports" array
	 * makes optJSONArray return null. Either failure fails the whole list, which fetchReports then
	 * turns into an empty one.
	 */
	private static Observable parseReports(JSONObject json) {
		JSONObject object;
		List arrayList;
		int i;
		JSONObject optJSONObject;
		JSONObject date;
		JSONArray nestedArray;
		JSONArray optJSONArray = json.optJSONArray("reports");
		arrayList = new ArrayList();
		for (i = 0; i < optJSONArray.length(); i = i+1) {
			optJSONObject = optJSONArray.optJSONObject(i);
			object = optJSONObject.optJSONObject("_id");
			nestedArray = JsonUtils.getNestedArray(optJSONObject, "location", "coordinates");
			if (nestedArray != null) {
				date = optJSONObject.optJSONObject("date");
				String category = optJSONObject.optString("category");
				float longitude = Float.parseFloat(nestedArray.optString(0));
				float latitude = Float.parseFloat(nestedArray.optString(1));
				arrayList.add(new Report.Builder()
						.setId(object.optString("$oid"))
						.setCoordinates(new GeoPoint(longitude, latitude))
						.setTimestamp(date.optLong("$date"))
						.setCategory(AlertsService.AlertType.valueOf(category.toUpperCase(Locale.ROOT)))
						.build());
			}
		}
		return Observable.from(arrayList);
	}

	private Observable<List<Report>> getReportsList(GeoPoint gp, int radius, AlertsService.AlertType alertType) {
		return getReports(gp, radius, alertType).toList();
	}

	@Override
	public Single<Boolean> submitReport(AlertsService.AlertType alertType, GeoPoint location) {
		// A failure is logged and becomes false. doOnSuccess therefore pushes reloadSubject after
		// every attempt, whether it succeeded or failed.
		return reportsApi.postReports()
				.map(url -> buildPostRequest(alertType, location, url))
				.flatMap(request -> executePost(request))
				.map(json -> parseSuccess(json))
				.onErrorReturn(error -> onSubmitError(error))
				.doOnSuccess(success -> onSubmitted(success));
	}

	/**
	 * Builds a body like
	 * {"category":"police","location":{"coordinates":[lon,lat],"type":"Point"}}. A JSONException
	 * is rethrown unchecked, which submitReport turns into false.
	 */
	private static HttpRequestParams buildPostRequest(AlertsService.AlertType alertType, GeoPoint location, String url) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("category", alertType.label);
			JSONObject point = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(location.getLongitude());
			jsonArray.put(location.getLatitude());
			point.put("coordinates", jsonArray);
			point.put("type", "Point");
			jsonObject.put("location", point);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return HttpRequestParams.of(url).setJsonBody(jsonObject).setMethod(HttpClient.HttpMethod.POST).setFastTimeout(true);
	}

	private Single<JSONObject> executePost(HttpRequestParams request) {
		return httpClient.createLegacyService(locationService).getJsonRx(request);
	}

	private static Boolean parseSuccess(JSONObject json) {
		// A response without a "success" key counts as a failure.
		return json.optBoolean("success", false);
	}

	private Boolean onSubmitError(Throwable e) {
		logger.error(e);
		return false;
	}

	private void onSubmitted(Boolean success) {
		reloadSubject.onNext((Void) null);
	}

	private static GeoPoint passThrough(GeoPoint location, Long l) {
		return location;
	}

	/**
	 * The report map is dropped here, so subscribers to syncReports see only one signal per
	 * reconcile.
	 */
	private static Void toVoid(HashMap map) {
		return null;
	}
}
