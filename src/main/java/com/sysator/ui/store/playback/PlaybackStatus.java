/*
 * Immutable snapshot of playback: the current offer, the shuffle and repeat flags, the queues, an
 * installation state and a Source. equals and hashCode cover all six fields, so two snapshots
 * built from equal parts compare equal and hash alike.
 */
package com.sysator.ui.store.playback;

import com.sysator.common.services.download.InstallationState;
import com.sysator.common.services.store.item.StoreOffer;

public class PlaybackStatus {

    /**
     * Compared by identity in equals and hashed by its enum hash code.
     */
    public enum Source {
        NONE,
        GENERAL,
        VOICE,
        LOCATOR,
    }

    private final StoreOffer track;
    private final boolean shuffled;
    private final PlaybackQueues queues;
    private final InstallationState locator;
    private final boolean repeating;
    private final Source source;

    public PlaybackStatus(final StoreOffer track,
                          final boolean shuffled,
                          final PlaybackQueues queues,
                          final InstallationState locator,
                          final boolean repeating,
                          final Source source) {
        this.track = track;
        this.shuffled = shuffled;
        this.queues = queues;
        this.locator = locator;
        this.repeating = repeating;
        this.source = source;
    }

    public StoreOffer getTrack() {
        return track;
    }

    public PlaybackQueues getQueues() {
        return queues;
    }

    public boolean isShuffled() {
        return shuffled;
    }

    public InstallationState getLocator() {
        return locator;
    }

    public boolean isRepeating() { return repeating; }

    public Source getSource() {
        return source;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PlaybackStatus that = (PlaybackStatus)o;

        if (shuffled != that.shuffled) return false;
        if (repeating != that.repeating) return false;
        // Only track is null-tolerant. queues, locator and source are dereferenced directly, so a
        // status built with any of them null throws NullPointerException in equals or hashCode.
        if (track != null ? !track.equals(that.track) : that.track != null) return false;
        if (!queues.equals(that.queues)) return false;
        if (!locator.equals(that.locator)) return false;
        return source == that.source;

    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash over the same fields that equals checks, with each boolean
        // folded in as 1 or 0, so equal snapshots always produce equal hashes.
        int result = track != null ? track.hashCode() : 0;
        result = 31 * result + queues.hashCode();
        result = 31 * result + (shuffled ? 1 : 0);
        result = 31 * result + locator.hashCode();
        result = 31 * result + (repeating ? 1 : 0);
        result = 31 * result + source.hashCode();
        return result;
    }
}
