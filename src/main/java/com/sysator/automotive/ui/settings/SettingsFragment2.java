/*
 * Builds the settings screen as one flat list of rows and rebuilds it whenever the voice catalog
 * reports a new state. onAttach injects dependencies. onViewCreated then sets up the adapter and
 * two subscriptions. A settings change only asks the voice catalog to reload, and the catalog's
 * next state emission is what calls rebuildItems. rebuildItems reads the current app settings, the
 * voice catalog and the download task to build every row from scratch. Each row's click handler
 * pushes or opens another settings fragment.
 */
package com.sysator.automotive.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.automotive.ui.apk_update.AutomotiveApkUpdatePopup;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsHeaderAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsLinkAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.UpdateDelegate;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.common.services.speech.VoiceSettingsData;
import com.sysator.config.AppSettings;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.decoration.ItemDrawer;
import com.sysator.support.text.StringUtils;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Settings screen that rebuilds its whole row list in rebuildItems each time a settings change or voice
 * catalog update arrives.
 */
public class SettingsFragment2 extends AutomotiveSettingsFragment {

    /**
     * Filled by the injector's injectMembers; rebuildItems reads isRunning on it to decide whether the
     * update row is shown, so rebuildItems must not run before injection.
     */
    @Inject ApkDownloadTask settingsService;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs in onAttach, which the fragment lifecycle calls before onViewCreated, so
        // settingsService and the other injected fields are set before the subscriptions below and
        // any rebuildItems call read them.
        App2.getInstance().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showBackTitle(R.string.settings_header);
        setupMenuButton();
        // The adapter must know every delegate kind that rebuildItems emits: plain rows, the update row,
        // section headers and the link row. An item with no matching delegate here would have
        // nothing to render it.
        itemAdapter = new DelegateAdapter.AdapterBuilder()
            .addDelegate(new AutomotiveSettingsAdapterDelegate())
            .addDelegate(new UpdateDelegate())
            .addDelegate(new AutomotiveSettingsHeaderAdapterDelegate())
            .addDelegate(new AutomotiveSettingsLinkAdapterDelegate())
            .build();

        settingsList.setAdapter(itemAdapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());

        // A settings change does not rebuild the list directly. It goes to onSettingsEvent, which
        // reloads the voice catalog, and the rebuild follows from the catalog subscription below.
        appSettings.observeState()
            .compose(applyRxObservableDefaults())
            .subscribe(this::onSettingsEvent);

        // Each state emission from the catalog rebuilds the whole list. This is the only path to
        // rebuildItems in this class, so rows that show app settings, such as volume, also refresh
        // through it.
        voiceCatalog.observeState()
            .compose(applyRxDefaults())
            .subscribe(this::onSettingsUpdated);
    }

    private void onSettingsEvent(Unit event) throws Exception {
        // Rows that depend on both appSettings and the catalog (the voice row) are then built only
        // after the catalog has had a chance to reload against the new settings.
        voiceCatalog.reload();
    }

    private void onSettingsUpdated(Void aVoid) {
        rebuildItems();
    }

    /**
     * Creates a new item list and drawer map on each call, so no row survives from a previous
     * build. Rows appear in the order they are added. Section headers are added through
     * addHeaderRes, which gets both the list and the drawer map.
     */
    @Override
    public void rebuildItems() {
        List items = new ArrayList<>();
        HashMap<Object, ItemDrawer> itemDrawers = new HashMap<>();

        // The update row is added only while the download task reports it is running. It then sits
        // first, above the sound header; otherwise the list starts with that header.
        if (settingsService.isRunning()) {
            items.add(new UpdateDelegate.UpdateItem(this::openApkUpdate));
        }

        addHeaderRes(R.string.settings_sound_uppercase_lbl, items, itemDrawers);
        // The voice row's value and clickability depend on the current catalog; see createVoiceItem.
        items.add(createVoiceItem(R.string.settings_general_voice_lbl));
        // The subtitle is the stored volume followed by a literal percent sign, because %% in the
        // format yields one "%". For example, a volume of 80 gives "80%".
        items.add(AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_general_volume_lbl))
            .setSubtitle(StringUtils.formatLocalized("%d%%", appSettings.getVoice().getVolume().get()))
            .setOnClickListener(this::openVolumeSettings)
            .build());
        items.add(AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_sound_navigation_lbl))
            .setOnClickListener(this::openSoundSettings)
            .build());
        items.add(AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_sound_alerts_lbl))
            .setOnClickListener(this::openAlertSettings)
            .build());

        addHeaderRes(R.string.settings_display_map_uppercase_lbl, items, itemDrawers);
        // AUTOMATIC and DAY are compared by calling equals on the constant, so a null stored value
        // does not throw; it falls through to the night label, as does any value other than
        // AUTOMATIC or DAY.
        items.add(AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_map_theme_lbl))
            .setSubtitle(AppSettings.MapSettings.MapColorScheme.AUTOMATIC.equals(appSettings.getMap().getMapColors().get()) ? getString(R.string.settings_automatic_lbl) : (AppSettings.MapSettings.MapColorScheme.DAY.equals(appSettings.getMap().getMapColors().get()) ? getString(R.string.settings_map_theme_day_lbl) : getString(R.string.settings_map_theme_night_lbl)))
            .setOnClickListener(this::openThemeSettings)
            .build());
        // Same pattern as the theme row: AUTOMATIC gives the automatic label and METRIC gives the
        // km label. Every other value, including null, gives the miles label.
        items.add(AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_general_distance_units_lbl))
            .setSubtitle(AppSettings.UnitSettings.DistanceUnit.AUTOMATIC.equals(appSettings.getUnits().getDistance().get()) ? getString(R.string.settings_automatic_lbl) : (AppSettings.UnitSettings.DistanceUnit.METRIC.equals(appSettings.getUnits().getDistance().get()) ? getString(R.string.settings_general_distance_units_km) : getString(R.string.settings_general_distance_units_miles)))
            .setOnClickListener(this::openUnitsSettings)
            .build());
        items.add(AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_display_map_details_lbl))
            .setOnClickListener(this::openMapDetailsSettings)
            .build());
        items.add(AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_display_visual_alerts_lbl))
            .setOnClickListener(this::openVisualAlertSettings)
            .build());

        addHeaderRes(R.string.settings_about_lbl_uppercase, items, itemDrawers);
        items.add(AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_about_legal_terms_lbl))
            .setOnClickListener(this::openLegalTerms)
            .build());

        items.add(AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_about_version_lbl))
            .setSubtitle(App2.getInstance().getVersionName())
            .setOnClickListener(this::openVersionInfo)
            .build());

        // The restore row uses the link delegate instead of the plain row delegate. Its handler
        // calls openFragment rather than pushFragment, unlike every other row here.
        items.add(AutomotiveSettingsLinkAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_about_restore_settings_uppercase_lbl))
            .setOnClickListener(this::onMainMenuClicked)
            .build());

        // The drawer map filled by the addHeaderRes calls goes to listAdapter, while the rows go
        // to itemAdapter. The drawers are handed over before the items.
        listAdapter.setItemDrawers(itemDrawers);
        itemAdapter.setItems(items);

    }

    private void openApkUpdate(View view) {
        pushFragment(AutomotiveApkUpdatePopup.class);
    }

    private void openVolumeSettings(View view) {
        pushFragment(VolumeSettingsFragment.class);
    }

    private void openSoundSettings(View view) {
        pushFragment(SoundSettingsFragment.class);
    }

    private void openAlertSettings(View view) {
        pushFragment(SoundAlertsSettingsFragment.class);
    }

    private void openThemeSettings(View view) {
        pushFragment(AutomotiveSettingsThemeFragment.class);
    }

    private void openUnitsSettings(View view) {
        pushFragment(AutomotiveSettingsUnitsFragment.class);
    }

    private void openMapDetailsSettings(View view) {
        pushFragment(MapDetailsSettingsFragment.class);
    }

    private void openVisualAlertSettings(View view) {
        pushFragment(VisualAlertsSettingsFragment.class);
    }

    private void openLegalTerms(View view) {
        pushFragment(AboutLegalTermsFragment.class);
    }

    private void openVersionInfo(View view) {
        pushFragment(VersionSettingsFragment.class);
    }

    private void onMainMenuClicked(View view) {
        openFragment(AutomotiveRestoreFragment.class);
    }

    /**
     * Resolves the voice row's subtitle. When navigation instructions are off, it returns the off
     * label without looking at the catalog. Otherwise it returns the display name of the voice
     * whose ID matches the stored selection, or null when there is nothing to match against.
     */
    private String getSelectedVoiceName() {
        boolean isVoiceEnabled = appSettings.getVoice().getNavigationInstructions().get();
        if (!isVoiceEnabled) {
            return getString(R.string.settings_off_btn);
        }

        List<VoiceSettingsData> voices = voiceCatalog.getVoices();
        // A null voice list returns null. An empty list does not stop here; it reaches the loop
        // below, finds no match and also ends in null.
        if (voices == null) {
            return null;
        }

        String selectedVoiceId = appSettings.getVoice().getVoice().get();
        // An empty or null stored ID skips the search entirely. For example, with instructions on
        // and no voice chosen, the result is null and the voice row is built disabled.
        if (!TextUtils.isEmpty(selectedVoiceId)) {
            for (VoiceSettingsData voice : voices) {
                if (TextUtils.equals(voice.getVoiceId(), selectedVoiceId)) {
                    return voice.getDisplayName();
                }
            }
        }

        return null;
    }

    private AutomotiveSettingsAdapterDelegate.Item createVoiceItem(int titleId) {
        String voiceName = getSelectedVoiceName();
        // Covers both the null results from getSelectedVoiceName and an empty display name. The
        // row shows "-", is disabled and gets no click listener, so the voice screen cannot be
        // opened from it.
        if (TextUtils.isEmpty(voiceName)) {
            return AutomotiveSettingsAdapterDelegate.newBuilder()
                .setTitle(getString(titleId))
                .setSubtitle("-")
                .setEnabled(false)
                .build();
        }
        return AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(titleId))
            .setSubtitle(voiceName)
            .setOnClickListener(this::openVoiceSettings)
            .build();
    }

    private void openVoiceSettings(View view) {
        pushFragment(VoiceSettingsFragment.class);
    }
}
