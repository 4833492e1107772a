/*
 * Binds the title, status icon and loading spinner fields of SimpleVoiceAdapterDelegate.VH to
 * their views by id and nulls them on unbind. A second unbind throws an IllegalStateException.
 */
package com.sysator.ui.common.lists.adapter_delegate.gallery.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.NSpinner;

public class SimpleVoiceAdapterDelegate$VH_ViewBinding implements Unbinder {
    private SimpleVoiceAdapterDelegate.VH target;

    public SimpleVoiceAdapterDelegate$VH_ViewBinding(SimpleVoiceAdapterDelegate.VH target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the layout lacks the id
        // or the view has another type, so the failure shows when the holder is built.
        target.voiceTitle = Utils.findRequiredViewAsType(source, R.id.gallery_only_voice_title, "field 'voiceTitle'", TextView.class);
        target.voicePlayStatusIcon = Utils.findRequiredViewAsType(source, R.id.gallery_only_voice_icon, "field 'voicePlayStatusIcon'", ImageView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.gallery_only_voice_loading_spinner, "field 'spinner'", NSpinner.class);
    }

    @Override public void unbind() {
        SimpleVoiceAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceTitle = null;
        target.voicePlayStatusIcon = null;
        target.spinner = null;
    }
}
