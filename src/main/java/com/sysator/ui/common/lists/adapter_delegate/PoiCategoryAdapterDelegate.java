/*
 * Renders PoiCategoryLocation entries in the category_result_row layout; they are registered by
 * their own class, with no wrapper item. bindItem maps the category to an icon through the
 * PoiIconMapper singleton and shows the primary name. It also sets a click listener that forwards
 * to onItemClicked, an empty hook here that a subclass can override.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.cor3.PoiIconMapper;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class PoiCategoryAdapterDelegate extends BaseDelegate {

    public PoiCategoryAdapterDelegate() {
        super(PoiCategoryLocation.class, R.layout.category_result_row);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return createViewHolder(view);
    }

    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((VH) holder, (PoiCategoryLocation) item);
    }

    protected void onItemClicked(int position, PoiCategoryLocation location) {}

    public void bindItem(VH vh, PoiCategoryLocation location) {
        vh.image.setImageResource(PoiIconMapper.getInstance().getIcon(location.getCategory()));
        vh.text.setText(location.getPrimaryName());

        vh.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so it reflects
                // moves since binding. RecyclerView reports NO_POSITION (-1) when the position
                // can't be determined.
                onItemClicked(vh.getAdapterPosition(), location);
            }
        });
    }

    static class VH extends BaseViewHolder {
        @BindView(R.id.category_image) ImageView image;
        @BindView(R.id.category_text) TextView text;
        @BindView(R.id.category_item) View item;

        VH(View view) {
            super(view);
        }
    }
}
