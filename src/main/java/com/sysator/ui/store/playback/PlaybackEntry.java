/*
 * Immutable pairing of a list entry with its playback state; both are set once in the constructor
 * with no null checks and exposed through getters.
 */
package com.sysator.ui.store.playback;

import com.sysator.ui.common.lists.model.ListEntry;

public class PlaybackEntry {

    private final ListEntry item;
    private final PlaybackState state;

    public PlaybackEntry(final ListEntry item, final PlaybackState state) {
        this.item = item;
        this.state = state;
    }

    public ListEntry getItem() {
        return item;
    }

    public PlaybackState getState() {
        return state;
    }
}
