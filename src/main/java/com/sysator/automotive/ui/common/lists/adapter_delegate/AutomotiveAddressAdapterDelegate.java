/*
 * Shows one address row in a list: a title, the point's formatted coordinates and an optional
 * crossings button. Callers build AddressItem values, and the base delegate is given the item
 * class and the row layout. buildViewHolder wraps each inflated row in a VH, and bindItem copies
 * one item's values into that holder. bindItem writes every view's text, visibility and listener
 * on each call, so no state from an earlier item stays on the row.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveAddressAdapterDelegate extends BaseDelegate<AutomotiveAddressAdapterDelegate.AddressItem, AutomotiveAddressAdapterDelegate.VH> {

    public static class AddressItem {
        public final String title;
        public final GeoPoint coordinate;
        public final boolean hasCrossings;
        public final View.OnClickListener crossingsListener;

        public AddressItem(String title, GeoPoint coordinate, boolean hasCrossings, View.OnClickListener crossingsListener) {
            this.title = title;
            this.coordinate = coordinate;
            this.hasCrossings = hasCrossings;
            this.crossingsListener = crossingsListener;
        }
    }

    private final DistanceFormatter addressSource;

    @Override
    protected VH buildViewHolder(@NonNull View view) {
        return new VH(view);
    }

    public AutomotiveAddressAdapterDelegate(DistanceFormatter source) {
        super(AddressItem.class, R.layout.automotive_details_address);
        this.addressSource = source;
    }

    @Override
    public void bindItem(VH holder, AddressItem item) {
        holder.title.setText(item.title);
        // A null coordinate writes an empty string, so the row shows no coordinates instead of
        // keeping text from an earlier bind.
        if (item.coordinate != null) {
            holder.other.setText(item.coordinate.formatCoordinates());
        } else {
            holder.other.setText("");
        }
        // The button and the separator share one flag; with hasCrossings false both are GONE and
        // take no space.
        holder.crossings.setVisibility(item.hasCrossings ? View.VISIBLE : View.GONE);
        holder.separator.setVisibility(item.hasCrossings ? View.VISIBLE : View.GONE);

        // The listener is set even when the button is hidden, and a null listener from the item
        // clears any earlier one.
        holder.crossings.setOnClickListener(item.crossingsListener);
    }

    public static class VH extends BaseViewHolder {
        @BindView(R.id.address_text)
        TextView title;
        @BindView(R.id.coordinate_text)
        TextView other;
        @BindView(R.id.separator)
        View separator;
        @BindView(R.id.crossings_button)
        ViewGroup crossings;

        VH(@NonNull View itemView) {
            super(itemView);
        }
    }

}
