/*
 * Shows each PoiCategoryLocation as a row with an alternate category icon and its primary name,
 * and reports taps through onItemClicked. The location class itself is passed to the base
 * delegate, so no wrapper item type is needed. buildViewHolder and bindViewHolder forward to
 * newViewHolder and bindItem.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.cor3.PoiIconMapper;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotivePoiCategoryAdapterDelegate extends BaseDelegate {
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((VH) holder, (PoiCategoryLocation) item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View itemView) {
        return newViewHolder(itemView);
    }

    public AutomotivePoiCategoryAdapterDelegate() {
        super(PoiCategoryLocation.class, R.layout.automotive_category_result_row);
    }

    protected VH newViewHolder(View itemView) {
        return new VH(itemView);
    }

    public void bindItem(final VH vh, final PoiCategoryLocation item) {
        // The icon comes from the shared PoiIconMapper, looked up by the category key.
        vh.image.setImageResource(PoiIconMapper.getInstance().getAltIcon(item.getKey()));
        vh.text.setText(item.getPrimaryName());
        // A new listener replaces the one from any earlier binding of this reused row.
        vh.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it reflects moves since binding.
                // RecyclerView returns NO_POSITION when the holder is no longer bound.
                AutomotivePoiCategoryAdapterDelegate.this.onItemClicked(vh.getAdapterPosition(), item);
            }
        });
    }

    static class VH extends BaseDelegate.BaseViewHolder {
        @BindView(R.id.category_image)
        ImageView image;

        @BindView(R.id.category_text)
        TextView text;

        @BindView(R.id.category_item)
        View item;

        VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Does nothing here. Subclasses override it to handle a tapped category.
     */
    protected void onItemClicked(int position, PoiCategoryLocation item) {
    }
}
