package com.sysator.support.rx;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;

/**
 * Transformers that put a stream on its schedulers and end it with a lifecycle.
 */
public class RxTransformers {

    /** Applies the given transformer, then ends the stream with the lifecycle the binding follows. */
    public static <T> ObservableTransformer<T, T> bindLoadingUntilEvent(ObservableTransformer<T, T> transformer,
                                                                       LifecycleTransformer<T> lifecycle) {
        return upstream -> upstream.compose(transformer).compose(lifecycle);
    }

    public static <T> FlowableTransformer<T, T> bindLoadingUntilEvent(FlowableTransformer<T, T> transformer,
                                                                     LifecycleTransformer<T> lifecycle) {
        return upstream -> upstream.compose(transformer).compose(lifecycle);
    }
}
