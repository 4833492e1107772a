/*
 * Binds a RadarsFragment to its inflated layout by looking up six views by id and storing them in
 * its fields. unbind nulls those fields again and may run only once. A required lookup throws when
 * its id is absent, and a typed lookup also throws when the view has the wrong class.
 */
package com.sysator.ui.navigation.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class RadarsFragment_ViewBinding implements Unbinder {
    private RadarsFragment target;

    public RadarsFragment_ViewBinding(RadarsFragment target, View source) {
        this.target = target;

        // The container and the zone icons only need to be a View, so they are looked up without a
        // type check.
        target.radarsContainer = Utils.findRequiredView(source, R.id.radars_container, "field 'radarsContainer'");
        target.radarsDistanceText = Utils.findRequiredViewAsType(source, R.id.radars_distance, "field 'radarsDistanceText'", TextView.class);
        target.radarsVelocityText = Utils.findRequiredViewAsType(source, R.id.radars_velocity, "field 'radarsVelocityText'", TextView.class);
        target.radarsImage = Utils.findRequiredViewAsType(source, R.id.radars_image, "field 'radarsImage'", ImageView.class);
        target.zoneRadarsImageStart = Utils.findRequiredView(source, R.id.zone_radars_image_start, "field 'zoneRadarsImageStart'");
        target.zoneRadarsImageEnd = Utils.findRequiredView(source, R.id.zone_radars_image_end, "field 'zoneRadarsImageEnd'");
    }

    @Override
    public void unbind() {
        RadarsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind fail the check above.
        this.target = null;

        target.radarsContainer = null;
        target.radarsDistanceText = null;
        target.radarsVelocityText = null;
        target.radarsImage = null;
        target.zoneRadarsImageStart = null;
        target.zoneRadarsImageEnd = null;
    }
}
