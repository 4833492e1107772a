/*
 * Shows parking search results near the destination as a list. A spinner appears while results are
 * still arriving, and an empty-state view appears once the search has finished with nothing.
 * NearbyParkingPresenter, attached through the RequiresPresenter annotation, delivers results by
 * calling onResultsReady, which writes into the adapter that onViewCreated builds. Item clicks
 * keep the delegate's default handling and also report the clicked position to analytics.
 */
package com.sysator.ui.navigation;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.navigation.presenters.NearbyParkingPresenter;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.ResultAdapterDelegate;
import com.sysator.ui.common.lists.decoration.BottomSpacingDecoration;

import java.util.List;

@nucleus5.factory.RequiresPresenter(value = NearbyParkingPresenter.class)
public class NearbyParkingFragment extends PresenterFragment<NearbyParkingPresenter> implements NearbyParkingPresenter.SearchResultsView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.spinner)
    View spinner;
    @BindView(R.id.parking_lots_empty_view)
    View parkingLotsEmptyView;

    private DelegateAdapter2<SearchResult> adapter;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.PARKING_NEAR_DESTINATION;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);
        // The anonymous delegate keeps the base click behaviour via super and then logs the
        // clicked position through analyticsSink.
        adapter = new DelegateAdapter2<>(new ResultAdapterDelegate<SearchResult>(distanceFormatter, navigationService, imageLoader) {
            @Override
            protected void handleItemClick(int position, SearchResult item) {
                super.handleItemClick(position, item);
                analyticsSink.onParkingClick(position);
            }
        });
        // The adapter reference is dropped when the view is destroyed. The listener then removes
        // itself, so each registration fires only once.
        addLifecycleListener(new NFragmentCallbacks() {
            @Override
            public void onDestroyView(NFragment nFragment) {
                adapter = null;
                removeLifecycleListener(this);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each row gets 1 dp of bottom spacing, converted to pixels for the current display
        // density.
        recyclerView.addItemDecoration(new BottomSpacingDecoration(DimensionUtils.dpToPx(1.0F, getContext())));

    }

    @Override
    public void onResultsReady(List<SearchResult> searchResults, boolean finished) {
        // There are three states. Finished with an empty list shows only the empty view. Not
        // finished shows the spinner whatever the list holds. Finished with items hides both. For
        // example, an empty list with finished false keeps the spinner and hides the empty view.
        parkingLotsEmptyView.setVisibility(finished && searchResults.isEmpty() ? View.VISIBLE : View.GONE);
        spinner.setVisibility(finished ? View.GONE : View.VISIBLE);
        adapter.setItems(searchResults);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.nearby_parking_fragment;
    }

}
