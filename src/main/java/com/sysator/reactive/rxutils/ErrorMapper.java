/*
 * Stateless RxJava 2 mapping function that wraps every item it receives as a content ViewState;
 * ReloadingLoader uses its shared instance in map.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.ViewState;
import io.reactivex.functions.Function;
import org.jetbrains.annotations.NotNull;

final class ErrorMapper<T, R> implements Function {
    public static final ErrorMapper INSTANCE = new ErrorMapper<>();


    @NotNull
    public final ViewState toLce(Object t) {
        return ViewState.factory.content(t);
    }

    ErrorMapper() {
    }

    @Override
    public Object apply(Object value) {

        return this.toLce(value);
    }
}
