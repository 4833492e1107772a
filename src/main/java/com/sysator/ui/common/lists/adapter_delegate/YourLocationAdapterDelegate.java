/*
 * Renders a fixed current-location row in the maneuver_row layout. The icon and first line are
 * always the my-location drawable and label. Only the second line and the click action come from
 * the YourLocationRow. The base delegate's hooks forward to createViewHolder and bindYourLocation.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class YourLocationAdapterDelegate extends BaseDelegate {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object data) {
        bindYourLocation((VH) viewHolder, (YourLocationRow) data);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return createViewHolder(view);
    }

    /**
     * The class has no constructor, and its fields are package-private and mutable, so rows are
     * filled in by code in this package. Either field may be null.
     */
    public static class YourLocationRow {
        View.OnClickListener onClickListener;
        String text;
    }

    static class VH extends BaseViewHolder {

        @BindView(R.id.maneuver_row_btn) ViewGroup layout;
        @BindView(R.id.maneuver_icon) ImageView maneuverIcon;
        @BindView(R.id.maneuver_first_line) TextView firstTextLine;
        @BindView(R.id.maneuver_second_line) TextView secondTextLine;

        VH(View view) {
            super(view);
        }
    }

    public YourLocationAdapterDelegate() {
        super(YourLocationRow.class, R.layout.maneuver_row);
    }

    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    public void bindYourLocation(VH holder, YourLocationRow row) {

        // A null listener clears any listener from a recycled row on the layout.
        if (row.onClickListener!=null){
            holder.layout.setOnClickListener(row.onClickListener);
        } else {
            holder.layout.setOnClickListener(null);
        }

        holder.maneuverIcon.setImageResource(R.drawable.ic_my_location);
        holder.firstTextLine.setText(holder.getContext().getString(R.string.my_current_location_lbl));
        // Null or empty text hides the second line. Otherwise the line is made visible again,
        // which a recycled holder needs if an earlier bind hid it.
        if (TextUtils.isEmpty(row.text)){
            holder.secondTextLine.setVisibility(View.GONE);
        }else{
            holder.secondTextLine.setVisibility(View.VISIBLE);
            holder.secondTextLine.setText(row.text);
        }

    }
}
