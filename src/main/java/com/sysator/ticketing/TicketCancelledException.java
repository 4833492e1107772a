package com.sysator.ticketing;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Its message names the ticket, so logs show which ticket was cancelled.
 */
final class TicketCancelledException extends RuntimeException
{
	private final Ticket ticket;

	/**
	 * Signalled through a ticket's cancel trigger when the ticket is cancelled.
	 */
	public TicketCancelledException(@NotNull Ticket ticket)
	{
		Intrinsics.checkParameterIsNotNull(ticket, "ticket");
		this.ticket = ticket;
	}

	@Override
	@NotNull
	public String toString()
	{
		return "Ticket cancelled: " + this.ticket;
	}
}
