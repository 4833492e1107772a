/*
 * Binds search result rows of any SearchResult subtype E. Each row gets an icon through the
 * ImageLoader, a title and subtitle from the favourite helpers and the city, a formatted relevance
 * on the right, and click handlers. The delegate registers for SearchResult.class with the
 * search_result_row layout, so E is only asserted by unchecked casts. Clicks go to
 * handleItemClick, which by default opens details on top of the back stack, and long clicks go to
 * handleItemLongClick; both are protected hooks. highlightMatches recolors text that bindItem has
 * already set, so it must run after it.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.support.ThemeUtils;
import com.sysator.text.TextHelper;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.icons.FavouriteUtilsKt;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.image_loader.ImageLoader;

public class ResultAdapterDelegate<E extends SearchResult> extends BaseDelegate {

    private final DistanceFormatter distanceFormatter;
    private final NavigationService navigationService;
    private final ImageLoader imageLoader;

    public ResultAdapterDelegate(DistanceFormatter distanceFormatter, NavigationService navigationService, ImageLoader imageLoader) {
        super(SearchResult.class, R.layout.search_result_row);
        this.distanceFormatter = distanceFormatter;
        this.navigationService = navigationService;
        this.imageLoader = imageLoader;
    }

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return createViewHolder(view);
    }

    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Under erasure this cast checks only SearchResult, so any search result reaches bindItem
        // regardless of E.
        bindItem((VH) holder, (E) item);
    }

    public void bindItem(final VH vh, final E item) {
        imageLoader.load(vh.icon, FavouriteUtilsKt.getFavouriteListIcon(item));

        vh.title.setText(FavouriteUtilsKt.getFavouriteTitle(item));
        // A null or empty city hides the subtitle; setText still runs, so the view holds the
        // current value.
        vh.subtitle.setVisibility(TextUtils.isEmpty(item.getCity()) ? View.GONE : View.VISIBLE);
        vh.subtitle.setText(item.getCity());
        vh.rightText.setVisibility(item.getRelevance() != null ? View.VISIBLE : View.GONE);
        if (item.getRelevance() != null) {
            vh.rightText.setText(distanceFormatter.formatDistance(item.getRelevance()));
        }
        // The background is resolved again from the theme on every bind.
        ViewCompat.setBackground(vh.root, ThemeUtils.resolveDrawable(vh.getContext(), R.attr.selector_default_row));
        // Only home or work favorites recolor the subtitle, with the highlight color used when the
        // coordinate is null. Other rows get the secondary line color on every bind.
        if (item instanceof FavoritePlace && ((FavoritePlace) item).isHomeOrWork()) {
            vh.subtitle.setTextColor(ThemeUtils.resolveColor(vh.getContext(), item.getCoordinate() == null ? R.attr.highlight_text_color : R.attr.secondary_line_text_color));
        } else {
            vh.subtitle.setTextColor(ThemeUtils.resolveColor(vh.getContext(), R.attr.secondary_line_text_color));
        }

        // Both listeners are replaced on each bind and capture this item, while the position is
        // read at click time.
        vh.getRootView().setOnClickListener((v) -> onItemClicked(vh, item, v));
        vh.getRootView().setOnLongClickListener((v) -> onItemLongClicked(vh, item, v));
    }

    private void onItemClicked(VH vh, SearchResult item, View v) {
        handleItemClick(vh.getAdapterPosition(), (E) item);
    }

    private boolean onItemLongClicked(VH vh, SearchResult item, View v) {
        handleItemLongClick(vh.getAdapterPosition(), (E) item);
        // False is reported whatever the hook returns, so the long press is not marked as
        // consumed.
        return false;
    }

    protected boolean handleItemLongClick(int position, E item) {
        return false;
    }

    /**
     * Default click action: show details for the item on top of the current back stack; a subclass
     * may override it.
     */
    protected void handleItemClick(int position, E item) {
        navigationService.showDetails(item, FragmentNavigator.BackStackMode.ON_TOP);
    }

    protected void highlightMatches(VH vh, SearchResult item, String search, int color) {
        // A null or empty search leaves both lines untouched, and the subtitle is highlighted only
        // for results from contacts.
        if (!TextUtils.isEmpty(search)) {
            highlightText(vh.title, search, color);
            if (item.getSearchSource() == PlaceSource.CONTACTS) {
                highlightText(vh.subtitle, search, color);
            }
        }
    }

    private static CharacterStyle highlightSpan(int color) {
        return new ForegroundColorSpan(color);
    }

    private void highlightText(TextView view, String search, int color) {
        // Rewrites the view with its current text, passing TextHelper a supplier that builds a new
        // ForegroundColorSpan of the given color on each call.
        view.setText(TextHelper.highlightMatches(view.getText().toString(), search, () -> highlightSpan(color)));
    }

    public static class VH extends BaseViewHolder {
        @BindView(R.id.root) public View root;
        @BindView(R.id.icon) public ImageView icon;
        @BindView(R.id.title_text) public TextView title;
        @BindView(R.id.subtitle_text) public TextView subtitle;
        @BindView(R.id.right_text) public TextView rightText;

        VH(View view) {
            super(view);
        }
    }
}
