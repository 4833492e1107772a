/*
 * Serializes reactive work so that one source at a time holds the turn. Each subscription to a
 * wrapped stream creates a Ticket, queued FIFO under a lock shared with the tickets. The head
 * ticket becomes current and is granted, and when it reports done the next ticket is polled.
 * Serializing a Flowable first cancels every queued and current ticket, while the Single and
 * Completable forms just queue. Sources run on a single-thread executor whose thread is recorded
 * for the thread check in SourceSubscriber.
 */
package com.sysator.ticketing;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import com.sysator.reactive.rxutils.RxExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Publisher;

public final class TicketLine
{
	@Nullable
	private final String name;

	@Nullable
	private final AtomicInteger counter;

	/**
	 * Guards queue and currentTicket and is handed to each ticket, whose state changes take the
	 * same monitor. Java monitors are reentrant, so grant calling back into ticketDone does not
	 * deadlock.
	 */
	private final Object lock;

	private final LinkedList<Ticket> queue;

	/**
	 * The granted ticket, held outside the queue; null while the line is idle.
	 */
	private Ticket currentTicket;

	private final Scheduler scheduler;

	/**
	 * Set by the thread factory when the executor creates its thread, so it stays null until the
	 * first task runs on the line.
	 */
	private Thread thread;

	public TicketLine(@Nullable String name)
	{
		this.name = name;
		this.counter = TicketLineDebug.isDebug() ? new AtomicInteger(1) : null;
		this.lock = new Object();
		this.queue = new LinkedList<>();
		// If the worker thread dies, the executor makes a new one through this factory, which
		// updates the thread field.
		Executor executor = Executors.newSingleThreadExecutor(newLineThreadFactory(name, new WeakReference<>(this)));
		Scheduler lineScheduler = Schedulers.from(executor);
		Intrinsics.checkExpressionValueIsNotNull(lineScheduler, "Schedulers.from(Executor\u2026\n        newThread\n    })");
		this.scheduler = lineScheduler;
	}

	// Holds the line only weakly, so a discarded line lets its executor be finalized and shut down.
	private static ThreadFactory newLineThreadFactory(final String tName, final WeakReference<TicketLine> lineRef)
	{
		return new ThreadFactory()
		{
			@Override
			public final Thread newThread(Runnable runnable)
			{
				Thread t = Executors.defaultThreadFactory().newThread(runnable);
				if (tName != null)
				{
					Intrinsics.checkExpressionValueIsNotNull(t, "newThread");
					// Example: a line named db gets a thread named TicketLine-db, since the tag is
					// TicketLine's simple name.
					t.setName(TicketLineDebug.getTag() + '-' + tName);
				}
				TicketLine line = lineRef.get();
				if (line != null)
				{
					line.thread = t;
				}
				return t;
			}
		};
	}

	// Default-argument bridge: bit 1 of the mask means no name was given.
	public TicketLine(String name, int mask, DefaultConstructorMarker marker)
	{
		this((mask & 1) != 0 ? (String) null : name);
	}

	/**
	 * Static accessors that the helper classes of this package use to reach the line's logging,
	 * thread and scheduler.
	 */
	public static final void logFrom(TicketLine ticketLine, String message)
	{
		ticketLine.log(message);
	}

	public static final Thread getThread(TicketLine ticketLine)
	{
		return ticketLine.thread;
	}

	public static final Scheduler getScheduler(TicketLine ticketLine)
	{
		return ticketLine.scheduler;
	}

	@Nullable
	public final String getName()
	{
		return this.name;
	}

	@Nullable
	public final AtomicInteger getCounter()
	{
		return this.counter;
	}

	// Default-argument bridge: bit 2 of the flags means no cancel action was given.
	@NotNull
	public static Flowable serialize(TicketLine ticketLine, Flowable originalFlowable, Completable cancelObservable, int flags, Object payload)
	{
		if ((flags & 2) != 0)
		{
			cancelObservable = (Completable) null;
		}

		return ticketLine.serialize(originalFlowable, cancelObservable);
	}

	@NotNull
	public final <E> Flowable<E> serialize(@NotNull Flowable<E> originalFlowable, @Nullable Completable cancelObservable)
	{
		Intrinsics.checkParameterIsNotNull(originalFlowable, "originalFlowable");
		// Stopping happens at subscription time, not when serialize is called. Every older ticket
		// is cancelled, and the new ticket then queues and is granted once the cancelled current
		// ticket has been completed.
		Flowable deferred = Flowable.defer((Callable) (new Callable()
		{
			@NotNull
			public final Flowable<E> stopAndWait()
			{
				TicketLine.this.stop();
				return TicketLine.this.waitForTurn(originalFlowable, cancelObservable);
			}

			@Override
			public Object call()
			{
				return stopAndWait();
			}
		}));
		Intrinsics.checkExpressionValueIsNotNull(deferred, "Flowable.defer {\n       \u2026ncelObservable)\n        }");
		return deferred;
	}

	@NotNull
	public final <E> Single<E> serialize(@NotNull Single<E> originalFlowable)
	{
		Intrinsics.checkParameterIsNotNull(originalFlowable, "originalFlowable");
		Flowable<E> flowable = originalFlowable.toFlowable();
		Intrinsics.checkExpressionValueIsNotNull(flowable, "originalFlowable.toFlowable()");
		// With no cancel action given, the stream ends after the single item; singleOrError turns
		// an empty ending into an error.
		Single single = waitForTurn(this, flowable, (Completable) null, 2, (Object) null).singleOrError();
		Intrinsics.checkExpressionValueIsNotNull(single, "waitForTurn(originalFlow\u2026owable()).singleOrError()");
		return single;
	}

	@NotNull
	public final Completable serialize(@NotNull Completable originalCompletable)
	{
		Intrinsics.checkParameterIsNotNull(originalCompletable, "originalCompletable");
		Flowable flowable = originalCompletable.toFlowable();
		Intrinsics.checkExpressionValueIsNotNull(flowable, "originalCompletable.toFlowable<Any>()");
		// ignoreElements keeps only the terminal signal, since a Completable source emits no
		// items.
		Completable completable = waitForTurn(this, flowable, (Completable) null, 2, (Object) null).ignoreElements();
		Intrinsics.checkExpressionValueIsNotNull(completable, "waitForTurn(originalComp\u2026<Any>()).ignoreElements()");
		return completable;
	}

	// Default-argument bridge: bit 2 of the flags means no cancel action was given.
	@NotNull
	public static Flowable waitForTurn(TicketLine ticketLine, Flowable flowable, Completable cancelObservable, int flags, Object payload)
	{
		if ((flags & 2) != 0)
		{
			cancelObservable = (Completable) null;
		}
		return ticketLine.waitForTurn(flowable, cancelObservable);
	}

	@NotNull
	public final <E> Flowable<E> waitForTurn(@NotNull Flowable<E> originalFlowable, @Nullable Completable cancelObservable)
	{
		Intrinsics.checkParameterIsNotNull(originalFlowable, "originalFlowable");
		// Created lazily so each subscriber gets its own ticket. flatMapPublisher then hands it to
		// TurnWaiter, which waits for the turn before subscribing the source.
		Single ticketSingle = Single.fromCallable((Callable) (new Callable() {
			@NotNull
			public final Ticket createTicket(){
				synchronized (lock)
				{
					return new Ticket(TicketLine.this, lock);
				}
			}

			@Override
			public Object call()
			{
				return createTicket();
			}

		}));

		TurnWaiter map = new TurnWaiter(this, originalFlowable, cancelObservable);

		Flowable flowable = ticketSingle.flatMapPublisher((Function) map);
		Intrinsics.checkExpressionValueIsNotNull(flowable, "Single\n                 \u2026  }\n                    }");
		return flowable;
	}

	public final void stop()
	{
		synchronized (this.lock)
		{
			this.log("stop called!!");
			// Example: with T1 current and T2, T3 queued, the list becomes T2, T3, T1, the queue
			// is emptied and all three are cancelled. T1 stays current until its completion
			// reports it done.
			List list = (List) (new ArrayList());
			list.addAll((Collection) this.queue);
			Ticket current = this.currentTicket;
			if (current != null)
			{
				list.add(current);
			}

			// Clearing before cancelling means the cancelled tickets' later ticketDone calls find
			// nothing to remove.
			this.queue.clear();

			for (Object o : list)
			{
				Ticket ticket = (Ticket) o;
				ticket.cancel();
			}
		}
	}

	public final void enqueue(@NotNull Ticket ticket)
	{
		Intrinsics.checkParameterIsNotNull(ticket, "ticket");
		synchronized (this.lock)
		{
			this.log("enqueue ticket " + ticket);
			this.queue.add(ticket);
			// An idle line grants at once: enqueueing T1 on an empty line makes it current and
			// grants it before enqueue returns.
			if (this.currentTicket == null)
			{
				this.startNext();
			}
		}
	}

	public final void ticketDone(@NotNull Ticket ticket)
	{
		Intrinsics.checkParameterIsNotNull(ticket, "ticket");
		synchronized (this.lock)
		{
			this.log("ticket done " + ticket);
			// Removal covers tickets that finish before their turn. Only the current ticket
			// advances the line, so a repeated call for the same ticket does nothing.
			this.queue.remove(ticket);
			if (Intrinsics.areEqual(ticket, this.currentTicket))
			{
				this.currentTicket = (Ticket) null;
				this.startNext();
			}
		}
	}

	private final void startNext()
	{
		synchronized (this.lock)
		{
			// poll returns null on an empty queue, which leaves the line idle. If the polled
			// ticket is already finished, grant completes it and this method runs again for the
			// next one.
			Ticket ticket = this.queue.poll();
			if (ticket != null)
			{
				this.currentTicket = ticket;
				ticket.grant();
			}
		}
	}

	private final void log(String message)
	{
		// Logs only in debug mode, which TicketLineDebug fixes off.
		if (TicketLineDebug.isDebug())
		{
			String tag = TicketLineDebug.getTag();
			StringBuilder sb = new StringBuilder();
			String name = this.name;
			if (name == null)
			{
				name = "";
			}
			// Example output: db (currentTicket=T3, queueSize=2) - stop called!!
			String str = sb.append(name).append(' ').append(this.describeState()).append(" - ").append(message).toString();
			Log.d(tag, str);
		}
	}

	private final String describeState()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("(currentTicket=");

		String number;
		if (this.currentTicket != null)
		{
			number = "T" + this.currentTicket.getNumber();
			if (number == null)
			{
				number = "none";
			}
		}
		else
		{
			number = "none";
		}
		sb.append(number);
		sb.append(", queueSize=" + this.queue.size() + ")");
		String state = sb.toString();
		Intrinsics.checkExpressionValueIsNotNull(state, "StringBuilder().apply {\n\u2026})\")\n        }.toString()");
		return state;
	}

	@NotNull
	public final <E> FlowableTransformer<E, E> asOperator()
	{
		// The operator only moves downstream delivery onto the line's thread. It takes no ticket
		// and does not wait for queued work.
		FlowableTransformer transformer = new FlowableTransformer<E, E>()
		{
			public final Flowable<E> transform(@NotNull Flowable<E> it)
			{
				Intrinsics.checkParameterIsNotNull(it, "it");
				return TicketLine.this.observeOnScheduler(it);
			}

			@Override public Publisher apply(Flowable upstream)
			{
				return (Publisher) transform(upstream);
			}

		};
		return transformer;
	}

	private final <E> Flowable<E> observeOnScheduler(@NotNull Flowable<E> upstream)
	{
		Flowable<E> observed = upstream.observeOn(this.scheduler);
		Intrinsics.checkExpressionValueIsNotNull(observed, "observeOn(lineScheduler)");
		return RxExtensionsKt.mapNullable(observed);
	}

	public TicketLine()
	{
		// Mask 1 selects the default name, null.
		this((String) null, 1, (DefaultConstructorMarker)null);
	}
}
