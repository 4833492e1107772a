/*
 * Draws the header row of a store section. bindSection shows the section name in upper case,
 * switches between the block for a named section and the block for an unnamed one, and hides the
 * top spacer above the first section. The "view all" link appears only for sections that are
 * expanded and named. Header clicks are enabled only for expanded sections when a
 * SectionClickListener was given, and a click passes the section to that listener.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.store.item.Listing;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

import java.util.Locale;

public class StoreSectionAdapterDelegate extends BaseDelegate {

    private SectionClickListener listener;

    public interface SectionClickListener {

        void onClick(final Listing.Section categoryItem);
    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.row_header)
        ViewGroup header;

        @BindView(R.id.named_category)
        View namedCategory;

        @BindView(R.id.named_category_top_space)
        View namedCategoryTopMargin;

        @BindView(R.id.empty_name_category)
        View emptyNameCategory;

        @BindView(R.id.title_text)
        TextView title;

        @BindView(R.id.view_all)
        TextView viewAll;

        VH(final View itemView) {
            super(itemView);
        }
    }

    public static class SectionItem {

        public final boolean first;
        public final Listing.Section category;

        public SectionItem(final boolean first, final Listing.Section category) {
            this.first = first;
            this.category = category;
        }
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final Object item) {
        bindSection((VH) holder, (SectionItem) item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(final View view) {
        return createViewHolder(view);
    }

    public StoreSectionAdapterDelegate(final SectionClickListener listener) {
        super(SectionItem.class, R.layout.store_section_header);
        this.listener = listener;
    }

    protected VH createViewHolder(final View view) {
        return new VH(view);
    }

    public void bindSection(final VH vh, final SectionItem item) {
        final Listing.Section category = item.category;

        // An empty name shows the empty-name block instead of the named block and hides "view
        // all", even for an expanded section.
        final boolean emptyName = TextUtils.isEmpty(category.node.getName());

        vh.title.setText(category.node.getName().toUpperCase(Locale.getDefault()));

        vh.viewAll.setVisibility(category.expanded && !emptyName ? View.VISIBLE : View.GONE);

        vh.namedCategory.setVisibility(!emptyName ? View.VISIBLE : View.GONE);
        // The spacer depends only on item.first, so the first section has no top space above it.
        vh.namedCategoryTopMargin.setVisibility(item.first ? View.GONE : View.VISIBLE);
        vh.emptyNameCategory.setVisibility(emptyName ? View.VISIBLE : View.GONE);

        if (this.listener != null) {
            if (category.expanded) {
                vh.header.setOnClickListener(v -> onHeaderClicked(category, v));
            }
            // setOnClickListener makes the header clickable, so setClickable must come after it.
            // For a collapsed section, setClickable turns clicks off, which also silences any
            // listener left on a recycled row from an earlier expanded section.
            vh.header.setClickable(category.expanded);
        }
    }

    private void onHeaderClicked(final Listing.Section category, final View v) {
        listener.onClick(category);
    }
}
