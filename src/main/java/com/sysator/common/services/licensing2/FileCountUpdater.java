/*
 * A Consumer that stores the size of each received list in an AtomicInteger supplied by its
 * creator, so other holders of that counter can read the latest count.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.base.NamedValue;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class FileCountUpdater<T> implements Consumer<List<NamedValue>> {

    private final AtomicInteger counter;

    FileCountUpdater(final AtomicInteger counter) {
        this.counter = counter;
    }

    @Override
    public void accept(final List<NamedValue> assetFiles) {
        setCount(assetFiles);
    }

    public final void setCount(final List<NamedValue> assetFiles) {
        // Overwrites rather than adds, so the counter holds the size of the last list only; an
        // empty list sets it to 0.
        counter.set(assetFiles.size());
    }
}
