/*
 * Shows a discover category row: a header with the category name and an optional provider icon,
 * and up to three result slots filled from the item's search result list. bindItem sets each
 * slot's visibility from the list size and the showThirdResult flag, then binds each existing
 * result through bindResult. bindResult formats the distance and wires taps to the item's
 * listener. DiscoverItem instances are compared by their category's order value.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.search.DiscoverData;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.support.IntCompare;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.icons.ProviderIconsKt;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.lists.views.DiscoverResultItem;
import com.sysator.ui.image_loader.ImageLoader;

import java.util.List;

/**
 * View with title and 3 search results.
 *
 */
public class DiscoverAdapterDelegate extends BaseDelegate {
    private final ImageLoader imageLoader;
    private final DistanceFormatter formatter;
    /**
     * When false, the third slot is removed from the layout even if a third result exists.
     */
    private final boolean showThirdResult;

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return newHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((VH) holder, (DiscoverItem) item);
    }

    public DiscoverAdapterDelegate(ImageLoader imageLoader, DistanceFormatter formatter, boolean showThirdResult) {
        super(DiscoverItem.class, R.layout.discover_row_item);

        this.imageLoader = imageLoader;
        this.formatter = formatter;
        this.showThirdResult = showThirdResult;
    }

    protected VH newHolder(View view) {
        return new VH(view);
    }

    public void bindItem(VH vh, DiscoverItem item) {
        // INVISIBLE keeps a slot's space while GONE removes it. For example, two results with
        // showThirdResult true leave result1 and result2 visible, and result3 and the other text
        // invisible.
        vh.result1.setVisibility(item.results.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        vh.result2.setVisibility(item.results.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        if (!showThirdResult) {
            vh.result3.setVisibility(View.GONE);
        } else {
            vh.result3.setVisibility(item.results.size() > 2 ? View.VISIBLE : View.INVISIBLE);
        }
        // Depends only on the list size, so with showThirdResult false and three results the text
        // is visible while result3 is gone.
        vh.other.setVisibility(item.results.size() > 2 ? View.VISIBLE : View.INVISIBLE);

        vh.title.setText(item.category.uppercaseName);

        // The icon appears only for sources that ProviderIconsKt reports as sponsored.
        // getMenuIcons gives a drawable as first and a theme color attribute as second, where 0
        // means no tint.
        if (ProviderIconsKt.isYelpSponsored(item.category.source)) {
            vh.icon.setVisibility(View.VISIBLE);
            vh.icon.setImageResource(ProviderIconsKt.getMenuIcons(item.category.source).first);
            if (ProviderIconsKt.getMenuIcons(item.category.source).second != 0) {
                vh.icon.setColorFilter(ThemeUtils.resolveColorAttr(vh.getContext(), ProviderIconsKt.getMenuIcons(item.category.source).second));
            } else {
                vh.icon.clearColorFilter();
            }
        } else {
            vh.icon.setVisibility(View.GONE);
        }

        // The header only becomes clickable with more than two results; otherwise its listener is
        // cleared so a recycled holder does not keep an earlier item's listener.
        if (item.listener != null && item.results.size() > 2) {
            vh.header.setOnClickListener(v -> {
                onMoreClick(item, v);
            });
        } else {
            vh.header.setOnClickListener(null);
        }

        // Only existing results are bound; a slot past the end of the list keeps its earlier
        // content but is hidden above. The third slot is bound whenever a third result exists,
        // even when showThirdResult has removed it.
        if (item.results.size() > 0) {
            bindResult(vh.result1, item.results.get(0), item.category.fallbackDrawable, item.listener);
        }

        if (item.results.size() > 1) {
            bindResult(vh.result2, item.results.get(1), item.category.fallbackDrawable, item.listener);
        }

        if (item.results.size() > 2) {
            bindResult(vh.result3, item.results.get(2), item.category.fallbackDrawable, item.listener);
        }
    }

    private static void onMoreClick(DiscoverItem item, View v) {
        item.listener.onMoreClick();
    }

    /**
     * A null result leaves the slot as it was. The distance is formatted from the relevance value
     * and passed as null when there is none. A tap listener is set only when the item has a
     * listener.
     */
    private void bindResult(
            DiscoverResultItem vh, SearchResult item, int fallback, final DiscoverListener listener) {
        if (item == null) {
            return;
        }

        String distance = item.getRelevance() != null ? formatter.formatDistance(item.getRelevance()) : null;

        vh.bind(
                item.getSearchSource(),
                item.getDescription(),
                item.getCity(),
                item.getPostalAddress(),
                item.getPlaceInfo(),
                distance,
                imageLoader,
                item.getImage(),
                fallback
        );

        if (listener != null) {
            vh.setOnClickListener(v -> {
                notifyResultClick(listener, item, v);
            });
        }
    }

    private static void notifyResultClick(DiscoverListener listener, SearchResult item, View v) {
        listener.onResultClick(item);
    }

    static class VH extends BaseViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title_text)
        TextView title;
        @BindView(R.id.other_text)
        TextView other;
        @BindView(R.id.results_layout)
        LinearLayout content;
        @BindView(R.id.row_header)
        LinearLayout header;
        @BindView(R.id.discover_result1)
        DiscoverResultItem result1;
        @BindView(R.id.discover_result2)
        DiscoverResultItem result2;
        @BindView(R.id.discover_result3)
        DiscoverResultItem result3;

        VH(View view) {
            super(view);
        }
    }

    /**
     * compareTo casts its argument, so it can only compare with another DiscoverItem; the result
     * comes from comparing category.order through IntCompare.
     */
    public static class DiscoverItem implements Comparable {

        public final DiscoverData category;
        public final List<SearchResult> results;
        public final DiscoverListener listener;

        public DiscoverItem(DiscoverData category, List<SearchResult> results, DiscoverListener listener) {
            this.category = category;
            this.results = results;
            this.listener = listener;
        }

        @Override
        public int compareTo(Object object) {
            return compareByCategory((DiscoverItem) object);
        }

        public int compareByCategory(DiscoverItem other) {
            return IntCompare.compareInts(category.order, other.category.order);
        }

    }

    /**
     * onMoreClick comes from header taps, which are wired only when there are more than two
     * results; onResultClick receives the tapped slot's search result.
     */
    public interface DiscoverListener {

        void onMoreClick();

        void onResultClick(SearchResult result);
    }

}
