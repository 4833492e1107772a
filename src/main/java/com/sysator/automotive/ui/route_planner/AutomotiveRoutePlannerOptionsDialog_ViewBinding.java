/*
 * ButterKnife binding for AutomotiveRoutePlannerOptionsDialog. It extends the base dialog's
 * binding, so the parent's views are bound first in the constructor. It then binds the
 * debugOptions field and three click targets, each forwarding through a debounced listener to the
 * matching handler on the dialog. unbind clears this class's bindings and listeners, then
 * delegates to the parent.
 */
package com.sysator.automotive.ui.route_planner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog_ViewBinding;

public class AutomotiveRoutePlannerOptionsDialog_ViewBinding extends AutomotiveAbstractDialog_ViewBinding {
    private AutomotiveRoutePlannerOptionsDialog target;

    private View viewEditStartPoint;

    private View viewReverseDirection;

    private View viewStartDemo;

    public AutomotiveRoutePlannerOptionsDialog_ViewBinding(final AutomotiveRoutePlannerOptionsDialog target, View source) {
        // The super call must stay first, as Java requires, so that the base dialog's views are
        // bound before these subclass views.
        super(target, source);

        this.target = target;

        target.debugOptions = Utils.findRequiredView(source, R.id.debug_options, "field 'debugOptions'");
        View view;
        // The three action rows are bound for clicks only and have no field on the dialog, so the
        // views are kept here solely for unbind.
        view = Utils.findRequiredView(source, R.id.edit_start_point, "method 'editStartPointClick'");
        viewEditStartPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editStartPointClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reverse_direction, "method 'reverseDirectionClick'");
        viewReverseDirection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reverseDirectionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_demo, "method 'startDemoClick'");
        viewStartDemo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startDemoClick();
            }
        });
    }

    @Override
    public void unbind() {
        AutomotiveRoutePlannerOptionsDialog target = this.target;
        // Nulling target before cleanup turns a repeated unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.debugOptions = null;

        viewEditStartPoint.setOnClickListener(null);
        viewEditStartPoint = null;
        viewReverseDirection.setOnClickListener(null);
        viewReverseDirection = null;
        viewStartDemo.setOnClickListener(null);
        viewStartDemo = null;

        // The parent unbinds last, after this class has released its own views; the parent runs
        // its own already-cleared check on its own target.
        super.unbind();
    }
}
