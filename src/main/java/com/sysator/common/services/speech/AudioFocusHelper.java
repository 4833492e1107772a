/*
 * Requests and releases transient audio focus on the music stream, letting other apps duck rather
 * than stop. Both calls pass the same listener instance, which lets the abandon match the earlier
 * request, and both return true only when the platform answers AUDIOFOCUS_REQUEST_GRANTED.
 */
package com.sysator.common.services.speech;

import android.media.AudioManager;
import android.util.Log;

public class AudioFocusHelper {
    private static final String tag = AudioFocusHelper.class.getSimpleName();
    private final AudioManager audioManager;

    private static void onFocusChanged(int focusChange) {
    }

    private final AudioManager.OnAudioFocusChangeListener focusListener =
            focusChange -> onFocusChanged(focusChange);

    public AudioFocusHelper(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public boolean requestFocus() {
        // The outcome is logged, and a denied request is otherwise reported only through the
        // return value.
        final boolean granted =
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                        audioManager.requestAudioFocus(
                                focusListener,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        Log.d(tag, "requestFocus " + (granted ? "granted" : "denied"));
        return granted;
    }

    public boolean abandonFocus() {
        final boolean granted =
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                        audioManager.abandonAudioFocus( focusListener );
        Log.d(tag,"abandon audio focus " + (granted ? "granted" : "denied"));
        return granted;
    }
}
