/*
 * Shows one address row in a delegate-based list. AddressItem carries the title, an optional
 * coordinate, a crossings flag and a click listener, and bindItem copies them onto the holder's
 * views each time a holder is bound. Each bind sets every view state, so a recycled holder shows
 * nothing of its earlier item.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

/**
 * Shows the address title, its coordinates and an optional crossings button.
 *
 */
public class AddressAdapterDelegate extends BaseDelegate {

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return newHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((VH) holder, (AddressItem) item);
    }

    public AddressAdapterDelegate() {
        super(AddressItem.class, R.layout.details_address);
    }

    protected VH newHolder(View view) {
        return new VH(view);
    }

    public void bindItem(VH vh, AddressItem item) {
        vh.title.setText(item.title);

        // A null coordinate writes empty text rather than skipping the view, which would leave the
        // previous item's coordinates visible.
        if (item.coordinate != null) {
            vh.other.setText(item.coordinate.formatCoordinates());
        } else {
            vh.other.setText("");
        }

        // One flag drives both views, so the separator appears only together with the button.
        vh.crossings.setVisibility(item.hasCrossings ? View.VISIBLE : View.GONE);
        vh.separator.setVisibility(item.hasCrossings ? View.VISIBLE : View.GONE);

        // Set even when the button is hidden; a null listener clears one left from an earlier
        // bind.
        vh.crossings.setOnClickListener(item.onCrossingsClick);
    }

    public static class VH extends BaseViewHolder {
        @BindView(R.id.address_text) TextView title;
        @BindView(R.id.coordinate_text) TextView other;
        @BindView(R.id.separator) View separator;
        @BindView(R.id.crossings_button) ViewGroup crossings;

        VH(View view) {
            super(view);
        }
    }

    public static class AddressItem {

        public final String title;
        public final GeoPoint coordinate;
        public final boolean hasCrossings;
        public final View.OnClickListener onCrossingsClick;

        public AddressItem(
                String title,
                GeoPoint coordinate,
                boolean hasCrossings,
                View.OnClickListener onCrossingsClick) {

            this.title = title;
            this.coordinate = coordinate;
            this.hasCrossings = hasCrossings;
            this.onCrossingsClick = onCrossingsClick;
        }

    }

}
