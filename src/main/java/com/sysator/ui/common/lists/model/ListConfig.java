/*
 * Holds the settings for one list section: title and subtitle string resource ids, an optional
 * icon resource, a sort order, a click listener, a set of images and a listener for those images.
 * The fields are public and final, and the image list is copied at construction.
 */
package com.sysator.ui.common.lists.model;

import android.view.View;

import com.sysator.common.services.model.DefaultImage;
import com.sysator.ui.common.lists.adapter_delegate.BasicImageViewListAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class ListConfig {

    public final int titleRes;
    public final int subtitleRes;
    /**
     * Boxed, so it can be null.
     */
    public final Integer iconRes;
    public final int sortOrder;
    public final View.OnClickListener clickListener;

    public final List<DefaultImage> items = new ArrayList<>();

    public final BasicImageViewListAdapterDelegate.ItemClickListener imageSpec;

    public ListConfig(final int titleRes,
                      final int subtitleRes,
                      final Integer iconRes,
                      final int sortOrder,
                      View.OnClickListener clickListener,
                      final List<DefaultImage> items,
                      BasicImageViewListAdapterDelegate.ItemClickListener imageSpec) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.iconRes = iconRes;
        this.sortOrder = sortOrder;
        this.clickListener = clickListener;
        // Copies the given entries; a null list would throw here.
        this.items.addAll(items);
        this.imageSpec = imageSpec;
    }

}
