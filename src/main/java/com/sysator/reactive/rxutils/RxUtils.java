/*
 * Static RxJava 1 helpers that build Transformers and small combinators for Observable, Single and
 * Completable streams, plus thread-blocking waits, Android broadcast streams and Log output. Many
 * Transformer factories return a lambda that hands the stream to a private raw-typed helper, which
 * applies the real operators; the helper drops the generic types, and the caller's Transformer
 * type restores them. Besides the two public Func1 fields, the class keeps no static state, and
 * each wait or subscription works on its own locals. Several public methods near the end are
 * alternate names that forward unchanged to helpers above them.
 */
package com.sysator.reactive.rxutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Log;

import com.sysator.common.base.ViewState;
import com.sysator.log.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Completable;
import rx.Observable;
import rx.Observer;
import rx.Single;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.FuncN;

/**
 * some observable utils
 */
@Deprecated
public class RxUtils {

    /**
     * Reduces a combined list of flags to TRUE when at least one is true; suited to combineList,
     * which hands over the latest values as a list. An empty list gives FALSE.
     */
    public static Func1<List<Boolean>, Boolean> anyTrue = (bools) -> isAnyTrue(bools);

    /**
     * Reduces a combined list of flags to TRUE only when none is false, so an empty list gives
     * TRUE.
     */
    public static Func1<List<Boolean>, Boolean> allTrue = (bools) -> isAllTrue(bools);


    /**
     * Combines the source with rest (preceded by a null item), keeping the source's values
     */
    public static <A> Observable.Transformer<A, A> orElseWith(final Observable<?> rest) {
        return (obs) -> orElseWith(obs, rest);
    }

    /**
     * Raw types let one helper serve every element type; the public orElseWith restores A.
     */
    private static Observable orElseWith(Observable _this, Observable rest) {
        final Observable<?> main = _this;
        // The leading null gives rest a value at once, so combineLatest can emit main's items
        // without waiting for rest. Example: main emits a, then rest emits x and y; the output is
        // a, a, a, because keepFirst returns the main value and each rest item only repeats it.
        final Observable<?> restWithNull = Observable.just((Object) null).concatWith(rest);
        // An error from either side ends the combined stream, so rest can both re-trigger and
        // terminate the result.
        return Observable.combineLatest(main, restWithNull, RxUtils::keepFirst);
    }

    /**
     * wraps error in null value
     */
    public static <A> Observable.Transformer<A, A> suppressErrors() {
        return (obs) -> suppressErrorsOf(obs);
    }

    private static Observable suppressErrorsOf(Observable _this) {
        // Replacing the error with one null item ends the stream normally after that item, so
        // subscribers see null and then completion instead of onError.
        return _this.onErrorReturn((Func1<Throwable, Object>) RxUtils::nullOnError);
    }

    /**
     * ignores error without null values
     */
    public static <A> Observable.Transformer<A, A> ignoreErrors() {
        return (obs) -> ignoreErrorsOf(obs);
    }


    /**
     * Used as the resume function: the failed stream is swapped for one that completes at once
     * without items.
     */
    private static Observable emptyOnError(Throwable t) {
        return Observable.empty();
    }


    private static Observable ignoreErrorsOf(Observable _this) {
        // Items emitted before the error are kept; only the error itself is turned into
        // completion.
        return _this.onErrorResumeNext((Func1<Throwable, Observable>) RxUtils::emptyOnError);
    }

    /**
     * prints stack trace of the chain if an exception occurs in that chain
     */
    public static <A> Observable.Transformer<A, A> traceChain() {
        // A null name falls back to a generic message when the error is logged.
        return traceChainNamed(null);
    }


    /**
     * prints stack trace of the chain if an exception occurs in that chain
     *
     * @param name the name of the chain
     */
    public static <A> Observable.Transformer<A, A> traceChainNamed(final String name) {
        // With Observable.empty() as errorCase, a failed chain completes after logging.
        return traceChainWith(name, Observable.empty());
    }

    /**
     * prints stack trace of the chain if an exception occurs in that chain
     *
     * @param name the name of the chain
     */
    public static <A> Observable.Transformer<A, A> traceChainWith(final String name, final Observable<A> errorCase) {
        return traceChainWithFlag(name, errorCase, false);
    }


    /**
     * prints stack trace of the chain if an exception occurs in that chain
     *
     * @param name the name of the chain
     */
    public static <A> Observable.Transformer<A, A> traceChainWithFlag(final String name, final Observable<A> errorCase, boolean isCritical) {
        // isStrict is false here, so errors are logged and replaced, never rethrown.
        return traceChainOptions(name, errorCase, isCritical, false);
    }

    private static <A> Observable.Transformer<A, A> traceChainOptions(final String name, final Observable<A> errorCase, boolean isCritical, boolean isStrict) {
        // Created when the transformer is built, not when an error occurs, so its stack trace
        // points at the code that assembled the chain rather than where the error later surfaces.
        // One transformer reused for several chains shares this one trace.
        final RuntimeException staticStack = new RuntimeException("Chain stacktrace");
        return (obs) -> traceChainStep(isCritical, name, staticStack, isStrict, errorCase, obs);
    }

    private static Observable traceChainStep(boolean isCritical, String name, RuntimeException staticStack, boolean isStrict, Observable errorCase, Observable obs) {
        // onErrorResumeNext keeps items emitted before the failure and continues with the returned
        // replacement afterwards.
        return obs.onErrorResumeNext((Func1<Throwable, Observable>) (err) -> traceChainError(isCritical, name, staticStack, isStrict, errorCase, err));
    }

    private static Observable traceChainError(boolean isCritical, String name, RuntimeException staticStack, boolean isStrict, Observable errorCase, Throwable err) {
        // With isCritical set, nothing is logged or thrown; the error is simply replaced by
        // errorCase.
        if (!isCritical) {
            if (TextUtils.isEmpty(name)) {
                name = "Captured exception";
            }
            final RuntimeException stack;
            // Throwable.addSuppressed exists only from API 19, so older devices get the assembly
            // trace pasted into the message text instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                stack = new RuntimeException(name, err);
                stack.addSuppressed(staticStack);
            } else {
                stack = new RuntimeException(name + "\n" + "from: " + Log.getStackTraceString(staticStack) + "\n", err);
            }
            // Strict mode throws from inside the resume function instead of returning errorCase.
            if (isStrict) {
                throw stack;
            } else {
                // Non-strict mode logs the wrapped error with the chain name as its message, then
                // falls through to the replacement stream.
                LoggerFactory.logError("RxUtils", stack, name);
            }
        }
        // With the default from traceChainNamed, errorCase is Observable.empty(), which replaces the
        // failed source.
        return errorCase;
    }

    /**
     * throws an exception carrying the stack trace of the chain if an exception occurs
     *
     * @param name the name of the chain
     */
    public static <A> Observable.Transformer<A, A> traceChainStrict(final String name) {
        // isCritical is false here, so the strict throw always runs and the null errorCase is
        // never returned.
        return traceChainOptions(name, null, false, true);
    }


    /**
     * blocks until a first value or error. returns first value or null or rethrows the error
     *
     * doesn't use toBlocking
     */
    @Deprecated
    public static <A> A awaitValue(Single<A> source) {
        // Once opened, the variable stays open, so a source that finishes synchronously inside
        // subscribe leaves block() returning at once. Calling this on the thread that must deliver
        // the Single's result blocks that thread forever.
        final ConditionVariable conditionVariable = new ConditionVariable();
        final AtomicBoolean completed = new AtomicBoolean(false);
        final AtomicReference<A> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        // A successful Single calls onNext with its value and then onCompleted; only the terminal
        // calls release the waiting thread.
        final Subscription subscription = source.subscribe(new Observer<A>() {
            @Override
            public void onCompleted() {
                completed.set(true);
                conditionVariable.open();
            }

            @Override
            public void onError(Throwable t) {
                error.set(t);
                completed.set(true);
                conditionVariable.open();
            }

            @Override
            public void onNext(A item) {
                value.set(item);
            }
        });

        // After each wake-up, the loop also treats an unsubscribed subscription as finished.
        while (!completed.get()) {
            conditionVariable.block();
            if (subscription.isUnsubscribed()) {
                completed.set(true);
            }
        }
        final Throwable error1 = error.get();
        // An error wins over any value and is rethrown wrapped in an unchecked RuntimeException;
        // otherwise the stored value is returned, or null if none arrived.
        if (error1 != null) {
            throw new RuntimeException(error1);
        }
        return value.get();
    }

    /**
     * blocks until completion. returns the last value or the default
     *
     * doesn't use toBlocking
     * ignores errors
     * returns default if completed without values
     */
    @Deprecated
    public static <A> A awaitValueOr(Observable<A> source, A defaultValue) {
        final ConditionVariable conditionVariable = new ConditionVariable();
        final AtomicBoolean completed = new AtomicBoolean(false);
        // Seeded with the default, so the result is defined even if no item ever reaches
        // value::set.
        final AtomicReference<A> value = new AtomicReference<>(defaultValue);
        // ignoreErrors turns a failure into plain completion, and lastOrDefault then emits the
        // last item or the default. Example: items 1, 2 and then an error give 2; an immediate
        // error gives defaultValue.
        final Subscription subscription = source
            .compose(RxUtils.ignoreErrors())
            .lastOrDefault(defaultValue)
            .subscribe(
                value::set,
                (Throwable e) -> releaseOnError(completed, conditionVariable, e),
                () -> releaseOnComplete(completed, conditionVariable));

        // Same wake-up loop as awaitValue; it blocks the calling thread until the stream
        // terminates, so a stream that never terminates blocks it forever.
        while (!completed.get()) {
            conditionVariable.block();
            if (subscription.isUnsubscribed()) {
                completed.set(true);
            }
        }
        return value.get();
    }

    /**
     * The error is discarded; reaching this only ends the wait and leaves value as it stood.
     */
    private static void releaseOnError(AtomicBoolean completed, ConditionVariable conditionVariable, Throwable e) {
        completed.set(true);
        conditionVariable.open();
    }

    private static void releaseOnComplete(AtomicBoolean completed, ConditionVariable conditionVariable) {
        completed.set(true);
        conditionVariable.open();
    }

    /**
     * blocks until completion. returns the last value or null, doesn't rethrow errors
     */
    @Deprecated
    public static <A> A awaitOrNull(Observable<A> source) {
        // A null default means an empty or failed stream gives null.
        return awaitValueOr(source, null);
    }

    /**
     * blocks until a value or error. returns value or null, doesn't rethrow errors
     */
    @Deprecated
    public static <A> A awaitSingleOrNull(Single<A> source) {
        return awaitSingleOr(source, null);
    }

    /**
     * blocks until a value or error. returns value or default, doesn't rethrow errors
     */
    @Deprecated
    public static <A> A awaitSingleOr(Single<A> source, A _default) {
        // A Single emits at most one item, so the last item is its value; a failure gives
        // _default.
        return awaitValueOr(source.toObservable(), _default);
    }


    /**
     * waits for an item from a single, ignoring its value and then returns items from that
     */
    public static <A> Observable<A> awaitThen(Single<?> single, final Observable<A> andThen) {
        // andThen is subscribed only after the Single succeeds; if the Single fails, its error
        // passes on and andThen is never subscribed.
        return single
            .flatMapObservable((ignored) -> {
                return identityWith(andThen, ignored);
            });
    }


    /**
     * Collects items of the observable into list
     */
    public static <A> Observable.Transformer<A, List<A>> collectToList() {
        return (obs) -> collectInto(obs);
    }

    private static Observable collectInto(Observable obs) {
        // scan emits its seed first, so subscribers get an empty list before any item. Each step
        // copies into a new list, so lists already emitted never change later. Example: items 1
        // and 2 give [], [1], [1, 2].
        return obs.scan(new ArrayList<>(), (Func2<List, Object, List>) (list, value) -> appendToList(list, value));
    }

    private static List appendToList(List list, Object value) {
        // Presized to the old size plus one, so the copy and the append need no growth.
        final List newList = new ArrayList(list.size() + 1);
        newList.addAll(list);
        newList.add(value);
        return newList;
    }


    /**
     * Collects items of the observable into viewstate list using loading/content state
     */
    public static <A> Observable.Transformer<A, ViewState<List<A>>> collectResults() {
        return (obs) -> collectResultsOf(obs);
    }


    /**
     * collects items into viewstate list
     * and sets loading/content state of the viewstate
     */
    private static Observable collectResultsOf(Observable _this) {
        // Each item is wrapped as a loading state, and one emptyContent state is appended after
        // the source completes, so scan sees a closing marker; a source error passes through
        // unchanged.
        return _this
            .map(ViewState::loading)
            .concatWith(Observable.just(ViewState.emptyContent()))
            .scan(ViewState.loading(new ArrayList<>()), (Func2<ViewState, ViewState, ViewState>) RxUtils::appendResult);
    }



    private static ViewState appendResult(ViewState list, ViewState newValue) {
        // A loading state adds its content as a new element; the list is copied, so states already
        // emitted keep their own lists.
        if (newValue.isLoading()) {
            final List oldList = (List) list.getContent();
            final List newList = new ArrayList(oldList.size() + 1);
            newList.addAll(oldList);
            newList.add(newValue.getContent());
            return ViewState.loading(newList);
        } else {
            // A non-loading state stops accumulation: the list gathered so far becomes content,
            // and that state's own content is dropped.
            return ViewState.content(list.getContent());
        }
    }


    /**
     * wraps the value into the last viewstate received by the final sequence or its loading
     */
    public static <A> Observable.Transformer<A, ViewState<A>> wrapNothing() {
        // Same as wrapValue with a null starting value.
        return wrapValue(null);
    }

    /**
     * wraps the value into the last viewstate received by the final sequence or its loading
     */
    public static <A> Observable.Transformer<A, ViewState<A>> wrapValue(A value) {
        return (obs) -> wrapValueOf(value, obs);
    }

    private static Observable wrapValueOf(Object value, Observable _this) {
        // Same shape as collectResultsOf, but only the latest item is kept instead of a list.
        return _this
            .map(ViewState::loading)
            .concatWith(Observable.just(ViewState.emptyContent()))
            .scan(
                ViewState.loading(value),
                (Func2<ViewState, ViewState, ViewState>) (result, state) -> takeLatestResult(result, state)
            )
            .onErrorReturn((Func1<Throwable, Object>) e -> wrapFallback(value, e));
    }

    private static ViewState takeLatestResult(ViewState result, ViewState state) {
        // A loading state replaces the result outright; a non-loading one turns the previous
        // result's content into content.
        if (state.isLoading()) {
            return ViewState.loading(state.getContent());
        } else {
            return ViewState.content(result.getContent());
        }
    }


    private static ViewState wrapFallback(Object value, Throwable e) {
        return ViewState.error(value);
    }




    public static <A> Observable<List<A>> concatSkipping(List<Observable<List<A>>> request, List<Observable<List<A>>> timeoutedRequests) {

        // Requests found in timeoutedRequests keep their errors and can fail the combined stream;
        // every other request has its errors turned into completion. Membership is tested with
        // List.contains, so equals decides.
        final List<Observable<List<A>>> obs = new ArrayList<>();
        for (Observable<List<A>> r : request) {
            if (timeoutedRequests.contains(r)) {
                obs.add(r);
            } else {
                obs.add(r.compose(RxUtils.ignoreErrors()));
            }
        }
        return concatLists(obs);
    }

    /**
     * concats multiple observables with lists ignoring errors
     */
    public static <A> Observable<List<A>> concatIgnoringErrors(List<Observable<List<A>>> request) {
        // With two or more requests, a request that fails simply stops, and its last emitted list,
        // or the empty start, stays in the combined result.
        final List<Observable<List<A>>> obs = new ArrayList<>();
        for (Observable<List<A>> r : request) {
            obs.add(r.compose(RxUtils.ignoreErrors()));
        }
        return concatLists(obs);
    }

    /**
     * concats multiple observables with lists
     */
    public static <A> Observable<List<A>> concatLists(List<Observable<List<A>>> request) {
        // An empty request list becomes Observable.empty(). A single request is returned as is,
        // without the empty-list start that the multi-request branch adds.
        if (request.isEmpty()) {
            return Observable.empty();
        } else if (request.size() == 1) {
            return request.get(0);
        } else {
            final ArrayList<Observable<List<A>>> collector = new ArrayList<>();
            for (Observable<List<A>> obs : request) {
                // Prefixing each request with an empty list gives every request a first value at
                // once, so combineLatest can emit before each request has produced a real result,
                // and a request that finishes without items does not hold the output back.
                final Observable<List<A>> withDefault = Observable.concat(Observable.just(Collections.<A>emptyList()), obs);
                collector.add(withDefault);
            }
            // Every update from any request re-flattens the latest list of each, in request order.
            // Example: latest lists [1] and [2, 3] give [1, 2, 3]. An error from any request ends
            // the whole stream.
            return Observable.combineLatest(collector, (FuncN<List<A>>) RxUtils::flattenLists);
        }
    }


    private static List flattenLists(Object[] objects) {
        // A first pass sums the sizes so the result is allocated once; a total of zero returns the
        // shared immutable empty list instead of a new one.
        int len = 0;
        for (Object element : objects) {
            len = len + ((List) element).size();
        }
        if (len == 0) {
            return Collections.emptyList();
        } else {
            final List flattenList = new ArrayList(len);
            for (Object element : objects) {
                flattenList.addAll((List) element);
            }
            return flattenList;
        }
    }

    public static <A> Observable.Transformer<List<? extends A>, List<A>> identityList() {
        return new Observable.Transformer<List<? extends A>, List<A>>() {
            @Override
            public Observable<List<A>> call(Observable<List<? extends A>> observable) {
                // The cast only changes the static element type; the same stream object is
                // returned, with no operator added.
                return (Observable) observable;
            }
        };
    }

    public static <A> Single.Transformer<List<? extends A>, List<A>> identityOperator() {
        return new Single.Transformer<List<? extends A>, List<A>>() {
            @Override
            public Single<List<A>> call(Single<List<? extends A>> observable) {
                // The same cast for Single: the source is returned unchanged, typed as a List of
                // A.
                return (Single) observable;
            }
        };
    }

    /**
     * Compose an array of operators into one
     * @param operators
     * @param <T>
     * @return Composed Observable.Operator
     */
    public static <T> Observable.Transformer<T, T> composeAll(final Observable.Transformer<T, T>... operators) {
        // A null array is treated as no operators, which gives a transformer that returns its
        // source unchanged.
        return composeList((operators == null ? new ArrayList<Observable.Transformer<T, T>>() : Arrays.asList(operators)));
    }

    /**
     * Compose a list of operators into one
     * @param operators
     * @param <T>
     * @return Composed Observable.Operator
     */
    public static <T> Observable.Transformer<T, T> composeList(final List<Observable.Transformer<T, T>> operators) {
        // The list is read when the transformer is applied, not when it is built, so later changes
        // to it affect later applications.
        return (items) -> applyAll(operators, items);
    }

    private static <T> Observable applyAll(List<Observable.Transformer<T, T>> operators, Observable<T> source) {
        Observable result = source;
        for (int i = 0; i < operators.size(); i++) {
            // Applied in list order: the first operator wraps the source directly and the last one
            // is outermost.
            result = result.compose(operators.get(i));
        }
        return result;
    }


    public static Observable<Intent> broadcastsOf(final Context context, final IntentFilter filter) {
        // Each subscriber gets its own receiver, so two subscribers register two receivers with
        // the context. The stream never completes on its own and ends only by unsubscribing;
        // observeOn moves downstream work to a new thread.
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(final Subscriber<? super Intent> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(final Context ctx, final Intent intent) {
                        // Intents that arrive after unsubscription are dropped rather than passed
                        // on.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(intent);
                        }
                    }
                };

                // The unregister action is attached before registering, so unsubscribing removes
                // this subscriber's receiver.
                subscriber.add(rx.subscriptions.Subscriptions.create(() -> unregister(context, receiver)));
                context.registerReceiver(receiver, filter);
            }

            // ctx is the context captured at subscription, the same one the receiver was
            // registered with.
            private void unregister(final Context ctx, final BroadcastReceiver receiver) {
                ctx.unregisterReceiver(receiver);
            }
        }).observeOn(rx.schedulers.Schedulers.newThread());
    }

    public static <T> Single.Transformer<T, T> applyToSingle(final Observable.Transformer<T, T> composed) {
        return (single) -> applyToSingleOf(composed, single);
    }

    private static Single applyToSingleOf(Observable.Transformer composed, Single _this) {
        // toSingle requires the composed stream to emit exactly one item; none or more than one
        // fails the resulting Single.
        return _this.toObservable().compose(composed).toSingle();
    }

    public static <T> Completable.Transformer applyToCompletable(final Observable.Transformer<Object, T> composed) {
        return (completable) -> applyToCompletableOf(composed, completable);
    }

    private static Completable applyToCompletableOf(Observable.Transformer composed, Completable _this) {
        // The Completable runs as an item-less Observable through the transformer, and only its
        // completion or error is kept; any items the transformer adds are dropped.
        return _this.toObservable().compose(composed).toCompletable();
    }

    private static void logNextValue(final String tag, final Object value) {
        // The value is joined by string concatenation, so null logs as "null" and anything else
        // through its toString.
        Log.d(tag, "onNext: " + value);
    }

    public static <T> Observable.Transformer<T, T> logOnNext(final String tag) {
        return (obs) -> logOnNextOf(tag, obs);
    }

    private static Observable logOnNextOf(String tag, Observable _this) {
        // doOnNext logs without changing the items; the error, completion, subscribe and
        // unsubscribe loggers below work the same way for their own events.
        return _this.doOnNext((Action1<Object>) (t) -> {
            logNextValue(tag, t);
        });
    }

    private static void logErrorValue(final String tag, final Throwable value) {
        // Logs the Throwable's toString at debug level, not its stack trace.
        Log.d(tag, "onError: " + value);
    }

    public static <T> Observable.Transformer<T, T> logOnError(final String tag) {
        return (obs) -> logOnErrorOf(tag, obs);
    }

    private static Observable logOnErrorOf(String tag, Observable _this) {
        return _this.doOnError((Action1<Throwable>) (err) -> {
            logErrorValue(tag, err);
        });
    }

    private static Observable logOnCompletedOf(String tag, Observable _this) {
        return _this.doOnCompleted(() -> {
            logCompletion(tag);
        });
    }

    public static <T> Observable.Transformer<T, T> logOnCompleted(final String tag) {
        return (obs) -> logOnCompletedOf(tag, obs);
    }

    private static void logCompletion(final String tag) {
        Log.d(tag, "onCompleted");
    }

    private static Observable logOnSubscribeOf(String tag, Observable _this) {
        return _this.doOnSubscribe(() -> {
            logSubscribe(tag);
        });
    }

    public static <T> Observable.Transformer<T, T> logOnSubscribe(final String tag) {
        return (obs) -> logOnSubscribeOf(tag, obs);
    }

    private static void logSubscribe(String tag) {
        Log.d(tag, "onSubscribe");
    }


    private static Observable logOnUnsubscribeOf(String tag, Observable _this) {
        return _this.doOnUnsubscribe(() -> {
            logUnsubscribe(tag);
        });
    }

    public static <T> Observable.Transformer<T, T> logOnUnsubscribe(final String tag) {
        return (obs) -> logOnUnsubscribeOf(tag, obs);
    }

    private static void logUnsubscribe(String tag) {
        Log.d(tag, "onUnsubscribe");
    }

    public static <T> Observable.Transformer<T, T> logAllEvents(final String tag) {
        // Applied in argument order, so the item logger is innermost and the completion logger
        // outermost; none of them alter the stream.
        return composeAll(
            RxUtils.logOnNext(tag),
            RxUtils.logOnError(tag),
            RxUtils.logOnCompleted(tag));
    }

    public static <T> Observable.Transformer<T, T> logAllEventsWithUnsubscribe(final String tag) {
        // The three loggers above are nested as one transformer, and the subscribe and unsubscribe
        // loggers are wrapped around them.
        return composeAll(
            logAllEvents(tag),
            logOnSubscribe(tag),
            logOnUnsubscribe(tag));
    }






    private static Observable toVoidSequence(Observable _this) {
        // Every item becomes null, so the item count and the termination are kept while the values
        // are lost.
        return _this.map(RxUtils::nullVoidValue);
    }

    public static Observable.Transformer<? super Object, Void> toVoidOperator() {
        return (obs) -> RxUtils.toVoidSequence(obs);
    }

    private static Single toVoidSingle(Single _this) {
        // The Single's success value becomes null; its error passes unchanged.
        return _this.map(RxUtils::nullVoid);
    }

    public static Single.Transformer<? super Object, Void> toVoidSingleOperator() {
        return (source) -> RxUtils.toVoidSingle(source);
    }



    public static <E> Single.Transformer<E, E> filterSingle(final Func1<E, Boolean> predicate) {
        return (obs) -> filterSingleOf(predicate, obs);
    }

    private static Single filterSingleOf(Func1 predicate, Single _this) {
        // A passing item goes on unchanged; a failing one turns the Single into an error. The
        // predicate's result is unboxed, so it must not return null.
        return _this.flatMap((Func1<Object, Single>) (item) -> {
            return checkPredicate(predicate, item);
        });
    }

    private static Single checkPredicate(Func1 predicate, Object item) {
        if ((boolean) predicate.call(item)) {
            return Single.just(item);
        } else {
            return Single.error(new RuntimeException("Item didn't pass the check funcion"));
        }
    }

    public static <E> Observable.Transformer<? super Object, E> nonNullOperator() {
        return (obs) -> nonNullSequence(obs);
    }

    private static Observable nonNullSequence(Observable _this) {
        // ignoreElements drops every item, so the map never runs and only completion or error
        // reaches the subscriber, typed as E.
        return _this.ignoreElements().map(RxUtils::nullValue);
    }


    private static Boolean isNotNull(Object val) {
        return val != null;
    }

    private static Observable filterNonNullOf(Observable _this) {
        // Only null items are removed; the order and termination of the rest are kept.
        return _this.filter((val) -> {
            return isNotNull(val);
        });
    }


    /**
     * filters non-null values from the observable
     */
    public static <E> Observable.Transformer<E, E> filterNonNull() {
        return (obs) -> filterNonNullOf(obs);
    }


    private static <E> Observable<E> callSupplier(final Func0<Observable<E>> supplier, Object value) {
        // The trigger value is passed but unused; the supplier is called anew for each trigger
        // item.
        return supplier.call();
    }


    /**
     * maps each item of the source to a sequence supplied lazily by the supplier
     */
    public static <E> Observable<E> switchToSupplied(Observable<?> source, final Func0<Observable<E>> supplier) {
        // switchMap unsubscribes the previous supplied sequence whenever the source emits again,
        // so only the latest one runs. Example: triggers t1 and then t2 start two supplied
        // sequences, and the first is cancelled when t2 arrives.
        return source.switchMap((value) -> {
            return callSupplier(supplier, value);
        });
    }


    private static Object callWithList(Func1 func, Object[] values) {
        // Arrays.asList wraps the array as a fixed-size list in source order, without copying.
        final List valuesList = Arrays.asList(values);
        return func.call(valuesList);
    }

    /**
     * Merges observables into one, but first converts the items into a list
     * before calling the function
     */
    public static <I, O> Observable<O> combineList(List<Observable<I>> sources, final Func1<List<I>, O> func) {
        // combineLatest emits only after every source has emitted once, then again on each later
        // item, passing the latest value of each source in source order.
        return Observable.combineLatest(sources, (FuncN<O>) (values) -> {
            return (O) callWithList(func, values);
        });
    }





    private static Boolean isAnyTrue(List<Boolean> values) {
        // Stops at the first true; unboxing each element means a null in the list throws
        // NullPointerException.
        for (boolean value : values) {
            if (value) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    private static Boolean isAllTrue(List<Boolean> values) {
        // Stops at the first false; as in isAnyTrue, a null element throws while being unboxed.
        for (boolean value : values) {
            if (!value) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Keeps the main stream's value and ignores rest's; used by orElseWith.
     */
    private static Object keepFirst(Object left, Object right) {
        return left;
    }

    private static Object nullOnError(Throwable throwable) {
        return null;
    }

    /**
     * Used by awaitThen: the Single's value is ignored and the prepared stream is returned as is.
     */
    private static Observable identityWith(Observable source, Object ignored) {
        return source;
    }

    private static Object nullValue(Object i) {
        return null;
    }



    private static Void nullVoid(Object val) {
        return null;
    }

    private static Void nullVoidValue(Object i) {
        return null;
    }


    // The names callers use for the helpers above, and the scheduler transformers.

    public static <E> Observable<E> restartOn(Observable<?> trigger, final Func0<Observable<E>> supplier) {
        // Alias of switchToSupplied: each trigger item restarts the supplied sequence.
        return switchToSupplied(trigger, supplier);
    }

    /**
     * Same behaviour as restartOn under another name.
     */
    public static <E> Observable<E> startTask(Observable<?> trigger, final Func0<Observable<E>> supplier) {
        return switchToSupplied(trigger, supplier);
    }

    /**
     * Overloads the private applyAll by parameter types; this one combines sources through
     * combineList rather than composing transformers.
     */
    public static <I, O> Observable<O> applyAll(List<Observable<I>> sources, final Func1<List<I>, O> func) {
        return combineList(sources, func);
    }

    public static <A> Observable.Transformer<A, List<A>> listTransformer() {
        return collectToList();
    }

    public static Observable.Transformer<? super Object, Void> toVoid() {
        return toVoidOperator();
    }

    public static Observable<Intent> createBroadcastReceiver(final Context context, final IntentFilter filter) {
        return broadcastsOf(context, filter);
    }

    /** Work on the io scheduler. */
    public static <T> Observable.Transformer<T, T> backgroundTransformer() {
        // Delegates to subscribeOnIo, so results stay on the io thread unless an observeOn
        // follows.
        return subscribeOnIo();
    }

    public static <T> Observable.Transformer<T, T> subscribeOnIo() {
        // subscribeOn moves the subscription, and with it the source's work, onto the io
        // scheduler.
        return obs -> obs.subscribeOn(rx.schedulers.Schedulers.io());
    }

    public static <T> Observable.Transformer<T, T> observeOnMain() {
        // Only the steps after this point run on the main thread; the source keeps running
        // wherever it was subscribed.
        return obs -> obs.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /** Work on the io scheduler, results on the main thread. */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // subscribeOn chooses where the source runs, and observeOn chooses where the later
        // operators and the subscriber run.
        return obs -> obs.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes for the side effects of the stream alone: its values and its error are dropped.
     */
    public static <T> Subscription retain(Observable<T> source) {
        // The empty error handler keeps RxJava from raising OnErrorNotImplementedException when
        // the stream fails; the returned Subscription is the only way to stop the stream early.
        return source.subscribe(value -> {
        }, error -> {
        });
    }

    /** Text typed into a field: settles for 300 ms before a value goes on, on the main thread. */
    public static <T extends CharSequence> Observable.Transformer<T, T> textInputTransformer() {
        // Each new value restarts the 300 ms timer, so only the last value of a burst is emitted,
        // on the main thread; completion releases a pending value at once.
        return obs -> obs.debounce(300, java.util.concurrent.TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
