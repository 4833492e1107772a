package com.sysator.common.services.speech;

import android.content.Context;

import com.sysator.libmi9.liblicensing.objects.File;

import java.util.List;

// Catalog of voices, represented as a list of VoiceSettingsData.
public interface VoiceCatalog {
    /**
     * Readiness depends on the given context.
     */
    boolean isReady(Context context);
    rx.Observable<Void> observeState();
    void installVoice(File voice);
    void reload();
    void setVoices(List<VoiceSettingsData> voiceList);
    List<VoiceSettingsData> getVoices();
}
