/*
 * Shows a titled description row that clamps the description to two lines. bindItem sets the icon,
 * title and texts, then arms the ellipsize listener so that the visibility of the other text
 * follows whether the description was cut. When the EllipsizeTextView reports, onEllipsizeChanged
 * applies that visibility and disarms the listener. A tap on the other text passes the holder's
 * position and the item to the item's ClickListener, if it has one.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.lists.views.EllipsizeTextView;

public class AutomotiveDescriptionAdapterDelegate extends BaseDelegate<AutomotiveDescriptionAdapterDelegate.DescriptionItem, AutomotiveDescriptionAdapterDelegate.VH> {

    public interface ClickListener {
        void onClick(int pos, DescriptionItem items);
    }

    public static class DescriptionItem {
        public final int titleResId;
        public final String description;
        public final int count;
        public final int iconResId;
        /**
         * Null keeps the drawable's own colours; any other value is applied as a colour filter
         * over the icon.
         */
        public final Integer iconTint;
        /**
         * A string resource id, which setText treats as one, not literal text or a number.
         */
        public final int otherText;
        public final ClickListener clickListener;

        public DescriptionItem(
                int titleResId,
                int iconResId,
                @Nullable Integer iconTint,
                int count,
                int otherText,
                ClickListener clickListener,
                String description) {
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.iconTint = iconTint;
            this.count = count;
            this.otherText = otherText;
            this.description = description;
            this.clickListener = clickListener;
        }
    }

    public AutomotiveDescriptionAdapterDelegate() {
        super(DescriptionItem.class, R.layout.automotive_details_description_row);
    }

    @Override
    protected VH buildViewHolder(@NonNull View view) {
        // The ellipsize listener is attached here and again on each bind, so the check runs on the
        // first layout that reports after each bind.
        VH vh = new VH(view);
        vh.descriptionCollapsed.setOnEllipsizeListener(ellipsized -> onEllipsizeChanged(vh, ellipsized));
        return vh;
    }

    // Shows the other text only when the description got cut off; reacts to the first report only
    private static void onEllipsizeChanged(VH vh, boolean ellipsized) {
        // INVISIBLE rather than GONE keeps the other text's space, so the row height does not
        // change when the report arrives.
        vh.otherText.setVisibility(ellipsized ? View.VISIBLE : View.INVISIBLE);
        // Removing the listener stops further reports until the next bind attaches it again.
        vh.descriptionCollapsed.setOnEllipsizeListener(null);
    }

    @Override
    public void bindItem(VH holder, DescriptionItem item) {
        // An icon id of zero or below hides the icon and skips loading. A positive id shows the
        // icon and either tints it or clears a tint left from an earlier bind.
        holder.icon.setVisibility(item.iconResId > 0 ? View.VISIBLE : View.GONE);
        if (item.iconResId > 0) {
            holder.icon.setImageResource(item.iconResId);
            if (item.iconTint != null) {
                holder.icon.setColorFilter(item.iconTint);
            } else {
                holder.icon.clearColorFilter();
            }
        }
        // With no title id, the text view keeps whatever it already showed; it is not cleared
        // here.
        if (item.titleResId > 0) {
            holder.title.setText(item.titleResId);
        }
        // The listener goes on before setText and setMaxLines, so it is already attached when the
        // new text is laid out.
        holder.descriptionCollapsed.setOnEllipsizeListener(ellipsized -> onEllipsizeChanged(holder, ellipsized));
        holder.descriptionCollapsed.setText(item.description);
        holder.otherText.setText(item.otherText);
        // Clamps the description to two lines; text that needs more than that is the case in which
        // the other text is shown.
        holder.descriptionCollapsed.setMaxLines(2);
        holder.otherText.setOnClickListener(view -> onOtherTextClick(item, holder, view));
    }

    /**
     * Reads the position at tap time; if the item has no ClickListener, the tap does nothing.
     */
    private static void onOtherTextClick(DescriptionItem item, VH holder, View view) {
        if (item.clickListener != null) {
            item.clickListener.onClick(holder.getAdapterPosition(), item);
        }
    }

    static class VH extends BaseViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title_text)
        TextView title;
        @BindView(R.id.other_text)
        TextView otherText;
        @BindView(R.id.description_collapsed)
        EllipsizeTextView descriptionCollapsed;
        @BindView(R.id.row_header)
        LinearLayout header;

        VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
