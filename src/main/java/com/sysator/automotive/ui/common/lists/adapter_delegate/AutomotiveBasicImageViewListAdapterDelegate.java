/*
 * Shows one image as a centre-cropped thumbnail row and reports taps on it. bindItem asks the
 * shared image loader for a bitmap from the item's thumbnail source, shows a theme colour until it
 * arrives, and then wires the click. A tap goes through onThumbnailClick to the item's own
 * ItemClickListener, along with the holder's current adapter position.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.image_loader.ImageLoader;

public class AutomotiveBasicImageViewListAdapterDelegate extends BaseDelegate<AutomotiveBasicImageViewListAdapterDelegate.ImageItem, AutomotiveBasicImageViewListAdapterDelegate.VH> {

    private final ImageLoader imageLoader;

    @Override
    protected VH buildViewHolder(@NonNull View view) {
        return new VH(view);
    }

    public AutomotiveBasicImageViewListAdapterDelegate(@NonNull ImageLoader imageLoader) {
        super(ImageItem.class, R.layout.automotive_details_thumbnail_row_item);
        this.imageLoader = imageLoader;
    }

    @Override
    public void bindItem(VH holder, ImageItem imageItem) {
        // The placeholder colour is read from the theme attribute through the holder's context on
        // every bind, so it follows the theme the row was inflated in.
        imageLoader.getRequests()
                .asBitmap()
                .load(imageItem.item.getThumbnailLoader())
                .placeholder(new ColorDrawable(ThemeUtils.getColorFromAttr(holder.getContext(), R.attr.automotive_details_list_cell_icon_color)))
                .transformations(new CenterCrop())
                .into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(view -> onThumbnailClick(imageItem, holder, view));
        // Setting the listener makes the view clickable, so clicks are disabled again without a listener
        holder.thumbnail.setClickable(imageItem.clickListener != null);
    }

    /**
     * getAdapterPosition is read at tap time, not at bind time, so the reported position is where
     * the row sits when it is tapped.
     */
    private static void onThumbnailClick(ImageItem imageItem, VH holder, View view) {
        imageItem.clickListener.onItemClick(holder.getAdapterPosition(), imageItem);
    }

    static class VH extends BaseViewHolder {
        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        VH(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, ImageItem imageItem);
    }

    public static class ImageItem {
        public final DefaultImage item;
        /**
         * May be null; bindItem then leaves the thumbnail unclickable.
         */
        private final ItemClickListener clickListener;

        public ImageItem(DefaultImage item, ItemClickListener itemClickListener) {
            this.item = item;
            this.clickListener = itemClickListener;
        }
    }
}
