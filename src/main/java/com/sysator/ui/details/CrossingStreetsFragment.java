/*
 * Full-screen list of the streets that cross a given street. createArguments stores the street and
 * a serializable copy of the crossing list. onViewCreated reads both back, shows the street name
 * above the list, installs the toolbar as the action bar with an up arrow, and fills a
 * RecyclerView through a single result delegate. The up arrow dismisses the fragment.
 */
package com.sysator.ui.details;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.cor3.CrossingLocation;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.DimensionUtils;
import com.sysator.support.Bundles;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.ResultAdapterDelegate;
import com.sysator.ui.common.lists.decoration.BottomSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class CrossingStreetsFragment extends NFragment {

    @BindView(R.id.crossing_streets_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.street_name_text)
    TextView streetName;

    /**
     * The list is copied into an ArrayList so it can be stored as Serializable whatever list type
     * the caller passes. The key streets holds the single street, not a list.
     */
    public static Bundle createArguments(SearchResult streetName, List<CrossingLocation> streetList) {
        return new Bundles.BundleBuilder()
                .putSerializable("streets", streetName)
                .putSerializable("crossingStreets", new ArrayList<>(streetList))
                .getBundle();
    }

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.DETAILS_INTERSECTION;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.crossing_streets_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Assumes the host is an AppCompatActivity; the cast fails otherwise.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The toolbar title is hidden because the street name has its own text view.
            actionBar.setDisplayShowTitleEnabled(false);
            // The options menu is enabled only when an action bar exists.
            setHasOptionsMenu(true);
        }

        // Unchecked cast back to the list stored by createArguments, so both methods must use the
        // same keys.
        List<CrossingLocation> streets = ((List<CrossingLocation>) getArguments().getSerializable("crossingStreets"));
        SearchResult street = (SearchResult) getArguments().getSerializable("streets");

        streetName.setText(street.getDescription());
        ThemeUtils.tintToolbarIcon(toolbar, R.attr.app_bar_icon_color);

        // The delegate uses the formatter, navigation and image loader fields of the base
        // fragment.
        DelegateAdapter2<CrossingLocation> adapter = new DelegateAdapter2<>(new ResultAdapterDelegate(distanceFormatter, navigationService, imageLoader));
        adapter.setItems(streets);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size tells the list that its bounds do not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds 1dp of spacing below each row.
        recyclerView.addItemDecoration(new BottomSpacingDecoration(DimensionUtils.dpToPx(1, getContext())));
    }

    private void onNavigationClick(View v) {
        requestDismiss();
    }
}
