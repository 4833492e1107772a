/*
 * Shows a row with the total number of available updates across a list of store offers, using the
 * store_updates_row layout. bind adds up countUpdatesAvailable over the item's offers and writes
 * the total into countTextView. When a listener is set, a tap passes the whole offer list to it.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

import java.util.List;

public class StoreUpdatesRowAdapterDelegate extends BaseDelegate<StoreUpdatesRowAdapterDelegate.UpdatesItem, StoreUpdatesRowAdapterDelegate.VH> {

    public static class VH extends BaseViewHolder {

        /**
         * Filled by the ButterKnife binding for updates_count, and set back to null when that
         * binding is unbound.
         */
        @BindView(R.id.updates_count) TextView countTextView;

        VH(View root) {
            super(root);
        }
    }

    public static class UpdatesItem {

        public final List<StoreOffer> offers;

        public UpdatesItem(List<StoreOffer> offers) {
            this.offers = offers;
        }
    }

    public interface UpdatesClickListener {
        void onClick(List<StoreOffer> offers);
    }

    private final UpdatesClickListener listener;

    public StoreUpdatesRowAdapterDelegate(UpdatesClickListener listener) {
        super(UpdatesItem.class, R.layout.store_updates_row);
        this.listener = listener;
    }

    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    public void bind(VH holder, UpdatesItem updatesItem) {
        int countUpdates = 0;
        // Example: offers reporting 2, 0 and 3 updates show "5", and an empty list shows "0";
        // offers itself must not be null.
        for (StoreOffer storeOffer : updatesItem.offers) {
            countUpdates += storeOffer.countUpdatesAvailable();
        }
        holder.countTextView.setText(String.valueOf(countUpdates));
        if (listener != null) {
            holder.getRootView().setOnClickListener(v -> onRowClicked(updatesItem, v));
        }
    }

    private void onRowClicked(UpdatesItem item, View v) {
        listener.onClick(item.offers);
    }

}
