/*
 * Renders a settings header row in a delegate-based list. The delegate registers the HeaderData
 * type with the selected-row layout and creates a VH for each inflated row. bind then copies the
 * data's title and subtitle string resources and its click handler into that holder's views.
 */
package com.sysator.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class LocatorListHeaderAD extends BaseDelegate<LocatorListHeaderAD.HeaderData, LocatorListHeaderAD.VH> {

    public LocatorListHeaderAD() {
        super(HeaderData.class, R.layout.settings_locator_selected_row);
    }

    @Override
    protected VH createViewHolder(View itemView) {
        return new VH(itemView);
    }

    @Override
    public void bind(VH holder, HeaderData data) {
        // setText with an int treats the value as a string resource id, so titleResId and
        // subtitleResId must be real resources, not numbers to print.
        holder.title.setText(data.titleResId);
        holder.subtitle.setText(data.subtitleResId);
        holder.root.setOnClickListener(data.onClick);
    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.root)
        View root;

        @BindView(R.id.title_text)
        TextView title;

        @BindView(R.id.subtitle_text)
        TextView subtitle;

        VH(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderData {
        final int titleResId;
        final int subtitleResId;
        final View.OnClickListener onClick;

        protected HeaderData(int titleResId, int subtitleResId, View.OnClickListener onClick) {
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.onClick = onClick;
        }
    }


}
