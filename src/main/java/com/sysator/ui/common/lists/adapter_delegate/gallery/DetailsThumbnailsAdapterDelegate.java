/*
 * Renders a ListConfig row as a header with an optional icon, a title and a second text, above a
 * horizontally scrolling strip of images. createHolder gives each holder its own nested adapter,
 * already attached to the inner RecyclerView. bindRow fills the header from the row and passes the
 * row's images, each wrapped with the row's imageSpec, to that nested adapter.
 */
package com.sysator.ui.common.lists.adapter_delegate.gallery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.BasicImageViewListAdapterDelegate;
import com.sysator.ui.common.lists.model.ListConfig;
import com.sysator.ui.image_loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DetailsThumbnailsAdapterDelegate extends BaseDelegate {

    private final ImageLoader imageLoader;

    public DetailsThumbnailsAdapterDelegate(ImageLoader imageLoader) {
        super(ListConfig.class, R.layout.details_expandable_thumbnails_row);
        this.imageLoader = imageLoader;
    }

    /**
     * A fresh DelegateAdapter2 per holder means recycled rows never share an inner adapter.
     * Disabling nested scrolling leaves vertical scrolling to the outer list.
     */
    protected VH createHolder(final View parent) {
        VH vh = new VH(parent, new DelegateAdapter2<>(new BasicImageViewListAdapterDelegate(imageLoader)));
        vh.content.setLayoutManager(new LinearLayoutManager(vh.getRootView().getContext(), LinearLayoutManager.HORIZONTAL, false));
        vh.content.setItemAnimator(new DefaultItemAnimator());
        vh.content.setHasFixedSize(true);
        vh.content.setNestedScrollingEnabled(false);
        vh.content.setAdapter(vh.adapter);
        return vh;
    }

    public void bindRow(VH holder,
                        ListConfig row) {

        // Icon visibility and image both depend on a positive subtitleRes; for example, 0 hides
        // the icon and clears its drawable, so a recycled holder shows no stale image. A non-null
        // iconRes becomes a color filter, otherwise any filter left from an earlier row is
        // removed.
        holder.icon.setVisibility(row.subtitleRes > 0 ? View.VISIBLE : View.GONE);
        if (row.subtitleRes > 0) {
            holder.icon.setImageResource(row.subtitleRes);
            if (row.iconRes != null) {
                holder.icon.setColorFilter(row.iconRes);
            } else {
                holder.icon.clearColorFilter();
            }
        } else {
            holder.icon.setImageDrawable(null);
        }

        if (row.titleRes > 0) {
            holder.title.setText(row.titleRes);
        } else {
            holder.title.setText(null);
        }
        // sortOrder goes to TextView.setText(int), which reads it as a string resource id; zero or
        // a negative value clears the text.
        if (row.sortOrder > 0) {
            holder.other.setText(row.sortOrder);
        } else {
            holder.other.setText(null);
        }

        // The image list is rebuilt on every bind; row.items must be non-null because the loop
        // dereferences it.
        List<BasicImageViewListAdapterDelegate.ImageItem> items = new ArrayList<>();
        for (DefaultImage item : row.items) {
            items.add(new BasicImageViewListAdapterDelegate.ImageItem(item, row.imageSpec));
        }

        holder.adapter.setItems(items);

        // Set on every bind so a recycled header never keeps the previous row's listener.
        holder.header.setOnClickListener(row.clickListener);
    }


    @Override
    protected BaseViewHolder buildViewHolder(View parent) {
        return createHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object entry) {
        bindRow((VH) holder, (ListConfig) entry);
    }

    static class VH extends BaseViewHolder {

        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.title_text) TextView title;
        @BindView(R.id.other_text) TextView other;
        @BindView(R.id.content_container) RecyclerView content;
        @BindView(R.id.row_header) LinearLayout header;

        DelegateAdapter2<BasicImageViewListAdapterDelegate.ImageItem> adapter;

        VH(View view, DelegateAdapter2<BasicImageViewListAdapterDelegate.ImageItem> adapter) {
            super(view);
            this.adapter = adapter;
        }
    }
}
