/*
 * Binds the discover category card and its image, title and subtitle views to the holder's fields,
 * and nulls them on unbind. The card is looked up as a plain View, so any view type is accepted
 * for it. The other three must be an ImageView or TextView, or the lookup fails with the quoted
 * field name. unbind clears its own target first, so a repeat call throws.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveDiscoverAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveDiscoverAdapterDelegate.VH target;

    @UiThread
    public AutomotiveDiscoverAdapterDelegate$VH_ViewBinding(AutomotiveDiscoverAdapterDelegate.VH target, View source) {
        this.target = target;

        target.discoverCategoryCard = Utils.findRequiredView(source, R.id.discover_category_card, "field 'discoverCategoryCard'");
        target.image = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AutomotiveDiscoverAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.discoverCategoryCard = null;
        target.image = null;
        target.title = null;
        target.subtitle = null;
    }
}
