/*
 * Renders one selectable locator row in a delegate-based list. ItemData carries the name, whether
 * this is the selected locator, and a click handler, and bind pushes these into a VH whose views
 * come from the locator row layout.
 */
package com.sysator.ui.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class LocatorListItemAD extends BaseDelegate<LocatorListItemAD.ItemData, LocatorListItemAD.VH> {

    public LocatorListItemAD() {
        super(ItemData.class, R.layout.settings_locator_row);
    }

    @Override
    protected VH createViewHolder(View itemView) {
        return new VH(itemView);
    }

    @Override
    public void bind(VH holder, ItemData data) {
        holder.title.setText(data.name);
        holder.root.setOnClickListener(data.onClick);
        // The same handler also goes on the radio button, because a clickable child takes its own
        // taps and the row listener would not fire for them.
        holder.locatorSelected.setOnClickListener(data.onClick);

        // The else branch clears the check when a holder is bound again for another item; without
        // it, an earlier check would remain.
        if (data.selected) {
            holder.groupSelector.check(R.id.locator_selected);
        } else {
            holder.groupSelector.clearCheck();
        }
    }

    public static class ItemData {
        final String name;
        final boolean selected;
        final View.OnClickListener onClick;

        protected ItemData(String name, boolean isSelected, View.OnClickListener onClick) {
            this.name = name;
            this.selected = isSelected;
            this.onClick = onClick;
        }
    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.root)
        View root;

        @BindView(R.id.title_text)
        TextView title;

        @BindView(R.id.radiogroup_locator_selector)
        RadioGroup groupSelector;

        @BindView(R.id.locator_selected)
        RadioButton locatorSelected;

        VH(View itemView) {
            super(itemView);
        }
    }
}
