/*
 * Shows parking search results near the destination in a recycler view with line dividers; the
 * presenter delivers them through onResultsReady. Picking an item keeps the shared result
 * delegate's behaviour and then logs its position. The toolbar menu button dismisses the screen.
 * The adapter is built with each view and dropped when that view is destroyed, by a lifecycle
 * listener that removes itself after running once.
 */
package com.sysator.automotive.ui.navigation;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveResultAdapterDelegate;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.automotive.ui.navigation.presenters.NearbyParkingPresenter;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;

import java.util.List;

@nucleus5.factory.RequiresPresenter(NearbyParkingPresenter.class)
public class AutomotiveNearbyParkingFragment extends PresenterFragment<NearbyParkingPresenter> implements NearbyParkingPresenter.SearchResultsView {

    @BindView(R.id.recycler_view) AutomotiveRecyclerView recyclerView;
    @BindView(R.id.nearby_parking_empty_view) View nearbyParkingEmptyView;
    @BindView(R.id.waiting_spinner) View spinner;
    @BindView(R.id.toolbar) AutomotiveToolbar toolbar;

    /**
     * Set only between onViewCreated and onDestroyView; onResultsReady dereferences it, so results
     * must arrive while the view exists.
     */
    private DelegateAdapter2<SearchResult> adapter;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.PARKING_NEAR_DESTINATION;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_nearby_parking_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setMainMenuClickListener(this::onNavigationClick);

        // The anonymous subclass keeps the default open behaviour and adds a parking-selection
        // event with the clicked position.
        adapter = new DelegateAdapter2<>(new AutomotiveResultAdapterDelegate<SearchResult>(distanceFormatter, navigationService, imageLoader) {
            @Override
            protected void openItem(int position, SearchResult result) {
                super.openItem(position, result);
                analyticsSink.trackParkingSelection(position);
            }

        });

        // Registered on each view creation; it removes itself in onDestroyView, so recreated views
        // do not pile up listeners.
        addLifecycleListener(new NFragmentCallbacks() {
            @Override
            public void onDestroyView(NFragment fragment) {
                adapter = null;

                removeLifecycleListener(this);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells the recycler that item changes do not change its own size, so it can skip relayout
        // of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        int dividerColor = ThemeUtils.getAttributeColor(getContext(), R.attr.automotive_list_cell_divider_color);
        // One dp converted to pixels, for example 3 px at a density of 3.
        int dividerSize = DimensionUtils.dpToPx(1.0F, getContext());
        LineDivider lineDivider = new LineDivider(dividerColor, dividerSize);

        // The decoration gets the adapter as well as the divider, and setDrawOver draws the
        // dividers on top of item content.
        DrawerDecoration itemDecoration = new DrawerDecoration.Builder<>(adapter, lineDivider)
                .setDrawOver(true)
                .build();
        recyclerView.addItemDecoration(itemDecoration);
    }


    private void onNavigationClick(View v) {
        requestDismiss();
    }

    @Override
    public void onResultsReady(List<SearchResult> resultList, boolean isEmpty) {
        // The two flags are handled separately. The empty view shows only when isEmpty is true and
        // the list has no items, and the spinner shows whenever isEmpty is false. For example,
        // (empty list, false) keeps the spinner, and (empty list, true) shows the empty view.
        nearbyParkingEmptyView.setVisibility(isEmpty && resultList.isEmpty() ? View.VISIBLE : View.GONE);
        spinner.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        adapter.setItems(resultList);
    }
}
