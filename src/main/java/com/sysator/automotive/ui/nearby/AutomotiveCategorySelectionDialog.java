/*
 * Shows a modal list for picking one place category as a filter: an "all" entry first, then one
 * entry per category, with the current choice coloured. The categories and the current choice
 * arrive through the arguments. A tap sends the choice back under "resultCategory" and dismisses
 * the dialog, with null meaning no filter. A single cancel option is the only dialog button.
 */
package com.sysator.automotive.ui.nearby;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveCategoryFilterAdapterDelegate;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.support.Bundles.BundleBuilder;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutomotiveCategorySelectionDialog extends AutomotiveAbstractDialog {

    /**
     * Takes an ArrayList rather than a List so the whole list can be stored as one Serializable.
     * onCreate reads it back under the same key.
     */
    public static Bundle createArguments(ArrayList<PoiCategoryLocation> categories, PoiCategoryLocation selectedCategory) {
        return new BundleBuilder()
                .putSerializable("cor3PoiCategories", categories)
                .putSerializable("selectedPoiCategory", selectedCategory)
                .getBundle();
    }

    private ArrayList<PoiCategoryLocation> categories;
    private PoiCategoryLocation selectedCategory;
    @BindView(R.id.recycler_view)
    AutomotiveRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast matches the ArrayList type that createArguments puts in.
        categories = (ArrayList<PoiCategoryLocation>) getArguments().getSerializable("cor3PoiCategories");
        selectedCategory = (PoiCategoryLocation) getArguments().getSerializable("selectedPoiCategory");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setOptions(Collections.singletonList(new Option(getString(R.string.cancel_btn_uppercase))));

        // setup list adapter
        DelegateAdapter2 adapter = new DelegateAdapter2<>(new AutomotiveCategoryFilterAdapterDelegate());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // add divider
        LineDivider divider = new LineDivider(ThemeUtils.resolveColor(getContext(), R.attr.automotive_modal_divider_color),
                DimensionUtils.dpToPx(1.0F, getContext()));
        DrawerDecoration decoration = new DrawerDecoration.Builder(adapter, divider).setDrawOver(true).build();
        recyclerView.addItemDecoration(decoration);
        // Items are set only after the adapter, layout manager and divider decoration are attached
        // to the list.
        adapter.setItems(buildCategoryItems());
    }

    // builds the "all" entry followed by one entry per category, highlighting the selected one
    private List<AutomotiveCategoryFilterAdapterDelegate.CategoryItem> buildCategoryItems() {
        ArrayList<AutomotiveCategoryFilterAdapterDelegate.CategoryItem> items = new ArrayList<>();
        // Each row gets either the modal primary colour or null. The "all" row is coloured when
        // selectedCategory.getHasOpeningHours() is true, not by comparing identifiers.
        items.add(new AutomotiveCategoryFilterAdapterDelegate.CategoryItem(getString(R.string.places_filter_all_lbl),
                selectedCategory.getHasOpeningHours() ? ThemeUtils.resolveColor(getContext(), R.attr.automotive_modal_primary_color)
                        : null, this::selectAllCategories));
        for (final PoiCategoryLocation category : categories) {
            // A category is coloured when its identifier equals the selected one. For categories
            // A, B and C with B selected, only B's row gets the colour, after the "all" row.
            items.add(new AutomotiveCategoryFilterAdapterDelegate.CategoryItem(category.getPrimaryName(),
                    TextUtils.equals(category.getIdentifier(), selectedCategory.getIdentifier()) ? ThemeUtils.resolveColor(getContext(),
                            R.attr.automotive_modal_primary_color) : null,view -> onCategoryClick(category, view)));
        }
        return items;
    }

    private void selectAllCategories(View v) {
        // don't filter on anything
        sendResult(new BundleBuilder().putSerializable("resultCategory", (Serializable) null).getBundle());
        requestDismiss();
    }

    private void onCategoryClick(PoiCategoryLocation category, View v) {
        // Both handlers send the result first and then dismiss.
        sendResult(new BundleBuilder().putSerializable("resultCategory", category).getBundle());
        requestDismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.automotive_category_search_dialog;
    }

    @Override
    protected boolean isScrollable() {
        return true;
    }
}
