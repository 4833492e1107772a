/*
 * Shows a single restore row from the store_restore_row layout. Binding only attaches a click
 * handler that calls the listener with no arguments, and it does nothing when the listener is
 * null.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.DelegateViewHolder;
import com.sysator.ui.common.lists.adapter.ViewDelegate;

public class StoreRestoreAdapterDelegate extends ViewDelegate<StoreRestoreAdapterDelegate.RestoreItem> {

    public static class RestoreItem {
        /**
         * Because the constructor is private, code outside this class can only use the shared
         * DEFAULT_ITEM instance as the item for this row.
         */
        private RestoreItem() {}
    }

    public static final RestoreItem DEFAULT_ITEM = new RestoreItem();

    public interface RestoreClickListener {
        void onRestoreClicked();
    }

    private final RestoreClickListener listener;

    public StoreRestoreAdapterDelegate(RestoreClickListener listener) {
        super(RestoreItem.class, R.layout.store_restore_row);
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(DelegateViewHolder holder, RestoreItem restoreItem) {
        if (listener != null) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRestoreClicked();
                }
            });
        }
    }

}
