/*
 * One place in a TicketLine queue, sharing the line's lock for all its state changes. Subscribing
 * to awaitTurn enqueues the ticket and waits for grant to complete the turn signal. While the
 * ticket is still waiting, cancel errors that signal, and it also errors the cancel trigger.
 * complete marks the ticket finished, completes the trigger and tells the line it is done. The
 * granted flag is true only between grant and complete.
 */
package com.sysator.ticketing;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.processors.AsyncProcessor;
import io.reactivex.processors.BehaviorProcessor;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class Ticket
{
	private final TicketLine ticketLine;

	private final Object lock;

	private final String tag;

	/** A AsyncProcessor that will be used to signal when the ticket is granted. */
	private final AsyncProcessor<Unit> turnSubject;

	/** A BehaviorProcessor that will be used to signal when the ticket is cancelled or done. */
	private final BehaviorProcessor<Unit> cancelSubject;

	private final AtomicBoolean granted;

	private final AtomicBoolean finished;

	private final int number;

	public Ticket(@NotNull TicketLine ticketLine, @NotNull Object lock)
	{
		Intrinsics.checkParameterIsNotNull(ticketLine, "ticketLine");
		Intrinsics.checkParameterIsNotNull(lock, "lock");
		this.ticketLine = ticketLine;
		this.lock = lock;

		String name = Ticket.class.getSimpleName();
		this.tag = name;

		AsyncProcessor<Unit> asyncProcessor = AsyncProcessor.create();
		Intrinsics.checkExpressionValueIsNotNull(asyncProcessor, "AsyncProcessor.create<Unit>()");
		this.turnSubject = asyncProcessor;

		BehaviorProcessor<Unit> behaviorProcessor = BehaviorProcessor.create();
		Intrinsics.checkExpressionValueIsNotNull(behaviorProcessor, "BehaviorProcessor.create<Unit>()");
		this.cancelSubject = behaviorProcessor;

		this.granted = new AtomicBoolean(false);
		this.finished = new AtomicBoolean(false);
		int next;
		// The counter exists only in debug mode, so otherwise every ticket is numbered 0; in debug
		// mode the first ticket of a line gets 1.
		AtomicInteger counter = ticketLine.getCounter();
		if (counter != null)
		{
			next = counter.getAndIncrement();
		}
		else
		{
			next = 0;
		}
		this.number = next;
		Log.d(this.tag, "new Ticket " + this);
	}

	private final boolean isSettled()
	{
		synchronized (this.lock)
		{
			// Settled means the turn signal has already completed (granted) or errored (cancelled
			// while waiting).
			return this.turnSubject.hasComplete() || this.turnSubject.hasThrowable();
		}
	}

	public final int getNumber()
	{
		return this.number;
	}

	public final boolean isGranted()
	{
		return this.granted.get();
	}

	@Override
	@NotNull
	public String toString()
	{
		return super.toString();
	}

	@NotNull
	public final Completable awaitTurn()
	{
		// Deferred so the ticket joins the queue at subscription time, once per subscriber. The
		// AsyncProcessor keeps its final item, so a grant made inside enqueue, before this
		// returns, still reaches the subscriber.
		Flowable deferred = Flowable.defer((Callable) (new Callable()
		{
			@NotNull
			public final AsyncProcessor<Unit> awaitSignal()
			{
				synchronized (Ticket.this.lock)
				{
					Ticket.this.ticketLine.enqueue(Ticket.this);
					return Ticket.this.turnSubject;
				}
			}

			@Override
			public Object call()
			{
				return awaitSignal();
			}
		}));
		Completable completable = deferred.ignoreElements();
		Intrinsics.checkExpressionValueIsNotNull(completable, "Flowable.defer {\n       \u2026       }.ignoreElements()");
		return completable;
	}

	public final void grant()
	{
		synchronized (this.lock)
		{
			// A ticket completed before its turn came is not granted. Completing it again reports
			// it done to the line, which then grants the next ticket.
			if (this.finished.get())
			{
				complete();
			}
			else
			{
				Log.d(this.tag, "--------- turn received ------ " + this);
				this.granted.set(true);
				this.turnSubject.onNext(Unit.INSTANCE);
				this.turnSubject.onComplete();
			}
		}
	}

	/**
	 * Only a ticket still waiting errors its turn; the cancel trigger errors even if the ticket
	 * was granted, unless the trigger has already terminated.
	 */
	public final void cancel()
	{
		synchronized (this.lock)
		{
			if (!isSettled())
			{
				Log.d(this.tag, "cancel called while waiting for turn " + this);
				this.turnSubject.onError(new Exception("Cancelled"));
			}
			if (!this.cancelSubject.hasComplete() && !this.cancelSubject.hasThrowable())
			{
				this.cancelSubject.onError(new TicketCancelledException(this));
			}
		}
	}

	public final void complete()
	{
		synchronized (this.lock)
		{
			// getAndSet lets only the first call clear granted and complete the trigger, but every
			// call reports the ticket done; the line ignores a ticket that is neither queued nor
			// current.
			if (!this.finished.getAndSet(true))
			{
				Log.d(this.tag, "ticket completed " + this);
				this.granted.set(false);
				this.cancelSubject.onComplete();
			}
			else
			{
				Log.d(this.tag, "ticket completed but was done " + this);
			}
			this.ticketLine.ticketDone(this);
		}
	}

	@NotNull
	public final Completable cancelSignal()
	{
		Completable completable = this.cancelSubject.ignoreElements();
		Intrinsics.checkExpressionValueIsNotNull(completable, "cancelTrigger.ignoreElements()");
		return completable;
	}
}
