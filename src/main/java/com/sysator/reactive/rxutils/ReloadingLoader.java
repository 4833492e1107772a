/*
 * RxJava 2 loader that reruns a generator for each input value or refresh() call and publishes
 * loading, content and error states as ViewState values. The constructor hands input and
 * refreshTrigger to RxExtensionsKt.repeatWhen, then switchMap starts one work stream per emission
 * and cancels the previous one. Each work stream becomes a chain of states merged by LceMerger, so
 * the last content survives loading and errors. That chain updates loadingSubject as a side effect
 * and is subscribed into resultSubject at construction, so work begins at build time. Instances
 * come only from LoaderBuilder, reached through factory or createFromCall.
 */
package com.sysator.reactive.rxutils;

import android.util.Log;
import com.sysator.common.base.ViewState;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Publisher;

public final class ReloadingLoader<IN, OUT> {
    private final String tag;
    /**
     * Starts at false and is set from each merged state's loading flag.
     */
    private final BehaviorProcessor<Boolean> loadingSubject;
    private final BehaviorProcessor<ViewState<OUT>> resultSubject;
    private final BehaviorProcessor<Unit> refreshTrigger;
    /**
     * Shared static entry point for creating builders.
     */
    public static final LoaderFactory factory = new LoaderFactory();

    private final boolean isDebug() {
        return false;
    }


    @NotNull
    public final Flowable<ViewState<OUT>> resultStream() {
        // hide() keeps callers from casting the result back to the processor and pushing states
        // into it.
        return this.resultSubject.hide();
    }

    public final void refresh() {
        // Feeds the signal passed to RxExtensionsKt.repeatWhen; Unit carries no data.
        this.refreshTrigger.onNext(Unit.INSTANCE);
    }

    private ReloadingLoader(final Flowable<IN> input,
                            final Function1<? super IN, ? extends Flowable<OUT>> generator,
                            final Scheduler scheduler,
                            final Function1<? super Flowable<ViewState<OUT>>, ? extends Flowable<ViewState<OUT>>> resultTransform,
                            final boolean logging,
                            final String tag) {
        super();
        this.tag = tag;
        this.loadingSubject = BehaviorProcessor.createDefault(false);
        this.resultSubject = BehaviorProcessor.create();
        this.refreshTrigger = BehaviorProcessor.create();


        Flowable stream = RxExtensionsKt.repeatWhen(input, (Flowable) this.refreshTrigger);
        if (logging) {
            // With logging on, the first emission is skipped.
            stream = stream.skip(1L);
        }

        // switchMap disposes the running work when a new value arrives, so only the latest value's
        // states reach resultSubject.
        stream = stream.switchMap((Function) (new Function() {
            @Override
            public Object apply(Object value) {
                return this.startWork(value);
            }


            @NotNull
            public final Flowable startWork(final Object value) {
                Flowable work;
                if (ReloadingLoader.this.isDebug()) {
                    Log.d(ReloadingLoader.this.tag, "starting work for input " + value);
                }

                try {
                    // A throwing generator becomes an error Flowable, so onErrorReturn turns it
                    // into an error state.
                    work = (Flowable) generator.invoke((IN) value);
                } catch (Throwable t) {
                    work = Flowable.error(t);
                }

                // defaultIfEmpty gives content(null) when the generator completes with nothing,
                // startWith emits loading(null) first, and onErrorReturn precedes scan so the
                // error state is merged with earlier content. Example: the generator emits A then
                // fails, giving loading(null), content(A), then error carrying A. Because failures
                // become states, a failing generator does not terminate the outer stream.
                Flowable result = work.map((Function) ErrorMapper.INSTANCE).defaultIfEmpty(ViewState.factory.content(null)).startWith((Publisher) Flowable.just(ViewState.factory.loading(null))).onErrorReturn((Function) (new Function() {
                    @Override
                    public Object apply(Object throwable) {
                        return this.mapError((Throwable) throwable);
                    }


                    @NotNull
                    public final ViewState mapError(@NotNull Throwable throwable) {
                        if (ReloadingLoader.this.isDebug()) {
                            Log.d(ReloadingLoader.this.tag, "error for input: " + value + ". Error:" + throwable);
                        }

                        return ViewState.factory.error(null);
                    }
                })).scan((BiFunction) LceMerger.INSTANCE).doOnNext((Consumer) (new Consumer() {
                    @Override
                    public void accept(Object lce) {
                        this.emitLoading((ViewState) lce);
                    }


                    public final void emitLoading(ViewState lce) {

                        ReloadingLoader.this.loadingSubject.onNext(lce.isLoading());
                    }
                }));
                // subscribeOn is set per work stream, so each generator call runs on the
                // scheduler, which the builder sets to a new thread.
                if (scheduler != null) {
                    result = result.subscribeOn(scheduler);
                }

                return result;
            }
        }));
        if (resultTransform != null) {
            // The transform sees the merged stream of all work runs, after switchMap.
            stream = (Flowable) ((Function1) resultTransform).invoke(stream);
        }

        if (this.isDebug()) {
            stream = RxExtensionsKt.logAllEvents(stream, this.tag);
        }
        // The processor subscribes here and replays the latest state to any later resultStream
        // subscriber.
        stream.subscribe((FlowableSubscriber) this.resultSubject);
    }

    public static final class LoaderBuilder<IN, OUT> {
        private Function1<? super Flowable<ViewState<OUT>>, ? extends Flowable<ViewState<OUT>>> resultTransform;
        private Scheduler scheduler;
        private boolean logging;
        private String tag;
        private final Flowable<IN> input;
        private final Function1<IN, Flowable<OUT>> generator;

        @NotNull
        public final ReloadingLoader<IN, OUT> build() {
            return new ReloadingLoader(this.input, this.generator, this.scheduler, this.resultTransform, this.logging, this.tag);
        }

        @NotNull
        public final ReloadingLoader.LoaderBuilder<IN, OUT> setResultTransform(@Nullable Function1<? super Flowable<ViewState<OUT>>, ? extends Flowable<ViewState<OUT>>> resultTransform) {
            this.resultTransform = resultTransform;
            return this;
        }

        @NotNull
        public final ReloadingLoader.LoaderBuilder<IN, OUT> setTag(@Nullable String tag) {
            this.tag = tag;
            return this;
        }

        public LoaderBuilder(@NotNull final Flowable<IN> input, @NotNull Function1<? super IN, ? extends Flowable<OUT>> generator) {
            this.input = input;
            // The unchecked cast only narrows the declared wildcard types; the function object is
            // the same.
            this.generator = (Function1<IN, Flowable<OUT>>) (Function1) generator;
            // The scheduler defaults to Schedulers.newThread() and the builder has no setter for it.
            this.scheduler = Schedulers.newThread();
        }
    }

    public static final class LoaderFactory {
        private LoaderFactory() {
        }

        @NotNull
        public final <IN, OUT> ReloadingLoader.LoaderBuilder<IN, OUT> create(@NotNull Flowable<IN> input, @NotNull Function1<? super IN, ? extends Flowable<OUT>> generator) {
            return new ReloadingLoader.LoaderBuilder(input, generator);
        }

        @NotNull
        public final <OUT> ReloadingLoader.LoaderBuilder<Unit, OUT> createFromCall(@NotNull Function0<? extends Flowable<OUT>> generator) {
            // One Unit item means a single generator run per subscription of the input.
            Flowable unitSource = Flowable.just(Unit.INSTANCE);
            // SourceAdapter ignores the Unit and calls the generator each time it is invoked.
            return this.create(unitSource, (Function1) (new SourceAdapter(generator)));
        }


    }


    @NotNull
    public static final <OUT> LoaderBuilder<Unit, OUT> createFromCall(@NotNull Function0<? extends Flowable<OUT>> generator) {
        return factory.createFromCall(generator);
    }
}
