/*
 * Connects the header views of StoreSectionAdapterDelegate.VH by id when the holder is created,
 * and clears them on unbind. The named-category block, its top spacer and the empty-name block are
 * looked up as plain views, which is all that the visibility changes in bindSection need. The
 * title, view-all text and header group are checked for their types. A second unbind throws
 * IllegalStateException, since the first one nulls the target.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class StoreSectionAdapterDelegate$VH_ViewBinding implements Unbinder {
    private StoreSectionAdapterDelegate.VH target;

    public StoreSectionAdapterDelegate$VH_ViewBinding(StoreSectionAdapterDelegate.VH target, View source) {
        this.target = target;

        target.namedCategory = Utils.findRequiredView(source, R.id.named_category, "field 'namedCategory'");
        target.namedCategoryTopMargin = Utils.findRequiredView(source, R.id.named_category_top_space, "field 'namedCategoryTopMargin'");
        target.emptyNameCategory = Utils.findRequiredView(source, R.id.empty_name_category, "field 'emptyNameCategory'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
        target.viewAll = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAll'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.row_header, "field 'header'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        StoreSectionAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.namedCategory = null;
        target.namedCategoryTopMargin = null;
        target.emptyNameCategory = null;
        target.title = null;
        target.viewAll = null;
        target.header = null;
    }
}
