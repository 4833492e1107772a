/*
 * Connects the categories fragment to its layout by finding the required recycler view in the
 * given root view and storing it in the fragment field, and clears that field again on unbind.
 */
package com.sysator.automotive.ui.nearby;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveCategoriesFragment_ViewBinding implements Unbinder {
    private AutomotiveCategoriesFragment target;

    public AutomotiveCategoriesFragment_ViewBinding(AutomotiveCategoriesFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AutomotiveCategoriesFragment target = this.target;
        // target is cleared after the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
