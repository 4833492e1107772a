/*
 * Connects the voice row's view holder to the views of an inflated row, and later disconnects it.
 * The constructor looks up the root, the title, the subtitle, the radio group, its selected button
 * and the overlay by id and stores each one in the holder. unbind nulls the same fields and
 * forgets the target.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveVoiceSettingsAdapterDelegate$VH_ViewBinding implements Unbinder {
  private AutomotiveVoiceSettingsAdapterDelegate.VH target;

  public AutomotiveVoiceSettingsAdapterDelegate$VH_ViewBinding(AutomotiveVoiceSettingsAdapterDelegate.VH target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitle'", TextView.class);
    target.groupSelector = Utils.findRequiredViewAsType(source, R.id.radiogroup_voice_selector, "field 'groupSelector'", RadioGroup.class);
    // The radio button is stored on its own, apart from its group, so the delegate can attach its
    // click listener to the button directly.
    target.voiceSelected = Utils.findRequiredViewAsType(source, R.id.voice_selected, "field 'voiceSelected'", RadioButton.class);
    target.disabledView = Utils.findRequiredView(source, R.id.disabled_view, "field 'disabledView'");
  }

  @Override
  public void unbind() {
    AutomotiveVoiceSettingsAdapterDelegate.VH target = this.target;
    // The target is cleared on the first unbind, so calling unbind again throws instead of
    // silently doing nothing.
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
