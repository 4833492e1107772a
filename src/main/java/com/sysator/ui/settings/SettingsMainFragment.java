/*
 * Builds the root settings list with sound, map display and about sections, showing current values
 * such as voice, volume, map theme, locator and distance units. Data flows reactively: each
 * appSettings state emission reloads voiceCatalog, each selected-locator emission is pushed into
 * settingsSubject, and combineLatest of the catalog state and that subject calls rebuildItems.
 * Because combineLatest waits until both sources have emitted, the list stays empty until the
 * catalog and the locator service have each produced a value. Most rows push a detail fragment on
 * click, and the restore row opens a dialog through openFragment.
 */
package com.sysator.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.locator.Locator;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.speech.VoiceSettingsData;
import com.sysator.config.AppSettings.MapSettings.MapColorScheme;
import com.sysator.config.AppSettings.UnitSettings.DistanceUnit;
import com.sysator.support.ThemeUtils;
import com.sysator.text.TextHelper;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.decoration.ItemDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingsMainFragment extends SettingsFragment {

    /**
     * Holds the last selected Locator so rebuildItems can read it synchronously through getValue;
     * it starts with no value, so the locator row shows null until onProgress first runs.
     */
    private rx.subjects.BehaviorSubject<Locator> settingsSubject = rx.subjects.BehaviorSubject.create();


    @Override
    protected TrackingLabel getScreenLabel() {
        return TrackingLabel.SETTINGS;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitle(R.string.settings_header);

        // The adapter is built again on every view creation, so the list is filled only once
        // rebuildItems runs.
        adapter = new DelegateAdapter.AdapterBuilder()
                .addDelegate(new SettingsAdapterDelegate())
                .addDelegate(new SettingsHeaderAdapterDelegate())
                .build();
        settingsList.setAdapter(adapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());

        (appSettings.observeState()).compose(applyRxObservableDefaults())
                .subscribe(this::onSettingsReloaded);
        // Selected-locator emissions are forwarded into settingsSubject rather than rebuilding
        // directly, so they feed the combineLatest below.
        locatorService.observeSelected().compose(applyRxDefaults()).subscribe(this::onProgress);
        // Rebuild the list whenever the voices load or the selected locator changes
        rx.Observable.combineLatest(voiceCatalog.observeState(), settingsSubject, SettingsMainFragment::ignoreState)
                .compose(applyRxDefaults()).subscribe(this::refreshItems);

    }

    /**
     * Each settings state emission reloads the voice catalog; the emitted value itself is not
     * used.
     */
    private void onSettingsReloaded(kotlin.Unit state) throws Exception {
        voiceCatalog.reload();
    }

    private void onProgress(Locator progress) {
        settingsSubject.onNext(progress);
    }

    /**
     * Combiner for combineLatest: both inputs are discarded and null is returned, because the
     * subscriber only needs the signal and reads current values from appSettings, voiceCatalog and
     * settingsSubject.
     */
    private static Object ignoreState(Void ignore1, Locator ignore2) {
        return null;
    }

    private void refreshItems(Object ignore) {
        rebuildItems();
    }

    /**
     * Overrides the base back handling so that it only configures the toolbar with the app bar
     * icon colour attribute.
     */
    @Override
    protected void enableBackHandling() {
        setupToolbar(this, toolbar, R.attr.app_bar_icon_color);
    }

    @Override
    public void rebuildItems() {
        final List items = new ArrayList<>();
        final HashMap<Object, ItemDrawer> drawers = new HashMap<>();
        addHeader(getString(R.string.settings_sound_lbl), items, drawers);
        items.add(createVoiceItem(R.string.settings_general_voice_lbl));
        // Volume is shown as a percentage: a stored value of 80 is formatted by "%d%%" as "80%".
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_general_volume_lbl))
                .value(TextHelper.formatLocalized("%d%%", appSettings.getVoice().getVolume().getValue())).clickListener(this::onVolumeClick).build());
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_sound_navigation_lbl))
                .clickListener(this::onSoundNavigationClick).build());
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_sound_alerts_lbl))
                .clickListener(this::onSoundAlertsClick).build());
        addHeader(getString(R.string.settings_display_map_lbl), items, drawers);
        // AUTOMATIC and DAY get their own labels; any other value, including null, falls through
        // to the night label.
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_map_theme_lbl))
                .value(MapColorScheme.AUTOMATIC.equals(appSettings.getMap().getMapColors().getValue()) ? getString(R.string.settings_automatic_lbl)
                        : MapColorScheme.DAY.equals(appSettings.getMap().getMapColors().getValue()) ? getString(R.string.settings_map_theme_day_lbl)
                        : getString(R.string.settings_map_theme_night_lbl))
                .clickListener(this::onMapThemeClick).build());
        // The locator name appears only after settingsSubject has a value; before that the row
        // value is null.
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_display_locator_lbl))
                .value(settingsSubject.getValue() != null ? settingsSubject.getValue().getName() : null).clickListener(this::onLocatorClick).build());
        // Only AUTOMATIC is checked against the stored setting; otherwise the label comes from
        // unitSystemSource.isImperial(), giving miles when true and kilometres when false.
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_general_distance_units_lbl))
                .value(DistanceUnit.AUTOMATIC.equals(appSettings.getUnits().getDistance().getValue()) ? getString(R.string.settings_automatic_lbl)
                        : unitSystemSource.isImperial() ? getString(R.string.settings_general_distance_units_miles)
                        : getString(R.string.settings_general_distance_units_km))
                .clickListener(this::onDistanceUnitsClick).build());
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_display_map_details_lbl))
                .clickListener(this::onMapDetailsClick).build());
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_display_visual_alerts_lbl))
                .clickListener(this::onVisualAlertsClick).build());
        addHeader(getString(R.string.settings_about_lbl), items, drawers);
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_about_legal_terms_lbl))
                .clickListener(this::onLegalTermsClick).build());
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_about_version_lbl)).value(App2.getInstance().getVersionName())
                .clickListener(this::onVersionClick).build());
        // Styled as a link with the theme's link text colour, and opened with openFragment rather
        // than the pushFragment the other rows use.
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_about_restore_settings_lbl))
                .titleColor(Integer.valueOf(ThemeUtils.getColorFromAttr(getContext(), R.attr.general_link_text_color))).link(true)
                .clickListener(this::onRestoreSettingsClick).build());
        itemDecoration.setDrawers(drawers);
        adapter.setItems(items);
    }

    private void onVolumeClick(View view) {
        pushFragment(VolumeSettingsFragment.class);
    }

    private void onSoundNavigationClick(View view) {
        pushFragment(SoundNavigationSettingsDialogFragment.class);
    }

    private void onSoundAlertsClick(View view) {
        pushFragment(SoundAlertsSettingsDialogFragment.class);
    }

    private void onMapThemeClick(View view) {
        pushFragment(MapThemeSettingsDialogFragment.class);
    }

    private void onLocatorClick(View view) {
        pushFragment(LocatorsSelectionListFragment.class);
    }

    private void onDistanceUnitsClick(View view) {
        pushFragment(DistanceUnitsSettingsDialogFragment.class);
    }

    private void onMapDetailsClick(View view) {
        pushFragment(MapPoiSettingsFragment.class);
    }

    private void onVisualAlertsClick(View view) {
        pushFragment(VisualAlertsSettingsFragment.class);
    }

    private void onLegalTermsClick(View view) {
        pushFragment(LegalSettingsFragment.class);
    }

    private void onVersionClick(View view) {
        pushFragment(AboutSettingsFragment.class);
    }

    private void onRestoreSettingsClick(View view) {
        openFragment(RestoreSettingsDialogFragment.class);
    }

    /**
     * Returns the Off label when navigation instructions are disabled, otherwise the display name
     * of the catalog voice whose id equals the stored voice id. It returns null when the catalog
     * has no list yet, the stored id is empty, or no voice matches; if ids repeat, the first match
     * wins.
     */
    private String getSelectedVoiceName() {
        final boolean ttsEnabled = appSettings.getVoice().getNavigationInstructions().getValue();
        if (!ttsEnabled) {
            return getString(R.string.settings_off_btn);
        }
        final List<VoiceSettingsData> list = voiceCatalog.getVoices();
        if (list != null) {
            final String currentVoice = appSettings.getVoice().getVoice().getValue();
            if (!TextUtils.isEmpty(currentVoice)) {
                for (VoiceSettingsData voice : list) {
                    if (TextUtils.equals(voice.getVoiceId(), currentVoice)) {
                        return voice.getDisplayName();
                    }
                }
            }
        }
        return null;
    }


    /**
     * A null or empty name, for example while the catalog list is still null, gives a disabled row
     * showing "-" with no click listener; otherwise the row shows the name and opens
     * VoiceSettingsFragment. The Off label is non-empty, so disabled navigation instructions still
     * yield a clickable row.
     */
    private SettingsAdapterDelegate.Item createVoiceItem(int titleResource) {
        String voiceName = getSelectedVoiceName();
        if (TextUtils.isEmpty(voiceName)) {
            return SettingsAdapterDelegate.builder().title(getString(titleResource)).value("-").enabled(false).build();
        } else {
            return SettingsAdapterDelegate.builder().title(getString(titleResource)).value(voiceName)
                    .clickListener(this::openVoiceSettings).build();
        }
    }

    private void openVoiceSettings(View view) {
        pushFragment(VoiceSettingsFragment.class);
    }
}
