/*
 * Drives the details screen for one SearchResult: it builds DetailsState values, publishes them
 * through detailsStateSubject and delivers them to the attached DetailsView. onCreate wires four
 * streams: the state subject to the view, live position to a formatted distance string, a
 * nearby-favourite lookup into favouriteSubject, and the place (followed by each result of
 * favouriteRepository.fetch) into crossing searches that produce states. Map, share, favourite and
 * contact actions are public methods the screen calls. Several of them read the subjects' latest
 * values, so they see null until the matching stream has emitted.
 */
package com.sysator.ui.details;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.intents.ShareService;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.PointSelectionManager.SelectionMode;
import com.sysator.common.services.RowComparators;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraMode;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.cor3.CrossingLocation;
import com.sysator.common.services.cor3.RoadPlace;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.listeners.LocationFetcher;
import com.sysator.common.services.location.LocationSnapshot;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.model.ContactInfo;
import com.sysator.common.services.model.DelegatingSearchResult;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.share.ShareLinkService;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.ui.common.icons.FavouriteUtilsKt;
import com.sysator.geo.GeoUtils;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class DetailsPresenter extends BaseRxFragment<DetailsPresenter.DetailsView> {

  public interface DetailsView {

    void showDetails(DetailsState details);

    /**
     * Called from onCreate with the formatted distance from the current position to the place.
     */
    void showShareText(String text);

    void showRoute(SearchResult item);

    void showSameStopError();
  }

  /**
   * The place this screen was opened for; it never changes and is used by the state-building, map
   * and selection code.
   */
  private final SearchResult place;
  /**
   * When true, onCreate saves place to the recents repository; nothing else depends on it.
   */
  private final boolean selectOnLoad;
  @Inject
  LocationFetcher favouriteRepository;
  @Inject
  LocationStatusProvider positionProvider;
  @Inject
  PointSelectionManager navigationMode;
  @Inject
  DistanceFormatter distanceFormatter;
  @Inject
  RecentsRepository placeRepository;
  @Inject
  FavoritesService favouriteSync;
  @Inject
  ShareService shareMailer;
  @Inject
  CameraController mapRenderer;
  @Inject
  AdvertisementService adTracker;
  @Inject
  RouteController routeSession;
  @Inject
  SearchRepository routeRequester;
  @Inject
  ResourceReader appSettings;
  @Inject
  ShareLinkService shareService;

  /**
   * Both subjects are saved and restored with the state bundle, so the last favourite and details
   * state survive recreation. They start empty, so getValue() returns null until something is published.
   */
  @State(LegacyBehaviorSubjectBundler.class)
  rx.subjects.BehaviorSubject<FavoritePlace> favouriteSubject = rx.subjects.BehaviorSubject.create();
  @State(LegacyBehaviorSubjectBundler.class)
  rx.subjects.BehaviorSubject<DetailsState> detailsStateSubject = rx.subjects.BehaviorSubject.create();

  public DetailsPresenter(final SearchResult searchResult, final boolean selectOnLoad) {
    this.place = searchResult;
    this.selectOnLoad = selectOnLoad;
  }

  @Override
  protected void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    // Null states are filtered out, so showDetails is never called with null, including while the
    // subject is still empty.
    detailsStateSubject
        .compose(RxUtils.filterNonNull())
        .compose(untilHidden())
        .compose(deliveryTransformer())
        .subscribe(deliveryAction(DetailsView::showDetails, errorAction()));

    if (selectOnLoad) {
      placeRepository.saveRecent(place);
    }

    // The first distinctUntilChanged() drops repeated positions before computing a distance. The second drops
    // repeated formatted strings, so the text is pushed again only when the visible value changes.
    positionProvider
        .getLocationUpdates()
        .map(LocationSnapshot::toLatLng)
        .distinctUntilChanged()
        .map(this::distanceTo)
        .map(this::formatDistance)
        .distinctUntilChanged()
        .compose(defaultTransformer())
        .compose(deliveryTransformer())
        .subscribe(deliveryAction(DetailsView::showShareText, errorAction()));

    // Runs the lookup on the io scheduler; the result becomes the favouriteSubject value that
    // isFavourite, getDisplayName and toggleFavourite read.
    RxBridge.toV1(favouriteSync.findNearby(place))
        .compose(untilHidden())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .subscribe(this::onFavouriteCreated, DetailsPresenter::reportError);

    // combineLatest waits until both sources have emitted; startWith gives each source an initial
    // value, so a state for place is published at once. switchMap drops the crossing stream of an
    // earlier result when a newer result arrives.
    Observable.combineLatest(
        favouriteRepository.fetch(place).startWith(this.place)
            .switchMap(this::loadStreetDetails),
        favouriteSubject.distinctUntilChanged().startWith((FavoritePlace) null),
        DetailsPresenter::combineState
    ).compose(defaultTransformer())
        .subscribe(this::publishState);
  }

  /**
   * Boxed Float so the value can pass through the map() chain to formatDistance.
   */
  private Float distanceTo(final GeoPoint last) {
    return GeoUtils.distanceBetween(place.getCoordinate(), last);
  }

  private String formatDistance(final Float meters) {
    return distanceFormatter.formatDistance(meters);
  }

  /**
   * A street result backed by a RoadPlace first emits a state with no crossings, then one state
   * per search result. Any other result, or a street with no RoadPlace, yields a single state with
   * an empty list.
   */
  private Observable<DetailsState> loadStreetDetails(final SearchResult searchResult) {
    if (searchResult.getKind() == PlaceType.STREET) {
      final RoadPlace route = toRoute(searchResult);
      if (route != null) {
        routeRequester.cancelSearch();
        return
            RxBridge.toV1(routeRequester.searchCrossings(positionProvider.getFreshLocation(), route, ""))
                .onBackpressureLatest()
                .doOnNext((r -> sortByDistance(r)))
                .map(streetDetails -> wrapDetailsState(searchResult, streetDetails))
                .compose(RxUtils.traceChain())
                .startWith(buildDetailsState(searchResult, Collections.emptyList()))
                .distinctUntilChanged();
      }
    }
    return Observable.just(buildDetailsState(searchResult, Collections.emptyList()));
  }

  /**
   * Sorts in place with the score comparator from RowComparators, so the list passed on is the
   * search's own list, reordered.
   */
  private static void sortByDistance(List<CrossingLocation> r) {
    Collections.sort(r, RowComparators.getScoreComparator());
  }

  private DetailsState wrapDetailsState(final SearchResult searchResult, final List<CrossingLocation> list) {
    return buildDetailsState(searchResult, list);
  }

  private void publishState(final DetailsState state) {
    detailsStateSubject.onNext(state);
  }

  /**
   * place is always the first argument, so every state carries the originally opened place
   * alongside the one currently shown.
   */
  private DetailsState buildDetailsState(
      final SearchResult visible,
      final List<CrossingLocation> route) {
    // The visible result is only shown inline when it comes from the same source as the original place
    final SearchResult inline = place.getSearchSource() == visible.getSearchSource()
        ? visible
        : place;
    return new DetailsState(place, visible, inline, route);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Makes the same resumeMap call as onCloseRequested and resetMap, here when the screen is
    // destroyed.
    mapRenderer.resumeMap();
  }

  @Override
  protected void onAppear() {
    super.onAppear();
    resetMap();
    mapRenderer.setCameraMode(CameraMode.DEFAULT);
  }

  @Override
  protected void onTakeView(final DetailsView view) {
    super.onTakeView(view);
    // The route-planner entry event is tracked only in DESTINATION mode; onCloseRequested clears
    // it again in that same mode.
    if (navigationMode.getMode() == SelectionMode.DESTINATION) {
      adTracker.trackNavigationEvent(AdvertisementService.NavigationEvent.ENTER_ROUTE_PLANNER);
    }
  }

  /**
   * Passing null, as clearFavourite does, makes isFavourite() return false.
   */
  public void onFavouriteCreated(final FavoritePlace favourite) {
    favouriteSubject.onNext(favourite);
  }

  public void onCloseRequested() {
    // When choosing a stop at the route's origin the view only shows the same-stop error
    if (navigationMode.getMode() == SelectionMode.CHOOSE_STOP) {
      if (routeSession.getOrigin() != null) {
        // For example, a distance of 0.4 from the origin gives atOrigin true and returns early,
        // while 5 falls through to the selection below.
        final boolean atOrigin = GeoUtils.distanceBetween(place.getCoordinate(), routeSession.getOrigin().getCoordinate()) < 1.;
        if (atOrigin) {
          final DetailsView view = getView();
          if (view != null) {
            view.showSameStopError();
          }
          return;
        }
      }
    }

    // When the close is not blocked, the entry event is cleared (DESTINATION mode only), the map
    // is resumed and place is handed to the selection manager.
    if (navigationMode.getMode() == SelectionMode.DESTINATION) {
      adTracker.clearNavigationEvent(AdvertisementService.NavigationEvent.ENTER_ROUTE_PLANNER);
    }
    mapRenderer.resumeMap();
    navigationMode.select(place);
  }

  /**
   * True only when guidance is active and the mode is QUICK_ROUTE; either one alone gives false.
   */
  public boolean isQuickRoute() {
    return routeSession.isGuidanceActive() && navigationMode.getMode() == SelectionMode.QUICK_ROUTE;
  }

  /**
   * Unwraps nested DelegatingSearchResult layers recursively until it finds a RoadPlace; null
   * input, or a chain ending in anything else, gives null.
   */
  private RoadPlace toRoute(final SearchResult searchResult) {
    if (searchResult == null) return null;
    if (searchResult instanceof RoadPlace) {
      return (RoadPlace) searchResult;
    }
    if (searchResult instanceof DelegatingSearchResult) {
      return toRoute(((DelegatingSearchResult) searchResult).getInner());
    }
    return null;
  }

  /**
   * Reads only the latest value, so it is false until the nearby-favourite lookup has published a
   * non-null place.
   */
  public boolean isFavourite() {
    return favouriteSubject.getValue() != null;
  }

  /**
   * With a precise rect and a non-empty title, the caller's Rect is modified in place. For
   * example, 0,0,100,100 with expand 10 becomes 10,10,90,90 before highlighting, and a negative
   * expand enlarges it. Otherwise a marker is shown instead.
   */
  public void drawMapHighlight(final Rect rect, final boolean isPrecise, final int expand) {
    if (isPrecise && !TextUtils.isEmpty(place.getTitleText())) {
      rect.inset(expand, expand);
      mapRenderer.highlightRect(place.getTitleText(), rect, 0.5f);
    } else {
      mapRenderer.showMarkerAt(place, rect, 0.77f, null);
    }
  }

  private void resetMap() {
    mapRenderer.resumeMap();
    mapRenderer.setSearchResult(place);
  }

  /**
   * Does nothing until a state exists, and shares that state's visible result, which need not be
   * place. A failed link falls back to a fixed string resource, so the text is still built.
   * SHARE_DETAILS is cleared only when the email step succeeds.
   */
  public void shareDetails(final String emailAddress) {
    final DetailsState state = detailsStateSubject.getValue();
    if (state == null) return;
    final SearchResult result = state.getSearchResult();
    adTracker.trackNavigationEvent(AdvertisementService.NavigationEvent.SHARE_DETAILS);
    shareService.createShareLink(App2.getContext(), getDisplayName(result), result)
        .onErrorReturn(error -> getShareLink(error))
        .map(link -> buildShareText(result, link))
        .flatMap(text -> buildShareEmail(emailAddress, text))
        .subscribe(this::trackShareDone, DetailsPresenter::reportError);
  }

  private static String getShareLink(Throwable e) {
    return App2.getContext().getString(R.string.moca_share_details_link);
  }

  /**
   * Fills the template with display name, region, formatted coordinates and link, in that order;
   * the name prefers the current favourite.
   */
  private String buildShareText(final SearchResult result, final String link) {
    return App2.getContext().getString(
        R.string.details_share_text_plain,
        getDisplayName(result),
        result.getRegion(),
        result.getCoordinate().formatCoordinates(),
        link
    );
  }

  private rx.Single<Void> buildShareEmail(final String emailAddress, final String text) {
    return shareMailer.shareText(emailAddress, App2.getContext().getString(R.string.details_share_email_subject), text);
  }

  private void trackShareDone(final Void v) {
    adTracker.clearNavigationEvent(AdvertisementService.NavigationEvent.SHARE_DETAILS);
  }

  /**
   * With no favourite, the view is asked to showRoute(place). With one, save runs and then
   * deleteAll. The subject is cleared only on completion, so isFavourite() stays true while the
   * calls run and after a failure.
   */
  public void toggleFavourite() {
    final FavoritePlace e = favouriteSubject.getValue();
    if (e == null) {
      getView().showRoute(place);
    } else {
      RxBridge.toV1(favouriteSync.save(Collections.singletonList(e)))
      .andThen(RxBridge.toV1(favouriteSync.deleteAll())).toObservable()
      .compose(RxUtils.traceChain())
      .compose(defaultTransformer())
      .subscribe(
          DetailsPresenter::ignoreResult,
          DetailsPresenter::reportError,
          this::clearFavourite);
    }
  }

  private void clearFavourite() {
    onFavouriteCreated(null);
  }

  /**
   * A current favourite takes precedence over result, so its name is returned even when result is
   * a different place.
   */
  public String getDisplayName(final SearchResult result) {
    final FavoritePlace e = favouriteSubject.getValue();
    final SearchResult placeToExtract = e != null ? e : result;
    return FavouriteUtilsKt.getFavouriteDisplayName(placeToExtract);
  }

  /**
   * Each contact type records its click through serviceManager and then passes the value with
   * result to shareMailer; any other ContactInfo type is ignored.
   */
  public void handleAction(final SearchResult result, final ContactInfo action) {
    if (action instanceof ContactInfo.EmailInfo) {
      serviceManager.onClickToEmail();
      shareMailer.shareEmail(((ContactInfo.EmailInfo) action).getEmailValue(), null, result);
    } else if (action instanceof ContactInfo.PhoneInfo) {
      serviceManager.onClickToCall();
      shareMailer.dial(((ContactInfo.PhoneInfo) action).getPhoneValue(), result);
    } else if (action instanceof ContactInfo.WebsiteInfo) {
      serviceManager.onClickToWeb();
      shareMailer.openUrl(((ContactInfo.WebsiteInfo) action).getUrlValue(), result);
    }

  }

  private static void reportError(final Throwable e) {
  }

  private static void ignoreResult(final Object ignore) {
  }

  /**
   * Returns the state unchanged; the favourite argument only makes combineLatest emit again,
   * republishing the latest state when the favourite changes.
   */
  private static DetailsState combineState(final DetailsState state,
      FavoritePlace favourite) {
    return state;
  }

}
