/*
 * Wraps a voice's settings as a list item with a type, an order and enabled and checked flags, and
 * derives its labels from the wrapped voice.
 */
package com.sysator.ui.common.lists.model;

import com.sysator.common.services.speech.VoiceSettingsData;
import com.sysator.text.TextHelper;

public class VoiceItem {

    private final int order;
    private final ItemType type;
    private final VoiceSettingsData voice;
    private boolean checked = false;
    private boolean enabled = true;

    public enum ItemType {
        VOICE, SEPARATOR, ADD_MORE_SYSTEM_VOICES
    }

    /**
     * Plain voice rows get order 0 and type VOICE, and they are enabled.
     */
    public static VoiceItem ofVoice(VoiceSettingsData voice) {
        return new VoiceItem(0, ItemType.VOICE, voice, true);
    }

    private VoiceItem(int order, ItemType type, VoiceSettingsData voice, boolean enabled) {
        this.order = order;
        this.type = type;
        this.voice = voice;
        this.enabled = enabled;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return voice.getDisplayName();
    }

    /**
     * Returns {@code null} when {@link #isUnavailable()} is {@code true}
     */
    public String getLocaleDisplayName() {
        // Otherwise the result is the voice locale's display name passed through
        // TextHelper.capitalize.
        return isUnavailable() ? null : TextHelper.capitalize(voice.getLocale().getDisplayName());
    }

    /**
     * A voice counts as unavailable when it is the system text-to-speech voice.
     */
    public boolean isUnavailable() {
        return voice.isSystemTts();
    }

    public VoiceSettingsData getVoice() {
        return voice;
    }

}
