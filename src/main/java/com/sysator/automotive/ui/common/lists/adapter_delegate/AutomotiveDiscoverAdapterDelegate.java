/*
 * Shows a discover category card: a drawable image with rounded top corners above a title and a
 * subtitle, with the whole card clickable. The constructor builds the crop and corner
 * transformations once from the context and reuses them for every bind. bindItem loads the item's
 * drawable through the shared image loader with both transformations, then sets the texts and the
 * card's listener.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sysator.androidtmndrive.R;
import com.sysator.support.DimensionUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.image_loader.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AutomotiveDiscoverAdapterDelegate extends BaseDelegate<AutomotiveDiscoverAdapterDelegate.DiscoverItem, AutomotiveDiscoverAdapterDelegate.VH> {

    private final ImageLoader imageLoader;
    /**
     * Built once per delegate. Its radius comes from DimensionUtils.dpToPx(3f, context), with a
     * margin of zero, and it rounds the top corners only.
     */
    private final RoundedCornersTransformation cornerTransform;
    private final CenterCrop centerCrop;

    public static class DiscoverItem {
        final int imageRes;
        final String title;
        final String subtitle;
        final View.OnClickListener clickListener;

        public DiscoverItem(@DrawableRes int imageRes, String title, String subtitle, View.OnClickListener onClickListener) {
            this.imageRes = imageRes;
            this.title = title;
            this.subtitle = subtitle;
            this.clickListener = onClickListener;
        }
    }

    public AutomotiveDiscoverAdapterDelegate(Context context, ImageLoader imageLoader) {
        super(DiscoverItem.class, R.layout.automotive_discover_category_row);
        this.imageLoader = imageLoader;

        cornerTransform = new RoundedCornersTransformation(
                DimensionUtils.dpToPx(3f, context),
                0,
                RoundedCornersTransformation.CornerType.TOP);

        centerCrop = new CenterCrop();
    }

    @Override
    protected VH buildViewHolder(@NonNull View view) {
        return new VH(view);
    }

    @Override
    public void bindItem(VH holder, DiscoverItem item) {
        imageLoader.getRequests()
                .asBitmap()
                .load(item.imageRes)
                .transformations(centerCrop, cornerTransform)
                .transition(imageLoader.getDefaultOptions())
                .into(holder.image);

        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);

        // A null listener clears any listener left from an earlier item.
        holder.discoverCategoryCard.setOnClickListener(item.clickListener);
    }

    static class VH extends BaseDelegate.BaseViewHolder {
        @BindView(R.id.discover_category_card)
        View discoverCategoryCard;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.sub_title)
        TextView subtitle;

        VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
