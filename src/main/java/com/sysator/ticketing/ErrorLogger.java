/*
 * Error callback on the wait for a turn, for example when a waiting ticket is cancelled. It only
 * logs and leaves releasing the ticket to the final handler.
 */
package com.sysator.ticketing;

import io.reactivex.functions.Consumer;

final class ErrorLogger<T> implements Consumer
{
	final TurnWaiter turnWaiter;
	final Ticket ticket;

	ErrorLogger(TurnWaiter turnWaiter, Ticket ticket) {
		this.turnWaiter = turnWaiter;
		this.ticket = ticket;
	}

	@Override
	public void accept(Object o) {
		onError((Throwable) o);
	}

	public final void onError(Throwable it)
	{
		TicketLine ticketLine = turnWaiter.ticketLine;
		String message = "Error waiting for ticket " + this.ticket;
		TicketLine.logFrom(ticketLine, message);
	}
}
