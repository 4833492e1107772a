/*
 * Binds SearchResult items to the automotive search-result row and opens a result's details when
 * its row is tapped. bindItem forwards to bindResult, which sets the icon, title, city subtitle,
 * distance text and row background. bindResult then installs a click listener that runs through
 * onRowClicked to openItem and the NavigationService. bindResult and openItem can be overridden.
 * Subclasses can call highlightMatch after binding to recolour the parts of the title and subtitle
 * that match a query.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.support.ThemeUtils;
import com.sysator.text.TextHelper;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.icons.FavouriteUtilsKt;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.image_loader.ImageLoader;

public class AutomotiveResultAdapterDelegate<E extends SearchResult> extends BaseDelegate<E, AutomotiveResultAdapterDelegate.VH> {

    private final DistanceFormatter formatter;
    private final NavigationService opener;
    private final ImageLoader imageLoader;

    public AutomotiveResultAdapterDelegate(@NonNull DistanceFormatter formatter, @NonNull NavigationService navigationService, @NonNull ImageLoader imageLoader) {
        // BaseDelegate receives SearchResult.class cast to Class<E>, so the item class it is given
        // is the base type whatever E is.
        super((Class<E>) SearchResult.class, R.layout.automotive_search_result_row);
        this.formatter = formatter;
        opener = navigationService;
        this.imageLoader = imageLoader;
    }

    @Override
    protected VH buildViewHolder(View root) {
        return new VH(root);
    }

    @Override
    public void bindItem(@NonNull VH vh, @NonNull E item) {
        bindResult(vh, item);
    }

    /**
     * Binds one result row; the lists override it to add their own marks to the row.
     */
    public void bindResult(@NonNull VH vh, @NonNull E item) {
        imageLoader.loadIcon(vh.icon, FavouriteUtilsKt.getFavouriteAltListIcon(item),
                ThemeUtils.resolveColor(vh.getContext(), R.attr.automotive_list_cell_icon_color));
        vh.title.setText(FavouriteUtilsKt.getFavouriteTitle(item));
        // A null or empty city hides the subtitle, but setText still runs so a recycled row does
        // not keep the previous item's city.
        vh.subtitle.setVisibility(TextUtils.isEmpty(item.getCity()) ? View.GONE : View.VISIBLE);
        vh.subtitle.setText(item.getCity());
        // A non-null relevance is formatted by the DistanceFormatter as the right-hand text. A
        // null relevance only hides that view and leaves its text unchanged.
        vh.rightText.setVisibility(item.getRelevance() != null ? View.VISIBLE : View.GONE);
        if (item.getRelevance() != null) {
            vh.rightText.setText(formatter.formatDistance(item.getRelevance()));
        }

        // The default background is applied on every bind, so a recycled row that last showed a
        // home or work favourite loses the highlight. The branch below then replaces it for such
        // favourites.
        ViewCompat.setBackground(vh.root, ThemeUtils.resolveDrawable(vh.getContext(), R.attr.automotive_selector_default_row));
        if (item instanceof FavoritePlace && ((FavoritePlace) item).isHomeOrWork()) {
            ViewCompat.setBackground(vh.root, ThemeUtils.resolveDrawable(vh.getContext(), R.attr.automotive_selector_highlight_row));
            // A home or work favourite without a coordinate shows the call-to-action string. The
            // subtitle is forced visible even if the city was empty, and the city text set above
            // is overwritten.
            if (item.getCoordinate() == null) {
                vh.subtitle.setVisibility(View.VISIBLE);
                vh.subtitle.setText(R.string.tap_to_add_call_to_action);
            }
        }
        // The listener is replaced on each bind and captures this vh and item, so a tap acts on
        // the item last bound to the row.
        vh.getRootView().setOnClickListener(v -> onRowClicked(vh, item, v));
    }

    private void onRowClicked(VH vh, E item, View rootView) {
        // The adapter position is read at click time, not bind time, so it reflects any moves
        // since the row was bound.
        openItem(vh.getAdapterPosition(), item);
    }

    protected void openItem(int pos, E item) {
        // By default only the item is used: its details are shown on top of the back stack. The
        // position argument is there for overriding methods.
        opener.showDetails(item, FragmentNavigator.BackStackMode.ON_TOP);
    }

    //region - Helpers -

    protected void highlightMatch(VH vh, SearchResult result, String queryString, int highlightColor) {
        // This reads the text already in the views, so it must run after bindResult. A null or
        // empty query changes nothing, and the subtitle is highlighted only for results whose
        // source is CONTACTS.
        if (!TextUtils.isEmpty(queryString)) {
            setHighlightedText(vh.title, queryString, highlightColor);
            if (result.getSearchSource() == PlaceSource.CONTACTS) {
                setHighlightedText(vh.subtitle, queryString, highlightColor);
            }
        }
    }

    private void setHighlightedText(TextView textView, String queryString, int highlightColor) {
        // toString() drops any spans already on the text. The supplier builds a new
        // ForegroundColorSpan each time it is called, so highlightMatches can get a fresh span
        // object per use.
        textView.setText(TextHelper.highlightMatches(textView.getText().toString(), queryString, () -> highlightSpan(highlightColor)));
    }

    private static CharacterStyle highlightSpan(int highlightColor) {
        return new ForegroundColorSpan(highlightColor);
    }

    /**
     * The view fields are public so that bindResult overrides in other classes can reach them.
     * Their ids match the ones assigned by AutomotiveResultAdapterDelegate$VH_ViewBinding.
     */
    public static class VH extends BaseDelegate.BaseViewHolder {

        @BindView(R.id.root)
        public View root;
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.title_text)
        public TextView title;
        @BindView(R.id.subtitle_text)
        public TextView subtitle;
        @BindView(R.id.right_text)
        public TextView rightText;

        VH(View view) {
            super(view);
        }
    }
    //endregion
}
