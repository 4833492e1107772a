/*
 * Rx1 loader that reruns a generator for each new input value or manual refresh and publishes the
 * outcome as ViewState values. The constructor combines input with refresh triggers and feeds them
 * into switchMap, so a new trigger cancels the running work. Each work stream is mapped to states,
 * merged with scan to keep the last content, and forwarded into resultSubject, while
 * loadingSubject mirrors each merged state's loading flag. The chain is subscribed in the
 * constructor, so work starts when the loader is built, and the BehaviorSubjects replay the latest
 * value to late subscribers.
 */
package com.sysator.reactive.rxutils;

import android.util.Log;
import com.sysator.common.base.ViewState;
import rx.Observable;
import rx.Scheduler;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * A reloading loader with legacy Rx 1 interface.
 *
 * @param <IN>  Input
 * @param <OUT> Output
 */
@Deprecated
public class LegacyLoader<IN, OUT> {

    /**
     * Starts at false so loadingStream has a value before any work runs.
     */
    private final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create(false);
    private final BehaviorSubject<ViewState<OUT>> resultSubject = BehaviorSubject.create();
    /**
     * Each onNext makes combineLatest re-emit the latest input.
     */
    private final BehaviorSubject<Void> refreshSubject = BehaviorSubject.create();
    private final String tag;

    public LegacyLoader(final Observable<IN> input,
                        final Func1<IN, Observable<OUT>> generator,
                        final Scheduler scheduler,
                        final Observable.Transformer<ViewState<OUT>, ViewState<OUT>> resultTransform,
                        final boolean logging,
                        final String tag) {
        this.tag = tag;

        // startWith gives the refresh side a value at once; without it combineLatest would wait
        // for the first refresh() before running any work. passThrough drops the trigger, so a
        // refresh re-delivers the current input.
        Observable<ViewState<OUT>> resultStream = Observable.combineLatest(input, refreshSubject.startWith((Void) null),
                (in, refresh) -> passThrough(in, refresh)) //reloading logic
                .switchMap(in -> startWork(tag, generator, scheduler, in)); //mapping to work
        if (resultTransform != null) {
            resultStream = resultStream.compose(resultTransform); //optional custom transformation
        }
        if (isDebug()) { //if in debug mode, we add logging
            resultStream = resultStream.compose(RxUtils.logAllEventsWithUnsubscribe(tag));
        }
        resultStream.subscribe(resultSubject); //forward result to final subject
    }

    private Observable<ViewState<OUT>> startWork(String tag, Func1<IN, Observable<OUT>> generator, Scheduler scheduler, IN input) {
        if (isDebug()) {
            Log.d(tag, "starting work for input " + input);
        }

        Observable<OUT> work;
        // A generator that throws becomes an error stream, so it reaches onErrorReturn instead of
        // breaking the outer chain.
        try {
            work = generator.call(input);
        } catch (Throwable t) {
            work = Observable.error(t);
        }

        // Order matters: defaultIfEmpty yields empty content when the generator completes with no
        // items, startWith puts loading first, onErrorReturn sits before scan so the error becomes
        // a state merged with the last content, and doOnNext after scan reports the merged flag.
        // Example: item A then a failure gives loading, content(A), then error carrying A.
        Observable<ViewState<OUT>> workObservable = work
                .map(ViewState::content) //mapping from T to LCE<T> for content state
                .defaultIfEmpty(ViewState.emptyContent())
                .startWith(ViewState.emptyLoading())
                .onErrorReturn(t -> mapError(tag, input, t)) //mapping errors to the result stream
                .scan(LegacyLoader::mergeLce) //merging state to keep last content
                .doOnNext(this::emitLoading); //emitting loading state
        // Applied per work stream, so each generator call subscribes on the chosen scheduler; null
        // leaves it on the subscribing thread.
        if (scheduler != null) {
            workObservable = workObservable.subscribeOn(scheduler);
        }
        return workObservable;
    }

    private ViewState<OUT> mapError(String tag, IN input, Throwable t) {
        if (isDebug()) {
            Log.d(tag, "error for input: " + input + ". Error:" + t);
        }
        return ViewState.emptyError();
    }

    /**
     * Same rule as LceMerger: loading or error states take the previous content, content states
     * replace it.
     */
    private static <OUT> ViewState<OUT> mergeLce(ViewState<OUT> lastValue, ViewState<OUT> newValue) {
        if (newValue.isLoading()) {
            return ViewState.loading(lastValue.getContent());
        } else if (newValue.isError()) {
            return ViewState.error(lastValue.getContent());
        }
        return newValue;
    }

    private void emitLoading(ViewState<OUT> lce) {
        loadingSubject.onNext(lce.isLoading());
    }

    public Observable<Boolean> loadingStream() {
        // distinctUntilChanged hides repeated flags, such as several non-loading states in a row.
        return loadingSubject.asObservable().distinctUntilChanged();
    }

    public Observable<ViewState<OUT>> resultStream() {
        return resultSubject.asObservable();
    }

    private static <OUT> Boolean isNotLoading(ViewState<OUT> lce) {
        return !lce.isLoading();
    }

    public Observable<ViewState<OUT>> nonLoadingResults() {
        return resultSubject.filter(lce -> isNotLoading(lce));
    }

    public void refresh() {
        refreshSubject.onNext((Void) null);
    }

    public static class LegacyLoaderBuilder<IN, OUT> {

        private final Observable<IN> source;
        private Func1<IN, Observable<OUT>> generator;
        private Observable.Transformer<ViewState<OUT>, ViewState<OUT>> resultTransform;
        /**
         * Default when setScheduler is not called.
         */
        private Scheduler scheduler = Schedulers.newThread();
        private boolean logging = false;
        private String tag = null;

        private LegacyLoaderBuilder(final Observable<IN> source,
                                    final Func1<IN, Observable<OUT>> generator) {
            this.source = source;
            this.generator = generator;
        }

        public LegacyLoader<IN, OUT> build() {
            return new LegacyLoader<>(source, generator, scheduler, resultTransform, logging, tag);
        }

        public LegacyLoaderBuilder<IN, OUT> enableLogging() {
            this.logging = true;
            return this;
        }

        public LegacyLoaderBuilder<IN, OUT> setScheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public LegacyLoaderBuilder<IN, OUT> setResultTransform(Observable.Transformer<ViewState<OUT>, ViewState<OUT>> resultTransform) {
            this.resultTransform = resultTransform;
            return this;
        }

        public LegacyLoaderBuilder<IN, OUT> setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }

    public static <IN, OUT> LegacyLoaderBuilder<IN, OUT> create(Observable<IN> input, final Func1<IN, Observable<OUT>> generatorFunction) {
        return new LegacyLoaderBuilder<>(input, generatorFunction);
    }

    public static <OUT> LegacyLoaderBuilder<Void, OUT> createFromCall(final Func0<Observable<OUT>> generatorCall) {
        // Input is a single null value, so the call runs once on build and again on each refresh.
        return create(Observable.just((Void) null), n -> callOnce(generatorCall, n));
    }

    private static <OUT> Observable<OUT> callOnce(Func0<Observable<OUT>> generatorCall, Void n) {
        return generatorCall.call();
    }

    private static <IN> IN passThrough(IN in, Void trigger) {
        return in;
    }

    private boolean isDebug() {
        return false;
    }

}
