/*
 * Attaches the views of a voice selection row to a VoiceSettingsAdapterDelegate.VH: root, title
 * and subtitle text, a RadioGroup with its RadioButton, and a disabled overlay. Each lookup fails
 * if its id is missing under source or the view has another type, and unbind clears all six fields
 * and throws on a second call.
 */
package com.sysator.ui.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class VoiceSettingsAdapterDelegate$VH_ViewBinding implements Unbinder {
  private VoiceSettingsAdapterDelegate.VH target;

  public VoiceSettingsAdapterDelegate$VH_ViewBinding(VoiceSettingsAdapterDelegate.VH target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitle'", TextView.class);
    // The group and its button must both be present, since bindItem checks voice_selected through
    // the group by id.
    target.groupSelector = Utils.findRequiredViewAsType(source, R.id.radiogroup_voice_selector, "field 'groupSelector'", RadioGroup.class);
    target.voiceSelected = Utils.findRequiredViewAsType(source, R.id.voice_selected, "field 'voiceSelected'", RadioButton.class);
    target.disabledView = Utils.findRequiredView(source, R.id.disabled_view, "field 'disabledView'");
  }

  @Override
  public void unbind() {
    VoiceSettingsAdapterDelegate.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.subtitle = null;
    target.groupSelector = null;
    target.voiceSelected = null;
    target.disabledView = null;
  }
}
