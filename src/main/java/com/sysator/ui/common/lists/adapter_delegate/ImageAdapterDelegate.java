/*
 * Renders ImageItem rows. The constructor registers ImageItem with the image_row_item layout, and
 * buildViewHolder wraps an inflated row in VH. bindViewHolder casts the holder and item, and then
 * bindItem draws the drawable resource with an optional tint.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class ImageAdapterDelegate extends BaseDelegate {

    public ImageAdapterDelegate() {
        super(ImageItem.class, R.layout.image_row_item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return createViewHolder(view);
    }

    /**
     * Protected so a subclass can supply its own VH subtype; buildViewHolder always goes through
     * here.
     */
    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((VH) holder, (ImageItem) item);
    }

    public void bindItem(VH vh, ImageItem item) {
        vh.image.setImageResource(item.resourceId);
        // A null tint passes 0, a fully transparent color, so any tint a recycled view kept from
        // an earlier item is replaced on every bind.
        vh.image.setColorFilter((item.tintColor != null ? item.tintColor : 0));
    }

    public static class ImageItem {
        public final int resourceId;
        public final Integer tintColor;

        public ImageItem(int resourceId, Integer tintColor) {
            this.resourceId = resourceId;
            this.tintColor = tintColor;
        }
    }

    static class VH extends BaseViewHolder {
        @BindView(R.id.image) ImageView image;

        VH(View view) {
            super(view);
        }
    }
}
