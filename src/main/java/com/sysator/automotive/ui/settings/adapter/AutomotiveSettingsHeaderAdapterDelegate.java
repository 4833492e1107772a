/*
 * Draws a section header row with a title, optional extra padding and a dimmed look when disabled.
 * A header Item is built with the Builder and placed in the adapter list. The constructor
 * registers Item.class and the automotive_settings_header layout with BaseDelegate. bindViewHolder
 * casts the holder and item and passes them to bindItem.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveSettingsHeaderAdapterDelegate extends BaseDelegate {

    public static class Item {
        final String title;
        final boolean hideExtraPadding;
        final boolean enabled;

        protected Item(
                String title,
                boolean hideExtraPadding,
                boolean enabled
        ) {
            this.title = title;
            this.hideExtraPadding = hideExtraPadding;
            this.enabled = enabled;
        }
    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.root)
        View root;

        @BindView(R.id.title_text)
        TextView title;

        @BindView(R.id.extra_padding)
        View extraPadding;

        VH(final View view) {
            super(view);
        }
    }

    /**
     * Defaults differ from the other row builders: enabled is false and hideExtraPadding is true.
     * A header built without setEnabled(true) is drawn dimmed, as the voice screen's headers are.
     */
    public static class Builder {

        public String title = null;
        public boolean hideExtraPadding = true;
        public boolean enabled = false;

        public Builder() {
        }

        public Item build() {
            return new Item(title, hideExtraPadding, enabled);
        }

        public AutomotiveSettingsHeaderAdapterDelegate.Builder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public AutomotiveSettingsHeaderAdapterDelegate.Builder setEnabled(final boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AutomotiveSettingsHeaderAdapterDelegate.Builder setHideExtraPadding(final boolean hideExtraPadding) {
            this.hideExtraPadding = hideExtraPadding;
            return this;
        }
    }

    public static AutomotiveSettingsHeaderAdapterDelegate.Builder newBuilder() {
        return new AutomotiveSettingsHeaderAdapterDelegate.Builder();
    }

    public AutomotiveSettingsHeaderAdapterDelegate() {
        super(Item.class, R.layout.automotive_settings_header);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume that only Item objects, the class registered in the constructor, reach
        // this delegate.
        bindItem((VH) holder, (Item) item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View itemView) {
        return newViewHolder(itemView);
    }

    /**
     * Protected so a subclass can supply its own VH.
     */
    protected VH newViewHolder(View view) {
        return new VH(view);
    }

    public void bindItem(final VH holder, final Item item) {
        // Opacity is 1.0 when enabled and 0.3 when not. Unlike the other rows, a header sets no
        // click listener and has no disabled overlay.
        if (item.enabled) {
            holder.root.setAlpha(1.0f);
        } else {
            holder.root.setAlpha(0.3f);
        }

        // When hideExtraPadding is true the extra_padding view is GONE and takes no space; when it
        // is false the view is shown.
        holder.extraPadding.setVisibility(item.hideExtraPadding ? View.GONE : View.VISIBLE);
        holder.title.setText(item.title);
    }
}
