/*
 * Converts between RxJava 1 and RxJava 2 types by delegating to the RxJavaInterop library.
 * RxConverter holds the conversions; RxBridge exposes its one shared instance under several field
 * names plus many static methods that each forward to it, so call sites can use the name they
 * expect. Null handling is where paths differ: RxJava 2 rejects null items, so streams that may
 * carry null go through Optional wrapping or a non-null filter before crossing over.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.optional.Optional;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.SingleSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import rx.Completable;
import rx.Observable;
import rx.Single;

public final class RxBridge {

    /**
     * Single stateless instance; RxConverter's constructor is private, so this and its aliases
     * share one object.
     */
    public static final RxConverter converter = new RxConverter();

    /**
     * The converter under the other names callers reach it by.
     */
    public static final RxConverter INSTANCE = converter;
    public static final RxConverter Companion = converter;
    public static final RxConverter Factory = converter;

    /**
     * Conversion Rx1 Observable to Optional Rx2 Flowable
     */
    @NotNull
    public static <T> Flowable<Optional<T>> toOptionalV2Flowable(@NotNull final Observable<T> receiver) {
        // Goes through RxExtensionsKt.rxToOptional before the interop call, so the RxJava 2 side
        // sees Optional values.
        return converter.toOptionalV2Flowable(receiver);
    }

    @NotNull
    public static <T, R> FlowableTransformer<T, R> toV2Transformer2(@NotNull final Observable.Transformer<T, R> receiver) {
        return converter.toV2Transformer(receiver);
    }

    //Conversion Rx1 Single to Rx2 Single
    @NotNull
    public static <T> io.reactivex.Single<T> toV2Single2(@NotNull final Single<T> receiver) {
        return converter.toV2Single(receiver);
    }

    //Conversion Rx2 Completable to Rx1 Completable
    @NotNull
    public static Completable toV1Completable2(@NotNull final io.reactivex.Completable receiver) {
        return converter.toV1Completable(receiver);
    }

    //Conversion Rx2 Flowable to Rx1 Observable
    @NotNull
    public static <T> Observable<T> toV1ObservableFromFlowable(@NotNull final Flowable<T> receiver) {
        return converter.toV1ObservableFromFlowable(receiver);
    }

    //Conversion Rx2 Observable to Rx1 Observable
    @NotNull
    public static <T> Observable<T> toV1ObservableFromObservable(@NotNull final io.reactivex.Observable<T> receiver) {
        return converter.toV1ObservableFromObservable(receiver);
    }

    /** For sources that became Flowables: the same as toV1ObservableFromFlowable. */
    @NotNull
    public static <T> Observable<T> toV1ObservableFromObservable(@NotNull final Flowable<T> receiver) {
        // Overload picked when the argument is a Flowable; it skips the buffering step used for an
        // RxJava 2 Observable.
        return converter.toV1ObservableFromFlowable(receiver);
    }

    //Conversion Rx2 Single to Rx1 Single
    @NotNull
    public static <T> Single<T> toV1Single2(@NotNull final SingleSource<T> receiver) {
        return converter.toV1Single(receiver);
    }

    //Conversion Rx1 Observable to Rx2 Flowable, dropping null items
    @NotNull
    public static <T> Flowable<T> toV2FlowableNonNull(@NotNull final Observable<T> receiver) {
        return converter.toV2FlowableNonNull(receiver);
    }


    /**
     * toV1 is overloaded by argument type: Flowable to Observable, SingleSource to Single,
     * Completable to Completable.
     */
    @NotNull
    public static <T> Observable<T> toV1(@NotNull final Flowable<T> receiver) {
        return converter.toV1ObservableFromFlowable(receiver);
    }

    @NotNull
    public static <T> Single<T> toV1(@NotNull final SingleSource<T> receiver) {
        return converter.toV1Single(receiver);
    }

    @NotNull
    public static Completable toV1(@NotNull final io.reactivex.Completable receiver) {
        return converter.toV1Completable(receiver);
    }

    /**
     * toRx1 mirrors the toV1 overloads.
     */
    @NotNull
    public static <T> Observable<T> toRx1(@NotNull final Flowable<T> receiver) {
        return converter.toV1ObservableFromFlowable(receiver);
    }

    @NotNull
    public static <T> Single<T> toRx1(@NotNull final SingleSource<T> receiver) {
        return converter.toV1Single(receiver);
    }

    @NotNull
    public static Completable toRx1(@NotNull final io.reactivex.Completable receiver) {
        return converter.toV1Completable(receiver);
    }

    /**
     * toObservable, toV1Observable, toLegacy, convert and fromSource with a Flowable all do the
     * same conversion as toV1ObservableFromFlowable.
     */
    @NotNull
    public static <T> Observable<T> toObservable(@NotNull final Flowable<T> receiver) {
        return converter.toV1ObservableFromFlowable(receiver);
    }

    @NotNull
    public static <T> Observable<T> toV1Observable(@NotNull final Flowable<T> receiver) {
        return converter.toV1ObservableFromFlowable(receiver);
    }

    @NotNull
    public static <T> Observable<T> toLegacy(@NotNull final Flowable<T> receiver) {
        return converter.toV1ObservableFromFlowable(receiver);
    }

    @NotNull
    public static <T> Observable<T> convert(@NotNull final Flowable<T> receiver) {
        return converter.toV1ObservableFromFlowable(receiver);
    }

    @NotNull
    public static Completable convert(@NotNull final io.reactivex.Completable receiver) {
        return converter.toV1Completable(receiver);
    }

    @NotNull
    public static <T> Observable<T> fromSource(@NotNull final Flowable<T> receiver) {
        return converter.toV1ObservableFromFlowable(receiver);
    }

    /**
     * toRx2, toV2Single and toV2Single2 all reach the same RxConverter.toV2Single.
     */
    @NotNull
    public static <T> io.reactivex.Single<T> toRx2(@NotNull final Single<T> receiver) {
        return converter.toV2Single(receiver);
    }

    @NotNull
    public static <T> Single<T> toV1Single(@NotNull final SingleSource<T> receiver) {
        return converter.toV1Single(receiver);
    }

    @NotNull
    public static <T> io.reactivex.Single<T> toV2Single(@NotNull final Single<T> receiver) {
        return converter.toV2Single(receiver);
    }


    /**
     * Holds the conversion logic; every static in RxBridge calls into the single instance.
     */
    public static final class RxConverter {

        private RxConverter() {
        }


        @NotNull
        public final <T> Observable<T> toV1ObservableFromFlowable(@NotNull final Flowable<T> receiver) {
            // The cast only selects the Publisher overload of RxJavaInterop.toV1Observable.
            return RxJavaInterop.toV1Observable((org.reactivestreams.Publisher<T>) receiver);
        }


        @NotNull
        public final <T> Observable<T> toV1ObservableFromObservable(@NotNull final io.reactivex.Observable<T> receiver) {
            // An RxJava 2 Observable has no backpressure, so it first becomes a Flowable with
            // BUFFER: if the Rx1 consumer is slower, items queue in an unbounded buffer instead of
            // failing.
            return RxJavaInterop.toV1Observable(receiver.toFlowable(BackpressureStrategy.BUFFER));
        }

        @NotNull
        public final <T> Single<T> toV1Single(@NotNull final SingleSource<T> receiver) {
            return RxJavaInterop.toV1Single(receiver);
        }


        @NotNull
        public final Completable toV1Completable(@NotNull final io.reactivex.Completable receiver) {

            return RxJavaInterop.toV1Completable((CompletableSource) receiver);
        }


        @NotNull
        public final Single<Void> toV1VoidSingle(@NotNull final io.reactivex.Completable receiver) {

            // The completable carries no value, so completion becomes Unit and UnitToNull maps it
            // to null; an error passes through as the Single's error.
            Single<Void> single = RxJavaInterop.toV1Completable((CompletableSource) receiver)
                    .toSingleDefault(Unit.INSTANCE)
                    .map(UnitToNull.INSTANCE);
            return single;
        }


        @NotNull
        public final <T, R> Observable.Transformer<T, R> toV1Transformer(@NotNull final FlowableTransformer<T, R> receiver) {
            return RxJavaInterop.toV1Transformer(receiver);
        }


        @NotNull
        public final <T, R> Observable.Transformer<T, R> toV1OptionalTransformer(@NotNull final Function1<? super Flowable<Optional<T>>, ? extends Flowable<Optional<R>>> transformation) {
            // Raw cast because TransformAdapter's type parameters are not tied to the Optional
            // types of the transformation.
            return (Observable.Transformer) new TransformAdapter(transformation);
        }


        @NotNull
        public final <T> Flowable<Optional<T>> toOptionalV2Flowable(@NotNull final Observable<T> receiver) {
            return RxJavaInterop.toV2Flowable(RxExtensionsKt.rxToOptional(receiver));
        }


        @NotNull
        public final <T> Flowable<T> toV2Flowable(@NotNull final Observable<T> receiver) {
            return RxJavaInterop.toV2Flowable(receiver);
        }


        @NotNull
        public final <T> Flowable<T> toV2FlowableNonNull(@NotNull final Observable<T> receiver) {
            // NonNullFilter drops nulls before conversion, since a null item would be rejected on
            // the RxJava 2 side.
            Observable<T> filtered = receiver.filter(NonNullFilter.INSTANCE);
            return this.toV2Flowable(filtered);
        }


        @NotNull
        public final <T> io.reactivex.Single<Optional<T>> toOptionalV2Single(@NotNull final Single<T> receiver) {

            // Wraps the Rx1 Single's value as Optional before conversion, so a null success value
            // can cross.
            return RxJavaInterop.toV2Single(RxExtensionsKt.rxSingleToOptional(receiver));
        }


        @NotNull
        public final <T> io.reactivex.Single<T> toV2Single(@NotNull final Single<T> receiver) {

            return RxJavaInterop.toV2Single(receiver);
        }


        @NotNull
        public final io.reactivex.Completable toV2Completable(@NotNull final Single<Void> receiver) {
            // A Single<Void> can only succeed with null, so it takes the Optional path;
            // ignoreElement then keeps only success or error.
            return this.toOptionalV2Single(receiver).ignoreElement();
        }


        @NotNull
        public final <T, R> FlowableTransformer<T, R> toV2Transformer(@NotNull final Observable.Transformer<T, R> receiver) {
            return RxJavaInterop.toV2Transformer(receiver);
        }


        // The names callers use, by argument type.

        @NotNull
        public final <T> Observable<T> toV1(@NotNull final Flowable<T> receiver) {
            return toV1ObservableFromFlowable(receiver);
        }

        @NotNull
        public final <T> Observable<T> toObservable(@NotNull final Flowable<T> receiver) {
            return toV1ObservableFromFlowable(receiver);
        }

        @NotNull
        public final <T> Observable<T> toV1Observable(@NotNull final Flowable<T> receiver) {
            return toV1ObservableFromFlowable(receiver);
        }

        @NotNull
        public final <T> Single<T> toV1Single2(@NotNull final SingleSource<T> receiver) {
            return toV1Single(receiver);
        }

        /**
         * toV2 and toFlowable name the Rx1 to Rx2 direction; the other aliases here go from Rx2 to
         * Rx1.
         */
        @NotNull
        public final <T> io.reactivex.Single<T> toV2(@NotNull final Single<T> receiver) {
            return toV2Single(receiver);
        }

        @NotNull
        public final <T> Flowable<T> toFlowable(@NotNull final Observable<T> receiver) {
            return toV2Flowable(receiver);
        }
    }


}
