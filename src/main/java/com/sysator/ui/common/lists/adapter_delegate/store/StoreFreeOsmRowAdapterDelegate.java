/*
 * Shows one clickable row for a Section wrapped in a FreeOsmItem, using the store_free_osm_row
 * layout. The item class and layout go to BaseDelegate, createViewHolder wraps the inflated view,
 * and bind sends a tap on the row root to the listener with that row's Section. With a null
 * listener, rows are bound but never get a click handler.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.store.item.Listing.Section;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class StoreFreeOsmRowAdapterDelegate extends BaseDelegate<StoreFreeOsmRowAdapterDelegate.FreeOsmItem, StoreFreeOsmRowAdapterDelegate.FreeOsmViewHolder> {

    public static class FreeOsmViewHolder extends BaseViewHolder {

        FreeOsmViewHolder(View root) {
            super(root);
        }
    }

    public static class FreeOsmItem {

        public final Section product;

        public FreeOsmItem(Section product) {
            this.product = product;
        }
    }

    public interface FreeOsmClickListener {
        void onClick(Section item);
    }

    private final FreeOsmClickListener listener;

    public StoreFreeOsmRowAdapterDelegate(FreeOsmClickListener listener) {
        super(FreeOsmItem.class, R.layout.store_free_osm_row);
        this.listener = listener;
    }

    protected FreeOsmViewHolder createViewHolder(View view) {
        return new FreeOsmViewHolder(view);
    }

    public void bind(FreeOsmViewHolder holder, FreeOsmItem freeOsmItem) {
        Section section = freeOsmItem.product;
        if (listener != null) {
            // The lambda captures this row's section, so each bind replaces the handler left on a
            // recycled root view with one for the current item.
            holder.getRootView().setOnClickListener(v -> onItemClicked(section, v));
        }
    }

    private void onItemClicked(Section section, View v) {
        listener.onClick(section);
    }

}
