/*
 * Playback states, paired with list entries by PlaybackEntry and PlaybackQueues.
 */
package com.sysator.ui.store.playback;

public enum PlaybackState {
    NOT_PLAYABLE, NOT_PLAYING, LOADING, PLAYING, PAUSED, STOPPED
}
