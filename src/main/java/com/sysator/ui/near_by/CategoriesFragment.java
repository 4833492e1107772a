/*
 * Screen that lists POI categories in a grid for one search result and opens a category search
 * when one is tapped. searchResult comes from the fragment arguments on first creation; after that
 * it comes from saved state. The NearByPresenter delivers categories through onCategoriesLoaded
 * into the adapter built in onViewCreated. An empty list shows an empty state whose button opens
 * the store.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.layout_managers.GridAutofitLayoutManager;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.PoiCategoryAdapterDelegate;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.store.StoreFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@nucleus5.factory.RequiresPresenter(value = NearByPresenter.class)
public class CategoriesFragment extends PresenterFragment<NearByPresenter> implements NearByPresenter.View2 {

  @BindView(R.id.category_recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.no_maps)
  EmptyStateView noMapsView;

  @State
  SearchResult searchResult;

  private DelegateAdapter2<PoiCategoryLocation> adapter;

  public static Bundle createArguments(SearchResult searchResult) {
    return new Bundles.BundleBuilder().putSerializable("searchResult", searchResult).getBundle();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read only on first creation; on recreation searchResult is left to the @State
    // restore. The key must match createArguments.
    if (savedInstanceState == null) {
      searchResult = (SearchResult) getArguments().getSerializable("searchResult");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    adapter = new DelegateAdapter2<>(new PoiCategoryAdapterDelegate() {
      @Override
      protected void onItemClicked(int position, PoiCategoryLocation item) {
        // searchResult is read when the item is clicked, so the value used is the one current at
        // that moment.
        navigationService.showCategorySearch(searchResult, item);
      }
    });
    // Each view creation registers one listener. It drops the adapter when the view is destroyed
    // and then unregisters itself.
    addLifecycleListener(new NFragmentCallbacks() {
      @Override
      public void onDestroyView(NFragment fragment) {
        adapter = null;
        removeLifecycleListener(this);
      }
    });

    // The layout manager gets 112 dp converted to pixels for the current screen density.
    final GridAutofitLayoutManager gridAutofitLayoutManager =
        new GridAutofitLayoutManager(getContext(), DimensionUtils.dpToPx(112.0F, getContext()), false);
    recyclerView.setLayoutManager(gridAutofitLayoutManager);
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);

    noMapsView.setEmptyStateBtnListener(this::openStore);

    recyclerView.setItemAnimator(new DefaultItemAnimator());

  }

  private void openStore(View view) {
    openFragment(StoreFragment.class);
  }

  @Override
  public void onCategoriesLoaded(@NotNull List<PoiCategoryLocation> categories) {
    adapter.setItems(categories);
    // An empty list shows the no-maps state, whose button opens StoreFragment through openStore.
    // Any categories hide it again.
    noMapsView.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.categories_fragment;
  }
}
