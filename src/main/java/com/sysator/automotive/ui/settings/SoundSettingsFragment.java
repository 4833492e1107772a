package com.sysator.automotive.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsToggleAdapterDelegate;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Automotive settings screen with two voice toggles: navigation instructions and street names.
 */
public class SoundSettingsFragment extends AutomotiveSettingsFragment {

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    showBackTitle(R.string.settings_sound_navigation_header);

    // The adapter is rebuilt on every view creation. It has to exist before rebuildItems runs, because
    // rebuildItems calls itemAdapter.setItems.
    itemAdapter = new DelegateAdapter.AdapterBuilder()
        .addDelegate(new AutomotiveSettingsAdapterDelegate())
        .addDelegate(new AutomotiveSettingsToggleAdapterDelegate())
        .build();

    settingsList.setAdapter(itemAdapter);
    settingsList.setItemAnimator(new DefaultItemAnimator());
  }

  @Override
  public void rebuildItems() {
    // This local list shadows the settingsList view field inside this method.
    List<Object> settingsList = new ArrayList<>();
    settingsList.add(
        AutomotiveSettingsToggleAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_general_navigation_instructions_lbl))
            .setPresenter(appSettings.getVoice().getNavigationInstructions())
            .setListener(this::onInstructionsToggled)
            .build()
    );
    // The street-names row can be changed only while navigation instructions are on; it shows
    // checked when both are on (areStreetNamesEnabled).
    settingsList.add(AutomotiveSettingsToggleAdapterDelegate.newBuilder()
        .setTitle(getString(R.string.settings_sound_street_names_lbl))
        .setSubtitle(getString(R.string.settings_sound_street_names_msg))
        .setValueSource(this::areStreetNamesEnabled)
        .setListener(this::setStreetNamesEnabled)
        .setEnabled(appSettings.getVoice().getNavigationInstructions().getValue())
        .build()
    );
    itemAdapter.setItems(settingsList);
  }

  /**
   * The whole list is rebuilt after the change, so the street-names row picks up the new
   * instructions state.
   */
  private void onInstructionsToggled(boolean isTurnByTurnFlagOn) {
    appSettings.getVoice().getNavigationInstructions().setValue(isTurnByTurnFlagOn);
    rebuildItems();
  }

  /**
   * True only when both settings are true. Either value throws on unboxing if it is null.
   */
  private boolean areStreetNamesEnabled() {
    return appSettings.getVoice().getNavigationInstructions().getValue()
        && appSettings.getVoice().getNavigationSpeakStreetNames().getValue();
  }

  private void setStreetNamesEnabled(boolean turnOn) {
    appSettings.getVoice().getNavigationSpeakStreetNames().setValue(turnOn);
  }

}
