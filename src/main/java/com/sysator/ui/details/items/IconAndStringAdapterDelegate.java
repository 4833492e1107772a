/*
 * Renders single-text detail rows with an optional left icon, a title, an optional tinted right
 * icon and an optional click listener. Items come from Builder; bindViewHolder casts each one and
 * calls bindRow. bindRow sets every view property on each bind, so recycled holders carry nothing
 * over from earlier items. The multiline flag switches a row between a single-line, vertically
 * centered layout with zero margins and a wrapped, top-aligned layout with fixed margins.
 * Subclasses can supply their own item class, layout and holder through the protected constructor
 * and createViewHolder.
 */
package com.sysator.ui.details.items;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class IconAndStringAdapterDelegate extends BaseDelegate {

    static class VH extends BaseViewHolder {

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.title_text)
        TextView title;

        @BindView(R.id.right_icon)
        ImageView rightIcon;

        VH(View itemView) {
            super(itemView);
        }

    }

    public static class Item {
        final int iconRes;
        final int titleRes;
        final CharSequence title;
        final TextView.BufferType bufferType;
        final int rightIconRes;
        final int rightIconTint;
        final boolean multiline;
        final View.OnClickListener clickListener;

        protected Item(int iconRes, int titleRes, CharSequence title, TextView.BufferType bufferType, int rightIconRes,
                       int rightIconTint, boolean multiline, View.OnClickListener clickListener ) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.title = title;
            this.bufferType = bufferType;
            this.rightIconRes = rightIconRes;
            this.rightIconTint = rightIconTint;
            this.multiline = multiline;
            this.clickListener = clickListener;
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindRow((VH) holder, (Item) item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return createViewHolder(view);
    }

    public IconAndStringAdapterDelegate() {
        this(Item.class, R.layout.details_single_row);
    }

    /**
     * bindViewHolder still casts to Item and VH, so the class registered here must be Item or a
     * subclass, and the layout must contain the three bound views.
     */
    protected IconAndStringAdapterDelegate(Class clazz, int layoutRes) {
        super(clazz, layoutRes);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    public void bindRow(final VH holder, final Item item) {
        holder.icon.setVisibility(item.iconRes > 0 ? View.VISIBLE : View.GONE);
        if (item.iconRes > 0) {
            holder.icon.setImageResource(item.iconRes);
        }

        // A positive resource id wins. Otherwise a non-null buffer type is passed along with the
        // text, and without one the text is set plainly. Builder has no setter for titleRes, so
        // built items always take the text paths.
        if (item.titleRes > 0) {
            holder.title.setText(item.titleRes);
        } else if (item.bufferType != null) {
            holder.title.setText(item.title, item.bufferType);
        } else {
            holder.title.setText(item.title);
        }

        holder.rightIcon.setVisibility(item.rightIconRes > 0 ? View.VISIBLE : View.GONE);
        if (item.rightIconRes > 0) {
            holder.rightIcon.setImageResource(item.rightIconRes);
        }
        // A tint of 0 means none, and clearing the filter stops a recycled row from keeping an
        // earlier tint. Any other value goes through ThemeUtils.resolveColor with the row's
        // context before use.
        if (item.rightIconTint == 0) {
            holder.rightIcon.clearColorFilter();
        } else {
            holder.rightIcon.setColorFilter(ThemeUtils.resolveColor(holder.getContext(), item.rightIconTint));
        }

        holder.getRootView().setOnClickListener(item.clickListener);
        holder.getRootView().setClickable(item.clickListener != null);
        // Worked case: with multiline true, the icon and right icon get a 16 dp start margin, the
        // title gets 18 dp start and 16 dp end, and all three align to the top. With multiline
        // false, every margin set here is 0 and all three center vertically.
        final int startMarginSmallDp = DimensionUtils.dpToPx(16, holder.getContext());
        final int startMarginLargeDp = DimensionUtils.dpToPx(18, holder.getContext());
        final int endMarginLargeDp = DimensionUtils.dpToPx(16, holder.getContext());
        ThemeUtils.setStartMargin(holder.icon, item.multiline ? startMarginSmallDp : 0);
        ThemeUtils.setLayoutGravity(holder.icon, item.multiline ? Gravity.TOP : Gravity.CENTER_VERTICAL);
        ThemeUtils.setStartMargin(holder.rightIcon, !item.multiline ? 0 : startMarginSmallDp);
        ThemeUtils.setLayoutGravity(holder.rightIcon, item.multiline ? Gravity.TOP : Gravity.CENTER_VERTICAL);
        ThemeUtils.setStartMargin(holder.title, !item.multiline ? 0 : startMarginLargeDp);
        ThemeUtils.setEndMargin(holder.title, !item.multiline ? 0 : endMarginLargeDp);
        ThemeUtils.setLayoutGravity(holder.title, !item.multiline ? Gravity.CENTER_VERTICAL : Gravity.TOP);
        // Single-line mode is the inverse of multiline, so long titles wrap only in multiline
        // rows.
        holder.title.setSingleLine(!item.multiline);
    }

    /**
     * Defaults give no icon, no text, no right icon, no tint, a single line and no click handling.
     */
    public static class Builder {
        int iconRes = 0;
        int titleRes = 0;
        CharSequence title = null;
        TextView.BufferType bufferType = null;
        int rightIconRes = 0;
        int rightIconTint = 0;
        boolean multiline = false;
        View.OnClickListener clickListener = null;

        public Item build() {
            return new Item(iconRes, titleRes, title, bufferType, rightIconRes, rightIconTint, multiline, clickListener);
        }

        public Builder icon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * Resets the buffer type so text set after styledText is not shown with the earlier type.
         */
        public Builder text(CharSequence title) {
            this.title = title;
            this.bufferType = null;
            return this;
        }

        public Builder styledText(CharSequence title, TextView.BufferType bufferType) {
            this.title = title;
            this.bufferType = bufferType;
            return this;
        }

        public Builder providerIcon(int rightIconRes) {
            this.rightIconRes = rightIconRes;
            return this;
        }

        public Builder providerColor(int rightIconTint) {
            this.rightIconTint = rightIconTint;
            return this;
        }

        public Builder onClick(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder wrapText(boolean multiline) {
            this.multiline = multiline;
            return this;
        }
    }
}
