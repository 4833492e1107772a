/*
 * Runs when a ticket's pipeline ends for any reason and releases the ticket. If the ticket had
 * been granted its turn, it first runs the caller's cancel action.
 */
package com.sysator.ticketing;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

final class CancelHandler implements Action
{
	final TurnWaiter turnWaiter;
	final Ticket ticket;

	CancelHandler(TurnWaiter turnWaiter, Ticket ticket) {
		this.turnWaiter = turnWaiter;
		this.ticket = ticket;
	}

	@Override
	public final void run() {
		if (this.ticket.isGranted())
		{
			if (this.turnWaiter.cancelObservable == null)
			{
				this.ticket.complete();
			}
			else
			{
				TicketLine ticketLine = this.turnWaiter.ticketLine;
				String message = "start executing cancel " + this.ticket;
				TicketLine.logFrom(ticketLine, message);
				// The cancel action runs on a fresh thread, and the ticket is completed only after
				// it finishes or fails, so the next ticket waits for it.
				Intrinsics.checkExpressionValueIsNotNull(turnWaiter.cancelObservable
								.subscribeOn(Schedulers.newThread())
								.subscribe(new CancelDoneLogger(this), new Consumer<Throwable>() {
									@Override
									public void accept(Throwable error) {
										TicketLine.logFrom(turnWaiter.ticketLine, "cancel failed " + ticket);
										ticket.complete();
									}
								}),
						"cancelObservable\n       \u2026                        }");
			}
		}
		else
		{
			this.ticket.complete();
		}
	}
}
