/*
 * Draws one page of the main menu as a grid of tile buttons and forwards taps to its parent
 * fragment. onCreate reads the page's items and the selected item from arguments built by
 * newArguments. onViewCreated splits the items into rows of three in landscape or two in portrait
 * and lays them out with weights so every cell has the same size. Only the tile equal to the
 * selected item gets the highlighted style, and clicks reach the parent through PageListener.
 */
package com.sysator.automotive.ui.main_menu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.MainMenuButton;
import com.sysator.support.Bundles;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainMenuPageFragment extends NFragment {


    /**
     * The list is cast to Serializable for the bundle, so the caller must pass a serializable
     * List, such as the ArrayList pages from buildPages.
     */
    public static Bundle newArguments(final List<MainMenuItem> pageItems, final MainMenuItem selectedItem) {
        return new Bundles.BundleBuilder()
                .putSerializable("currentPage", (Serializable) pageItems)
                .putSerializable("currentItem", selectedItem)
                .getBundle();
    }

    @BindView(R.id.container_for_slider_child)
    LinearLayout containerForSliderChild;

    private List<MainMenuItem> pageItems;
    private MainMenuItem selectedItem;

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_main_menu_page_fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        pageItems = (List<MainMenuItem>) args.getSerializable("currentPage");
        selectedItem = (MainMenuItem) args.getSerializable("currentItem");
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final List<List<MainMenuItem>> rows = splitIntoRows();
        // The weight sum is the full row count, not the number of rows actually made, so a short
        // page leaves empty space instead of stretching its rows. Two items in landscape make one
        // row taking half the height.
        containerForSliderChild.setWeightSum(rowCount());

        for (final List<MainMenuItem> rowItems : rows) {
            final LinearLayout rowContainer = new LinearLayout(getContext());
            rowContainer.setOrientation(LinearLayout.HORIZONTAL);
            // The row's weight sum is likewise the full row width, so a last row holding one of
            // three items keeps that tile one third wide.
            rowContainer.setWeightSum(itemsPerRow());

            final LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            containerForSliderChild.addView(rowContainer, rowLayoutParams);

            for (final MainMenuItem currentItem : rowItems) {
                rowContainer.addView(createButton(currentItem));
            }
        }
    }

    private MainMenuButton createButton(final MainMenuItem currentItem) {
        final MainMenuButton button = new MainMenuButton(getContext());
        button.setLabel(currentItem.captionRes);
        button.setIconResource(currentItem.iconRes);

        if (currentItem == selectedItem) {
            applySelectedStyle(button);
        }

        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        button.setOnClickListener(view -> onButtonClicked(currentItem, view));
        return button;
    }

    private void onButtonClicked(final MainMenuItem currentItem, final View view) {
        // The parent fragment must implement PageListener, as MainMenuFragment does; otherwise
        // this cast throws on the first tap.
        final PageListener parent = (PageListener) getParentFragment();
        parent.onItemSelected(currentItem);
    }

    /**
     * Starts a new row whenever the current one reaches itemsPerRow. Six portrait items give three
     * rows of two, and an empty page gives one empty row.
     */
    private List<List<MainMenuItem>> splitIntoRows() {
        final List<List<MainMenuItem>> rows = new ArrayList<>();

        List<MainMenuItem> pageItems = new ArrayList<>();
        rows.add(pageItems);
        for (final MainMenuItem item : this.pageItems) {
            if (pageItems.size() == (itemsPerRow())) {
                pageItems = new ArrayList<>();
                rows.add(pageItems);
            }
            pageItems.add(item);
        }

        return rows;
    }

    private void applySelectedStyle(final MainMenuButton button) {
        final int iconColor = ThemeUtils.resolveColorAttr(getContext(), R.attr.automotive_menu_tile_icon_color_selected);
        final int textColor = ThemeUtils.resolveColorAttr(getContext(), R.attr.automotive_menu_tile_text_selected_color);
        button.setIconColor(iconColor);
        button.setCaptionColor(textColor);
        button.setSelectorVisible(true);
    }

    private int itemsPerRow() {
        return isLandscape() ? 3 : 2;
    }

    private int rowCount() {
        return isLandscape() ? 2 : 3;
    }

    public interface PageListener {
        void onItemSelected(final MainMenuItem item);
    }
}
