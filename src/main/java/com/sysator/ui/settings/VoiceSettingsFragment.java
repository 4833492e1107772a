/*
 * Lists the installed voices in two groups, app voices and system text-to-speech voices. Each
 * group has a header and is followed by a link row: one to buy voices, one to add a system voice.
 * The list is rebuilt whenever the voice catalog reports a change and after each voice click. A
 * click saves the voice id, rebuilds the list, and after the next layout checks the radio button
 * of the clicked row again, using its adapter position.
 */
package com.sysator.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.speech.VoiceSettingsData;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.decoration.ItemDrawer;
import com.sysator.ui.common.lists.decoration.NoOpDrawer;
import com.sysator.ui.common.lists.model.VoiceItem;
import com.sysator.ui.store.StoreFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceSettingsFragment extends SettingsFragment {
    /**
     * The last voice picked on this screen; only the two click handlers write it.
     */
    private VoiceSettingsData selectedVoice;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS_SOUND_VOICE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.settings_general_voice_header);

        adapter = new DelegateAdapter.AdapterBuilder().add(new SettingsAdapterDelegate())
                .add(new VoiceSettingsAdapterDelegate()).add(new SettingsHeaderAdapterDelegate()).build();
        settingsList.setAdapter(adapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());

        // Each catalog state change causes a full rebuild; the event itself carries no data.
        voiceCatalog.observeState().compose(applyRxDefaults()).subscribe(this::onVoicesChanged);
    }

    private void onVoicesChanged(final Void v) {
        rebuildItems();
    }

    @Override
    public void rebuildItems() {
        final List<VoiceSettingsData> voices = voiceCatalog.getVoices();
        final List<VoiceItem> appTTSs = new ArrayList<>();
        final List<VoiceItem> systemTTSs = new ArrayList<>();

        // The navigation instructions setting decides the enabled flag of every row built below,
        // including the headers and link rows.
        boolean showDescription = appSettings.getVoice().getNavigationInstructions().get();

        List<Object> settings = new ArrayList<>();
        Map<Object, ItemDrawer> itemDrawerMap = new HashMap<>();

        for (final VoiceSettingsData voice : voices) {
            // The stored voice id is compared with each voice's id to mark the selected voice.
            // Voices that share an id would all be marked.
            final boolean selected = voice.getVoiceId().equals(appSettings.getVoice().getVoice().get());
            final VoiceItem item = VoiceItem.ofVoice(voice);
            item.setChecked(selected);

            if (voice.isSystemTts()) {
                systemTTSs.add(item);
            } else {
                appTTSs.add(item);
            }
        }

        Object header = SettingsHeaderAdapterDelegate.builder()
                .title(getString(R.string.settings_general_voice_app_voices_lbl))
                .enabled(showDescription).build();
        settings.add(header);
        // Headers are mapped to NoOpDrawer. The link rows added further down are not put in this
        // map.
        itemDrawerMap.put(header, NoOpDrawer.INSTANCE);

        if (!appTTSs.isEmpty()) {
            for (final VoiceItem item : appTTSs) {
                // position is the list size before the add, which is this row's adapter position.
                // With the header at 0, the first app voice is at 1 and the second at 2.
                final int position = settings.size();
                settings.add(
                        VoiceSettingsAdapterDelegate.builder().title(item.getName())
                                .subtitle(item.getLocaleDisplayName()).selected(item.getVoice().getVoiceId()
                                        .equals(appSettings.getVoice().getVoice().get())).enabled(showDescription)
                                .onClick(v -> onAppVoiceClicked(item, position, v)).build());
            }
        }

        // The buy-voices link comes right after the last app voice and uses the theme's link text
        // colour.
        header = SettingsAdapterDelegate.builder().title(getString(R.string.settings_general_buy_voices_hint))
                .textColor(ThemeUtils.getAttrColor(getContext(), R.attr.general_link_text_color))
                .enabled(showDescription).onClick(this::onBuyVoicesClicked).build();
        settings.add(header);

        header = SettingsHeaderAdapterDelegate.builder()
                .title(getString(R.string.settings_general_voice_system_voices_lbl))
                .enabled(showDescription).build();
        settings.add(header);
        itemDrawerMap.put(header, NoOpDrawer.INSTANCE);

        if (!systemTTSs.isEmpty()) {
            for (final VoiceItem item : systemTTSs) {
                // Positions follow the same rule, counted after the app voices, the buy link and
                // the system header. With two app voices, the first system voice is at 5.
                final int position = settings.size();
                settings.add(VoiceSettingsAdapterDelegate.builder().title(item.getName())
                        .subtitle(item.getLocaleDisplayName()).selected(item.getVoice().getVoiceId()
                                .equals(appSettings.getVoice().getVoice().get())).enabled(showDescription)
                        .onClick(v -> onSystemVoiceClicked(item, position, v)).build());
            }
        }

        header = SettingsAdapterDelegate.builder().title(getString(R.string.settings_general_add_voice_hint))
                .textColor(ThemeUtils.getAttrColor(getContext(), R.attr.general_link_text_color))
                .enabled(showDescription).onClick(this::onNavigationClick).build();
        settings.add(header);

        itemDecoration.setItemDrawers(itemDrawerMap);
        adapter.setItems(settings);
    }

    private void onAppVoiceClicked(final VoiceItem item, final int position,
                                   final View v) {
        selectedVoice = item.getVoice();
        appSettings.getVoice().getVoice().set(selectedVoice.getVoiceId());
        // Re-check the clicked row once the rebuilt list has been laid out
        settingsList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top,
                                       final int right, final int bottom, final int oldLeft,
                                       final int oldTop, final int oldRight, final int oldBottom) {
                markVoiceSelected(position);
                settingsList.removeOnLayoutChangeListener(this);
            }
        });
        // This runs after the listener is registered, so the layout caused by the new items
        // reaches it, and the listener removes itself after its first call. The stored position
        // assumes the rebuilt list keeps the clicked voice at the same index, which holds while
        // the catalog is unchanged.
        rebuildItems();
    }

    private void onBuyVoicesClicked(final View v) {
        analyticsSink.onGotoStore();
        pushFragment(StoreFragment.class);
    }

    private void onSystemVoiceClicked(final VoiceItem item, final int position,
                                      final View v) {
        selectedVoice = item.getVoice();
        appSettings.getVoice().getVoice().set(selectedVoice.getVoiceId());
        // Same steps as for an app voice; only the group the row came from differs.
        settingsList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top,
                                       final int right, final int bottom, final int oldLeft,
                                       final int oldTop, final int oldRight, final int oldBottom) {
                markVoiceSelected(position);
                settingsList.removeOnLayoutChangeListener(this);
            }
        });
        rebuildItems();
    }

    /**
     * Looks for an activity that installs TTS voice data. If none resolves, it tries to open the
     * store listing of a TTS engine, and if that also fails it shows a short toast.
     */
    private void onNavigationClick(final View v) {
        final Intent intent = new Intent("android.speech.tts.engine.INSTALL_TTS_DATA");
        if (intent.resolveActivity(App2.getInstance().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            if (!shareService.openMarket("com.google.android.tts")) {
                Toast toast = Toast.makeText(getContext(), "[Please install a TTS service]",
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
     * instanceof check then skips it. Otherwise the group is cleared before the selected button is
     * checked.
     */
    private void markVoiceSelected(final int i) {
        final RecyclerView.ViewHolder holder = settingsList.findViewHolderForAdapterPosition(i);
        if (holder instanceof VoiceSettingsAdapterDelegate.VH) {
            ((VoiceSettingsAdapterDelegate.VH) holder).groupSelector.clearCheck();
            ((VoiceSettingsAdapterDelegate.VH) holder).groupSelector
                    .check(R.id.voice_selected);
        }
    }
}
