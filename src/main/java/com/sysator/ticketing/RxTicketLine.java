/*
 * Exposes a TicketLine to RxJava 1 code by converting each type through RxBridge, while the line
 * itself does the queueing.
 */
package com.sysator.ticketing;

import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.SingleSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Single;

public final class RxTicketLine
{
	private final TicketLine line;

	public RxTicketLine(@Nullable String name)
	{
		this.line = new TicketLine(name);
	}

	// Default-argument bridge: bit 1 of the mask means no name was given.
	public RxTicketLine(String name, int mask, DefaultConstructorMarker marker)
	{
		this((mask & 1) != 0 ? (String) null : name);
	}

	@NotNull
	public final <E> Observable.Transformer<E, E> asTransformer()
	{
		// Only shifts downstream signals onto the line's thread. It takes no ticket, so it does
		// not wait for other work.
		return RxBridge.converter.toV1Transformer(line.asOperator());
	}

	@NotNull
	public final <E> Observable<E> serialize(@NotNull Observable<E> observable)
	{
		Intrinsics.checkParameterIsNotNull(observable, "observable");
		// Flag 2 leaves the cancel action unset. Unlike serializing a Flowable directly on the
		// line, this queues behind current work instead of stopping it.
		Flowable<E> flowable = TicketLine.waitForTurn(line, RxBridge.converter.toV2Flowable(observable), null, 2, null);
		return RxBridge.converter.toV1Observable(flowable);
	}

	@NotNull
	public final <E> Single<E> serialize(@NotNull Single<E> single)
	{
		Intrinsics.checkParameterIsNotNull(single, "single");
		SingleSource serialized = line.serialize(RxBridge.converter.toV2Single(single));
		return RxBridge.converter.toV1Single(serialized);
	}

	public RxTicketLine()
	{
		// Mask 1 selects the default, so the line is unnamed.
		this((String) null, 1, (DefaultConstructorMarker)null);
	}
}
