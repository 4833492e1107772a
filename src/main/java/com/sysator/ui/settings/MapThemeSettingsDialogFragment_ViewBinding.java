/*
 * Lets the base dialog binding bind its own views, then finds the theme radio group and its three
 * buttons by id and assigns them to the dialog. Unbind clears these four fields first and then
 * hands off to the base unbind.
 */
package com.sysator.ui.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NDialogFragment_ViewBinding;

public class MapThemeSettingsDialogFragment_ViewBinding extends NDialogFragment_ViewBinding {
  private MapThemeSettingsDialogFragment target;

  public MapThemeSettingsDialogFragment_ViewBinding(MapThemeSettingsDialogFragment target,
      View source) {
    // The superclass constructor runs first and binds the shared dialog views from the same source
    // view.
    super(target, source);

    this.target = target;

    target.radioGroupMapThemes = Utils.findRequiredViewAsType(source, R.id.radiogroup_map_themes, "field 'radioGroupMapThemes'", RadioGroup.class);
    target.rbAuto = Utils.findRequiredViewAsType(source, R.id.radio_theme_auto, "field 'rbAuto'", RadioButton.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.radio_theme_day, "field 'rbDay'", RadioButton.class);
    target.rbNight = Utils.findRequiredViewAsType(source, R.id.radio_theme_night, "field 'rbNight'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MapThemeSettingsDialogFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroupMapThemes = null;
    target.rbAuto = null;
    target.rbDay = null;
    target.rbNight = null;

    // The base unbind runs last, after this class has released its own four fields.
    super.unbind();
  }
}
