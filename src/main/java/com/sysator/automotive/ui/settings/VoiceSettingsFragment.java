/*
 * Lists the available voices in two groups under their own headers, with a link row to install
 * more voices at the end. Voices with isSystemTts false go in the first group and system
 * text-to-speech voices in the second. onViewCreated registers five row delegates and subscribes
 * to the voice catalog, so every state change rebuilds the whole list from
 * voiceCatalog.getVoices(). Picking a voice stores its id in the voice setting, rebuilds the rows
 * so the selection follows the stored id, and after the next layout checks the clicked row again
 * by its adapter position. The link row opens a text-to-speech data installer, or an app market if
 * none exists.
 */
package com.sysator.automotive.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsHeaderAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsLinkAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsToggleAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.AutomotiveVoiceSettingsAdapterDelegate;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.speech.VoiceSettingsData;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.decoration.NoOpDrawer;
import com.sysator.ui.common.lists.model.VoiceItem;
import com.sysator.ui.settings.VoiceSettingsAdapterDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceSettingsFragment extends AutomotiveSettingsFragment {

	@Override
	protected AnalyticsConstants.TrackingLabel getScreenLabel() {
		return AnalyticsConstants.TrackingLabel.SETTINGS_SOUND_VOICE;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		showBackTitle(R.string.settings_general_voice_header);

		itemAdapter = new DelegateAdapter.AdapterBuilder()
				.addDelegate(new AutomotiveSettingsAdapterDelegate())
				.addDelegate(new AutomotiveVoiceSettingsAdapterDelegate())
				.addDelegate(new AutomotiveSettingsHeaderAdapterDelegate())
				.addDelegate(new AutomotiveSettingsLinkAdapterDelegate())
				.addDelegate(new AutomotiveSettingsToggleAdapterDelegate())
				.build();
		settingsList.setAdapter(itemAdapter);
		settingsList.setItemAnimator(new DefaultItemAnimator());

		// The subscription is made once per view creation. Each emission only signals a change
		// (its type is Void) and triggers a full rebuild.
		voiceCatalog.observeState()
				.compose(applyRxDefaults())
				.subscribe(this::onVoicesChanged);
	}

	/**
	 * The parameter carries no data; rebuildItems reads the current voices from voiceCatalog
	 * itself.
	 */
	private void onVoicesChanged(Void voices) {
		rebuildItems();
	}

	@Override
	public void rebuildItems() {
		final List<VoiceSettingsData> voices = voiceCatalog.getVoices();
		final List<VoiceItem> appVoices = new ArrayList<>();
		final List<VoiceItem> systemVoices = new ArrayList<>();
		final List<Object> rows = new ArrayList<>();
		final Map headerDrawers = new HashMap<>();

		// Each voice goes into exactly one of the two groups. The checked flag compares the voice
		// id with the stored voice setting, the same test used again when the rows are built
		// below.
		for (final VoiceSettingsData voice : voices) {
			final boolean isSelected = voice.getVoiceId().equals(appSettings.getVoice().getVoice().get());
			final VoiceItem voiceItem = VoiceItem.ofVoice(voice);
			voiceItem.setChecked(isSelected);
			if (voice.isSystemTts()) {
				systemVoices.add(voiceItem);
			} else {
				appVoices.add(voiceItem);
			}
		}

		// Both headers are added even when their group is empty. With no voices at all, the list
		// still holds two headers and the link row.
		final AutomotiveSettingsHeaderAdapterDelegate.Item headerItem1 = AutomotiveSettingsHeaderAdapterDelegate.newBuilder()
				.setTitle(getString(R.string.settings_general_voice_app_voices_lbl_uppercase))
				.setHideExtraPadding(true)
				.build();
		rows.add(headerItem1);
		// Each header item object is the key of its own NoOpDrawer entry in the map handed to
		// listAdapter below.
		headerDrawers.put(headerItem1, NoOpDrawer.INSTANCE);

		if (!appVoices.isEmpty()) {
			for (final VoiceItem voiceItem : appVoices) {
				// position is read before the add, so it is this row's adapter index. For example,
				// with two app voices the rows are header 0, voices 1 and 2, header 3, and system
				// voices from 4. The click listener captures this index for markVoiceSelected.
				final int position = rows.size();
				rows.add(AutomotiveVoiceSettingsAdapterDelegate.newBuilder()
						.setTitle(voiceItem.getName())
						.setSubtitle(voiceItem.getLocaleDisplayName())
						.setSelected(voiceItem.getVoice().getVoiceId().equals(appSettings.getVoice().getVoice().get()))
						.setEnabled(true)
						.setListener((v) -> onInstalledVoiceClicked(voiceItem, position, v))
						.build());
			}
		}

		final AutomotiveSettingsHeaderAdapterDelegate.Item headerItem2 = AutomotiveSettingsHeaderAdapterDelegate.newBuilder()
				.setTitle(getString(R.string.settings_general_voice_system_voices_lbl_uppercase))
				.setHideExtraPadding(true)
				.build();
		rows.add(headerItem2);
		headerDrawers.put(headerItem2, NoOpDrawer.INSTANCE);

		if (!systemVoices.isEmpty()) {
			for (final VoiceItem voiceItem : systemVoices) {
				final int position = rows.size();
				rows.add(AutomotiveVoiceSettingsAdapterDelegate.newBuilder()
						.setTitle(voiceItem.getName())
						.setSubtitle(voiceItem.getLocaleDisplayName())
						.setSelected(voiceItem.getVoice().getVoiceId().equals(appSettings.getVoice().getVoice().get()))
						.setEnabled(true)
						.setListener((v) -> onSystemVoiceClicked(voiceItem, position, v))
						.build());
			}
		}

		// The link row is always last; clicking it starts openTtsInstaller.
		rows.add(AutomotiveSettingsLinkAdapterDelegate.newBuilder()
				.setTitle(getString(R.string.settings_general_add_voice_hint_uppercase))
				.setEnabled(true)
				.setOnClickListener(this::openTtsInstaller)
				.build());

		listAdapter.setDrawers(headerDrawers);
		itemAdapter.setItems(rows);
	}


	/**
	 * The new voice id is stored first, so the rebuild marks the right row. The one-shot layout
	 * listener is attached before rebuildItems runs, so it is already in place when the refreshed
	 * rows are laid out.
	 */
	private void onInstalledVoiceClicked(final VoiceItem voiceItem, final int position, final View v) {
		selectedVoice = voiceItem.getVoice();
		appSettings.getVoice().getVoice().set(selectedVoice.getVoiceId());
		// Re-check the clicked row once the refreshed list has been laid out
		settingsList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
				markVoiceSelected(position);
				// The listener removes itself so it runs once. Without this, every later layout
				// would check the same position again.
				settingsList.removeOnLayoutChangeListener(this);
			}
		});
		rebuildItems();
	}

	/**
	 * Follows the same steps as onInstalledVoiceClicked; the two differ only in which group's rows
	 * call them.
	 */
	private void onSystemVoiceClicked(final VoiceItem voiceItem, final int position, final View v) {
		selectedVoice = voiceItem.getVoice();
		appSettings.getVoice().getVoice().set(selectedVoice.getVoiceId());
		// Re-check the clicked row once the refreshed list has been laid out
		settingsList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
				markVoiceSelected(position);
				settingsList.removeOnLayoutChangeListener(this);
			}
		});
		rebuildItems();
	}

	private void openTtsInstaller(View view) {
		// ACTION_INSTALL_TTS_DATA asks an installed text-to-speech engine to offer voice data.
		// resolveActivity returns null when no activity can handle the intent.
		final Intent checkIntent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
		if (checkIntent.resolveActivity(App2.getContext().getPackageManager()) != null) {
			startActivity(checkIntent);
		} else if (!shareService.openMarket("com.google.android.tts")) {
			Toast.makeText(getContext(), "[Please install a TTS service]", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Set to the clicked voice on each voice click, just before its id is stored.
	 */
	private VoiceSettingsData selectedVoice;

	/**
	 * If the row at position has no view holder, for example because it is off screen,
	 * findViewHolderForAdapterPosition returns null and nothing is checked.
	 */
	private void markVoiceSelected(final int position) {
		RecyclerView.ViewHolder voiceSelected = settingsList.findViewHolderForAdapterPosition(position);
		if (voiceSelected instanceof VoiceSettingsAdapterDelegate.VH) {
			AutomotiveVoiceSettingsAdapterDelegate.VH voiceHolder = (AutomotiveVoiceSettingsAdapterDelegate.VH) voiceSelected;
			// clearCheck runs first so that voice_selected ends up as the only checked button in
			// the group.
			voiceHolder.groupSelector.clearCheck();
			voiceHolder.groupSelector.check(R.id.voice_selected);
		}
	}
}
