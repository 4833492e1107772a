/*
 * Renders selection state for search-result rows: it wraps an AutomotiveResultAdapterDelegate and,
 * in bindWithSelection, swaps the row icon for a checked or unchecked checkbox drawable, then
 * tints it from the theme.
 */
package com.sysator.automotive.ui.quick_search;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveResultAdapterDelegate;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.quick_search.WrappingAdapterDelegate;

public class CheckboxResultAdapter<E extends SearchResult>
        extends WrappingAdapterDelegate<E, AutomotiveResultAdapterDelegate.VH> {

    public CheckboxResultAdapter(final AutomotiveResultAdapterDelegate<E> delegate) {
        super(delegate);
    }

    @Override
    protected void bindWithSelection(AutomotiveResultAdapterDelegate.VH holder, E item, boolean selected) {
        if (selected) {
            holder.icon.setImageResource(R.drawable.ai_checkbox_marked);
        } else {
            holder.icon.setImageResource(R.drawable.ai_checkbox);
        }

        // The tint is applied after either drawable is set, so both states share the theme's
        // checkbox color.
        holder.icon.setColorFilter(
                ThemeUtils.getColorFromAttr(holder.getContext(),
                        R.attr.automotive_list_cell_checkbox_icon_color));
    }
}
