/*
 * Callback for the single Unit item emitted when a ticket is granted its turn. It only logs the
 * grant, just before the source is subscribed.
 */
package com.sysator.ticketing;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

final class GrantLogger<T> implements Consumer
{
	final TurnWaiter turnWaiter;
	final Ticket ticket;

	GrantLogger(TurnWaiter turnWaiter, Ticket ticket) {
		this.turnWaiter = turnWaiter;
		this.ticket = ticket;
	}

	@Override
	public void accept(Object o) {
		onGranted((Unit) o);
	}

	public final void onGranted(Unit unit)
	{
		TicketLine ticketLine = this.turnWaiter.ticketLine;
		String message = "Ticket granted " + this.ticket;
		TicketLine.logFrom(ticketLine, message);
	}
}
