/*
 * Shows a grid of point-of-interest categories for the search result passed in the arguments, and
 * opens a category search when one is tapped. onCreate reads the search result and onViewCreated
 * builds the grid. The category list is then loaded asynchronously from the search repository and
 * handed to the adapter as one list.
 */
package com.sysator.automotive.ui.nearby;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotivePoiCategoryAdapterDelegate;
import com.sysator.search.SearchService;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles.BundleBuilder;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;

public class AutomotiveCategoriesFragment extends NFragment {

    /**
     * onCreate reads the result back under this same "searchResult" key, so the two must change
     * together.
     */
    public static Bundle createArguments(SearchResult searchResult) {
        return new BundleBuilder().putSerializable("searchResult", searchResult).getBundle();
    }

    private SearchResult searchResult;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_categories_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchResult = (SearchResult) getArguments().getSerializable("searchResult");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DelegateAdapter2 adapter = new DelegateAdapter2<>(new AutomotivePoiCategoryAdapterDelegate() {
            @Override
            protected void onItemClicked(int position, PoiCategoryLocation category) {
                // Passes the result read in onCreate along with the tapped category, so the next
                // screen searches that category for the same result.
                navigationService.showCategorySearch(searchResult, category);
            }
        });
        // The column count follows orientation: three columns in landscape, two in portrait.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), isLandscape() ? 3 : 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // toList collects every emitted subcategory and emits once on completion, so the adapter
        // receives one full list rather than a call per item.
        RxBridge.toObservable(searchRepository.getSubcategories(null, SearchService.SearchVisibility.ALL))
                .toList()
                .compose(RxUtils.traceChain())
                .compose(applyRxDefaults())
                .subscribe(adapter::setItems);

    }
}
