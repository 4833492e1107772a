/*
 * Connects the view fields of StoreProductAD.VH to the views of a store product row. The
 * constructor looks up each view by its id in the given source view and stores it on the holder,
 * and unbind clears the fields again. The id and field name passed with each lookup go into the
 * error that ButterKnife's Utils raises when a required view is missing, so a layout lacking any
 * of these ids fails as soon as the holder is bound.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.NCircularProgressButton;
import com.sysator.ui.common.views.OfferStatusView;

public class StoreProductAD$VH_ViewBinding implements Unbinder {
    private StoreProductAD.VH target;

    /**
     * The typed lookups also cast to the named class, so each of those ids must name a view of
     * that type. deleteBtn, retryBtn and updated are taken as plain views.
     */
    public StoreProductAD$VH_ViewBinding(StoreProductAD.VH target, View source) {
        this.target = target;

        target.promotionIcon = Utils.findRequiredViewAsType(source, R.id.promotion_icon, "field 'promotionIcon'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
        target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.size, "field 'sizeTextView'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", OfferStatusView.class);
        target.circularProgressButton = Utils.findRequiredViewAsType(source, R.id.install_btn, "field 'circularProgressButton'", NCircularProgressButton.class);
        target.deleteBtn = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'");
        target.retryBtn = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn'");
        target.updated = Utils.findRequiredView(source, R.id.updated, "field 'updated'");
        target.priceTag = Utils.findRequiredViewAsType(source, R.id.price_tag, "field 'priceTag'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreProductAD.VH target = this.target;
        // unbind may run only once per binding, because the nulled target field is what marks the
        // binding as already used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.promotionIcon = null;
        target.icon = null;
        target.title = null;
        target.sizeTextView = null;
        target.statusView = null;
        target.circularProgressButton = null;
        target.deleteBtn = null;
        target.retryBtn = null;
        target.updated = null;
        target.priceTag = null;
    }
}
