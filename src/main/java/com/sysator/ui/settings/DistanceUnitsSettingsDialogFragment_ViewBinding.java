/*
 * Binds the dialog's radio group and its three radio buttons by id, on top of the base
 * NDialogFragment binding that the super constructor sets up first. unbind throws if it was
 * already called, clears these four fields, and then passes to the base unbind so the base
 * bindings are released last.
 */
package com.sysator.ui.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NDialogFragment_ViewBinding;

public class DistanceUnitsSettingsDialogFragment_ViewBinding extends NDialogFragment_ViewBinding {
  /**
   * This class keeps its own reference to the target; unbind nulls it and checks it to reject a
   * second call.
   */
  private DistanceUnitsSettingsDialogFragment target;

  public DistanceUnitsSettingsDialogFragment_ViewBinding(
      DistanceUnitsSettingsDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.radioGroupDistanceUnits = Utils.findRequiredViewAsType(source, R.id.radiogroup_distance_units, "field 'radioGroupDistanceUnits'", RadioGroup.class);
    target.rbAuto = Utils.findRequiredViewAsType(source, R.id.radio_distance_auto, "field 'rbAuto'", RadioButton.class);
    target.rbImperial = Utils.findRequiredViewAsType(source, R.id.radio_distance_imperial, "field 'rbImperial'", RadioButton.class);
    target.rbMetric = Utils.findRequiredViewAsType(source, R.id.radio_distance_metric, "field 'rbMetric'", RadioButton.class);
  }

  @Override
  public void unbind() {
    DistanceUnitsSettingsDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.radioGroupDistanceUnits = null;
    target.rbAuto = null;
    target.rbImperial = null;
    target.rbMetric = null;

    super.unbind();
  }
}
