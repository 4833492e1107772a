/*
 * Shows the places around a location as a pager with a discover tab and a categories tab, under a
 * header naming the place and city. The location comes from the arguments. Without one, it comes
 * from the first location update, reverse geocoded through searchRepository, with bare coordinates
 * as the fallback on failure. refreshViews runs once when the view is ready and again when
 * geocoding delivers. It builds the pager only the first time a result is present. The result is
 * kept in instance state, so a restored screen that already had one skips geocoding.
 */
package com.sysator.automotive.ui.nearby;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.automotive.ui.route_planner.AutomotiveLocationWarningsPresenter;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.location.LocationSnapshot;
import com.sysator.common.services.model.CoordinateSearchResult;
import com.sysator.common.services.model.SearchResult;
import com.sysator.search.result.ResultType;
import com.sysator.support.Bundles;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.icons.FavouriteUtilsKt;
import com.sysator.ui.common.lists.FragmentListPagerAdapter;

import java.util.Arrays;

public class AutomotiveNearbyFragment extends NFragment {
    /**
     * Tab to open first. Only CATEGORIES moves the pager; UNDEFINED and SUGGESTIONS leave it on
     * the first page.
     */
    public enum NearbyTab {
        UNDEFINED,
        SUGGESTIONS,
        CATEGORIES
    }

    @BindView(R.id.actionbar_location_text) TextView locationText;
    @BindView(R.id.actionbar_name_text) TextView nameText;
    @BindView(R.id.nearby_view_pager) ViewPager nearbyViewPager;
    @BindView(R.id.toolbar) AutomotiveToolbar toolbar;
    @BindView(R.id.location_warnings_layout) ViewGroup locationWarningsLayout;
    @BindView(R.id.fixed_content) ViewGroup fixedContent;
    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.reverse_geocoding_container) View reverseGeocodingContainer;

    @State SearchResult searchResult;

    /**
     * True when onCreate found no result. The header then shows the call-to-action text, even
     * after geocoding supplies a result.
     */
    private boolean showCallToAction = false;
    private NearbyTab initialTab = NearbyTab.UNDEFINED;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.NEARBY;
    }

    /**
     * Same as createArgumentsWithTab with UNDEFINED, so the pager opens on its first page.
     */
    public static Bundle createArguments(SearchResult searchResult) {
        return createArgumentsWithTab(searchResult, NearbyTab.UNDEFINED);
    }

    public static Bundle createArgumentsWithTab(SearchResult searchResult, NearbyTab initialTab) {
        return new Bundles.BundleBuilder().putSerializable("searchResult", searchResult)
                .putSerializable("tabSelect", initialTab)
                .getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every creation, but refreshViews uses it only when there is no saved state.
        initialTab = (NearbyTab) getArguments().getSerializable("tabSelect");
        // After recreation, the restored @State value stands and the argument is not read again.
        if (savedInstanceState == null) {
            searchResult = (SearchResult) getArguments().getSerializable("searchResult");
        }
        if (searchResult == null) {
            showCallToAction = true;
        }

        // Not stored in a field. It receives this fragment, the warnings layout id, and the no-GPS
        // message and action strings.
        new AutomotiveLocationWarningsPresenter(this, R.id.location_warnings_layout, R.string.no_gps, R.string.no_gps_call_to_action);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setMainMenuClickListener(this::onNavigationClick);

        // Draws the current state first: an unknown-location header and visible warnings while
        // searchResult is null.
        refreshViews(savedInstanceState);

        if (searchResult == null) {
            // concatMap geocodes locations one at a time, and first() ends the chain after the
            // first result. onErrorReturn turns every location into a result, so the first
            // location update decides the place. Later updates never refresh the screen.
            RxBridge.toV1Observable(mainSettings.getLocationUpdates())
                    .concatMap(this::reverseGeocode)
                    .first()
                    .compose(RxUtils.traceChain())
                    .compose(applyRxDefaults())
                    .subscribe(result -> onGeocodeResult(savedInstanceState, result));
        }
    }

    private void onNavigationClick(View view) {
        requestDismiss();
    }

    // Falls back to a plain coordinate result when reverse geocoding fails
    private rx.Observable<SearchResult> reverseGeocode(LocationSnapshot location) {
        // Asks for a street, area, settlement or coordinate match at the location.
        return RxBridge.toV1(searchRepository.reverseGeocodingSingle(location.toLatLng(), Arrays.asList(ResultType.STREET, ResultType.AREA, ResultType.SETTLEMENT, ResultType.COORDINATE), true))
                .toObservable()
                .onErrorReturn(e -> fallbackResult(location, e));
    }

    private static SearchResult fallbackResult(LocationSnapshot location, Throwable e) {
        // Used for any error; the result carries only the location's coordinates.
        return new CoordinateSearchResult(location.toLatLng());
    }

    private void onGeocodeResult(Bundle savedInstanceState, SearchResult searchResult) {
        // Passes on the Bundle captured in onViewCreated, so the initial-tab rule still sees
        // whether the screen was restored.
        this.searchResult = searchResult;
        refreshViews(savedInstanceState);
    }

    private void refreshViews(Bundle savedInstanceState) {
        // The geocoding indicator and location warnings show only while no result is known.
        reverseGeocodingContainer.setVisibility(searchResult == null ? View.VISIBLE : View.GONE);
        locationWarningsLayout.setVisibility(searchResult == null ? View.VISIBLE : View.GONE);

        if (searchResult != null) {
            tabLayout.setVisibility(isDiscoverEnabled() ? View.VISIBLE : View.GONE);

            // The pager is built only once; later refreshes update just the header.
            if (nearbyViewPager.getAdapter() == null) {
                FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(this);
                if (isDiscoverEnabled()) {
                    Bundle discoverArguments = AutomotiveDiscoverFragment.createArguments(searchResult);
                    adapter.addPage(AutomotiveDiscoverFragment.class, discoverArguments, getResources().getString(R.string.places_discover_tab));

                }

                Bundle nearbyArguments = AutomotiveCategoriesFragment.createArguments(searchResult);
                adapter.addPage(AutomotiveCategoriesFragment.class, nearbyArguments, getResources().getString(R.string.places_categories_tab));
                nearbyViewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(nearbyViewPager);

                // Page 1 is the categories tab only when a discover page comes first. With
                // discover disabled there is one page, the count check fails, and the pager stays
                // on page 0.
                if (adapter.getCount() > 1 && savedInstanceState == null && initialTab == NearbyTab.CATEGORIES) {
                    nearbyViewPager.setCurrentItem(1);
                }
            }
            String favouriteDescription = FavouriteUtilsKt.getFavouriteDescription(searchResult);
            // Shows the call-to-action text when the favourite description is empty or no result
            // was passed in; otherwise it shows the description.
            nameText.setText(
                    TextUtils.isEmpty(favouriteDescription) || showCallToAction ? getResources().getString(R.string.nearby_places_call_to_action) : favouriteDescription
            );
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(searchResult.getCity());
        } else {
            nameText.setText(getString(R.string.places_unknown_location));
            locationText.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
    }

    private boolean isDiscoverEnabled() {
        // The discover tab and the tab strip both depend on this resource flag.
        return resourceReader.getBoolean(R.bool.moca_search_discover_enabled);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_nearby_fragment;
    }
}
