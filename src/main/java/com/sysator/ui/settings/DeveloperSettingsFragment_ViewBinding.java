/*
 * Connects a DeveloperSettingsFragment to its inflated view. The constructor looks up each
 * required view by id, casts it, stores it in the fragment's fields, and attaches debouncing click
 * listeners that call the fragment's four button handlers. It also keeps its own references to
 * those four clickable views so unbind can detach their listeners. unbind clears every reference
 * and may run only once per binding; a second call throws.
 */
package com.sysator.ui.settings;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class DeveloperSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private DeveloperSettingsFragment target;

  /**
   * Held only so unbind can remove the listener, since the fragment has no field for this button.
   */
  private View replayLogBtn;

  private View remoteConfigSupportBtn;

  private View remoteConfigAdsBtn;

  private View remoteConfigSdksBtn;

  public DeveloperSettingsFragment_ViewBinding(final DeveloperSettingsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.uiScaleEt = Utils.findRequiredViewAsType(source, R.id.ui_scale_et, "field 'uiScaleEt'", EditText.class);
    target.cor3ScaleEt = Utils.findRequiredViewAsType(source, R.id.cor3_scale_et, "field 'cor3ScaleEt'", EditText.class);
    target.navDemoSpeedEt = Utils.findRequiredViewAsType(source, R.id.navigation_demo_speed, "field 'navDemoSpeedEt'", EditText.class);
    target.replayLogTxt = Utils.findRequiredViewAsType(source, R.id.replay_log_txt, "field 'replayLogTxt'", TextView.class);
    target.saveLogsSwitch = Utils.findRequiredViewAsType(source, R.id.save_logs_switch, "field 'saveLogsSwitch'", SwitchCompat.class);
    target.showDebugTextSwitch = Utils.findRequiredViewAsType(source, R.id.show_debug_text_switch, "field 'showDebugTextSwitch'", SwitchCompat.class);
    target.showDebugAdsPoi = Utils.findRequiredViewAsType(source, R.id.use_debug_ads_poi_switch, "field 'showDebugAdsPoi'", SwitchCompat.class);
    target.remoteConfigSupport = Utils.findRequiredViewAsType(source, R.id.remote_config_support_txt, "field 'remoteConfigSupport'", TextView.class);
    target.remoteConfigAds = Utils.findRequiredViewAsType(source, R.id.remote_config_ads_txt, "field 'remoteConfigAds'", TextView.class);
    target.remoteConfigSdks = Utils.findRequiredViewAsType(source, R.id.remote_config_sdks_txt, "field 'remoteConfigSdks'", TextView.class);
    target.simulateVersionUpdateSwitch = Utils.findRequiredViewAsType(source, R.id.simulate_version_update_switch, "field 'simulateVersionUpdateSwitch'", SwitchCompat.class);
    View view;
    // A plain View lookup is enough because the button is used only to carry a click listener.
    view = Utils.findRequiredView(source, R.id.replay_log_btn, "method 'onReplayBtnClicked'");
    replayLogBtn = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not open two
    // file choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReplayBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_config_support_btn, "method 'onRemoteConfigSupportClick'");
    remoteConfigSupportBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRemoteConfigSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_config_ads_btn, "method 'onRemoteConfigAdsClick'");
    remoteConfigAdsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRemoteConfigAdsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_config_sdks_btn, "method 'onRemoteConfigSdksClick'");
    remoteConfigSdksBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRemoteConfigSdksClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeveloperSettingsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Fields are nulled first, then each button's listener is removed, so the views no longer
    // reach the fragment through these anonymous listeners.
    target.toolbar = null;
    target.uiScaleEt = null;
    target.cor3ScaleEt = null;
    target.navDemoSpeedEt = null;
    target.replayLogTxt = null;
    target.saveLogsSwitch = null;
    target.showDebugTextSwitch = null;
    target.showDebugAdsPoi = null;
    target.remoteConfigSupport = null;
    target.remoteConfigAds = null;
    target.remoteConfigSdks = null;
    target.simulateVersionUpdateSwitch = null;

    replayLogBtn.setOnClickListener(null);
    replayLogBtn = null;
    remoteConfigSupportBtn.setOnClickListener(null);
    remoteConfigSupportBtn = null;
    remoteConfigAdsBtn.setOnClickListener(null);
    remoteConfigAdsBtn = null;
    remoteConfigSdksBtn.setOnClickListener(null);
    remoteConfigSdksBtn = null;
  }
}
