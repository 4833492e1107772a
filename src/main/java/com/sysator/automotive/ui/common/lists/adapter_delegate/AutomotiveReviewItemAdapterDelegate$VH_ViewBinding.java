/*
 * Attaches the reviewer photo, name and review text views of a review row to an
 * AutomotiveReviewItemAdapterDelegate.VH by id, and detaches them in unbind. unbind clears the
 * stored holder first, so a second call throws IllegalStateException instead of nulling the fields
 * again.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AutomotiveReviewItemAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveReviewItemAdapterDelegate.VH target;

    public AutomotiveReviewItemAdapterDelegate$VH_ViewBinding(AutomotiveReviewItemAdapterDelegate.VH target, View source) {
        this.target = target;

        // The photo view must be a CircleImageView. A view of any other type under this id makes
        // the lookup throw.
        target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.review = Utils.findRequiredViewAsType(source, R.id.review_text, "field 'review'", TextView.class);
    }

    @Override
    public void unbind() {
        AutomotiveReviewItemAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userPhoto = null;
        target.userName = null;
        target.review = null;
    }
}
