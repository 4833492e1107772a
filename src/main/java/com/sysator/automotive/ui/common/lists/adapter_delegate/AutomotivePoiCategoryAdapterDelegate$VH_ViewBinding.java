/*
 * Binds the category image, text and clickable item view of
 * AutomotivePoiCategoryAdapterDelegate.VH from a category row, and nulls them on unbind. Each id
 * must be present under source. A second unbind throws, because the holder reference is already
 * cleared.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotivePoiCategoryAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotivePoiCategoryAdapterDelegate.VH target;

    public AutomotivePoiCategoryAdapterDelegate$VH_ViewBinding(AutomotivePoiCategoryAdapterDelegate.VH target, View source) {
        this.target = target;
        target.image = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.category_text, "field 'text'", TextView.class);
        // item is kept as a plain View because the delegate uses it only as a click target.
        target.item = Utils.findRequiredView(source, R.id.category_item, "field 'item'");
    }

    @Override
    public void unbind() {
        AutomotivePoiCategoryAdapterDelegate.VH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.image = null;
        target.text = null;
        target.item = null;
    }
}
