package com.sysator.support.rxutils

import com.sysator.reactive.rxutils.RxExtensionsKt
import io.reactivex.Flowable

/** Kotlin extension form of RxExtensionsKt.materializeRoundTrip. */
fun <A> Flowable<A>.materializeRoundTrip(): Flowable<A> = RxExtensionsKt.materializeRoundTrip(this)
