/*
 * Static helpers that add short operator chains to RxJava 2 streams, plus a few RxJava 1 types.
 * They map items to Unit, filter booleans, move values into and out of Optional, log stream
 * events, and handle errors by attaching the stack trace captured when the chain was built. Most
 * methods take the stream as a receiver parameter, check it with the Kotlin runtime null checks,
 * apply one or two operators and return the new stream without subscribing to it. The error
 * handlers create a marker exception when called and pass it, with the runtime error, to
 * reportError, which wraps the error and then logs or rethrows it. The methods after the aliases
 * marker only forward to earlier ones, so the behaviour lives in the first definitions.
 */
package com.sysator.reactive.rxutils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sysator.common.base.optional.Optional;
import com.sysator.log.LoggerFactory;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

/**
 * Has no fields, so calls share no state beyond their own arguments and the processors or subjects
 * passed in.
 */
public final class RxExtensionsKt {

    /**
     * Unless silent, wraps the error together with the stack trace captured when the chain was built,
     * then either throws it or logs it. Returns the fallback value otherwise.
     */
    private static final <S> S reportError(String message, S returnValue, boolean silent, boolean rethrow, Throwable chainStackTrace, Throwable error) {
        // When silent, nothing is built or logged and returnValue comes back unchanged, so the
        // stream quietly switches to the fallback.
        if (!silent) {
            // TextUtils.isEmpty is true for both null and empty, so the wrapper always gets a
            // message.
            if (TextUtils.isEmpty(message)) {
                message = "Captured exception";
            }
            RuntimeException exception;
            // From KitKat on, addSuppressed is available, so the assembly-time trace rides along
            // as a suppressed exception and the runtime error stays the cause; on older devices
            // the trace is flattened into the message text instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                exception = new RuntimeException(message, error);
                exception.addSuppressed(chainStackTrace);
            } else {
                // Example: message "Load failed" gives the text "Load failed", a newline, "from:
                // ", the marker's trace lines and a final newline, with error kept as the cause.
                exception = new RuntimeException(message + "\nfrom: " + Log.getStackTraceString(chainStackTrace) + "\n", error);
            }
            // The throw happens inside the onErrorResumeNext function, so RxJava sends the wrapper
            // downstream as the new error instead of switching to the fallback, and the log call
            // below is skipped.
            if (rethrow) {
                throw exception;
            }
            // Logged under the tag RxUtils; the fallback is then returned so the stream continues
            // with it.
            LoggerFactory.error("RxUtils", exception, message);
        }
        return returnValue;
    }

    /**
     * Drops each item's value and keeps only its timing; errors and completion pass through
     * unchanged.
     */
    @NotNull
    public static final <A> Flowable<Unit> mapToUnit(@NotNull Flowable<A> receiver) {
        // The Kotlin runtime throws here, naming the parameter, when the receiver is null, before
        // any operator is applied; the same check appears in most methods below.
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<Unit> flowable = receiver.map(item -> Unit.INSTANCE);
        // Throws if the operator returned null, which guards the non-null return type.
        Intrinsics.checkExpressionValueIsNotNull(flowable, "map { }");
        return flowable;
    }

    /**
     * Same as the Flowable form, for an Observable.
     */
    @NotNull
    public static final <A> Observable<Unit> mapToUnit(@NotNull Observable<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Observable<Unit> observable = receiver.map(item -> Unit.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "map { }");
        return observable;
    }

    /**
     * Emits one Unit before anything from the receiver, so a subscriber gets a signal right at
     * subscription, before any upstream event.
     */
    @NotNull
    public static final Flowable<Unit> startWithUnit(@NotNull Flowable<Unit> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<Unit> flowable = receiver.startWith(Unit.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "startWith(Unit)");
        return flowable;
    }

    /**
     * Pushes one Unit into the processor, which reaches current subscribers as an event with no
     * payload.
     */
    public static final void emitUnit(@NotNull FlowableProcessor<Unit> processor) {
        Intrinsics.checkParameterIsNotNull(processor, "receiver$0");
        processor.onNext(Unit.INSTANCE);
    }

    /**
     * Same as the processor form, for a Subject.
     */
    public static final void emitUnit(@NotNull io.reactivex.subjects.Subject<Unit> subject) {
        Intrinsics.checkParameterIsNotNull(subject, "receiver$0");
        subject.onNext(Unit.INSTANCE);
    }

    /**
     * Appends a stream that never ends, so completion of the receiver is swallowed: items and
     * errors still arrive, but downstream never sees onComplete.
     */
    @NotNull
    public static final <A> Flowable<A> concatWithNever(@NotNull Flowable<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<A> flowable = receiver.concatWith(Flowable.<A>never());
        Intrinsics.checkExpressionValueIsNotNull(flowable, "concatWith(Flowable.never())");
        return flowable;
    }

    /**
     * Keeps only true values and turns each into Unit. Example: true, false, true emits two Units.
     */
    @NotNull
    public static final Flowable<Unit> filterTrue(@NotNull Flowable<Boolean> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<Boolean> flowable = receiver.filter(value -> value);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "filter { it }");
        return mapToUnit(flowable);
    }

    /**
     * Opposite of filterTrue: only false values pass, each turned into Unit.
     */
    @NotNull
    public static final Flowable<Unit> filterFalse(@NotNull Flowable<Boolean> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<Boolean> flowable = receiver.filter(value -> !value);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "filter { !it }");
        return mapToUnit(flowable);
    }

    /**
     * Observable form of filterFalse.
     */
    @NotNull
    public static final Observable<Unit> filterFalse(@NotNull Observable<Boolean> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Observable<Boolean> observable = receiver.filter(value -> !value);
        Intrinsics.checkExpressionValueIsNotNull(observable, "filter { !it }");
        return mapToUnit(observable);
    }

    /**
     * A value becomes a present Optional and an empty completion becomes absent, so the Single
     * succeeds whenever the Maybe does not fail; errors of the Maybe still reach the Single as
     * errors.
     */
    @NotNull
    public static final <A> Single<Optional<A>> toOptionalSingle(@NotNull Maybe<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Single<Optional<A>> single = receiver.map(value -> Optional.of(value)).toSingle(Optional.<A>absent());
        Intrinsics.checkExpressionValueIsNotNull(single, "map { Optional.of(it) }.\u2026Single(Optional.absent())");
        return single;
    }

    /**
     * Wraps every item in a present Optional; RxJava 2 streams carry no null items, so Optional.of
     * always gets a value.
     */
    @NotNull
    public static final <A> Flowable<Optional<A>> toOptional(@NotNull Flowable<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<Optional<A>> flowable = receiver.map(value -> Optional.of(value));
        Intrinsics.checkExpressionValueIsNotNull(flowable, "map { Optional.of(it) }");
        return flowable;
    }

    /**
     * Like toOptionalSingle, but an error also ends as absent, so the Single never fails because
     * of the Maybe; the error itself is dropped.
     */
    @NotNull
    public static final <A> Single<Optional<A>> toOptionalOrAbsentSingle(@NotNull Maybe<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Single<Optional<A>> single = toOptionalSingle(receiver).onErrorReturn(error -> Optional.<A>absent());
        Intrinsics.checkExpressionValueIsNotNull(single, "toOptional().onErrorReturn { Optional.absent() }");
        return single;
    }

    /**
     * After an error the stream emits one absent Optional and then completes, because
     * onErrorReturn ends the sequence; items before the error keep their present Optionals.
     */
    @NotNull
    public static final <A> Flowable<Optional<A>> toOptionalOrAbsent(@NotNull Flowable<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<Optional<A>> flowable = toOptional(receiver).onErrorReturn(error -> Optional.<A>absent());
        Intrinsics.checkExpressionValueIsNotNull(flowable, "toOptional().onErrorReturn { Optional.absent() }");
        return flowable;
    }

    /**
     * Drops absent entries and unwraps present ones. Example: present(a), absent, present(b)
     * yields a, b.
     */
    @NotNull
    public static final <A> Flowable<A> unwrapOptional(@NotNull Flowable<Optional<A>> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<A> flowable = receiver.filter(optional -> optional.isPresent()).map(optional -> optional.get());
        Intrinsics.checkExpressionValueIsNotNull(flowable, "filter { it.isPresent }.map { it.get() }");
        return flowable;
    }

    /**
     * Applies mapper inside each Optional: absent stays absent without calling mapper, and a null
     * result from mapper also gives absent.
     */
    @NotNull
    public static final <A, B> Flowable<Optional<B>> mapOptional(@NotNull Flowable<Optional<A>> receiver, @NotNull final Function1<? super A, ? extends B> mapper) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        Flowable<Optional<B>> flowable = receiver.map(new Function<Optional<A>, Optional<B>>() {
            @Override
            @NotNull
            public Optional<B> apply(@NotNull Optional<A> optional) {
                Intrinsics.checkParameterIsNotNull(optional, "optional");
                // orNull turns absent into null, which the next line uses to skip the mapper.
                A value = optional.orNull();
                return Optional.<B>fromNullable(value != null ? mapper.invoke(value) : null);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(flowable, "map { optional -> Option\u2026lue -> mapper(value) }) }");
        return flowable;
    }

    /**
     * Calls mapper on every item and wraps the result, so a null result becomes an absent item
     * instead of a null in the stream.
     */
    @NotNull
    public static final <A, B> Flowable<Optional<B>> mapToOptional(@NotNull Flowable<A> receiver, @NotNull final Function1<? super A, ? extends B> mapper) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        Flowable<Optional<B>> flowable = receiver.map(new Function<A, Optional<B>>() {
            @Override
            public final Optional<B> apply(A value) {
                return Optional.<B>fromNullable(mapper.invoke(value));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(flowable, "map { Optional.fromNullable(mapper(it)) }");
        return flowable;
    }

    /**
     * Single form: the one value is mapped, and a null result from mapper becomes absent.
     */
    @NotNull
    public static final <A, B> Single<Optional<B>> mapToOptional(@NotNull Single<A> receiver, @NotNull final Function1<? super A, ? extends B> mapper) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        Single<Optional<B>> single = receiver.map(new Function<A, Optional<B>>() {
            @Override
            public final Optional<B> apply(A value) {
                return Optional.<B>fromNullable(mapper.invoke(value));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "map { Optional.fromNullable(mapper(it)) }");
        return single;
    }

    /**
     * Any error ends the stream with a normal completion instead; items already emitted stay
     * delivered and the error is lost.
     */
    @NotNull
    public static final <A> Flowable<A> ignoreErrors(@NotNull Flowable<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<A> flowable = receiver.onErrorResumeNext((Function<Throwable, Flowable<A>>) error -> Flowable.<A>empty());
        Intrinsics.checkExpressionValueIsNotNull(flowable, "onErrorResumeNext { _: T\u2026 -> Flowable.empty<A>() }");
        return flowable;
    }

    /** Applies default arguments for the bits set in {@code mask}. */
    @NotNull
    public static Flowable resumeWithChainedStackTrace$default(Flowable receiver, String message, Flowable returnFlowable, boolean silent, boolean rethrow, int mask, Object handler) {
        // Bit 1 leaves message null, which reportError later replaces with its fixed text.
        if ((mask & 1) != 0) {
            message = null;
        }
        // Bit 2 picks an empty Flowable, so with the default fallback the stream just completes
        // after an error.
        if ((mask & 2) != 0) {
            returnFlowable = Flowable.empty();
            Intrinsics.checkExpressionValueIsNotNull(returnFlowable, "Flowable.empty()");
        }
        // Bits 4 and 8 force silent and rethrow to false. Example: mask 15 logs the error with the
        // fixed message and completes; mask 2 with silent true keeps the given message and silence
        // but uses the empty fallback.
        return resumeWithChainedStackTrace(receiver, message, returnFlowable, (mask & 4) != 0 ? false : silent, (mask & 8) != 0 ? false : rethrow);
    }

    @NotNull
    public static final <A> Flowable<A> resumeWithChainedStackTrace(@NotNull Flowable<A> receiver, @Nullable final String message, @NotNull final Flowable<A> returnFlowable, final boolean silent, final boolean rethrow) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(returnFlowable, "returnFlowable");
        // Created now, when the chain is built, so its stack trace shows where the chain was
        // built, which the runtime error's own trace need not contain.
        final RuntimeException chainStackTrace = new RuntimeException("Chain stacktrace");
        Flowable<A> flowable = receiver.onErrorResumeNext(new Function<Throwable, Flowable<A>>() {
            @Override
            @NotNull
            public final Flowable<A> apply(@NotNull Throwable t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                // Returning returnFlowable makes the stream resume with it; when rethrow is set,
                // reportError throws instead and the wrapper becomes the downstream error.
                return reportError(message, returnFlowable, silent, rethrow, chainStackTrace, t);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(flowable, "onErrorResumeNext { t: T\u2026chainStackTrace, t)\n    }");
        return flowable;
    }

    /**
     * Logs each item's toString at debug level under the tag and passes the items on unchanged.
     */
    @NotNull
    public static final <A> Flowable<A> logOnNext(@NotNull Flowable<A> receiver, @NotNull final String tag) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Flowable<A> flowable = receiver.doOnNext(new Consumer<A>() {
            @Override
            public final void accept(A item) {
                Log.d(tag, "onNext: " + item);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(flowable, "doOnNext { Log.d(tag, \"onNext: $it\") }");
        return flowable;
    }

    /**
     * Logs only the error's toString, not its stack trace; the error still reaches downstream.
     */
    @NotNull
    public static final <A> Flowable<A> logOnError(@NotNull Flowable<A> receiver, @NotNull final String tag) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Flowable<A> flowable = receiver.doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                Log.d(tag, "onError: " + error);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(flowable, "doOnError { Log.d(tag, \"onError: $it\") }");
        return flowable;
    }

    /**
     * Runs only on normal completion; errors and cancellation do not reach this action.
     */
    @NotNull
    public static final <A> Flowable<A> logOnComplete(@NotNull Flowable<A> receiver, @NotNull final String tag) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Flowable<A> flowable = receiver.doOnComplete(new Action() {
            @Override
            public final void run() {
                Log.d(tag, "onComplete");
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(flowable, "doOnComplete { Log.d(tag, \"onComplete\") }");
        return flowable;
    }

    /**
     * Logs once for each subscription, when the subscription is passed down.
     */
    @NotNull
    public static final <A> Flowable<A> logOnSubscribe(@NotNull Flowable<A> receiver, @NotNull final String tag) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Flowable<A> flowable = receiver.doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public final void accept(Subscription subscription) {
                Log.d(tag, "onSubscribe");
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(flowable, "doOnSubscribe { Log.d(tag, \"onSubscribe\") }");
        return flowable;
    }

    /**
     * doFinally runs once after completion, error or cancellation, so this line appears whichever
     * way the stream ends.
     */
    @NotNull
    public static final <A> Flowable<A> logOnFinally(@NotNull Flowable<A> receiver, @NotNull final String tag) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Flowable<A> flowable = receiver.doFinally(new Action() {
            @Override
            public final void run() {
                Log.d(tag, "onFinalized");
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(flowable, "doFinally { Log.d(tag, \"onFinalized\") }");
        return flowable;
    }

    /**
     * Stacks the item, error and completion loggers under one tag; each passes events through, so
     * the nesting order does not change what gets logged.
     */
    @NotNull
    public static final <A> Flowable<A> logLifecycle(@NotNull Flowable<A> receiver, @NotNull String tag) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        return logOnComplete(logOnError(logOnNext(receiver, tag), tag), tag);
    }

    /**
     * Sends each item through its own one-item Flowable, one after another, so values and their
     * order come out unchanged.
     */
    public static final <A> Flowable<A> mapNullable(@NotNull Flowable<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        return receiver.concatMap(item -> Flowable.just(item));
    }

    /**
     * Adds subscribe and finally logging on top of logLifecycle, so all five kinds of event are
     * logged under the tag.
     */
    @NotNull
    public static final <A> Flowable<A> logAllEvents(@NotNull Flowable<A> receiver, @NotNull String tag) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        return logOnFinally(logOnSubscribe(logLifecycle(receiver, tag), tag), tag);
    }

    /**
     * Completion becomes true and any error becomes false, so the Single never fails; the error
     * itself is dropped.
     */
    @NotNull
    public static final Single<Boolean> toSingleBoolean(@NotNull Completable receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Single<Boolean> single = receiver.toSingleDefault(Boolean.valueOf(true)).onErrorReturnItem(Boolean.valueOf(false));
        Intrinsics.checkExpressionValueIsNotNull(single, "toSingleDefault(true).onErrorReturnItem(false)");
        return single;
    }

    /** Applies default arguments for the bits set in {@code mask}. */
    @NotNull
    public static Completable resumeWithChainedStackTrace$default(Completable receiver, String message, Completable returnCompletable, boolean silent, boolean rethrow, int mask, Object handler) {
        if ((mask & 1) != 0) {
            message = null;
        }
        if ((mask & 2) != 0) {
            // Bit 2 picks an already completed Completable, so with the default fallback an error
            // ends as normal completion.
            returnCompletable = Completable.complete();
            Intrinsics.checkExpressionValueIsNotNull(returnCompletable, "Completable.complete()");
        }
        // Bits 1, 4 and 8 follow the same rules as the Flowable form.
        return resumeWithChainedStackTrace(receiver, message, returnCompletable, (mask & 4) != 0 ? false : silent, (mask & 8) != 0 ? false : rethrow);
    }

    @NotNull
    public static final Completable resumeWithChainedStackTrace(@NotNull Completable receiver, @Nullable final String message, @NotNull final Completable returnCompletable, final boolean silent, final boolean rethrow) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(returnCompletable, "returnCompletable");
        final RuntimeException chainStackTrace = new RuntimeException("Chain stacktrace");
        Completable completable = receiver.onErrorResumeNext(new Function<Throwable, Completable>() {
            @Override
            @NotNull
            public final Completable apply(@NotNull Throwable t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                return reportError(message, returnCompletable, silent, rethrow, chainStackTrace, t);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "onErrorResumeNext { t: T\u2026chainStackTrace, t)\n    }");
        return completable;
    }

    @NotNull
    public static final <A> ObservableTransformer<A, A> composeAll(@NotNull final ObservableTransformer<A, A>... transformers) {
        Intrinsics.checkParameterIsNotNull(transformers, "transformers");
        return new ObservableTransformer<A, A>() {
            @Override
            public ObservableSource<A> apply(@NotNull Observable<A> upstream) {
                Intrinsics.checkParameterIsNotNull(upstream, "upstream");
                for (ObservableTransformer<A, A> transformer : transformers) {
                    // Reassigning upstream makes each transformer wrap the result of the one
                    // before it.
                    upstream = upstream.compose(transformer);
                }
                return upstream;
            }
        };
    }

    @NotNull
    public static final <A> FlowableTransformer<A, A> composeAll(@NotNull final FlowableTransformer<A, A>... transformers) {
        Intrinsics.checkParameterIsNotNull(transformers, "transformers");
        return new FlowableTransformer<A, A>() {
            @Override
            public Publisher<A> apply(@NotNull Flowable<A> upstream) {
                Intrinsics.checkParameterIsNotNull(upstream, "upstream");
                for (FlowableTransformer<A, A> transformer : transformers) {
                    upstream = upstream.compose(transformer);
                }
                return upstream;
            }
        };
    }

    @NotNull
    public static final <A> Flowable<A> repeatWhen(@NotNull Flowable<A> receiver, @NotNull Flowable<Unit> repeatStream) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(repeatStream, "repeatStream");
        // The Unit added by startWith lets items through before the first repeat signal; without
        // it nothing would be emitted until repeatStream fired.
        Flowable<A> flowable = Flowable.combineLatest(receiver, repeatStream.startWith(Unit.INSTANCE), (A element, Unit ignored) -> element);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "Flowable.combineLatest(t\u2026ement: A, _ -> element })");
        return flowable;
    }

    @NotNull
    public static final <A> rx.Observable<Optional<A>> rxToOptional(@NotNull rx.Observable<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        rx.Observable<Optional<A>> observable = receiver.map(value -> Optional.fromNullable(value));
        Intrinsics.checkExpressionValueIsNotNull(observable, "map { Optional.fromNullable(it) }");
        return observable;
    }

    @NotNull
    public static final <A> rx.Observable<A> rxFromOptional(@NotNull rx.Observable<Optional<A>> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        rx.Observable<A> observable = receiver.map(optional -> optional.getValue());
        Intrinsics.checkExpressionValueIsNotNull(observable, "map { it.orNull() }");
        return observable;
    }

    @NotNull
    public static final <A> rx.Single<Optional<A>> rxSingleToOptional(@NotNull rx.Single<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        rx.Single<Optional<A>> single = receiver.map(value -> Optional.fromNullable(value));
        Intrinsics.checkExpressionValueIsNotNull(single, "map { Optional.fromNullable(it) }");
        return single;
    }

    @NotNull
    public static final <A> rx.Single<A> rxSingleFromOptional(@NotNull rx.Single<Optional<A>> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        rx.Single<A> single = receiver.map(optional -> optional.getValue());
        Intrinsics.checkExpressionValueIsNotNull(single, "map { it.orNull() }");
        return single;
    }

    @NotNull
    public static final <E> ReadWriteProperty<Object, E> subjectProperty(@NotNull final BehaviorProcessor<E> behaviorProcessor) {
        Intrinsics.checkParameterIsNotNull(behaviorProcessor, "receiver$0");
        return new ReadWriteProperty<Object, E>() {
            @Override
            public void setValue(@NotNull Object thisRef, @NotNull KProperty<?> property, E value) {
                Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
                Intrinsics.checkParameterIsNotNull(property, "property");
                // Each write reaches every current subscriber, even when the value equals the
                // previous one.
                behaviorProcessor.onNext(value);
            }

            @Override
            public E getValue(@NotNull Object thisRef, @NotNull KProperty<?> property) {
                Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
                Intrinsics.checkParameterIsNotNull(property, "property");
                // getValue is null while the processor holds no value, for example before any
                // write or a seed, and reading then throws through Intrinsics.throwNpe.
                E value = behaviorProcessor.getValue();
                if (value == null) {
                    Intrinsics.throwNpe();
                }
                return value;
            }
        };
    }

    @NotNull
    public static final <E> Flowable<E> createFlowable(@NotNull BackpressureStrategy backpressureStrategy, @NotNull final Function1<? super FlowableEmitter<E>, Unit> function) {
        Intrinsics.checkParameterIsNotNull(backpressureStrategy, "backpressureStrategy");
        Intrinsics.checkParameterIsNotNull(function, "function");
        Flowable<E> flowable = Flowable.create(emitter -> function.invoke(emitter), backpressureStrategy);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "Flowable.create(function, backpressureStrategy)");
        return flowable;
    }

    @NotNull
    public static final <E> Single<E> firstOrError(@NotNull Flowable<E> receiver, @NotNull final Function1<? super E, Boolean> condition) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(condition, "condition");
        Single<E> single = receiver.filter(item -> condition.invoke(item)).firstOrError();
        Intrinsics.checkExpressionValueIsNotNull(single, "filter(condition).firstOrError()");
        return single;
    }

    @NotNull
    public static final <T1, T2> Flowable<Pair<T1, T2>> zipPair(@NotNull Flowable<T1> source1, @NotNull Flowable<T2> source2) {
        Intrinsics.checkParameterIsNotNull(source1, "source1");
        Intrinsics.checkParameterIsNotNull(source2, "source2");
        Flowable<Pair<T1, T2>> flowable = Flowable.combineLatest(source1, source2, (T1 t1, T2 t2) -> new Pair<>(t1, t2));
        if (flowable == null) {
            Intrinsics.throwNpe();
        }
        return flowable;
    }

    @NotNull
    public static final <T1, T2, T3> Flowable<Triple<T1, T2, T3>> zipTriple(@NotNull Flowable<T1> source1, @NotNull Flowable<T2> source2, @NotNull Flowable<T3> source3) {
        Intrinsics.checkParameterIsNotNull(source1, "source1");
        Intrinsics.checkParameterIsNotNull(source2, "source2");
        Intrinsics.checkParameterIsNotNull(source3, "source3");
        Flowable<Triple<T1, T2, T3>> flowable = Flowable.combineLatest(source1, source2, source3, (T1 t1, T2 t2, T3 t3) -> new Triple<>(t1, t2, t3));
        if (flowable == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(flowable, "Flowable.combineLatest(s\u2026> Tuple3(t1, t2, t3) })!!");
        return flowable;
    }

    @NotNull
    public static final <A> Flowable<A> flattenIterable(@NotNull Single<? extends Iterable<? extends A>> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<A> flowable = receiver.flatMapPublisher(iterable -> Flowable.<A>fromIterable(iterable));
        Intrinsics.checkExpressionValueIsNotNull(flowable, "flatMapPublisher { Flowable.fromIterable(it) }");
        return flowable;
    }

    @NotNull
    public static final <A> Flowable<A> flatten(@NotNull Single<? extends Iterable<? extends A>> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        return flattenIterable(receiver);
    }

    /** Emits each item paired with the one before it; the first pair uses {@code initialValue} as the previous item. */
    @NotNull
    public static final <A> Flowable<Pair<A, A>> pairWithPrevious(@NotNull Flowable<A> receiver, A initialValue) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        // The scan seed (null, initialValue) comes out first and the filter drops it, and each
        // step shifts the old second value into first. Example: initialValue 0 and items 1, 2 give
        // (0, 1) then (1, 2). If initialValue is null, the first real pair is dropped as well.
        Flowable<Pair<A, A>> flowable = receiver
                .scan(TuplesKt.<A, A>to(null, initialValue), (previous, value) -> TuplesKt.to(previous.getSecond(), value))
                .filter(pair -> pair.getFirst() != null)
                .map(pair -> TuplesKt.to(pair.getFirst(), pair.getSecond()));
        Intrinsics.checkExpressionValueIsNotNull(flowable, "scan(null to initialValu\u2026it.first!! to it.second }");
        return flowable;
    }

    @NotNull
    public static final <A> Flowable<List<A>> accumulateToList(@NotNull Flowable<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<List<A>> flowable = receiver.scan(CollectionsKt.<A>emptyList(), (accumulated, newValue) -> CollectionsKt.plus(accumulated, newValue));
        Intrinsics.checkExpressionValueIsNotNull(flowable, "scan(emptyList()) { accu\u2026umulated + newValue\n    }");
        return flowable;
    }

    @NotNull
    public static final <A, B> Single<Map<A, B>> toMap(@NotNull Flowable<Pair<A, B>> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Single<Map<A, B>> single = io.reactivex.rxkotlin.FlowableKt.toMap(receiver).map(map -> MapsKt.toMap(map));
        Intrinsics.checkExpressionValueIsNotNull(single, "toMap().map { it.toMap() }");
        return single;
    }

    @NotNull
    public static final <A, B> Flowable<B> concatMapNullable(@NotNull Flowable<A> receiver, @NotNull final Function1<? super A, ? extends B> mapper) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        Flowable<B> flowable = receiver.concatMap(new Function<A, Flowable<B>>() {
            @Override
            @NotNull
            public final Flowable<B> apply(A value) {
                B mappedValue = mapper.invoke(value);
                return mappedValue == null ? Flowable.<B>empty() : Flowable.just(mappedValue);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(flowable, "concatMap {\n        val \u2026e.just(mappedValue)\n    }");
        return flowable;
    }

    @NotNull
    public static final <A> Flowable<A> materializeRoundTrip(@NotNull Flowable<A> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Flowable<A> flowable = receiver.materialize().concatMap(notification -> Flowable.just(notification)).<A>dematerialize();
        Intrinsics.checkExpressionValueIsNotNull(flowable, "this.materialize()\n     \u2026         .dematerialize()");
        return flowable;
    }

    // The names callers use for the extensions above.

    @NotNull
    public static final <A> Flowable<A> fromOptional(@NotNull Flowable<Optional<A>> receiver) {
        // Drops absent items, as unwrapOptional does.
        return unwrapOptional(receiver);
    }

    @NotNull
    public static final <A> rx.Observable<A> fromOptional(@NotNull rx.Observable<Optional<A>> receiver) {
        // RxJava 1 form: forwards to rxFromOptional, which maps every item through getValue
        // instead of filtering out absent ones.
        return rxFromOptional(receiver);
    }

    @NotNull
    public static final <A> Flowable<Pair<A, A>> withPrevious(@NotNull Flowable<A> receiver, A initialValue) {
        // Pairs each item with the one before, with initialValue standing in before the first
        // item.
        return pairWithPrevious(receiver, initialValue);
    }

    @NotNull
    public static final <E> Single<E> firstWhere(@NotNull Flowable<E> receiver, @NotNull Function1<? super E, Boolean> condition) {
        // Forwards to firstOrError, so it fails if nothing meets condition before completion.
        return firstOrError(receiver, condition);
    }

    @NotNull
    public static final <A, B> Flowable<B> mapNotNull(@NotNull Flowable<A> receiver, @NotNull Function1<? super A, ? extends B> mapper) {
        // Skips null results from mapper instead of putting them in the stream.
        return concatMapNullable(receiver, mapper);
    }

    @NotNull
    public static final <A> Flowable<Unit> toUnit(@NotNull Flowable<A> receiver) {
        // Forwards to mapToUnit.
        return mapToUnit(receiver);
    }

    @NotNull
    public static final Flowable<Unit> whenTrue(@NotNull Flowable<Boolean> receiver) {
        // Forwards to filterTrue.
        return filterTrue(receiver);
    }

    @NotNull
    public static final Single<Boolean> succeeded(@NotNull Completable receiver) {
        // Forwards to toSingleBoolean: true on completion, false on error.
        return toSingleBoolean(receiver);
    }

    @NotNull
    public static final <A> Flowable<A> debugLog(@NotNull Flowable<A> receiver, @NotNull String tag) {
        // Logs all five kinds of event through logAllEvents.
        return logAllEvents(receiver, tag);
    }

    public static final void sendEvent(@NotNull FlowableProcessor<Unit> processor) {
        // Both this and signal forward to emitUnit for processors.
        emitUnit(processor);
    }

    public static final void signal(@NotNull FlowableProcessor<Unit> processor) {
        emitUnit(processor);
    }

    @NotNull
    public static final <E> ReadWriteProperty<Object, E> asProperty(@NotNull BehaviorProcessor<E> behaviorProcessor) {
        // Both this and readOnlyProperty return the delegate built by subjectProperty.
        return subjectProperty(behaviorProcessor);
    }

    @NotNull
    public static final <E> ReadWriteProperty<Object, E> readOnlyProperty(@NotNull BehaviorProcessor<E> behaviorProcessor) {
        return subjectProperty(behaviorProcessor);
    }

    public static Flowable handleErrors(Flowable receiver, String message, Flowable returnFlowable, boolean silent, boolean rethrow, int mask, Object handler) {
        // Uses the mask rules of the Flowable default form, so mask 0 keeps every argument as
        // given.
        return resumeWithChainedStackTrace$default(receiver, message, returnFlowable, silent, rethrow, mask, handler);
    }

    public static Flowable withDefaults$default(Flowable receiver, String message, Flowable returnFlowable, boolean silent, boolean rethrow, int mask, Object handler) {
        // Same forwarding as handleErrors.
        return resumeWithChainedStackTrace$default(receiver, message, returnFlowable, silent, rethrow, mask, handler);
    }

    public static Completable withDefaults$default(Completable receiver, String message, Completable returnCompletable, boolean silent, boolean rethrow, int mask, Object handler) {
        // Forwards to the Completable default form, where bit 2 picks an already completed
        // fallback.
        return resumeWithChainedStackTrace$default(receiver, message, returnCompletable, silent, rethrow, mask, handler);
    }

    public static Completable withErrorLogging(Completable receiver, String message, Completable returnCompletable, boolean silent, boolean rethrow, int mask, Object handler) {
        // Same forwarding as the Completable withDefaults form.
        return resumeWithChainedStackTrace$default(receiver, message, returnCompletable, silent, rethrow, mask, handler);
    }

    /**
     * An error of the stream goes on wrapped with the tag and the stack trace of where the stream
     * was built.
     */
    @NotNull
    public static final <A> Flowable<A> withTag(@NotNull Flowable<A> receiver, @NotNull String tag) {
        // Not silent and rethrowing, so the empty fallback is never used: each error is replaced
        // by a RuntimeException with the tag as its message and the original error as its cause.
        return resumeWithChainedStackTrace(receiver, tag, Flowable.<A>empty(), false, true);
    }

    /** The latest values of both, as a pair, once each has one. */
    @NotNull
    public static final <A, B> Flowable<Pair<A, B>> combineLatest(@NotNull Flowable<A> source1, @NotNull Flowable<B> source2) {
        // Same behaviour as zipPair, without its null check on the result.
        return Flowable.combineLatest(source1, source2, (a, b) -> new Pair<>(a, b));
    }

    @NotNull
    public static final <A, B, C> Flowable<Triple<A, B, C>> combineLatest(@NotNull Flowable<A> source1, @NotNull Flowable<B> source2, @NotNull Flowable<C> source3) {
        // Three-source form: emits a Triple once all three have emitted, then on every new item
        // from any of them.
        return Flowable.combineLatest(source1, source2, source3, (a, b, c) -> new Triple<>(a, b, c));
    }
}
