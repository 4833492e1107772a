/*
 * Mapping step applied to the materialized notifications of a serialized source. Items and errors
 * pass through unchanged. A completion is re-emitted on the given scheduler and, before it reaches
 * downstream, completes the ticket so the line can grant the next one.
 */
package com.sysator.ticketing;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.Notification;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

public final class NotificationMapper implements Function
{
	final Scheduler scheduler;
	final SourceSubscriber subscriber;

	@Override
	public Object apply(Object o) {
		return mapNotification((Notification) o);
	}

	public NotificationMapper(Scheduler scheduler, SourceSubscriber subscriber) {
		this.scheduler = scheduler;
		this.subscriber = subscriber;
	}

	public final Flowable mapNotification(@NotNull Notification notification)
	{
		Intrinsics.checkParameterIsNotNull(notification, "notification");
		// Only completion releases the ticket here; an error notification is left to the final
		// handler of the pipeline.
		if (notification.isOnComplete())
		{
			Flowable flowable = (Flowable.just(notification)).observeOn(scheduler);
			return flowable.doOnNext(new Consumer() {
				public final void onCompleted(Notification it)
				{
					TicketLine ticketLine = subscriber.turnWaiter.ticketLine;
					String message = "originalFlowable completed " + subscriber.ticket;
					TicketLine.logFrom(ticketLine, message);
					subscriber.ticket.complete();
				}

				@Override
				public void accept(Object o) {
					onCompleted((Notification) o);
				}
			});
		}
		else
		{
			return Flowable.just(notification);
		}
	}
}
