/*
 * Runs a parking search as a reloadable task and hands each outcome to the attached view. onCreate
 * builds the task around buildSearchObservable and subscribes a delivery chain to its result
 * stream, ending in deliverResults. The search depends on guidance: when guidance is active it
 * searches by type around the destination, or around the fresh location if no destination is set;
 * otherwise it searches around the fresh location alone.
 */
package com.sysator.automotive.ui.navigation.presenters;

import android.os.Bundle;

import com.sysator.androidtmndrive.R;
import com.sysator.common.base.ViewState;
import com.sysator.common.services.RowComparators;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.model.SearchResult;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.reactive.rxutils.LegacyLoader;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.text.TextHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Searches for parking near the destination or the current location and delivers the results through its view interface
 */
public class NearbyParkingPresenter extends BaseRxFragment<NearbyParkingPresenter.SearchResultsView> {

	public interface SearchResultsView {
		/**
		 * success is the ViewState's isContent flag, so the view must check it before relying on
		 * results.
		 */
		void onResultsReady(final List<SearchResult> results, boolean success);
	}

	@Inject RouteController locationService;
	@Inject SearchRepository parkingSearchService;
	@Inject LocationController defaultPlaceSource;
	@Inject ResourceReader resourceResolver;

	private LegacyLoader<Void, List<SearchResult>> searchTask;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		// The task receives buildSearchObservable as a method reference, so the search is built
		// when the task asks for it, not here.
		searchTask = LegacyLoader.createFromCall(this::buildSearchObservable)
				.setResultTransform(untilHidden())
				.setTag("NearbyParkingSearchTask")
				.build();
		searchTask.resultStream()
				.compose(defaultTransformer())
				.compose(deliveryTransformer())
				.subscribe(deliveryAction(NearbyParkingPresenter::deliverResults));
	}

	private Observable buildSearchObservable() {
		final List<String> typeIds = Arrays.asList(
				TextHelper.formatInvariant("T%d", 213),
				TextHelper.formatInvariant("T%d", 214));

		// destination, if one is set
		final SearchResult destination = locationService.getDestination();

		// Define the kind of search operation we will use - check if guidance is active or not
		if (locationService.isGuidanceActive()) {
			// Besides the search centre, this branch passes a radius resource and the current
			// instruction's itinerary name. getCurrentInstruction is dereferenced without a check,
			// so it must be non-null while guidance is active.
			final Observable<List<SearchResult>> onResults = RxBridge.toLegacy(
					parkingSearchService.searchByTypes(
							destination == null ? defaultPlaceSource.getFreshLocation() : destination.getCoordinate(),
							typeIds,
							"",
							resourceResolver.getInteger(R.integer.moca_navigation_parking_search_max_results),
							resourceResolver.getInteger(R.integer.moca_navigation_parking_search_radius),
							locationService.getCurrentInstruction().getItineraryName(),
							null))
					.compose(RxUtils.<SearchResult>identityList())
					// sort the results
					.doOnNext(NearbyParkingPresenter::sortParkingResults);
			return onResults.compose(observeOnUi());
		} else {
			// No radius or itinerary name is passed here; only the max-results resource limits the
			// search.
			final Observable<List<SearchResult>> onResults = RxBridge.toLegacy(
					parkingSearchService.searchPoisAround(
							defaultPlaceSource.getFreshLocation(),
							typeIds,
							"",
							resourceResolver.getInteger(R.integer.moca_navigation_parking_search_max_results),
							null,
							null))
					.compose(RxUtils.<SearchResult>identityList())
					// sort the results
					.doOnNext(NearbyParkingPresenter::sortByDistance);
			return onResults.compose(observeOnUi());
		}
	}

	/**
	 * Sorts in place. Both sort helpers use the same default comparator, so results are ordered
	 * alike in either branch.
	 */
	private static void sortParkingResults(final List<SearchResult> searchResults) {
		Collections.sort(searchResults, RowComparators.getDefaultComparator());
	}

	private static void sortByDistance(final List<SearchResult> searchResults) {
		Collections.sort(searchResults, RowComparators.getDefaultComparator());
	}

	/**
	 * The list passed to the view is getContent, and the view's success flag is the ViewState's
	 * isContent.
	 */
	private static void deliverResults(final SearchResultsView view, final ViewState<List<SearchResult>> content) {
		view.onResultsReady(content.getContent(), content.isContent());
	}

}
