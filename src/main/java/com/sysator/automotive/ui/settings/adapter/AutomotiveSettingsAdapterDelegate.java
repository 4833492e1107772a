/*
 * Draws a generic settings row with a title, an optional subtitle, a dimmed disabled state and a
 * click action. Callers build an Item with the Builder and put it in the adapter's item list. The
 * constructor registers Item.class and the automotive_settings_row layout with BaseDelegate.
 * buildViewHolder creates the VH through newViewHolder, and bindViewHolder passes each item to
 * bindItem.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveSettingsAdapterDelegate extends BaseDelegate {

    /**
     * The fields are final, so an Item cannot change after it is built; changing a row means
     * building a new Item.
     */
    public static class Item {
        final String title;
        final String subtitle;
        final boolean enabled;
        final View.OnClickListener onClickListener;

        protected Item(String title, String subtitle, boolean enabled, View.OnClickListener onClickListener) {
            this.title = title;
            this.subtitle = subtitle;
            this.enabled = enabled;
            this.onClickListener = onClickListener;
        }
    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.root)
        View root;

        @BindView(R.id.title_text)
        TextView title;

        @BindView(R.id.subtitle_text)
        TextView subtitle;

        @BindView(R.id.disabled_view)
        View disabledView;

        VH(final View view) {
            super(view);
        }
    }

    /**
     * Defaults are no title, no subtitle, enabled, and no click listener. Each setter returns the
     * builder so calls can be chained.
     */
    public static class Builder {

        public String title = null;
        public String subtitle = null;
        public boolean enabled = true;
        public View.OnClickListener onClickListener = null;

        public Builder() {
        }

        public Item build() {
            return new Item(title, subtitle, enabled, onClickListener);
        }

        public AutomotiveSettingsAdapterDelegate.Builder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public AutomotiveSettingsAdapterDelegate.Builder setSubtitle(final String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public AutomotiveSettingsAdapterDelegate.Builder setEnabled(final boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AutomotiveSettingsAdapterDelegate.Builder setOnClickListener(final View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }
    }

    public static AutomotiveSettingsAdapterDelegate.Builder newBuilder() {
        return new AutomotiveSettingsAdapterDelegate.Builder();
    }

    public AutomotiveSettingsAdapterDelegate() {
        super(Item.class, R.layout.automotive_settings_row);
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
     * Protected so a subclass can return its own VH from the same buildViewHolder path.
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
        // A null or empty subtitle makes the view GONE so it takes no space; otherwise the view is
        // shown and filled. Both branches set visibility because a recycled holder keeps the
        // previous row's state.
        if (TextUtils.isEmpty(item.subtitle)) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(item.subtitle);
        }
        // The listener is set on every bind, null included, so a recycled holder never keeps an
        // earlier row's action. Disabled rows still receive the listener.
        holder.root.setOnClickListener(item.onClickListener);
    }
}
