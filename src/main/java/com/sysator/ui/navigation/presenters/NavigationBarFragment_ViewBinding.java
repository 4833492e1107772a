/*
 * Connects a NavigationBarFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields and wires the two click handlers, and unbind undoes all
 * of it. A required lookup throws when its id is missing, and a typed lookup also throws when the
 * view has another class. The two view references kept here exist so that unbind can detach the
 * listeners.
 */
package com.sysator.ui.navigation.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class NavigationBarFragment_ViewBinding implements Unbinder {
    private NavigationBarFragment target;

    private View parkingView;
    private View optionsView;

    public NavigationBarFragment_ViewBinding(final NavigationBarFragment target, View source) {
        this.target = target;

        target.currentTimeToDestination = Utils.findRequiredViewAsType(source, R.id.current_time_to_destination, "field 'currentTimeToDestination'", TextView.class);
        target.currentEta = Utils.findRequiredViewAsType(source, R.id.current_eta, "field 'currentEta'", TextView.class);
        target.distanceToDestination = Utils.findRequiredViewAsType(source, R.id.distance_to_destination, "field 'distanceToDestination'", TextView.class);
        // The parking view is both a fragment field and a click source, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.parking_navigation, "field 'parkingNavigation' and method 'onParkingClicked'");
        target.parkingNavigation = view;
        parkingView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onParkingClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onParkingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.navigation_options, "method 'onMoreOptionsClicked'");
        optionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMoreOptionsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NavigationBarFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else, so any later unbind fails the check above.
        this.target = null;

        target.currentTimeToDestination = null;
        target.currentEta = null;
        target.distanceToDestination = null;
        target.parkingNavigation = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        parkingView.setOnClickListener(null);
        parkingView = null;
        optionsView.setOnClickListener(null);
        optionsView = null;
    }
}
