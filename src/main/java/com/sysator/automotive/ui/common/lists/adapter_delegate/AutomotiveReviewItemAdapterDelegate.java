/*
 * Shows Review items in the details review row. The reviewer photo is loaded through the
 * ImageLoader's request manager, and the name and review text are copied straight from the
 * Review's fields. buildViewHolder makes a plain VH whose three view fields match the ids used by
 * AutomotiveReviewItemAdapterDelegate$VH_ViewBinding.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.Review;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.image_loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class AutomotiveReviewItemAdapterDelegate extends BaseDelegate<Review, AutomotiveReviewItemAdapterDelegate.VH> {

    private final ImageLoader imageLoader;

    public AutomotiveReviewItemAdapterDelegate(@NonNull ImageLoader imageLoader) {
        super(Review.class, R.layout.automotive_details_review_row);
        this.imageLoader = imageLoader;
    }

    @Override
    protected VH buildViewHolder(View root) {
        return new VH(root);
    }

    @Override
    public void bindItem(@NonNull VH vh, @NonNull Review item) {
        // The photo request is made only for a non-empty URL. Otherwise any pending load is
        // cleared and the recycled row shows the layout's placeholder again.
        if (!TextUtils.isEmpty(item.userPhotoUrl)) {
            // asBitmap requests a still bitmap, and dontAnimate asks for no transition when it is
            // shown.
            imageLoader.getRequestManager().asBitmap().load(item.userPhotoUrl).dontAnimate().into(vh.userPhoto);
        } else {
            imageLoader.getRequestManager().clear(vh.userPhoto);
            vh.userPhoto.setImageResource(R.drawable.automotive_placeholder);
        }
        // The name and text are set on every bind, even when null, so a recycled row never keeps
        // another review's words.
        vh.userName.setText(item.userName);
        vh.review.setText(item.text);
    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.user_photo) CircleImageView userPhoto;
        @BindView(R.id.user_name) TextView userName;
        @BindView(R.id.review_text) TextView review;

        VH(View itemView) {
            super(itemView);
        }
    }
}
