/*
 * Shows one text option per row. The constructor registers OptionItem with the more_options_row
 * layout. bindItem sets the row's click listener, the text from a string resource and its color.
 * Every bind rewrites all three, so a recycled row carries nothing over.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class NavigationOptionsAdapterDelegate extends BaseDelegate {

    public NavigationOptionsAdapterDelegate() {
        super(OptionItem.class, R.layout.more_options_row);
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
        bindItem((VH) holder, (OptionItem) item);
    }

    public void bindItem(VH vh, OptionItem item) {
        // A null listener clears any listener that a recycled view already had.
        vh.layout.setOnClickListener(item.clickListener);
        vh.optionText.setText(item.textResId);
        // textColor is a resolved color value passed straight to setTextColor, not a resource id.
        vh.optionText.setTextColor(item.textColor);
    }

    /**
     * Immutable description of one option row; clickListener may be null to leave the row without
     * a handler.
     */
    public static class OptionItem {
        final int textResId;
        final int textColor;
        final View.OnClickListener clickListener;

        public OptionItem(int textResId, int textColor, View.OnClickListener clickListener) {
            this.textResId = textResId;
            this.textColor = textColor;
            this.clickListener = clickListener;
        }
    }

    static class VH extends BaseViewHolder {
        @BindView(R.id.option_layout) ViewGroup layout;
        @BindView(R.id.option_text) TextView optionText;

        VH(View view) {
            super(view);
        }
    }
}
