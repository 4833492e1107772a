/*
 * Draws a link row: a single title with a click action, dimmed and covered by an overlay when
 * disabled. Items are built with the Builder and reach this delegate by their Item class. The
 * constructor registers that class and the automotive_settings_link_row layout with BaseDelegate.
 * bindViewHolder passes each item to bindItem. The row works like the generic settings row without
 * a subtitle.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveSettingsLinkAdapterDelegate extends BaseDelegate {

    public static class Item {
        final String title;
        final boolean enabled;
        final View.OnClickListener onClickListener;

        protected Item(
                String title,
                boolean enabled,
                View.OnClickListener onClickListener
        ) {
            this.title = title;
            this.enabled = enabled;
            this.onClickListener = onClickListener;
        }
    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.root)
        View root;

        @BindView(R.id.title_text)
        TextView title;

        @BindView(R.id.disabled_view)
        View disabledView;

        VH(final View view) {
            super(view);
        }
    }

    /**
     * Defaults are no title, enabled, and no click listener; the setters chain.
     */
    public static class Builder {

        public String title = null;
        public boolean enabled = true;
        public View.OnClickListener onClickListener = null;

        public Builder() {
        }

        public Item build() {
            return new Item(title, enabled, onClickListener);
        }

        public AutomotiveSettingsLinkAdapterDelegate.Builder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public AutomotiveSettingsLinkAdapterDelegate.Builder setEnabled(final boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AutomotiveSettingsLinkAdapterDelegate.Builder setOnClickListener(final View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }
    }

    public static AutomotiveSettingsLinkAdapterDelegate.Builder newBuilder() {
        return new AutomotiveSettingsLinkAdapterDelegate.Builder();
    }

    public AutomotiveSettingsLinkAdapterDelegate() {
        super(Item.class, R.layout.automotive_settings_link_row);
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
     * Protected so a subclass can return a VH of its own.
     */
    protected VH newViewHolder(View view) {
        return new VH(view);
    }

    public void bindItem(final VH holder, final Item item) {
        // A disabled row is drawn at 30% opacity with disabledView visible. An enabled row is
        // fully opaque with disabledView GONE.
        holder.root.setAlpha(item.enabled ? 1f : 0.3f);
        holder.disabledView.setVisibility(item.enabled ? View.GONE : View.VISIBLE);
        holder.title.setText(item.title);
        // The listener is set on every bind, null included, so a recycled view does not keep an
        // old action. Disabled rows still receive the listener.
        holder.root.setOnClickListener(item.onClickListener);
    }
}
