/*
 * Runs loads driven by an Rx input stream and reports their progress as loading and empty flags. A
 * caller configures a RequestBuilder, and executeRequest feeds each source value to the loader,
 * plus the latest one again on each refresh(). It keeps only the newest load, turns its items into
 * Outcome values through wrapResults, moves them to the main thread and ties them to the fragment
 * lifecycle. The callbacks, trackLoading and the empty-state check then read each outcome in that
 * order. ListLoader is a preset request that loads one list at start and again on every refresh.
 */
package com.sysator.ui.quick_search;

import android.support.v7.widget.RecyclerView;

import com.sysator.support.Outcome;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.lists.adapter.ItemListAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@Deprecated
public class QuickSearchPresenter implements LoadingStatusSource {

    private static final String TAG = "p";

    /**
     * Starts false and replays its latest value, so a new loadingState() subscriber learns the
     * current state at once; only trackLoading writes it.
     */
    private final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create(false);
    /**
     * Starts true, meaning empty until something is loaded; the empty-state transformer and
     * ListLoader push to it, and its lack of a private modifier lets the package read it.
     */
    final BehaviorSubject<Boolean> emptySubject = BehaviorSubject.create(true);

    /**
     * A PublishSubject does not replay, so a refresh() made before any request is executed reaches
     * no one.
     */
    private final PublishSubject<Void> refreshSubject = PublishSubject.create();
    private final NFragment fragment;

    @Deprecated
    public QuickSearchPresenter(final NFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Deprecated
    public Observable<Boolean> loadingState() {
        // distinctUntilChanged drops repeats, e.g. true, true, false reaches subscribers as true,
        // false.
        return loadingSubject.onBackpressureLatest().distinctUntilChanged();
    }

    @Deprecated
    public Observable<Void> observeRefresh() {
        return refreshSubject.onBackpressureLatest();
    }

    @Deprecated
    public void refresh() {
        // Each running request turns this tick into its source's latest input and loads it again.
        refreshSubject.onNext(null);
    }


    /**
     * Turns outcomes into loading flags: a failed outcome switches loading off, a non-failed
     * outcome without a value switches it on, and one carrying a value leaves the flag as it is; a
     * stream error also switches it off.
     */
    private <E> Observable.Transformer<Outcome<E>, Outcome<E>> trackLoading() {
        return new Observable.Transformer<Outcome<E>, Outcome<E>>() {

            @Override
            public Observable<Outcome<E>> call(final Observable<Outcome<E>> stream) {
                return stream.doOnNext(new Action1<Outcome<E>>() {

                    @Override
                    public void call(final Outcome<E> state) {
                        if (state.failed) {
                            loadingSubject.onNext(false);

                        } else {
                            if (state.value == null) {
                                loadingSubject.onNext(true);
                            }
                        }
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable error) {
                        loadingSubject.onNext(false);
                    }
                });
            }
        };
    }

    /**
     * Pushes whether the view's adapter holds no items after every item and at completion; the
     * view must already have an adapter, since getAdapter() is dereferenced.
     */
    private <E> Observable.Transformer<E, E> emptyStateTransformer(final RecyclerView view) {
        return new Observable.Transformer<E, E>() {
            @Override
            public Observable<E> call(final Observable<E> stream) {

                return stream.doOnNext(new Action1<E>() {
                    @Override
                    public void call(final E e) {
                        updateEmptyState(view);
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        updateEmptyState(view);
                    }
                });
            }

            private void updateEmptyState(final RecyclerView view) {
                emptySubject.onNext(view.getAdapter().getItemCount() == 0);
            }
        };
    }

    /**
     * Turns a loader's raw items into outcomes: idle first, one pending outcome per item, then a
     * closing outcome, either emptyFailure after normal completion or failure(t) when the loader
     * errors; onErrorReturn sits after concatWith, so an error replaces the emptyFailure outcome
     * and ends the sequence.
     */
    private static <E> Observable.Transformer<E, Outcome<E>> wrapResults() {
        return new Observable.Transformer<E, Outcome<E>>() {
            @Override
            public Observable<Outcome<E>> call(final Observable<E> stream) {

                // a failure keeps the value of the outcome before it
                return stream
                        .map(new Func1<E, Outcome<E>>() {
                            @Override
                            public Outcome<E> call(final E element) {
                                return Outcome.pending(element);
                            }
                        })
                        .startWith(Outcome.<E>idle())
                        .concatWith(Observable.just(Outcome.<E>emptyFailure()))
                        .onErrorReturn(new Func1<Throwable, Outcome<E>>() {

                            @Override
                            public Outcome<E> call(final Throwable t) {
                                return Outcome.failure(t);
                            }
                        })
                        .scan(new Func2<Outcome<E>, Outcome<E>, Outcome<E>>() {
                            @Override
                            public Outcome<E> call(final Outcome<E> last, final Outcome<E> current) {
                                // The scan has no seed, so idle passes unchanged. Trace: items A,
                                // B and completion give idle, pending(A), pending(B), then
                                // emptyFailure turned into partialFailure(B, its error); A then
                                // error X gives idle, pending(A), partialFailure(A, X).
                                if (current.failed) {
                                    return Outcome.partialFailure(last.value, current.error);
                                }

                                return current;
                            }
                        });
            }
        };
    }

    /**
     * Creates a builder object used to configure and perform a request.
     *
     * @param <IN>  input type
     * @param <OUT> output type
     */
    @Deprecated
    public <IN, OUT> RequestBuilder<IN, OUT> request() {
        return new RequestBuilder<>();
    }

    /**
     * Assembles the outcome stream for one request; the order of the stages fixes which outcomes
     * each callback sees, so moving one changes what it receives.
     */
    private <IN, OUT> Observable executeRequest(final RequestBuilder<IN, OUT> builder) {

        Observable<IN> stream = builder.source;

        // A default value stands in for the first input: that input is skipped and not loaded, and
        // the default is emitted as a success outcome further down. E.g. a source emitting q1 and
        // q2 loads only q2, with the default shown first.
        if (builder.defaultValue != null) {
            stream = stream.skip(1);
        }

        // each refresh feeds the source's input to the loader again
        Observable<Outcome<OUT>> finalStream = stream
                .mergeWith(observeRefresh().withLatestFrom(builder.source, new Func2<Void, IN, IN>() {
                    // withLatestFrom subscribes to builder.source itself, not the skipped stream,
                    // so a refresh can reload a skipped first input, refreshes before the source's
                    // first value are ignored, and a cold source is subscribed a second time.
                    @Override
                    public IN call(final Void ticker, final IN placeholder) {
                        return placeholder;
                    }
                }))
                .switchMap(new Func1<IN, Observable<Outcome<OUT>>>() {
                    // switchMap unsubscribes the previous load when a new input arrives, so only
                    // the newest input's outcomes get through.
                    @Override
                    public Observable<Outcome<OUT>> call(final IN input) {

                        Observable<OUT> inputSource;
                        // The loader is called on the thread that delivered the input; only the
                        // subscription to its result moves to a new thread. A throwing loader, or
                        // a missing one whose null call throws, becomes an error stream and so a
                        // failure outcome instead of ending the whole request.
                        try {
                            inputSource = builder.loader.call(input);
                        } catch (final Throwable e) {
                            inputSource = Observable.error(e);
                        }

                        // throttleWithTimeout passes an item only after 60 ms with no newer one,
                        // plus the last item when the loader completes; e.g. five lists emitted
                        // within 30 ms followed by completion yield only the fifth.
                        return inputSource
                                .throttleWithTimeout(60L, TimeUnit.MILLISECONDS).onBackpressureBuffer()
                                .compose(QuickSearchPresenter.<OUT>wrapResults())
                                .subscribeOn(rx.schedulers.Schedulers.newThread());
                    }
                });


        // Fallback values join as success outcomes without passing through the loader, the
        // throttle or the scan, and a switch to a new load does not cut them off.
        final boolean isEventOnly = builder.fallback != null;

        if (isEventOnly) {
            finalStream = finalStream
                    .mergeWith(builder.fallback
                            .map(new Func1<OUT, Outcome<OUT>>() {
                                @Override
                                public Outcome<OUT> call(final OUT output) {
                                    return Outcome.success(output);
                                }
                            })
                    );
        }

        // From here on every callback runs on the Android main thread; the fragment's
        // bindToLifecycle transformer wraps the chain built so far.
        finalStream = finalStream
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(fragment.<Outcome<OUT>>bindToLifecycle());

        if (builder.onSuccess != null) {
            finalStream = finalStream.doOnNext(new Action1<Outcome<OUT>>() {
                @Override
                public void call(final Outcome<OUT> state) {
                    if (builder.onSuccess != null) {
                        notifySuccess(state);
                    }
                }

                // Called for every outcome: it passes the value of a completed outcome, or of a
                // failed one that carries a value but no error, as the scan can build from the
                // closing outcome; any other outcome gives onSuccess null.
                private void notifySuccess(final Outcome<OUT> state) {
                    final OUT successValue;
                    if (state.completed) {

                        successValue = state.value;

                    } else if (state.failed && state.value != null && state.error == null) {

                        successValue = state.value;

                    } else {
                        successValue = null;
                    }

                    builder.onSuccess.call(successValue);
                }
            });
        }

        // Added after the onSuccess stage, observeOn and the lifecycle binding, so the default
        // reaches trackLoading, onError and the empty check at once on the subscribing thread, but
        // never onSuccess.
        if (builder.defaultValue != null) {
            finalStream = finalStream.startWith(Outcome.success(builder.defaultValue));
        }

        // Placed after the default, whose success outcome carries a value and so leaves loading
        // false; fallback outcomes are tracked here too.
        finalStream = finalStream.compose(trackLoading());

        if (builder.onError != null) {
            finalStream = finalStream.doOnNext(new Action1<Outcome<OUT>>() {
                @Override
                public void call(final Outcome<OUT> outcome) {
                    notifyError(outcome);
                }

                // Fires for any completed outcome and for any non-failed outcome carrying a value,
                // so it sees the default and the values a load emits, not errors; ListLoader fills
                // its list through it.
                private void notifyError(final Outcome<OUT> state) {

                    if (state.completed || (state.value != null && !state.failed)) {
                        builder.onError.call(state.value);
                    }
                }
            });
        }

        if (builder.recyclerView != null) {
            finalStream = finalStream.compose(emptyStateTransformer(builder.recyclerView));
        }

        return finalStream;
    }

    /**
     * Inner, not static, so execute() runs on the presenter that created it; the private
     * constructor leaves creation to the presenter and ListLoader. With no setSource the source
     * stays empty, so nothing is loaded and refreshes are ignored; only a default and a fallback
     * come through.
     */
    @Deprecated
    public class RequestBuilder<IN, OUT> {

        private Observable<IN> source = Observable.empty();
        private OUT defaultValue = null;
        private Func1<IN, Observable<OUT>> loader = null;
        private Action1<OUT> onSuccess = null;
        private Action1<OUT> onError = null;
        private Observable<OUT> fallback = null;
        private RecyclerView recyclerView;

        private RequestBuilder() {
        }

        @Deprecated
        public RequestBuilder<IN, OUT> setSource(final Observable<IN> source) {
            this.source = source;
            return this;
        }

        /**
         * Provides a value that is emitted as a successful outcome before any loaded result.
         */
        @Deprecated
        public RequestBuilder<IN, OUT> setDefaultValue(final OUT defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        /**
         * Called once per input; the items of the returned Observable become pending outcomes, and
         * an exception from the call becomes a failure outcome.
         */
        @Deprecated
        public RequestBuilder<IN, OUT> setLoader(final Func1<IN, Observable<OUT>> loader) {
            this.loader = loader;
            return this;
        }

        /**
         * Receives null for outcomes that hold no finished value; see notifySuccess.
         */
        @Deprecated
        public RequestBuilder<IN, OUT> setOnSuccess(final Action1<OUT> onSuccess) {
            this.onSuccess = onSuccess;
            return this;
        }

        /**
         * Receives values of completed outcomes and of non-failed outcomes that carry a value.
         */
        @Deprecated
        public RequestBuilder<IN, OUT> setOnError(final Action1<OUT> onError) {
            this.onError = onError;
            return this;
        }

        /**
         * Merges the given values into the result stream as successful outcomes.
         **/
        @Deprecated
        public RequestBuilder<IN, OUT> setFallback(final Observable<OUT> fallback) {
            this.fallback = fallback;
            return this;
        }

        @Deprecated
        public void execute() {
            // The Subscription is dropped, so the caller cannot cancel this request; it ends only
            // through its own termination or the lifecycle transformer. Each call starts a
            // separate subscription with its own loads.
            QuickSearchPresenter.this.executeRequest(this)
                    .subscribe();
        }
    }

    /**
     * Neither argument is checked here; load() tolerates a null adapter and a null data source.
     */
    @Deprecated
    public <OUT> ListLoader<OUT> newList(final ItemListAdapter<? super OUT, ?> adapter, final Func0<Observable<List<OUT>>> dataSource) {
        return new ListLoader<>(adapter, dataSource);
    }

    /**
     * Loads a list through a request whose source emits one null and never completes, so the data
     * source runs once at load() and again on each refresh().
     */
    @Deprecated
    public class ListLoader<OUT> {
        private final ItemListAdapter<? super OUT, ?> adapter;
        private final Func0<Observable<List<OUT>>> dataSource;
        /**
         * Read when each result arrives, so a listener set after load() still receives later
         * results.
         */
        private Action1<List<OUT>> onResult = null;

        private ListLoader(final ItemListAdapter<? super OUT, ?> adapter, final Func0<Observable<List<OUT>>> dataSource) {
            this.adapter = adapter;
            this.dataSource = dataSource;
        }

        @Deprecated
        public ListLoader<OUT> setOnResult(final Action1<List<OUT>> listener) {
            this.onResult = listener;
            return this;
        }

        @Deprecated
        public void load() {
            new RequestBuilder<Void, List<OUT>>()
                    .setSource(Observable.<Void>never().startWith((Void) null))
                    .setLoader(new Func1<Void, Observable<List<OUT>>>() {
                        @Override
                        public Observable<List<OUT>> call(final Void input) {
                            // Without a data source the load still yields an empty list rather
                            // than nothing.
                            if (dataSource != null) {
                                return dataSource.call();
                            }

                            return Observable
                                    .<OUT>empty()
                                    .toList();
                        }
                    })
                    .setOnError(new Action1<List<OUT>>() {
                        @Override
                        public void call(final List<OUT> results) {

                            // Runs after observeOn, so the adapter is updated on the main thread.
                            if (adapter != null) {
                                adapter.setItems(results);
                            }

                            if (onResult != null) {
                                onResult.call(results);
                            }

                            emptySubject.onNext(results.isEmpty());
                        }
                    })
                    .execute();
        }
    }
}
