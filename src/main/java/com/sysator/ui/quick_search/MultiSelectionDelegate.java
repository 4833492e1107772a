package com.sysator.ui.quick_search;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter_delegate.ResultAdapterDelegate;

/**
 * Shows the selection state of a search result through its icon. The selected state sets a
 * highlighted background; the inner bind gives every row the default row background first, so a
 * reused holder bound as unselected does not keep it.
 */
public class MultiSelectionDelegate<E extends SearchResult> extends WrappingAdapterDelegate<E, ResultAdapterDelegate.VH> {

    public MultiSelectionDelegate(final ResultAdapterDelegate<E> delegate) {
        super(delegate);
    }

    @Override
    protected void bindWithSelection(final ResultAdapterDelegate.VH holder, final E value, final boolean selected) {
        if (selected) {
            holder.icon.setImageResource(R.drawable.ic_multi_selection);
            holder.icon.setColorFilter(ThemeUtils.resolveColor(holder.getContext(), R.attr.multi_selection_icon_color));
            holder.root.setBackgroundColor(ThemeUtils.resolveColor(holder.getContext(), R.attr.list_cell_background_highlighted_color));
        } else {
            holder.icon.setImageResource(R.drawable.ic_multi_selection_empty);
            holder.icon.setColorFilter(ThemeUtils.resolveColor(holder.getContext(), R.attr.multi_selection_empty_icon_color));
        }
    }
}
