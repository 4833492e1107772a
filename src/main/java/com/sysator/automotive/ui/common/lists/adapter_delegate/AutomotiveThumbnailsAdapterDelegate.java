/*
 * Shows an expandable details row: a header with an optional icon, a title and a secondary label,
 * above a horizontal strip of thumbnails. buildViewHolder sets up the nested RecyclerView once per
 * holder with a horizontal LinearLayoutManager and the holder's own DelegateAdapter2. bindItem
 * then only fills the header and swaps that adapter's items. Each DefaultImage in a ThumbnailsItem
 * is wrapped in an ImageItem that carries the item's thumbnail listener.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.image_loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AutomotiveThumbnailsAdapterDelegate extends BaseDelegate<AutomotiveThumbnailsAdapterDelegate.ThumbnailsItem, AutomotiveThumbnailsAdapterDelegate.VH> {

    private final ImageLoader imageLoader;

    public AutomotiveThumbnailsAdapterDelegate(@NonNull ImageLoader imageLoader) {
        super(ThumbnailsItem.class, R.layout.automotive_details_expandable_thumbnails_row);
        this.imageLoader = imageLoader;
    }

    @Override
    protected VH buildViewHolder(View root) {
        VH vh = new VH(root, imageLoader);
        // This setup happens here and not in bindItem, so a recycled holder keeps its layout
        // manager and adapter and each bind only replaces the items.
        vh.content.setLayoutManager(new LinearLayoutManager(vh.getRootView().getContext(), LinearLayoutManager.HORIZONTAL, false));
        vh.content.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize declares that item changes do not change the strip's own size. Nested
        // scrolling is turned off so the strip does not take part in nested scrolling with its
        // parents.
        vh.content.setHasFixedSize(true);
        vh.content.setNestedScrollingEnabled(false);
        vh.content.setAdapter(vh.thumbnailAdapter);
        return vh;
    }

    @Override
    public void bindItem(@NonNull VH vh, @NonNull ThumbnailsItem item) {
        vh.icon.setVisibility(item.iconResId > 0 ? View.VISIBLE : View.GONE);
        if (item.iconResId > 0) {
            vh.icon.setImageResource(item.iconResId);
            if (item.iconColor != null) {
                vh.icon.setColorFilter(item.iconColor);
            } else {
                vh.icon.clearColorFilter();
            }
        }

        // A non-positive title id leaves whatever title text the view already had.
        if (item.titleResId > 0) {
            vh.title.setText(item.titleResId);
        }

        // The "other" label is hidden when its id is not positive, and shown otherwise.
        if (item.otherResId > 0) {
            vh.other.setText(item.otherResId);
            vh.other.setVisibility(View.VISIBLE);
        } else {
            vh.other.setVisibility(View.GONE);
        }

        // A fresh list of ImageItems is built on every bind, and each one shares the same
        // thumbnailListener. An empty thumbnails list gives an empty strip.
        List<AutomotiveBasicImageViewListAdapterDelegate.ImageItem> images = new ArrayList<>();
        for (DefaultImage image : item.thumbnails) {
            images.add(new AutomotiveBasicImageViewListAdapterDelegate.ImageItem(image, item.thumbnailListener));
        }
        vh.thumbnailAdapter.setItems(images);

        // The header listener is replaced on each bind, and a null listener leaves the header with
        // no click handler.
        vh.header.setOnClickListener(item.headerClickListener);
    }

    public static class ThumbnailsItem {
        /**
         * The constructor copies the given list into this one, so later changes to the caller's
         * list do not reach the item. A null list makes addAll throw.
         */
        public final List<DefaultImage> thumbnails = new ArrayList<>();
        public final int titleResId;
        public final int iconResId;
        public final Integer iconColor;

        public final View.OnClickListener headerClickListener;
        public final AutomotiveBasicImageViewListAdapterDelegate.ItemClickListener thumbnailListener;
        public final int otherResId;

        public ThumbnailsItem(int titleResId, int iconResId, Integer iconColor, int otherResId, View.OnClickListener headerClickListener, List<DefaultImage> thumbnails, AutomotiveBasicImageViewListAdapterDelegate.ItemClickListener thumbnailListener) {
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.iconColor = iconColor;
            this.otherResId = otherResId;
            this.headerClickListener = headerClickListener;
            this.thumbnails.addAll(thumbnails);
            this.thumbnailListener = thumbnailListener;
        }
    }

    static class VH extends BaseViewHolder {

        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.title_text) TextView title;
        @BindView(R.id.other_text) TextView other;
        @BindView(R.id.row_header) LinearLayout header;
        @BindView(R.id.content_container) RecyclerView content;
        /**
         * Each holder creates its own adapter in its constructor, and buildViewHolder attaches it
         * to content.
         */
        DelegateAdapter2<AutomotiveBasicImageViewListAdapterDelegate.ImageItem> thumbnailAdapter;

        VH(View itemView, ImageLoader imageLoader) {
            super(itemView);
            this.thumbnailAdapter = new DelegateAdapter2<>(new AutomotiveBasicImageViewListAdapterDelegate(imageLoader));
        }
    }
}
