/*
 * Immutable holder for three lists of list-entry and playback-state pairs: upcoming, history and
 * pending, each read back through its own getter.
 */
package com.sysator.ui.store.playback;

import android.support.v4.util.Pair;

import com.sysator.ui.common.lists.model.ListEntry;

import java.util.Collections;
import java.util.List;

public class PlaybackQueues {

    private final List<Pair<ListEntry, PlaybackState>> upcoming;
    private final List<Pair<ListEntry, PlaybackState>> history;
    private final List<Pair<ListEntry, PlaybackState>> pending;

    public PlaybackQueues(final List<Pair<ListEntry, PlaybackState>> upcoming,
                          final List<Pair<ListEntry, PlaybackState>> history,
                          final List<Pair<ListEntry, PlaybackState>> pending) {

        // A null list is replaced by an immutable empty list, so the getters never return null. A
        // non-null list is stored as given, without copying, so later changes made by the caller
        // show through these getters.
        this.upcoming = upcoming == null ? Collections.emptyList() : upcoming;
        this.history  = history  == null ? Collections.emptyList() : history;
        this.pending  = pending  == null ? Collections.emptyList() : pending;
    }

    public List<Pair<ListEntry, PlaybackState>> getUpcoming() {
        return upcoming;
    }

    public List<Pair<ListEntry, PlaybackState>> getHistory() {
        return history;
    }

    public List<Pair<ListEntry, PlaybackState>> getPending() {
        return pending;
    }
}
