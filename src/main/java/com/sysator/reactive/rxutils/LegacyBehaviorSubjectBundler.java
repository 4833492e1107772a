/*
 * Saves a legacy RxJava 1 BehaviorSubject into an Android Bundle as a serializable snapshot, and
 * rebuilds a new subject from it, through the state library's Bundler hooks. It works like the
 * RxJava 2 bundler but performs no null checks on its arguments. Restored subjects keep only the
 * saved value and terminal state, not the old subscribers.
 */
package com.sysator.reactive.rxutils;

import android.os.Bundle;

import com.evernote.android.state.Bundler;

import java.io.Serializable;

/**
 * Used to serialize and deserialize instances of the legacy {@link rx.subjects.BehaviorSubject} on Android.
 */
@Deprecated
public class LegacyBehaviorSubjectBundler<E> implements Bundler {

    @Override
    public Object get(String s, Bundle bundle) {
        return getSubject(s, bundle);
    }

    @Override
    public void put(String s, Object o, Bundle bundle) {
        // This unchecked cast throws a ClassCastException for anything that is not a legacy
        // BehaviorSubject.
        putSubject(s, (rx.subjects.BehaviorSubject<E>) o, bundle);
    }

    public void putSubject(String key, rx.subjects.BehaviorSubject<E> behaviorSubject, Bundle bundle) {
        bundle.putSerializable(key, new LegacySubjectState<>(behaviorSubject));
    }

    public rx.subjects.BehaviorSubject<E> getSubject(String key, Bundle bundle) {
        // This is a direct cast, so a key that holds some other serializable type throws a
        // ClassCastException. An absent key gives null, which leads to a null return.
        final LegacySubjectState value = (LegacySubjectState) bundle.getSerializable(key);
        return value == null ? null : value.restore();
    }

    /**
     * Captures the subject's value and terminal state at construction time. Later changes to the
     * subject are not reflected.
     */
    private static class LegacySubjectState<S> implements Serializable {
        private final boolean hasValue;
        private final S value;
        private final Throwable error;
        private final boolean completed;

        private LegacySubjectState(rx.subjects.BehaviorSubject<S> b) {
            this.hasValue = b.hasValue();
            this.value = b.getValue();
            this.error = b.getThrowable();
            this.completed = b.hasCompleted();
        }

        private rx.subjects.BehaviorSubject<S> restore() {
            final rx.subjects.BehaviorSubject<S> result = rx.subjects.BehaviorSubject.create();
            // The value is replayed first, then the terminal signal. An error wins over
            // completion. For example, a snapshot with hasValue true and completed true restores
            // as a subject that replays its value and is already completed.
            if (this.hasValue) {
                result.onNext(value);
            }
            if (this.error != null) {
                result.onError(error);
            } else if (this.completed) {
                result.onCompleted();
            }
            return result;
        }
    }
}
