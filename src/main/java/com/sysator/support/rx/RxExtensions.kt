/*
 * Kotlin extension functions, each passing its receiver and arguments straight to the matching
 * static helper in RxExtensionsKt.
 */
package com.sysator.support.rx

import com.sysator.reactive.rxutils.RxExtensionsKt
import io.reactivex.Flowable
import io.reactivex.processors.FlowableProcessor

/*
 * Kotlin extension forms of RxExtensionsKt's helpers, for the Kotlin callers.
 */

fun <A, B> Flowable<A>.concatMapNullable(mapper: (A) -> B?): Flowable<B> =
        RxExtensionsKt.concatMapNullable(this, mapper)

fun <T1, T2> Flowable<T1>.zipPair(other: Flowable<T2>): Flowable<Pair<T1, T2>> =
        RxExtensionsKt.zipPair(this, other)

/**
 * The return type is inferred from RxExtensionsKt.emitUnit.
 */
fun FlowableProcessor<Unit>.emitUnit() = RxExtensionsKt.emitUnit(this)
