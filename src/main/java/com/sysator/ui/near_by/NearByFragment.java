/*
 * Reads a search result and a starting Tab from its arguments, sets up the toolbar, and fills a
 * ViewPager with a DiscoverFragment page and a CategoriesFragment page, each given the same search
 * result; the tab strip follows the pager. buildArguments writes the two keys that onViewCreated
 * reads back, and newArguments is buildArguments with DISCOVER.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.lists.FragmentListPagerAdapter;

/**
 * Places near a search result, or near the user when there is none: the discover suggestions and
 * the POI categories, one tab each.
 */
public class NearByFragment extends NFragment {

  /**
   * The order has to match the order of the pages added in onViewCreated, since a tab's ordinal is
   * used as the page index: DISCOVER is 0 and CATEGORIES is 1.
   */
  public enum Tab {
    DISCOVER, CATEGORIES
  }

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tabs) TabLayout tabLayout;
  @BindView(R.id.view_pager) ViewPager viewPager;

  public static Bundle newArguments(SearchResult searchResult) {
    return buildArguments(searchResult, Tab.DISCOVER);
  }

  public static Bundle buildArguments(SearchResult searchResult, Tab tab) {
    return new Bundles.BundleBuilder()
        .putSerializable("searchResult", searchResult)
        .putSerializable("tab", tab)
        .getBundle();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.near_by_fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getArguments() has to be non-null here; the search result may be null and is passed on as it
    // is.
    final SearchResult searchResult = (SearchResult) getArguments().getSerializable("searchResult");
    final Tab tab = (Tab) getArguments().getSerializable("tab");

    toolbar.setTitle(R.string.near_by_header);
    toolbar.setNavigationOnClickListener(v -> requestDismiss());

    final FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(this);
    adapter.addPage(DiscoverFragment.class, DiscoverFragment.createArguments(searchResult), getString(R.string.near_by_discover_tab));
    adapter.addPage(CategoriesFragment.class, CategoriesFragment.createArguments(searchResult), getString(R.string.near_by_categories_tab));
    viewPager.setAdapter(adapter);
    // setupWithViewPager builds the tabs from the adapter, so the adapter is set first.
    tabLayout.setupWithViewPager(viewPager);
    // Only on first creation: afterwards the pager keeps the page the user chose.
    if (savedInstanceState == null && tab != null) {
      viewPager.setCurrentItem(tab.ordinal(), false);
    }
  }
}
