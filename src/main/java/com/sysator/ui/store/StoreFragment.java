/*
 * Builds the store front page as one RecyclerView list. The presenter pushes a ViewState of a
 * Listing into showResults. buildListItems then flattens that listing into typed item objects, and
 * the DelegateAdapter hands each item to whichever delegate draws it. Clicks in those delegates
 * come back through method references that open an offer, a category, restore or updates screen.
 * The adapter exists only between onViewCreated and onDestroyView. The promotion card index is the
 * only state saved across recreation.
 */
package com.sysator.ui.store;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.base.ViewState;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.catalog.ProductStore.OfferInfo;
import com.sysator.common.services.store.item.Listing;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.adapter_delegate.ImageAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.ListSeparatorAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreFreeOsmRowAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StorePriceAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreProductAD;
import com.sysator.ui.common.lists.adapter_delegate.store.StorePromotionsRowAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreRestoreAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreSectionAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreUpdatesRowAdapterDelegate;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.common.views.NSpinner;

import java.util.ArrayList;
import java.util.List;

@nucleus5.factory.RequiresPresenter(value = StoreFrontPageFragment.class)
public class StoreFragment extends PresenterFragment<StoreFrontPageFragment> implements StoreFrontPageFragment.FrontPageCallback {

  /**
   * Kept up to date by the promotion row through setCurrentPromotionCardIndex and saved by the
   * generated state saver. It is read only when the adapter is built.
   */
  @State int currentPromotionCardIndex = 0;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.store_recycler_view) RecyclerView recyclerView;
  @BindView(R.id.error_view) View errorView;
  @BindView(R.id.spinner) NSpinner spinner;

  /**
   * Built in onViewCreated and set back to null by the lifecycle listener when the view is
   * destroyed.
   */
  private DelegateAdapter adapter = null;

  @Override protected AnalyticsConstants.TrackingLabel getScreenLabel() {
    return AnalyticsConstants.TrackingLabel.DOWNLOADS;
  }

  @Override protected void enableBackHandling() {
    // The toolbar is only set up when this fragment's tag sits at index 0, 1 or 2 of the fragment
    // stack, or is missing from it (index -1).
    if (fragmentStack.indexOf(getTag()) <= 2) {
      setupToolbar(this, toolbar, R.attr.app_bar_icon_color);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(toolbar);
    final ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(R.string.downloads_header);
    }

    ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);

    // Each delegate draws one item type that buildListItems produces. The promotion delegate gets
    // the index value from the moment the view is built, and later changes come back through the
    // setter.
    adapter = new DelegateAdapter.AdapterBuilder()
        .add(new StoreSectionAdapterDelegate(this::openCategory))
        .add(new ImageAdapterDelegate())
        .add(new StorePromotionsRowAdapterDelegate(currentPromotionCardIndex,
            imageLoader,
            this::onOfferClicked,
            this::setCurrentPromotionCardIndex))
        .add(new StoreFreeOsmRowAdapterDelegate(this::openCategory))
        .add(new StorePriceAdapterDelegate(imageLoader, licenseManager, this::onOfferPriceClicked))
        .add(new ListSeparatorAdapterDelegate())
        .add(new StoreRestoreAdapterDelegate(this::openRestore))
        .add(new StoreUpdatesRowAdapterDelegate(this::openUpdates))
        .build();

    // The listener removes itself after its first run, so each created view registers exactly one
    // and it does not pile up across view recreations.
    addLifecycleListener(new NFragmentCallbacks() {
      @Override public void onDestroyView(NFragment nFragment) {
        StoreFragment.this.adapter = null;
        removeLifecycleListener(this);
      }
    });

    // Fixed size is allowed because the list content never changes the RecyclerView's own bounds.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    // The divider is 1 dp thick, converted to pixels for the screen density, and drawn over the
    // rows rather than between them.
    int color = ThemeUtils.resolveColor(getContext(), R.attr.detail_list_cells_divider_color);
    int thickness = DimensionUtils.dpToPx(1.0f, getContext());
    DrawerDecoration decoration = new DrawerDecoration.Builder<>(adapter, new LineDivider(color, thickness))
        .setDrawOver(true)
        .build();
    recyclerView.addItemDecoration(decoration);
  }

  private void onOfferClicked(OfferInfo offerInfo) {
    navigationService.showOffer(offerInfo.offer);
  }

  private void setCurrentPromotionCardIndex(int currentPromotionCardIndex) {
    this.currentPromotionCardIndex = currentPromotionCardIndex;
  }

  /**
   * The price row and the promotion row both end in the same showOffer call.
   */
  private void onOfferPriceClicked(StoreOffer offer, boolean showFtc) {
    navigationService.showOffer(offer);
  }

  private void openRestore() {
    openFragment(RestoreFragment.class);
  }

  private void openUpdates(List updates) {
    openFragment(UpdatesFragment.class, UpdatesFragment.createArguments(updates, false));
  }

  /**
   * While loading, the current rows stay in place and only the spinner shows. Rows are rebuilt for
   * any non-loading state, including error.
   */
  @Override public void showResults(ViewState<Listing> listState) {
    if (!listState.isLoading()) {
      final List<Object> items = buildListItems(listState.getContent());
      adapter.setItems(items);
    }

    spinner.setVisibility(listState.isLoading() ? View.VISIBLE : View.GONE);
    errorView.setVisibility(listState.isError() ? View.VISIBLE : View.GONE);
  }

  private void openCategory(Listing.Section section) {
    pushFragment(StoreCategoriesFragment.class, StoreCategoriesFragment.createArguments(section.node, false, 0));
  }

  /**
   * Example: in portrait, with promotions, two update offers, and sections [visible A, hidden B
   * holding 2 offers], the list becomes Promotions, Updates, FreeOsm(A), Section(first=false, B),
   * Product, Product, a 40 dp separator, and then the restore row if it is enabled.
   */
  private List<Object> buildListItems(Listing category) {
    final List<Object> result = new ArrayList<>();
    // A null listing gives an empty list with no separator and no restore row.
    if (category == null) {
      return result;
    }
    // The banner row (promotions, or a placeholder image when there are none) appears only in
    // portrait.
    if (!isLandscape()) {
      if (!category.offerInfos.isEmpty()) {
        result.add(new StorePromotionsRowAdapterDelegate.PromotionsItem(category.offerInfos));
      } else {
        result.add(new ImageAdapterDelegate.ImageItem(R.drawable.downloads_placeholder_banner,
            ThemeUtils.resolveColor(getContext(), R.attr.edge_case_image_color)));
      }
    }

    // Only a section header that starts the list body gets first=true. That happens when there is
    // no updates row and the first section is a hidden one.
    boolean first = true;
    if (!category.offers.isEmpty()) {
      result.add(new StoreUpdatesRowAdapterDelegate.UpdatesItem(category.offers));

      // The 24 dp gap follows the updates row only when no section header comes next, meaning
      // there are no sections or the first one is visible and draws as a FreeOsm row.
      if (category.sections.isEmpty() || !category.sections.get(0).node.isVisible()) {
        result.add(new ListSeparatorAdapterDelegate.SeparatorRow(DimensionUtils.dpToPx(24.0f, getContext())));
      }

      first = false;
    }

    for (Listing.Section section : category.sections) {
      // A visible section draws as a single row. A hidden one expands into a header plus one
      // product row per offer.
      if (section.node.isVisible()) {
        result.add(new StoreFreeOsmRowAdapterDelegate.FreeOsmItem(section));
      } else {
        result.add(new StoreSectionAdapterDelegate.SectionItem(first, section));
        for (StoreOffer offer : section.sectionOffers) {
          result.add(new StoreProductAD.ProductItem(offer));
        }
      }
      first = false;
    }

    // In landscape with no offers and no sections the result is still empty here, so the 40 dp gap
    // is skipped.
    if (!result.isEmpty()) {
      result.add(new ListSeparatorAdapterDelegate.SeparatorRow(DimensionUtils.dpToPx(40.0f, getContext())));
    }

    if (appConfig.getStoreRestoreSettings().isEnabled()) {
      result.add(StoreRestoreAdapterDelegate.DEFAULT_ITEM);
    }

    return result;
  }

  @Override protected int getLayoutResId() {
    return R.layout.store_fragment;
  }
}
