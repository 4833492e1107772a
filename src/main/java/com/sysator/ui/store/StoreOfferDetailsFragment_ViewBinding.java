/*
 * Looks up the toolbar, recycler view, loading view, error view and banner in the given root view,
 * and assigns them to the fragment's fields. Each lookup is required, so a layout missing one of
 * these ids fails at bind time instead of leaving a null field. `unbind` clears the stored target
 * first, so a second call throws, and then nulls all five fields. The fragment therefore holds no
 * references to a destroyed view.
 */
package com.sysator.ui.store;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.NBanner;

public class StoreOfferDetailsFragment_ViewBinding implements Unbinder {
    private StoreOfferDetailsFragment target;

    public StoreOfferDetailsFragment_ViewBinding(StoreOfferDetailsFragment target, View view) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.offer_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadingOfferSpinner = Utils.findRequiredView(view, R.id.loading, "field 'loadingOfferSpinner'");
        target.errorView = Utils.findRequiredView(view, R.id.error_view, "field 'errorView'");
        target.nBanner = Utils.findRequiredViewAsType(view, R.id.nbanner, "field 'nBanner'", NBanner.class);
    }

    @Override
    public void unbind() {
        StoreOfferDetailsFragment target = this.target;
        if (target ==  null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.loadingOfferSpinner = null;
        target.errorView = null;
        target.nBanner = null;
    }
}
