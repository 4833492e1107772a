/*
 * Binds RateMyAppDialogFragment's three option views and its image to the inflated layout. It
 * routes clicks on the options and on the dialog root to the fragment's handlers. Each clickable
 * view is kept in a field so unbind can detach its listener. unbind then nulls the fragment's
 * fields and throws if it is called a second time.
 */
package com.sysator.ui.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class RateMyAppDialogFragment_ViewBinding implements Unbinder {
    private RateMyAppDialogFragment target;

    /**
     * One field per clicked view, used only to clear listeners in unbind; dialogRootView has no
     * matching fragment field.
     */
    private View rateAppPositiveView;
    private View rateAppNegativeView;
    private View rateAppMaybeLaterView;
    private View dialogRootView;

    public RateMyAppDialogFragment_ViewBinding(final RateMyAppDialogFragment target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click method, and the description names
        // both so an error for a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.rate_app_positive, "field 'rateAppPositive' and method 'rateApp'");
        // castView checks that the found view is a ViewGroup and throws with the field name if it
        // is not.
        target.rateAppPositive = Utils.castView(view, R.id.rate_app_positive, "field 'rateAppPositive'", ViewGroup.class);
        rateAppPositiveView = view;
        // Debounced, so a rapid double tap runs rateApp once instead of opening the store and
        // requesting dismissal twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rateApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_app_negative, "field 'rateAppNegative' and method 'sendFeedback'");
        target.rateAppNegative = Utils.castView(view, R.id.rate_app_negative, "field 'rateAppNegative'", ViewGroup.class);
        rateAppNegativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendFeedback();
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_app_maybe_later, "field 'rateAppMaybeLater' and method 'setMaybeLater'");
        target.rateAppMaybeLater = Utils.castView(view, R.id.rate_app_maybe_later, "field 'rateAppMaybeLater'", ViewGroup.class);
        rateAppMaybeLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setMaybeLater();
            }
        });
        // The fully qualified R names the same generated resource class that is imported above.
        target.image = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.image, "field 'image'", ImageView.class);
        // The root only gets a click listener; no fragment field holds it.
        view = Utils.findRequiredView(source, R.id.dialog_root, "method 'onDialogRootClick'");
        dialogRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogRootClick();
            }
        });
    }

    @Override public void unbind() {
        RateMyAppDialogFragment target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rateAppPositive = null;
        target.rateAppNegative = null;
        target.rateAppMaybeLater = null;
        target.image = null;

        // Each listener refers to the fragment, so clearing them lets the views outlive the
        // fragment without keeping it reachable.
        rateAppPositiveView.setOnClickListener(null);
        rateAppPositiveView = null;
        rateAppNegativeView.setOnClickListener(null);
        rateAppNegativeView = null;
        rateAppMaybeLaterView.setOnClickListener(null);
        rateAppMaybeLaterView = null;
        dialogRootView.setOnClickListener(null);
        dialogRootView = null;
    }
}
