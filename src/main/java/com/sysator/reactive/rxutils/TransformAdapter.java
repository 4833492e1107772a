/*
 * Lets a transformation written for RxJava 2 Flowables of Optional run as an Rx1 Transformer: the
 * Rx1 stream is wrapped into Optionals and converted, transformed, converted back, then passed
 * through RxExtensionsKt.fromOptional.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import rx.Observable;

final class TransformAdapter<T, R> implements Observable.Transformer<T, R> {
    final Function1 transformation;

    @Override
    public Observable<R> call(Observable<T> observable) {
        return adapt(observable);
    }

    @NotNull
    public final Observable<R> adapt(Observable<T> observable) {
        return RxExtensionsKt.fromOptional(RxBridge.converter.toV1ObservableFromFlowable((Flowable) transformation.invoke(RxBridge.converter.toOptionalV2Flowable(observable))));
    }

    TransformAdapter(Function1 transformation) {
        this.transformation = transformation;
    }
}
