/*
 * Checks that a list of opened entries has the size held in an AtomicInteger, and fails with a
 * RuntimeException otherwise.
 */
package com.sysator.common.services.licensing2;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Consumer;

final class OpenedCountVerifier<T> implements Consumer<List<String>> {
    /**
     * The counter is shared with the caller and read at each accept, so only its value at that
     * moment counts; e.g. count 3 with two entries throws.
     */
    final AtomicInteger count;

    OpenedCountVerifier(AtomicInteger expectedCount) {
        this.count = expectedCount;
    }

    @Override
    public void accept(List<String> opened) {
        if (opened.size() != this.count.get()) {
            throw new RuntimeException("Number of Products opened doesn't match products to open count");
        }
    }
}
