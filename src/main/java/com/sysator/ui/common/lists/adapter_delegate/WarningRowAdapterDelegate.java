/*
 * Renders a WarningRow as a row of up to two text lines with an optional click action. The base
 * delegate is registered for WarningRow and warning_row, and its bind and holder hooks forward to
 * bindWarningRow and createViewHolder.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class WarningRowAdapterDelegate extends BaseDelegate {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object data) {
        bindWarningRow((VH) viewHolder, (WarningRow) data);
    }
    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return createViewHolder(view);
    }

    public WarningRowAdapterDelegate() {
        super(WarningRow.class, R.layout.warning_row);
    }

    public static class WarningRow {
        final String text;
        final String secondText;
        final View.OnClickListener onClickListener;

        public WarningRow(String text, String secondText) {
            // This form has no action, so the bound row is made non-clickable.
            this(text, secondText, null);
        }
        public WarningRow(String text, String secondText, View.OnClickListener onClickListener) {
            this.text = text;
            this.secondText = secondText;
            this.onClickListener = onClickListener;
        }
    }

    static class VH extends BaseViewHolder {

        @BindView(R.id.first_line) TextView firstLine;
        @BindView(R.id.second_line) TextView secondLine;

        VH(View view) {
            super(view);
        }
    }

    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    public void bindWarningRow(VH holder, WarningRow warningRow) {
        // Each line is hidden when its text is null or empty, but the text is still assigned, so a
        // hidden line does not keep an earlier row's text.
        holder.firstLine.setVisibility(!TextUtils.isEmpty(warningRow.text) ? View.VISIBLE : View.GONE);
        holder.firstLine.setText(warningRow.text);
        holder.secondLine.setVisibility(!TextUtils.isEmpty(warningRow.secondText) ? View.VISIBLE : View.GONE);
        holder.secondLine.setText(warningRow.secondText);

        holder.getRootView().setOnClickListener(warningRow.onClickListener);
        // Android turns clickability on for a non-null listener but does not turn it off for null.
        // Setting the flag after the listener makes it match whether an action exists.
        holder.getRootView().setClickable(warningRow.onClickListener!=null);
    }
}
