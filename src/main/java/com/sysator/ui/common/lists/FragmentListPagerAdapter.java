/*
 * Backs a pager with an ordered list of pages, each given as a fragment class, optional arguments
 * and an optional title. addPage only appends to that list. FragmentStatePagerAdapter, working
 * through the owner's child fragment manager, calls getItem for a fresh fragment whenever a page
 * has to be created, and it saves and restores page state itself.
 */
package com.sysator.ui.common.lists;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sysator.ui.common.fragments.NFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private final List<PageInfo> pages = new ArrayList<>();

    private final NFragment owner;

    public FragmentListPagerAdapter(NFragment owner) {
        super(owner.getChildFragmentManager());
        this.owner = owner;
    }

    public void addPage(Class<? extends Fragment> fragmentClass) {
        addPage(fragmentClass, null);
    }

    public void addPage(Class<? extends Fragment> fragmentClass, CharSequence title) {
        addPage(fragmentClass, null, title);
    }

    /**
     * Pages keep the order of the calls, and each page's index is its pager position; addPage does
     * not call notifyDataSetChanged.
     */
    public void addPage(Class<? extends Fragment> fragmentClass, Bundle fragmentArguments, CharSequence title) {
        pages.add(new PageInfo(fragmentClass, fragmentArguments, title));
    }


    @Override
    public Fragment getItem(int position) {
        PageInfo pageInfo = pages.get(position);
        Fragment fragment;
        try {
            // Reflection needs an accessible no-argument constructor; a missing or inaccessible
            // one surfaces as a RuntimeException wrapping the cause.
            fragment = pageInfo.fragmentClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (pageInfo.arguments != null) {
            // The same stored Bundle is handed to every fragment created for this position.
            fragment.setArguments(pageInfo.arguments);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    private class PageInfo {
        Class<? extends Fragment> fragmentClass;
        Bundle arguments;
        CharSequence title;

        public PageInfo(Class<? extends Fragment> fragmentClass, Bundle arguments, CharSequence title) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
            this.title = title;
        }
    }
}
