/*
 * Binds the crossing-streets fragment's list, toolbar and street-name views to its fields and
 * clears them again on unbind, with no base binding to chain to.
 */
package com.sysator.ui.details;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class CrossingStreetsFragment_ViewBinding implements Unbinder {
    private CrossingStreetsFragment target;

    public CrossingStreetsFragment_ViewBinding(CrossingStreetsFragment target, View source) {
        this.target = target;

        // A missing or wrongly typed view makes the lookup throw, with the quoted field name in
        // the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.crossing_streets_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.streetName = Utils.findRequiredViewAsType(source, R.id.street_name_text, "field 'streetName'", TextView.class);
    }

    @Override
    public void unbind() {
        CrossingStreetsFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the old view tree.
        target.recyclerView = null;
        target.toolbar = null;
        target.streetName = null;
    }
}
