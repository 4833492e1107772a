/*
 * Builds a two-page pager, favourites first and recents second, linked to the tab layout, and can
 * open it on recents. newInstance stores the requested tab in the arguments, and onViewCreated
 * reads it after the pages exist.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.lists.FragmentListPagerAdapter;

/**
 * What the quick search shows while the query is empty: the favourites and the recent places, one
 * tab each.
 */
public class EmptyQuickSearchFragment extends NFragment {

    /**
     * Only RECENTS_TAB changes the opening page; FAVOURITES_TAB and UNDEFINED both leave page 0.
     */
    public enum Tab {
        UNDEFINED, FAVOURITES_TAB, RECENTS_TAB
    }

    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;

    public static EmptyQuickSearchFragment newInstance(Tab tab) {
        final EmptyQuickSearchFragment fragment = new EmptyQuickSearchFragment();
        fragment.setArguments(new Bundles.BundleBuilder().putSerializable("tab", tab).getBundle());
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.empty_quick_search_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order of the addPage calls fixes the page indices, 0 favourites and 1 recents, which
        // setCurrentItem below relies on.
        final FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(this);
        adapter.addPage(QuickFavoritesFragment.class, getString(R.string.favourites_header));
        adapter.addPage(QuickRecentsFragment.class, getString(R.string.recents_header));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // UNDEFINED keeps the first tab; the choice is applied on first creation only.
        final Tab tab = getArguments() == null ? null : (Tab) getArguments().getSerializable("tab");
        // Index 1 is the recents page added above; false jumps there without the scroll animation.
        if (savedInstanceState == null && tab == Tab.RECENTS_TAB) {
            viewPager.setCurrentItem(1, false);
        }
    }
}
