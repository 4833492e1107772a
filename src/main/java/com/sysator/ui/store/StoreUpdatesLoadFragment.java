/*
 * Loading screen for available updates. Its presenter, StoreFragment2, is named by the annotation
 * and reports view states through showResults. While loading, on error or when no updates are
 * found, it toggles a spinner, an error view and a no-results view. As soon as a non-empty list
 * arrives, it replaces itself with UpdatesFragment.
 */
package com.sysator.ui.store;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.base.ViewState;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.PresenterFragment;

import java.util.List;

@nucleus5.factory.RequiresPresenter(value = StoreFragment2.class)
public class StoreUpdatesLoadFragment extends PresenterFragment<StoreFragment2> implements StoreFragment2.StoreView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spinner)
    View spinner;
    @BindView(R.id.update_error_view)
    View updateErrorView;
    @BindView(R.id.update_no_results_view)
    View updateNoResultsView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        final android.support.v7.app.ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.updates_header);
        }

        ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);
    }

    @Override
    public void showResults(ViewState<List<StoreOffer>> state) {
        // A non-empty list leaves this screen at once in REPLACE back-stack mode. The method
        // returns before the views are touched.
        if (state.isContent() && !state.getContent().isEmpty()) {
            pushFragment(UpdatesFragment.class, UpdatesFragment.newInstance(state.getContent(), false), FragmentNavigator.BackStackMode.REPLACE);
            return;
        }
        // Each view follows one flag. Content with an empty list shows only the no-results view,
        // while loading shows only the spinner.
        spinner.setVisibility(state.isLoading() ? View.VISIBLE : View.GONE);
        updateErrorView.setVisibility(state.isError() ? View.VISIBLE : View.GONE);
        updateNoResultsView.setVisibility(state.isContent() && state.getContent().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.store_updates_load_fragment;
    }
}
