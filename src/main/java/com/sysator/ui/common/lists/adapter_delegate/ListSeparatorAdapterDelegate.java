package com.sysator.ui.common.lists.adapter_delegate;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.DelegateViewHolder;
import com.sysator.ui.common.lists.adapter.ViewDelegate;

public class ListSeparatorAdapterDelegate extends ViewDelegate<ListSeparatorAdapterDelegate.SeparatorRow> {


    @Override
    public void bind(DelegateViewHolder holder, SeparatorRow row) {
        // The separator's root view takes the height in pixels held by the row.
        ThemeUtils.setHeight(holder.getRootView(), row.stringRes);
    }

    /**
     * stringRes is the separator's height in pixels (its callers pass dpToPx values).
     */
    public static class SeparatorRow {
        public final int stringRes;

        public SeparatorRow(int stringRes) {

            this.stringRes = stringRes;
        }
    }

    public ListSeparatorAdapterDelegate() {
        super(SeparatorRow.class, R.layout.list_separator);
    }
}
