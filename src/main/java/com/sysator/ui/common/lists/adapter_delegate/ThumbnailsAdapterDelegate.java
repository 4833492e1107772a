/*
 * Renders a ListConfig as a header (icon, title, other text) above a horizontal strip of thumbnail
 * images. Each VH owns an inner DelegateAdapter2 built with the shared ImageLoader.
 * createViewHolder sets up the nested RecyclerView around that adapter once, and bindThumbnails
 * then only replaces its items and updates the header. The base delegate's hooks forward to these
 * two protected or public methods.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.common.services.model.DefaultImage;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.model.ListConfig;
import com.sysator.ui.image_loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsAdapterDelegate extends BaseDelegate {

    private ImageLoader imageLoader;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object data) {
        bindThumbnails((VH) viewHolder, (ListConfig) data);
    }
    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return createViewHolder(view);
    }

    static class VH extends BaseViewHolder {

        @BindView(com.sysator.androidtmndrive.R.id.icon) ImageView icon;
        @BindView(com.sysator.androidtmndrive.R.id.title_text) TextView title;
        @BindView(com.sysator.androidtmndrive.R.id.other_text) TextView other;
        @BindView(com.sysator.androidtmndrive.R.id.content_container) RecyclerView content;
        @BindView(com.sysator.androidtmndrive.R.id.row_header) LinearLayout header;
        DelegateAdapter2<BasicImageViewListAdapterDelegate.ImageItem> adapter;

        VH(View view, ImageLoader imageLoader) {
            super(view);
            adapter = new DelegateAdapter2<>(new BasicImageViewListAdapterDelegate(imageLoader));

        }
    }

    protected VH createViewHolder(View view) {
        // content is used right after the VH is constructed, so the view fields must already be
        // filled in during construction.
        VH holder = new VH(view, imageLoader);
        holder.content.setLayoutManager(new LinearLayoutManager(holder.getRootView().getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.content.setItemAnimator(new DefaultItemAnimator());
        holder.content.setHasFixedSize(true);
        // Turns off nested scrolling, so the strip does not start nested scrolls with the list
        // that contains it.
        holder.content.setNestedScrollingEnabled(false);
        holder.content.setAdapter(holder.adapter);
        return holder;
    }

    public void bindThumbnails(VH holder, ListConfig config) {
        // subtitleRes drives the icon. A value of 0 or less hides it. A positive value becomes its
        // image, with iconRes as a color filter, or no filter when iconRes is null.
        holder.icon.setVisibility(config.subtitleRes > 0 ? View.VISIBLE : View.GONE);
        if (config.subtitleRes > 0) {

            holder.icon.setImageResource(config.subtitleRes);

            if (config.iconRes!=null){
                holder.icon.setColorFilter(config.iconRes);
            } else {
                // A recycled holder may still carry the filter from an earlier row.
                holder.icon.clearColorFilter();
            }

        }

        // Title and other text are set only for positive values. setText(int) reads them as string
        // resource ids; for other values the views keep their current text.
        if (config.titleRes > 0) {
            holder.title.setText(config.titleRes);
        }
        if (config.sortOrder > 0) {
            holder.other.setText(config.sortOrder);
        }

        // Each DefaultImage is wrapped with the same imageSpec. For example, three images give
        // three ImageItems, and an empty items list hands an empty list to the adapter.
        List<BasicImageViewListAdapterDelegate.ImageItem> imageItemList = new ArrayList<>();
        for (DefaultImage image : config.items ){
            imageItemList.add(new BasicImageViewListAdapterDelegate.ImageItem(image, config.imageSpec));
        }

        holder.adapter.setItems(imageItemList);

        holder.header.setOnClickListener(config.clickListener);

    }


    /**
     * Rows are ListConfig items in the expandable thumbnails layout; the loader goes to each
     * holder's inner adapter.
     */
    protected ThumbnailsAdapterDelegate(ImageLoader imageLoader) {
        super(ListConfig.class, com.sysator.androidtmndrive.R.layout.details_expandable_thumbnails_row);
        this.imageLoader = imageLoader;
    }
}
