/*
 * Shows the automotive main menu as a swipeable ViewPager of tile pages and sends tile taps to
 * other screens. onCreate reads the selected item from the arguments. onViewCreated then reads the
 * menu keys from a string array resource, cuts them into pages with buildPages, gives each page a
 * MainMenuPageFragment and opens the pager on the page holding the selected item. Page fragments
 * report taps through onItemSelected, which either pushes a screen or, for MORE_MENUS, moves to
 * the next page. The back button is visible only when the pager is past its first page.
 */
package com.sysator.automotive.ui.main_menu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.nearby.AutomotiveNearbyFragment;
import com.sysator.automotive.ui.quick_search.AutomotiveQuickFavoritesFragment;
import com.sysator.automotive.ui.quick_search.AutomotiveQuickRecentsFragment;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.FragmentNavigator.BackStackMode;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.lists.FragmentListPagerAdapter;
import com.sysator.ui.people.PeoplesListFragment;
import com.sysator.ui.store.StoreFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainMenuFragment extends NFragment implements MainMenuPageFragment.PageListener {
    /**
     * Stores the item to highlight under the "currentItem" key that onCreate reads back. The item
     * must be one the menu resource yields, or findPageIndex throws when the view is built.
     */
    public static Bundle newArguments(final MainMenuItem currentItem) {
        return new Bundles.BundleBuilder()
                .putSerializable("currentItem", currentItem)
                .getBundle();
    }

    @BindView(R.id.automotive_mainmenu_slider_pager)
    ViewPager pager;

    @BindView(R.id.btn_menu_back)
    View btnMenuBack;

    private MainMenuItem selectedItem;

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_main_menu_fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // Expects arguments built by newArguments; if no arguments bundle was set, getArguments
        // returns null and this line throws.
        selectedItem = (MainMenuItem) args.getSerializable("currentItem");
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(this);
        final List<List<MainMenuItem>> pages = buildPages();
        for (final List<MainMenuItem> pageItems : pages) {
            adapter.addPage(MainMenuPageFragment.class, MainMenuPageFragment.newArguments(pageItems, selectedItem), null);
        }
        pager.setAdapter(adapter);
        // Opens on the page holding the selected item, so a selection on the second page starts
        // the menu there rather than on page zero.
        pager.setCurrentItem(findPageIndex(pages));
        btnMenuBack.setVisibility(pager.getCurrentItem() > 0 ? View.VISIBLE : View.INVISIBLE);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                btnMenuBack.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }
        });
    }

    /**
     * Scans pages in order and returns the index of the first page containing selectedItem,
     * compared by identity, which is exact for enum constants; a null or absent selection throws.
     */
    private int findPageIndex(final List<List<MainMenuItem>> pages) {
        for (int pageIdx = 0, max = pages.size(); pageIdx < max; pageIdx++) {
            final List<MainMenuItem> page = pages.get(pageIdx);
            for (final MainMenuItem currentItem : page) {
                if (currentItem == selectedItem) {
                    return pageIdx;
                }
            }
        }

        throw new RuntimeException("Item not found");
    }

    /**
     * Keeps only keys that fromKey recognises, in resource order, then cuts them into pages. With
     * seven items, when the sixth arrives the first page is full at five and index 5 is not the
     * last index (6), so the page gets MORE_MENUS as its sixth tile and the sixth item starts page
     * two. With exactly six items the sixth is the last, so it joins page one, which then holds
     * six items and no MORE_MENUS.
     */
    private List<List<MainMenuItem>> buildPages() {
        final List<MainMenuItem> allItems = new ArrayList<>();

        final String[] mainMenuItemStrings = resourceReader.getStringArray(R.array.moca_automotive_menu_items);
        for (final String key : Arrays.asList(mainMenuItemStrings)) {
            final MainMenuItem item = MainMenuItem.fromKey(key);
            if (item != null) {
                allItems.add(item);
            }
        }

        final int lastItemIndex = allItems.size() - 1;

        // Pages hold five items; a full page gets a MORE_MENUS entry unless only the last item remains
        final List<List<MainMenuItem>> pages = new ArrayList<>();
        // The first page is added before the loop, so an empty resource still yields one empty
        // page.
        List<MainMenuItem> pageItems = new ArrayList<>();
        pages.add(pageItems);

        int index = 0;
        for (final MainMenuItem item : allItems) {
            if (pageItems.size() == 5 && index != lastItemIndex) {
                pageItems.add(MainMenuItem.MORE_MENUS);
                pageItems = new ArrayList<>();
                pages.add(pageItems);
            }
            pageItems.add(item);
            ++index;
        }
        return pages;
    }

    @Override
    public void onItemSelected(final MainMenuItem item) {
        switch (item) {
            case SETTINGS:
                navigationService.showSettings();
                break;
            case STORE:
                pushFragment(StoreFragment.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
                break;
            case MAP:
                fragmentStack.showMap();
                break;
            case FAVORITES:
                pushFragment(AutomotiveQuickFavoritesFragment.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
                break;
            case RECENT_PLACES:
                pushFragment(AutomotiveQuickRecentsFragment.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
                break;
            case PEOPLE:
                pushFragment(PeoplesListFragment.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
                break;
            case NEARBY_PLACES:
                pushFragment(AutomotiveNearbyFragment.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
                break;
            case MORE_MENUS:
                // MORE_MENUS is only placed on pages that are followed by another page, so
                // advancing by one stays within the pages.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
        }
    }

    @OnClick(R.id.btn_menu_close)
    void onCloseClicked() {
        requestDismiss();
    }

    @OnClick(R.id.btn_menu_back)
    void onBackClicked() {
        final int nextPageIndex = pager.getCurrentItem() - 1;
        if (nextPageIndex >= 0) {
            pager.setCurrentItem(nextPageIndex);
        }
    }
}
