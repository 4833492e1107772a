/*
 * ButterKnife binding for AutomotiveDetailsFragment. The constructor looks up the toolbar, the
 * distance text and the list and sets them on the fragment, and it routes clicks on the navigate
 * button to onNavigateClicked. unbind undoes both steps.
 */
package com.sysator.automotive.ui.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveDetailsFragment_ViewBinding implements Unbinder {
    private AutomotiveDetailsFragment target;

    /**
     * This is kept only so unbind can remove the click listener set below.
     */
    private View navigateView;

    public AutomotiveDetailsFragment_ViewBinding(final AutomotiveDetailsFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.details_distance, "field 'distance'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutomotiveRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.details_navigate_btn, "method 'onNavigateClicked'");
        navigateView = view;
        // DebouncingOnClickListener drops quick repeat clicks, so a double tap runs
        // onNavigateClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigateClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AutomotiveDetailsFragment target = this.target;
        // A repeated unbind fails here, before it could reach navigateView, which is already null
        // by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.distance = null;
        target.recyclerView = null;

        navigateView.setOnClickListener(null);
        navigateView = null;
    }
}
