/*
 * Binds support menu rows built with Builder: a title, an optional icon, an optional tint and a
 * click listener on the whole row. The context resolves the theme's primary line text color, which
 * bindItem uses for both title and icon whenever the item has no tint. Disabled items are drawn at
 * 30% opacity but keep their listener.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class SupportAdapterDelegate extends BaseDelegate<SupportAdapterDelegate.Item, SupportAdapterDelegate
        .VH> {

    private final Context context;


    public SupportAdapterDelegate(Context context) {
        super(Item.class, R.layout.support_row);
        this.context = context;
    }

    @Override
    protected VH createViewHolder(View v) {
        return new VH(v);
    }

    @Override
    public void bindItem(final VH vh, final Item item) {
        vh.root.setAlpha(item.enabled ? 1.f : .3f);
        vh.title.setText(item.title);
        // Falling back to the theme color means a reused holder never keeps the previous item's
        // custom text color.
        vh.title.setTextColor(item.tint != null ? item.tint : ThemeUtils.getThemeColor(context, R.attr.primary_line_text_color));
        if (item.iconRes > 0) {
            vh.icon.setImageResource(item.iconRes);
            // SRC_IN keeps the icon's shape from its alpha channel and replaces its colors with
            // the tint, so the icon and title end up in the same color.
            vh.icon.setColorFilter((item.tint != null ? item.tint : ThemeUtils.getThemeColor(context, R.attr.primary_line_text_color)), PorterDuff.Mode.SRC_IN);
        }
        vh.icon.setVisibility((item.iconRes > 0) ? View.VISIBLE : View.GONE);
        // A null listener clears the one left by the previous item.
        vh.root.setOnClickListener(item.clickListener);

    }

    /**
     * The constructor is protected, so outside this package and its subclasses, items are created
     * only through Builder.build.
     */
    @SuppressWarnings("WeakerAccess")
    public static class Item {

        public final String title;
        final int iconRes;
        final Integer tint;
        final boolean enabled;
        final View.OnClickListener clickListener;

        protected Item(String title, int iconRes, Integer tint, boolean enabled, View.OnClickListener clickListener) {
            this.title = title;
            this.iconRes = iconRes;
            this.tint = tint;
            this.enabled = enabled;
            this.clickListener = clickListener;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
    /**
     * Mutable staging for an Item. Each setter returns the builder for chaining, and build copies
     * the current values, so one builder can yield several items. The defaults give an enabled row
     * with no title, icon, tint or listener.
     */
    public static class Builder {
        public String title = null;
        public Integer tint = null;
        public int iconRes = 0;
        public boolean enabled = true;
        public View.OnClickListener clickListener = null;

        public Item build() {
            return new Item(title, iconRes, tint, enabled, clickListener);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setTint(Integer tint) {
            this.tint = tint;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }
    }

    public static class VH extends BaseDelegate.BaseViewHolder {

        @BindView(R.id.root) View root;
        @BindView(com.sysator.androidtmndrive.R.id.icon) ImageView icon;
        @BindView(R.id.title_text) TextView title;

        VH(View root) {
            super(root);
        }
    }
}
