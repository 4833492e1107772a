/*
 * Binds SkipPointButtonFragment's image, text and container fields to their views by id, with a
 * type check for each. unbind nulls them again and may run only once. The container's click
 * listener is set by the fragment itself in showStopState.
 */
package com.sysator.ui.navigation.presenters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class SkipPointButtonFragment_ViewBinding implements Unbinder {
    private SkipPointButtonFragment target;

    public SkipPointButtonFragment_ViewBinding(SkipPointButtonFragment target, View source) {
        this.target = target;

        target.buttonImage = Utils.findRequiredViewAsType(source, R.id.skip_point_image, "field 'buttonImage'", ImageView.class);
        target.buttonText = Utils.findRequiredViewAsType(source, R.id.skip_point_text, "field 'buttonText'", TextView.class);
        target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.stop_navigation_container, "field 'buttonContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SkipPointButtonFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind fail the check above.
        this.target = null;

        target.buttonImage = null;
        target.buttonText = null;
        target.buttonContainer = null;
    }
}
