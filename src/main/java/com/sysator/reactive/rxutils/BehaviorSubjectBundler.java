/*
 * Saves an RxJava 2 BehaviorProcessor into an Android Bundle and rebuilds one from it through the
 * state library's Bundler hooks. put stores a serializable snapshot of the processor under the
 * key. get reads that snapshot back and replays it into a newly created processor. Subscribers are
 * not carried over: the restored processor only holds the saved value and terminal signal.
 */
package com.sysator.reactive.rxutils;

import android.os.Bundle;

import com.evernote.android.state.Bundler;

import io.reactivex.processors.BehaviorProcessor;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BehaviorSubjectBundler<E> implements Bundler {

    @Override
    public Object get(String s, Bundle bundle) {
        return getSubject(s, bundle);
    }

    @Override
    public void put(String s, Object o, Bundle bundle) {
        // The cast is unchecked. Any object that is not a BehaviorProcessor fails here with a
        // ClassCastException.
        putSubject(s, (BehaviorProcessor<E>) o, bundle);
    }

    public void putSubject(@NotNull String code, @NotNull BehaviorProcessor<E> behaviorSubject, @NotNull Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(behaviorSubject, "behaviorSubject");
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        // The snapshot goes through Java serialization, so the held value and any stored error
        // must themselves be serializable for the Bundle to be written.
        bundle.putSerializable(code, new SubjectState<>(behaviorSubject));
    }

    @Nullable
    public BehaviorProcessor<E> getSubject(@NotNull String code, @NotNull Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        final BehaviorProcessor<E> result;
        final Serializable value = bundle.getSerializable(code);
        // A missing key, or a key holding some other type, yields null instead of a
        // ClassCastException.
        final SubjectState subjectState = value instanceof SubjectState ? (SubjectState) value : null;
        result = subjectState != null ? subjectState.restore() : null;
        return result;
    }

    /**
     * An immutable snapshot of a processor's observable state: whether it holds a value, the value
     * itself, the error, and whether it completed.
     */
    private static final class SubjectState<S> implements Serializable {
        private final boolean hasValue;

        private final S value;

        private final Throwable error;

        private final boolean completed;

        public SubjectState(@NotNull BehaviorProcessor<S> b) {
            Intrinsics.checkParameterIsNotNull(b, "b");
            // hasValue is stored apart from value so that restore emits only when the source
            // really held something, rather than deciding from a null check.
            this.hasValue = b.hasValue();
            this.value = b.getValue();
            this.error = b.getThrowable();
            this.completed = b.hasComplete();
        }

        @NotNull
        public final BehaviorProcessor<S> restore() {
            final BehaviorProcessor<S> result = BehaviorProcessor.create();
            Intrinsics.checkExpressionValueIsNotNull(result, "BehaviorProcessor.create<S>()");
            // The value is replayed before any terminal signal, because a terminated processor
            // would reject a later onNext.
            if (this.hasValue) {
                result.onNext(value);
            }
            // An error takes priority over completion. For example, a snapshot with error E and
            // completed true restores as a processor that errors with E and never completes.
            if (this.error != null) {
                result.onError(this.error);
            } else if (this.completed) {
                result.onComplete();
            }
            return result;
        }
    }
}
