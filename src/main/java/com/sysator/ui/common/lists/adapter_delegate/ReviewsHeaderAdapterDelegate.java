/*
 * Renders a header row for a reviews section from resource ids: an optional tinted icon, a title,
 * a secondary text and a tap action. bindItem treats any id of zero or less as absent. In that
 * case the icon is hidden, while the title and secondary text are left as they were. Taps on the
 * header reach the item's action only through onHeaderClick, which checks visibility at tap time
 * rather than at bind time.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class ReviewsHeaderAdapterDelegate extends BaseDelegate<ReviewsHeaderAdapterDelegate.ReviewsHeader,
        ReviewsHeaderAdapterDelegate.VH> {

    public ReviewsHeaderAdapterDelegate() {
        super(ReviewsHeader.class, R.layout.details_expandable_row_header);
    }

    @Override
    protected VH createViewHolder(View v) {
        return new VH(v);
    }

    @Override
    public void bindItem(final VH vh, final ReviewsHeader item) {
        // Visibility and image use the same test. For example, iconRes 0 gives GONE and skips
        // setImageResource entirely.
        vh.icon.setVisibility((item.iconRes > 0) ? View.VISIBLE : View.GONE);
        if (item.iconRes > 0) {
            vh.icon.setImageResource(item.iconRes);

            // A null tint clears any color filter from an earlier bind.
            if (item.iconTint != null) {
                vh.icon.setColorFilter(item.iconTint);
            } else {
                vh.icon.clearColorFilter();
            }
        }
        if (item.titleRes > 0) {
            vh.title.setText(item.titleRes);
        }
        if (item.otherTextRes > 0) {
            vh.other.setText(item.otherTextRes);
        }
        // A listener is installed on every bind, even when the action is null. It replaces the one
        // from the item previously shown in this holder.
        vh.header.setOnClickListener(v -> onHeaderClick(item, vh, v));
    }

    private static void onHeaderClick(ReviewsHeader item, VH vh, View v) {
        // only reacts while the "other" text is shown
        if (item.clickAction != null && vh.other.getVisibility() == View.VISIBLE) {
            item.clickAction.onClick();
        }
    }


    public static class ReviewsHeader {
        public final int titleRes;
        public final int iconRes;
        public final int otherTextRes;
        public final ClickAction clickAction;
        /**
         * Color applied as a filter over the icon; null means no tint.
         */
        public final Integer iconTint;

        public ReviewsHeader(int titleRes, int iconRes, Integer iconTint, int otherTextRes, ClickAction clickAction) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.otherTextRes = otherTextRes;
            this.clickAction = clickAction;
            this.iconTint = iconTint;
        }
    }

    public static class VH extends BaseDelegate.BaseViewHolder {
        @BindView(com.sysator.androidtmndrive.R.id.icon) ImageView icon;
        @BindView(R.id.title_text) TextView title;
        @BindView(R.id.other_text) TextView other;
        @BindView(R.id.row_header) LinearLayout header;

        VH(View root) {
            super(root);
        }
    }

    /**
     * Callback for row taps, also used by review items in this package.
     */
    public interface ClickAction {
        void onClick();
    }
}
