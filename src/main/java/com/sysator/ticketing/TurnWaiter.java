package com.sysator.ticketing;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;

/**
 * Turns a newly made ticket into a job that waits for the turn, runs the source and gives the turn
 * back.
 */
final class TurnWaiter implements Function
{
	final TicketLine ticketLine;
	final Flowable source;
	final Completable cancelObservable;

	TurnWaiter(TicketLine ticketLine, Flowable source, Completable cancelObservable)
	{
		this.ticketLine = ticketLine;
		this.source = source;
		this.cancelObservable = cancelObservable;
	}

	@Override
	public Object apply(Object o) {
		return buildPipeline((Ticket) o);
	}

	public final Flowable buildPipeline(@NotNull Ticket ticket)
	{
		Intrinsics.checkParameterIsNotNull(ticket, "ticket");
		// The cancel signal cuts the wait short; a source already running is left to finish. The
		// final handler runs on termination or cancellation and releases the ticket.
		return ticket.awaitTurn()
				.toSingleDefault(Unit.INSTANCE)
				.toFlowable()
				.doOnError(new ErrorLogger(this, ticket))
				.doOnNext(new GrantLogger(this, ticket))
				.takeUntil((Publisher) ticket.cancelSignal().toFlowable())
				.concatMap(new SourceSubscriber(this, ticket))
				.doFinally(new CancelHandler(this, ticket));
	}
}
