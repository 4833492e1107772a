/*
 * Shows one text block per DescriptionItem in the expanded description list. The constructor
 * registers DescriptionItem with its row layout. buildViewHolder and bindViewHolder forward to
 * newViewHolder and bindItem. Binding only copies the item's text into the holder's TextView.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveExpandedDescriptionAdapterDelegate extends BaseDelegate {
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The item must be a DescriptionItem, matching the class passed to super, or the cast
        // throws.
        bindItem((VH) holder, (DescriptionItem) item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View itemView) {
        return newViewHolder(itemView);
    }

    public static class DescriptionItem {
        public final String text;

        public DescriptionItem(String text) {
            this.text = text;
        }
    }

    public AutomotiveExpandedDescriptionAdapterDelegate() {
        super(DescriptionItem.class, R.layout.automotive_expanded_description_row);
    }

    /**
     * Subclasses can override this to supply a VH subtype.
     */
    protected VH newViewHolder(View itemView) {
        return new VH(itemView);
    }

    public void bindItem(VH vh, DescriptionItem item) {
        vh.txtDescription.setText(item.text);
    }

    static class VH extends BaseViewHolder {
        @BindView(R.id.description)
        TextView txtDescription;

        VH(View itemView) {
            super(itemView);
        }
    }
}
