package com.sysator.ticketing;

import e.Unit;
import e.f.b.Intrinsics;

import io.b.Flowable;
import io.b.Scheduler;
import io.b.d.Function;
import io.b.k.Schedulers;

import org.jetbrains.annotations.NotNull;

/**
 * Starts the real source once the ticket holds the turn.
 */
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
		Intrinsics.b(it, "it");
		Flowable originalFlowable = turnWaiter.source;
		// On the line's thread the source subscribes directly; elsewhere it is moved to the line's
		// scheduler.
		if (TicketLine.getThread(turnWaiter.ticketLine) != Thread.currentThread())
		{
			Scheduler lineScheduler = TicketLine.getScheduler(turnWaiter.ticketLine);
			originalFlowable = originalFlowable.b((Scheduler)lineScheduler);
			Intrinsics.a(originalFlowable, "subscribeOn(lineScheduler)");
		}

		Scheduler ioScheduler = Schedulers.b();
		Intrinsics.a(ioScheduler, "Schedulers.io()");
		// Materialize lets the completion event be intercepted to release the ticket before
		// downstream sees it.
		Flowable result = originalFlowable.l()
				.a(new NotificationMapper(ioScheduler, this))
				.d();
		Intrinsics.a(result, "materialize()\n        .c\u2026\n        .dematerialize()");

		return result;
	}
}
