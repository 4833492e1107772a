/*
 * Binds the selection dialog's recycler view on top of the base dialog's bindings. The base
 * binding runs first in the constructor. unbind clears this class's field before handing off to
 * the base unbind.
 */
package com.sysator.automotive.ui.nearby;

import android.view.View;

import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog_ViewBinding;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;

public class AutomotiveCategorySelectionDialog_ViewBinding extends AutomotiveAbstractDialog_ViewBinding {
    private AutomotiveCategorySelectionDialog target;

    public AutomotiveCategorySelectionDialog_ViewBinding(AutomotiveCategorySelectionDialog target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutomotiveRecyclerView.class);
    }

    @Override
    public void unbind() {
        AutomotiveCategorySelectionDialog target = this.target;
        // A repeated unbind throws here, before the base unbind is reached.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
