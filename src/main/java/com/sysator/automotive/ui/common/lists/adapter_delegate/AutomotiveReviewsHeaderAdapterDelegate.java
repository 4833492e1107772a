/*
 * Binds HeaderItem values to the header row of an expandable details section: an optional tinted
 * icon, a title, a secondary text and a click handler. Items carry resource ids rather than
 * strings, and a non-positive id marks that part as absent. A tap on the header reaches the item's
 * ClickAction through onHeaderClicked, which also checks the current visibility of the secondary
 * text.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveReviewsHeaderAdapterDelegate extends BaseDelegate<AutomotiveReviewsHeaderAdapterDelegate.HeaderItem, AutomotiveReviewsHeaderAdapterDelegate.VH> {

    public AutomotiveReviewsHeaderAdapterDelegate() {
        super(HeaderItem.class, R.layout.automotive_details_expandable_row_header);
    }

    @Override
    protected VH buildViewHolder(View root) {
        return new AutomotiveReviewsHeaderAdapterDelegate.VH(root);
    }

    @Override
    public void bindItem(@NonNull AutomotiveReviewsHeaderAdapterDelegate.VH vh, @NonNull HeaderItem item) {
        // For a non-positive id the icon is only hidden, and its earlier image and colour filter
        // stay on the view.
        vh.icon.setVisibility(item.iconResId > 0 ? View.VISIBLE : View.GONE);
        if (item.iconResId > 0) {
            vh.icon.setImageResource(item.iconResId);
            // A null colour clears any filter already on the recycled view.
            if (item.iconColor != null) {
                vh.icon.setColorFilter(item.iconColor);
            } else {
                vh.icon.clearColorFilter();
            }
        }

        // Title and other text are set only for positive resource ids. Zero clears the existing
        // text.
        if (item.titleResId > 0) {
            vh.title.setText(item.titleResId);
        } else {
            vh.title.setText(null);
        }

        if (item.otherResId > 0) {
            vh.other.setText(item.otherResId);
        } else {
            vh.other.setText(null);
        }

        // The listener is rebuilt on each bind so it captures the current item. A recycled row
        // therefore fires only the latest item's action.
        vh.header.setOnClickListener(v -> onHeaderClicked(item, vh, v));
    }

    private static void onHeaderClicked(HeaderItem item, VH vh, View v) {
        // The action runs only when it is non-null and the other text view is visible at tap time.
        // bindItem never sets that view's visibility itself.
        if (item.clickAction != null && vh.other.getVisibility() == View.VISIBLE) {
            item.clickAction.onClick();
        }
    }

    /**
     * An immutable description of one header. iconColor may be null for an untinted icon, and
     * clickAction may be null for a header that ignores taps.
     */
    public static class HeaderItem {
        public final int titleResId;
        public final int iconResId;
        public final int otherResId;

        public final Integer iconColor;
        public final ClickAction clickAction;

        public HeaderItem(int titleResId, int iconResId, Integer iconColor, int otherResId, ClickAction clickAction) {
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.otherResId = otherResId;
            this.clickAction = clickAction;

            this.iconColor = iconColor;
        }
    }

    /**
     * A callback run on a header tap, under the conditions checked in onHeaderClicked.
     */
    public interface ClickAction {
        void onClick();
    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.title_text) TextView title;
        @BindView(R.id.other_text) TextView other;
        @BindView(R.id.row_header) LinearLayout header;

        VH(View itemView) {
            super(itemView);
        }
    }
}
