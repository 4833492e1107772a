/*
 * List delegate that draws NavigationDrawerItem values with the navigation_drawer_item layout. The
 * base class is given the item class and the layout, builds a VH through buildViewHolder and calls
 * bindItem. bindItem copies one item's resources, selection and click listener onto that row.
 */
package com.sysator.ui.navigation_drawer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.TintableImageView;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class NavigationDrawerItemAdapter extends BaseDelegate<NavigationDrawerItem, NavigationDrawerItemAdapter.VH> {

    @Override
    protected VH buildViewHolder(View v) {
        return new VH(v);
    }

    public NavigationDrawerItemAdapter() {
        super(NavigationDrawerItem.class, R.layout.navigation_drawer_item);
    }

    @Override
    public void bindItem(VH holder, NavigationDrawerItem item) {
        holder.icon.setImageResource(item.iconRes);
        holder.text.setText(item.titleRes);
        holder.getRootView().setOnClickListener(item.clickListener);
        holder.getRootView().setSelected(item.selected);
        // INVISIBLE rather than GONE keeps the indicator's space, so selected and unselected rows
        // keep the same layout.
        holder.indicator.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        holder.extraInfo.setText(item.extraInfo);
        // A null or empty extraInfo, as left by the five-argument constructor, takes the view out
        // of the layout with GONE instead of showing a blank line.
        holder.extraInfo.setVisibility(TextUtils.isEmpty(item.extraInfo) ? View.GONE : View.VISIBLE);
    }

    static class VH extends BaseDelegate.BaseViewHolder {

        @BindView(R.id.image_view_indicator)
        ImageView indicator;

        @BindView(R.id.image_view_icon)
        TintableImageView icon;

        @BindView(R.id.text_view)
        TextView text;

        @BindView(R.id.extra_info)
        TextView extraInfo;

        VH(View itemView) {
            super(itemView);
        }
    }
}
