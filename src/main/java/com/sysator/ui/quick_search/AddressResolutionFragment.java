/*
 * Resolves a search result to a point before showing its details. The result is read from the
 * arguments in onCreate, and resolve runs once the view exists. With coordinates present, it
 * navigates at once. Otherwise it shows the spinner, takes the first address lookup hit around the
 * last known location for the result's region, and copies that hit's coordinate onto the result.
 * The lookup runs on an io thread, its outcome is handled on the main thread, and the subscription
 * is bound to the fragment's lifecycle.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.cor3.search.AddressLookup;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Gives a result without coordinates (a contact's address, an online hit) its place: its address
 * text is geocoded by the search's address lookup, and the result, at the point found, has its
 * details replace this screen. A result that already has
 * coordinates goes straight to its details.
 */
public class AddressResolutionFragment extends NFragment {

    private SearchResult result;
    private View spinner;
    private View errorView;

    public static Bundle createArguments(SearchResult result) {
        return new Bundles.BundleBuilder().putSerializable("result", result).getBundle();
    }

    /**
     * Builds the same bundle as createArguments; either one works.
     */
    public static Bundle createArgs(SearchResult result) {
        return createArguments(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments built by createArguments; without arguments, getArguments() returns
        // null and this line throws.
        result = (SearchResult) getArguments().getSerializable("result");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.address_resolution_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        spinner = view.findViewById(R.id.spinner);
        errorView = view.findViewById(R.id.error_view);
        // Tapping the error view closes this screen; there is no retry.
        errorView.setOnClickListener(v -> requestDismiss());
        resolve();
    }

    private void resolve() {
        if (result.getCoordinate() != null) {
            showResolved(result);
            return;
        }
        spinner.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // first() fails when the lookup completes without a hit, so "nothing found" also ends in
        // showError.
        new AddressLookup(searchRepository, mainSettings.getLastKnownLocation(), result.getRegion()).search().first()
                .map(found -> result.withCoordinate(found.getCoordinate()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<SearchResult>bindToLifecycle())
                .subscribe(this::showResolved, this::showError);
    }

    private void showResolved(SearchResult resolved) {
        // Used by both paths: a result that already has coordinates and a freshly resolved one.
        navigationService.showDetails(resolved, FragmentNavigator.BackStackMode.REPLACE);
    }

    /**
     * The error itself is neither shown nor logged; only the error view appears.
     */
    private void showError(Throwable error) {
        spinner.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
