/*
 * Renders IconItem entries as single-line rows with an icon, an optional tint, a text and a click
 * listener on the row root. An item holds only resource ids, a nullable colour and the listener,
 * and bindItem applies every one of them on each bind.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveSingleLineIconAdapterDelegate extends BaseDelegate<AutomotiveSingleLineIconAdapterDelegate.IconItem, AutomotiveSingleLineIconAdapterDelegate.VH> {

    public AutomotiveSingleLineIconAdapterDelegate() {
        super(IconItem.class, R.layout.automotive_single_line_icon_row_item);
    }

    @Override
    protected VH buildViewHolder(View root) {
        return new VH(root);
    }

    @Override
    public void bindItem(@NonNull VH vh, @NonNull IconItem item) {
        // Unlike the header delegates, this applies the icon and text ids without any positivity
        // check.
        vh.icon.setImageResource(item.iconResId);
        if (item.iconColor != null) {
            // SRC_IN keeps the icon's shape and alpha and paints it in the given colour. A null
            // colour clears any filter a previous item left on the recycled row.
            vh.icon.setColorFilter(item.iconColor, PorterDuff.Mode.SRC_IN);
        } else {
            vh.icon.clearColorFilter();
        }
        vh.text.setText(item.textResId);
        // The listener replaces the previous one on every bind. A null listener leaves the row
        // with no click handler.
        vh.dialogRoot.setOnClickListener(item.clickListener);
    }

    public static class IconItem {

        private final int iconResId;
        private final int textResId;
        private final Integer iconColor;

        private final View.OnClickListener clickListener;

        public IconItem(int iconResId, @Nullable Integer iconColor, int textResId, View.OnClickListener clickListener) {
            this.iconResId = iconResId;
            this.textResId = textResId;
            this.clickListener = clickListener;
            this.iconColor = iconColor;
        }

        /**
         * A shortcut for an untinted icon, passing a null colour.
         */
        public IconItem(int iconResId, int textResId, View.OnClickListener clickListener) {
            this(iconResId, null, textResId, clickListener);
        }
    }

    static class VH extends BaseViewHolder {
        @BindView(R.id.root) ViewGroup dialogRoot;
        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.title_text) TextView text;

        VH(View itemView) {
            super(itemView);
        }
    }
}
