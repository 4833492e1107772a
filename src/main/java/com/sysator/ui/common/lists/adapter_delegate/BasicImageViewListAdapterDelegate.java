/*
 * Shows an image thumbnail row. Each ImageItem's image is loaded through the shared ImageLoader
 * into the holder's thumbnail, and taps on the thumbnail are reported to the item's listener with
 * the row's adapter position.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.image_loader.ImageLoader;

public class BasicImageViewListAdapterDelegate extends BaseDelegate {

    private final ImageLoader imageLoader;

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return newHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((VH) holder, (ImageItem) item);
    }

    public BasicImageViewListAdapterDelegate(
            ImageLoader imageLoader) {
        super(ImageItem.class, R.layout.details_thumbnail_row_item);
        this.imageLoader =  imageLoader;
    }

    protected VH newHolder(View view) {
        return new VH(view);
    }

    public void bindItem(final VH holder, final ImageItem item) {
        // Loads a bitmap from the image's thumbnail loader and center-crops it to fill the view.
        // Until the bitmap arrives, the view shows a solid color taken from the
        // detail_screen_icons_color theme attribute.
        imageLoader.getRequestManager()
                .asBitmap()
                .load(item.image.getThumbnailLoader())
                .placeholder(new ColorDrawable(ThemeUtils.resolveColorAttr(holder.getContext(), R.attr.detail_screen_icons_color)))
                .transform(new CenterCrop())
                .into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so the reported position follows later
            // inserts or moves rather than the position at bind time.
            item.listener.onItemClick(holder.getAdapterPosition(), item);
        });

        // Must follow setOnClickListener, which makes the view clickable; this line turns clicking
        // off again for items without a listener.
        holder.thumbnail.setClickable(item.listener != null);
    }


    static class VH extends BaseViewHolder {

        @BindView(R.id.thumbnail) ImageView thumbnail;

        VH(View view) {
            super(view);
        }
    }

    public static class ImageItem {

        public final DefaultImage image;
        private final ItemClickListener listener;

        public ImageItem(
                DefaultImage image,
                ItemClickListener listener) {

            this.image = image;
            this.listener = listener;
        }

    }

    public interface ItemClickListener {

        void onItemClick(int position, ImageItem item);
    }

}
