/*
 * Holds the debug switch, fixed to false, and the log tag, which is TicketLine's simple class
 * name.
 */
package com.sysator.ticketing;

public final class TicketLineDebug
{
	private static final boolean DEBUG;

	private static final String TAG;

	public static final boolean isDebug()
	{
		return DEBUG;
	}

	public static final String getTag()
	{
		return TAG;
	}

	static
	{
		DEBUG = false;
		TAG = TicketLine.class.getSimpleName();
	}
}
