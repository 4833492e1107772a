/*
 * Completion callback of a ticket's cancel action. Once that action finishes, it logs and
 * completes the ticket so the line can move on.
 */
package com.sysator.ticketing;

import io.reactivex.functions.Action;

final class CancelDoneLogger implements Action
{
	final CancelHandler cancelHandler;

	CancelDoneLogger(CancelHandler cancelHandler) {
		this.cancelHandler = cancelHandler;
	}

	@Override
	public final void run() {
		TicketLine ticketLine = cancelHandler.turnWaiter.ticketLine;
		String message = "cancel request done " + cancelHandler.ticket;
		TicketLine.logFrom(ticketLine, message);
		cancelHandler.ticket.complete();
	}
}
