/*
 * Drives a navigation card view from the stream of route states, using up to two groups of
 * subscriptions chosen by the display mode given at construction. The maneuver group sends a
 * formatted distance-to-instruction text and the current maneuver straight to the view. The
 * signpost group takes from each state the ids of the first active signpost and the first street
 * that can carry a shield. It loads the signpost contents and the shield image on the io scheduler
 * and joins the three streams, building a card only once each loaded result matches the current
 * ids.
 */
package com.sysator.ui.navigation.presenters;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.routing.RouteDataSource;
import com.sysator.common.services.guidance.state.Maneuver;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.common.services.guidance.state.SignpostContents;
import com.sysator.common.services.guidance.state.StreetInfo;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.ui.common.icons.FavouriteUtilsKt;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.text.NonEmptyStrings;

/**
 * The injected service fields are filled by CardPresenterInjector, not by this constructor. The
 * constructor only stores the display mode and the size that is passed to both image loads.
 */
public class NavigationCardPresenter extends BaseRxFragment<NavigationCardPresenter.CardView> {

	/**
	 * MANEUVER subscribes only the distance-text and maneuver streams, SIGNPOST only the combined
	 * card stream, and BOTH subscribes all three.
	 */
	public enum DisplayMode {
		MANEUVER, SIGNPOST, BOTH
	}

	public interface CardView {

		void showSignpostInfo(Maneuver maneuver);

		void onProgress(CardData cardData);

		void showText(String text);

	}

	@Inject
	NavigationObserver navigationService;
	@Inject
	RouteController guidanceService;
	@Inject
	RouteDataSource shieldImageLoader;
	@Inject
	DistanceFormatter distanceFormatter;
	private final int shieldSize;
	private final DisplayMode displayMode;

	public NavigationCardPresenter(final DisplayMode displayMode, final int shieldSize) {
		this.shieldSize = shieldSize;
		this.displayMode = displayMode;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (DisplayMode.MANEUVER == displayMode || DisplayMode.BOTH == displayMode) {
			// Each chain reads the route states on its own, so each one drops its own repeats
			// before reaching the view.
			destinationTextStream()
					.compose(defaultTransformer())
					.compose(deliveryTransformer())
					.subscribe(deliveryAction(CardView::showText));

			maneuverIconStream()
					.compose(defaultTransformer())
					.compose(deliveryTransformer())
					.subscribe(deliveryAction((cardView, maneuver) -> applySignpost(cardView, maneuver)));
		}

		if (DisplayMode.SIGNPOST == displayMode || DisplayMode.BOTH == displayMode) {

			// combineLatest emits nothing until all three sources have emitted once, then merges
			// again on every emission from any of them. The signpost and shield streams therefore
			// emit null when there is nothing to load; if they emitted nothing instead, a state
			// without a signpost would hold back every card.
			Observable.combineLatest(rawInfoStream(), signpostInfoStream(), routeShieldStream(), (cardRawInfo, signpostInfo, routeShieldInfo) ->
					mergeResults(cardRawInfo, signpostInfo, routeShieldInfo)
					)
			.map(this::buildCardData)
					.compose(RxUtils.filterNonNull())
					.compose(RxUtils.traceChain())
					.compose(defaultTransformer())
					.compose(deliveryTransformer())
					.subscribe(deliveryAction(CardView::onProgress));
		}
	}

	/**
	 * An absent maneuver reaches the view as null, which clears its icon.
	 */
	private static void applySignpost(CardView cardView, Optional maneuver) {
		cardView.showSignpostInfo((Maneuver) maneuver.orNull());
	}

	/**
	 * Works on a copy, so the raw info that combineLatest keeps as its latest value is never
	 * changed. A loaded result is attached only if its id equals the current one. For example,
	 * with signpostId "A" and a signpostInfo still carrying "B" from the previous state, nothing
	 * is attached and buildCardData holds the card back.
	 */
	private static CardRawInfo mergeResults(final CardRawInfo cardRawInfo, final SignpostInfo signpostInfo, final RouteShieldInfo routeShieldInfo) {
		CardRawInfo newCardRawInfo = new CardRawInfo(cardRawInfo);

		if (newCardRawInfo.signpostId != null && signpostInfo != null && newCardRawInfo.signpostId.equals(signpostInfo.signpostId)) {
			newCardRawInfo.signpostInfo = signpostInfo;
		}
		if (newCardRawInfo.routeShieldId != null && routeShieldInfo != null && newCardRawInfo.routeShieldId.equals(routeShieldInfo.routeShieldId)) {
			newCardRawInfo.routeShieldInfo = routeShieldInfo;
		}
		return newCardRawInfo;
	}

	// Returns null while the signpost or route shield for the current ids is still loading
	private CardData buildCardData(CardRawInfo rawInfo) {

		// The null is removed by the filterNonNull step after this map, so onProgress is not
		// called for this combination. A failed shield load still ends the wait, because
		// keepOnError emits a RouteShieldInfo without a bitmap, which falls through to the last
		// branch below.
		if (rawInfo.signpostId != null && rawInfo.signpostInfo == null) {
			return null;
		}

		if (rawInfo.routeShieldId != null && rawInfo.routeShieldInfo == null) {
			return null;
		}

		String text;
		String exitNumberName = null;
		com.sysator.guidance.model.Maneuver.Direction exitNumberDir = null;
		List<Bitmap> shields;

		// Text candidates are listed in priority order. For example, a signpost with empty text
		// and a set destination title gives the destination title. The shield-only branch leaves
		// the next street out of its candidates.
		if (rawInfo.signpostInfo != null) {
			SignpostInfo signpostInfo = rawInfo.signpostInfo;
			text = NonEmptyStrings.firstNonEmpty(signpostInfo.text, rawInfo.textDestination, rawInfo.textNextStreet, rawInfo.textNextManeuver);
			exitNumberName = signpostInfo.exitNumberName;
			exitNumberDir = signpostInfo.exitNumberDirection;
			shields = signpostInfo.shields;
			// An empty signpost shield list falls back to the route shield bitmap as a one-element
			// list. The exit fields are set only in this branch, so the other two cases pass null
			// for both.
			if (shields.isEmpty() && rawInfo.routeShieldInfo != null && rawInfo.routeShieldInfo.routeShieldBitmap != null) {
				shields = Collections.singletonList(rawInfo.routeShieldInfo.routeShieldBitmap);
			}
		} else if (rawInfo.routeShieldInfo != null && rawInfo.routeShieldInfo.routeShieldBitmap != null) {
			text = NonEmptyStrings.firstNonEmpty(rawInfo.textDestination, rawInfo.textNextManeuver);
			shields = Collections.singletonList(rawInfo.routeShieldInfo.routeShieldBitmap);
		} else {
			text = NonEmptyStrings.firstNonEmpty(rawInfo.textDestination, rawInfo.textNextStreet, rawInfo.textNextManeuver);
			// The CardData constructor turns this null into an empty list.
			shields = null;
		}

		return new CardData(text, exitNumberName, exitNumberDir, shields);

	}

	/**
	 * Emits the formatted distance to the next instruction for showText, and a null distance gives
	 * null text. Repeated distances skip formatting, and onBackpressureLatest keeps only the
	 * newest text if the consumer falls behind.
	 */
	private Observable<String> destinationTextStream() {
		return RxBridge
				.toV1ObservableFromObservable(navigationService.getRouteStates())
				.map(RouteObserverState::getDistanceToInstruction)
				.distinctUntilChanged()
				.map(this::formatDistance)
				.onBackpressureLatest();
	}

	private String formatDistance(Float distance) {
		return distance == null ? null : distanceFormatter.formatDistance(distance);
	}

	/**
	 * The maneuver is wrapped so that an absent one is still a value that distinctUntilChanged can
	 * compare and that applySignpost can unwrap.
	 */
	private Observable<com.sysator.common.base.optional.Optional<Maneuver>> maneuverIconStream() {
		return RxBridge
				.toV1ObservableFromObservable(navigationService.getRouteStates())
				.map(NavigationCardPresenter::toOptional)
				.distinctUntilChanged()
				.onBackpressureLatest();
	}

	private static com.sysator.common.base.optional.Optional<Maneuver> toOptional(final RouteObserverState routeState) {
		return com.sysator.common.base.optional.Optional.fromNullable(routeState.getManeuver());
	}

	/**
	 * Repeats are dropped through CardRawInfo.equals. toRawInfo never sets the loaded-info fields,
	 * so only the ids and the texts decide whether a state is a repeat.
	 */
	private Observable<CardRawInfo> rawInfoStream() {
		return RxBridge
				.toV1ObservableFromObservable(navigationService.getRouteStates())
				.map(this::toRawInfo)
				.distinctUntilChanged();
	}

	private CardRawInfo toRawInfo(RouteObserverState routeState) {
		CardRawInfo cardRawInfo = new CardRawInfo();

		// Only the first active signpost counts, and signpostInfoStream starts its loads for the
		// same element.
		if (!routeState.getActiveSignposts().isEmpty()) {
			cardRawInfo.signpostId = routeState.getActiveSignposts().get(0);
		}

		// routeShieldStream runs the same lookup on the same state, so this id equals the id that
		// the matching loaded RouteShieldInfo carries.
		cardRawInfo.routeShieldId = RouteShieldId.findFirstShield(routeState);

		// The destination text is filled only for a critical maneuver. It then comes from the
		// favourite title of the guidance origin, not from the route state.
		if (routeState.getManeuver() != null && routeState.getManeuver().isCritical()) {
			cardRawInfo.textDestination = FavouriteUtilsKt.getFavouriteTitle(guidanceService.getOrigin());
		}

		if (!routeState.getDestinationStreetInfo().isEmpty()) {
			cardRawInfo.textNextStreet = routeState.getDestinationStreetInfo().get(0).getName();
		}

		cardRawInfo.textNextManeuver = routeState.getTranslatedManeuver();

		return cardRawInfo;
	}

	/**
	 * A new load starts only when the first active signpost changes, and all states without a
	 * signpost share one key. switchMap drops a pending load when a new key arrives, so a slow
	 * load for an earlier signpost cannot emit after a newer one.
	 */
	private Observable<SignpostInfo> signpostInfoStream() {
		return RxBridge.toV1ObservableFromObservable(navigationService.getRouteStates())
				.distinctUntilChanged(NavigationCardPresenter::extractStreetName)
				.switchMap(this::loadSignpost)
				.map(NavigationCardPresenter::toSignpostInfo);
	}

	private static String extractStreetName(final RouteObserverState routeState) {
		return !routeState.getActiveSignposts().isEmpty() ? routeState.getActiveSignposts().get(0) : "";
	}

	private Observable<SignpostContents> loadSignpost(final RouteObserverState routeState) {
		List<String> signposts = routeState.getActiveSignposts();
		// Emitting null keeps the combineLatest in onCreate able to emit. toSignpostInfo passes
		// the null on, and mergeResults ignores it.
		if (signposts.isEmpty()) {
			return Observable.just(null);
		}
		return RxBridge.toV1Single(shieldImageLoader.getRouteInfo(signposts.get(0), routeState.getManeuver(), routeState.getTowards(), shieldSize)).toObservable()
				.subscribeOn(rx.schedulers.Schedulers.io())
				.compose(RxUtils.traceChainNamed("Error on loading Signpost Data"));
	}

	private static SignpostInfo toSignpostInfo(final SignpostContents signpostContents) {
		if (signpostContents == null) {
			return null;
		}

		String text;
		// Multi-line text keeps at most two lines, joined by " / ". For example,
		// "A1\nNorth\nCentre" becomes "A1 / North" and the third line is dropped.
		if (!TextUtils.isEmpty(signpostContents.getSignpostText())) {
			String[] signpostTextArr = signpostContents.getSignpostText().split("\n");
			if (signpostTextArr.length == 1) {
				text = signpostTextArr[0];
			} else if (signpostTextArr.length > 1) {
				text = String.format("%s / %s", signpostTextArr[0], signpostTextArr[1]);
			} else {
				// Zero parts happen only for text made of nothing but newlines, because split
				// drops trailing empty strings. For example, "\n" splits to no parts, and the raw
				// text is kept.
				text = signpostContents.getSignpostText();
			}
		} else {
			text = null;
		}

		SignpostInfo signpostInfo = new SignpostInfo();
		signpostInfo.signpostId = signpostContents.getId();
		signpostInfo.text = text;
		signpostInfo.exitNumberName = signpostContents.getExitNumber();
		signpostInfo.exitNumberDirection = signpostContents.getDirection();

		// Null shields and shields without a bitmap are skipped, and the rest keep their order. An
		// empty result makes buildCardData fall back to the route shield.
		List<Bitmap> shields = new ArrayList<>(signpostContents.getShields().size());
		for (SignpostContents.Shield shield : signpostContents.getShields()) {
			if (shield != null && shield.getBitmap() != null) {
				shields.add(shield.getBitmap());
			}
		}
		signpostInfo.shields = shields;

		return signpostInfo;
	}

	/**
	 * Works the same way as signpostInfoStream, but for shield images. Repeats of an equal
	 * RouteShieldId, or of null, are dropped, and switchMap cancels a pending image load when the
	 * id changes.
	 */
	private Observable<RouteShieldInfo> routeShieldStream() {
		return RxBridge.toV1ObservableFromObservable(navigationService.getRouteStates())
				.map(RouteShieldId::findFirstShield)
				.distinctUntilChanged()
				.switchMap(this::toCompletable);
	}

	/**
	 * Emits one RouteShieldInfo tagged with the id: with the bitmap on success, and without one on
	 * error. A null id emits null so that combineLatest is not held back.
	 */
	private Observable toCompletable(final RouteShieldId routeShieldId) {
		if (routeShieldId == null) {
			return Observable.just(null);
		}

		RouteShieldInfo routeShieldInfo = new RouteShieldInfo();
		routeShieldInfo.routeShieldId = routeShieldId;

		// Both outcomes return the single RouteShieldInfo built above; withBitmap fills it in
		// place.
		return RxBridge.toV1Single(shieldImageLoader.getRouteImage(routeShieldId.routeType, routeShieldId.destinationStreet, routeShieldId.shieldNumber, shieldSize))
				.toObservable()
				.map(bitmap -> withBitmap(routeShieldInfo, bitmap))
				.subscribeOn(rx.schedulers.Schedulers.io())
				.onErrorReturn(error -> keepOnError(routeShieldInfo, error));
	}

	private static RouteShieldInfo withBitmap(final RouteShieldInfo routeShieldInfo, final Bitmap bitmap) {
		routeShieldInfo.routeShieldBitmap = bitmap;
		return routeShieldInfo;
	}

	private static RouteShieldInfo keepOnError(final RouteShieldInfo routeShieldInfo, final Throwable error) {
		return routeShieldInfo;
	}

	/**
	 * The value handed to CardView.onProgress. It is an inner class, so each instance holds a
	 * reference to its presenter, and shields is never null.
	 */
	public class CardData {
		public final String text;
		public final String exitNumberName;
		public final com.sysator.guidance.model.Maneuver.Direction exitNumberDirection;
		public final List<Bitmap> shields;

		private CardData(final String text, final String exitNumberName, final com.sysator.guidance.model.Maneuver.Direction exitNumberDirection, final List<Bitmap> shields) {
			this.text = text;
			this.exitNumberName = exitNumberName;
			this.exitNumberDirection = exitNumberDirection;
			this.shields = shields == null ? new ArrayList<>() : shields;
		}

		@Override
		public String toString() {
			return "CardData{" +
					"text='" + text + '\'' +
					", exitNumberName='" + exitNumberName + '\'' +
					", exitNumberDirection=" + exitNumberDirection +
					", shields=" + shields +
					'}';
		}
	}

	/**
	 * A snapshot of one route state that, after mergeResults, also holds the matching loaded
	 * results. equals and hashCode cover every field.
	 */
	private static class CardRawInfo {
		String textDestination;
		String textNextStreet;
		String textNextManeuver;

		String signpostId;
		SignpostInfo signpostInfo;

		RouteShieldId routeShieldId;
		RouteShieldInfo routeShieldInfo;

		CardRawInfo() {
		}

		/**
		 * Copies references only, so the SignpostInfo and RouteShieldInfo objects are shared with
		 * the source.
		 */
		CardRawInfo(CardRawInfo copy) {
			this.textDestination = copy.textDestination;
			this.textNextStreet = copy.textNextStreet;
			this.textNextManeuver = copy.textNextManeuver;
			this.signpostId = copy.signpostId;
			this.signpostInfo = copy.signpostInfo;
			this.routeShieldId = copy.routeShieldId;
			this.textDestination = copy.textDestination;
			this.routeShieldInfo = copy.routeShieldInfo;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			CardRawInfo that = (CardRawInfo) o;

			if (textDestination != null ? !textDestination.equals(that.textDestination) : that.textDestination != null)
				return false;
			if (textNextStreet != null ? !textNextStreet.equals(that.textNextStreet) : that.textNextStreet != null)
				return false;
			if (textNextManeuver != null ? !textNextManeuver.equals(that.textNextManeuver) : that.textNextManeuver != null)
				return false;
			if (signpostId != null ? !signpostId.equals(that.signpostId) : that.signpostId != null)
				return false;
			if (signpostInfo != null ? !signpostInfo.equals(that.signpostInfo) : that.signpostInfo != null)
				return false;
			if (routeShieldId != null ? !routeShieldId.equals(that.routeShieldId) : that.routeShieldId != null)
				return false;
			return routeShieldInfo != null ? routeShieldInfo.equals(that.routeShieldInfo) : that.routeShieldInfo == null;

		}

		@Override
		public int hashCode() {
			int result = textDestination != null ? textDestination.hashCode() : 0;
			result = 31 * result + (textNextStreet != null ? textNextStreet.hashCode() : 0);
			result = 31 * result + (textNextManeuver != null ? textNextManeuver.hashCode() : 0);
			result = 31 * result + (signpostId != null ? signpostId.hashCode() : 0);
			result = 31 * result + (signpostInfo != null ? signpostInfo.hashCode() : 0);
			result = 31 * result + (routeShieldId != null ? routeShieldId.hashCode() : 0);
			result = 31 * result + (routeShieldInfo != null ? routeShieldInfo.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "CardRawInfo{" +
					"textDestination='" + textDestination + '\'' +
					", textNextStreet='" + textNextStreet + '\'' +
					", textNextManeuver='" + textNextManeuver + '\'' +
					", signpostId='" + signpostId + '\'' +
					", signpostInfo=" + signpostInfo +
					", routeShieldId=" + routeShieldId +
					", routeShieldInfo=" + routeShieldInfo +
					'}';
		}
	}

	/**
	 * Signpost contents reduced to what the card shows. mergeResults compares signpostId with the
	 * current signpost id.
	 */
	private static class SignpostInfo {
		String signpostId;
		String text;
		String exitNumberName;
		com.sysator.guidance.model.Maneuver.Direction exitNumberDirection;
		List<Bitmap> shields;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			SignpostInfo that = (SignpostInfo) o;

			if (signpostId != null ? !signpostId.equals(that.signpostId) : that.signpostId != null)
				return false;
			if (text != null ? !text.equals(that.text) : that.text != null) return false;
			if (exitNumberName != null ? !exitNumberName.equals(that.exitNumberName) : that.exitNumberName != null)
				return false;
			if (exitNumberDirection != that.exitNumberDirection) return false;
			return shields != null ? shields.equals(that.shields) : that.shields == null;

		}

		@Override
		public int hashCode() {
			int result = signpostId != null ? signpostId.hashCode() : 0;
			result = 31 * result + (text != null ? text.hashCode() : 0);
			result = 31 * result + (exitNumberName != null ? exitNumberName.hashCode() : 0);
			result = 31 * result + (exitNumberDirection != null ? exitNumberDirection.hashCode() : 0);
			result = 31 * result + (shields != null ? shields.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "SignpostInfo{" +
					"signpostId='" + signpostId + '\'' +
					", text='" + text + '\'' +
					", exitNumberName='" + exitNumberName + '\'' +
					", exitNumberDirection=" + exitNumberDirection +
					", shields=" + shields +
					'}';
		}
	}

	/**
	 * Pairs a shield id with its loaded image; the bitmap stays null when the load failed.
	 */
	private static class RouteShieldInfo {
		RouteShieldId routeShieldId;
		Bitmap routeShieldBitmap;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			RouteShieldInfo that = (RouteShieldInfo) o;

			if (routeShieldId != null ? !routeShieldId.equals(that.routeShieldId) : that.routeShieldId != null)
				return false;
			return routeShieldBitmap != null ? routeShieldBitmap.equals(that.routeShieldBitmap) : that.routeShieldBitmap == null;

		}

		@Override
		public int hashCode() {
			int result = routeShieldId != null ? routeShieldId.hashCode() : 0;
			result = 31 * result + (routeShieldBitmap != null ? routeShieldBitmap.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "RouteShieldInfo{" +
					"routeShieldId=" + routeShieldId +
					", routeShieldBitmap=" + routeShieldBitmap +
					'}';
		}
	}

	/**
	 * Equality over these three fields decides both when routeShieldStream starts a new load and
	 * whether mergeResults accepts a loaded image.
	 */
	private static class RouteShieldId {
		Integer routeType;
		String destinationStreet;
		String shieldNumber;

		// Uses the first destination street that has a route type, a name and a shield number
		static RouteShieldId findFirstShield(RouteObserverState routeState) {
			// Returns null when there are no destination streets or none qualifies. For streets [A
			// without a shield number, B with all three], B is used.
			RouteShieldId routeShieldId;

			StreetInfo firstStreetWithShield = null;
			for (StreetInfo streetInfo : routeState.getDestinationStreetInfo()) {
				if (streetInfo.getRouteType() != null && !TextUtils.isEmpty(streetInfo.getName()) && !TextUtils.isEmpty(streetInfo.getShieldNumber())) {
					firstStreetWithShield = streetInfo;
					break;
				}
			}

			if (firstStreetWithShield == null) {
				return null;
			}

			routeShieldId = new RouteShieldId();
			routeShieldId.routeType = firstStreetWithShield.getRouteType();
			routeShieldId.destinationStreet = firstStreetWithShield.getName();
			routeShieldId.shieldNumber = firstStreetWithShield.getShieldNumber();

			return routeShieldId;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			RouteShieldId that = (RouteShieldId) o;

			if (routeType != null ? !routeType.equals(that.routeType) : that.routeType != null)
				return false;
			if (destinationStreet != null ? !destinationStreet.equals(that.destinationStreet) : that.destinationStreet != null)
				return false;
			return shieldNumber != null ? shieldNumber.equals(that.shieldNumber) : that.shieldNumber == null;

		}

		@Override
		public int hashCode() {
			int result = routeType != null ? routeType.hashCode() : 0;
			result = 31 * result + (destinationStreet != null ? destinationStreet.hashCode() : 0);
			result = 31 * result + (shieldNumber != null ? shieldNumber.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "RouteShieldId{" +
					"routeType=" + routeType +
					", destinationStreet='" + destinationStreet + '\'' +
					", shieldNumber='" + shieldNumber + '\'' +
					'}';
		}
	}
}
