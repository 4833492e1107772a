/*
 * Runs once a ticket's grant arrives and swaps that grant for the source stream. The source is
 * subscribed on the line's thread, and its completion is routed through NotificationMapper so the
 * ticket is completed before downstream sees the end.
 */
package com.sysator.ticketing;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

final class SourceSubscriber implements Function
{
	final TurnWaiter turnWaiter;
	final Ticket ticket;

	SourceSubscriber(TurnWaiter turnWaiter, Ticket ticket) {
		this.turnWaiter = turnWaiter;
		this.ticket = ticket;
	}

	@Override
	public Object apply(Object o) {
		return subscribeSource((Unit) o);
	}

	@NotNull
	public final Flowable subscribeSource(@NotNull Unit it)
	{
		Intrinsics.checkParameterIsNotNull(it, "it");
		Flowable originalFlowable = turnWaiter.source;
		// If the line's thread has not been created yet, the field is null, which differs from the
		// current thread, so the source is moved onto the line scheduler.
		if (TicketLine.getThread(turnWaiter.ticketLine) != Thread.currentThread())
		{
			Scheduler lineScheduler = TicketLine.getScheduler(turnWaiter.ticketLine);
			originalFlowable = originalFlowable.subscribeOn(lineScheduler);
			Intrinsics.checkExpressionValueIsNotNull(originalFlowable, "subscribeOn(lineScheduler)");
		}

		Scheduler ioScheduler = Schedulers.io();
		Intrinsics.checkExpressionValueIsNotNull(ioScheduler, "Schedulers.io()");
		Flowable result = originalFlowable.materialize()
				.concatMap(new NotificationMapper(ioScheduler, this))
				.dematerialize();
		Intrinsics.checkExpressionValueIsNotNull(result, "materialize()\n        .c\u2026\n        .dematerialize()");

		return result;
	}
}
